/*
 * Mouse event whose model object is a NetGraphTitle; getTitle casts it back.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.data.NetGraphTitle;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class NetGraphTitleMouseEvent
	extends NetGraphMouseEvent
{
	public NetGraphTitleMouseEvent (MouseEvent mouseEvent, NetGraphTitle title, Point2D.Double location)
	{
		super (mouseEvent, title, location);
	}
	
	public NetGraphTitleMouseEvent (NetGraphMouseEvent event)
	{
		super (event);
		
		// The copying constructor checks the type so that the cast in getTitle cannot fail for
		// events built this way.
		if (! (event.getModelObject() instanceof NetGraphTitle))
			throw new IllegalArgumentException ("NetGraphMouseEvent model object is not a NetGraphTitle");
	}
	
	public NetGraphTitle getTitle()
	{
		return ((NetGraphTitle) modelObject);
	}
}
// NetGraphTitleMouseEvent
