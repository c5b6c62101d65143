/*
 * Mouse event whose model object is a NetGraphPort, optionally hit on one of the port's labels or
 * annotations. Each constructor forwards to the structure-object base, which rejects a null label
 * or annotation argument. getPort casts the stored model object back to a port.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphPortMouseEvent
	extends NetGraphStructureObjectMouseEvent
{
	public NetGraphPortMouseEvent (MouseEvent mouseEvent, NetGraphPort port, Point2D.Double location)
	{
		super (mouseEvent, port, location);
	}
	
	
	public NetGraphPortMouseEvent (MouseEvent mouseEvent, NetGraphPort port, Point2D.Double location, NetGraphLabel label)
	{
		super (mouseEvent, port, location, label);
	}
	
	public NetGraphPortMouseEvent (MouseEvent mouseEvent, NetGraphPort port, Point2D.Double location,
		NetGraphAnnotation annotation)
	{
		super (mouseEvent, port, location, annotation);
	}
	
	public NetGraphPortMouseEvent (MouseEvent mouseEvent, NetGraphPort port, Point2D.Double location,
		NetGraphLabel label, NetGraphAnnotation annotation)
	{
		super (mouseEvent, port, location, label, annotation);
	}
	
	
	/**
	 * The base constructor runs first and requires a structure object; this check then narrows it
	 * to a port.
	 */
	public NetGraphPortMouseEvent (NetGraphMouseEvent event)
	{
		super (event);
		
		// A structure object that is not a port would pass the base check, so without this test
		// getPort could later fail with a ClassCastException.
		if (! (event.getModelObject() instanceof NetGraphPort))
			throw new IllegalArgumentException ("NetGraphMouseEvent model object is not a NetGraphPort");
	}
	
	public NetGraphPort getPort()
	{
		return ((NetGraphPort)modelObject);
	}
}
// NetGraphPortMouseEvent
