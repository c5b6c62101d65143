/*
 * Mouse event on a structure object that also records whether the hit fell on one of its labels,
 * its annotations, or both. Constructors that take a label or annotation reject null for it, which
 * leaves null to mean "not hit". isLabel and isAnnotation test exactly that, and toString appends
 * both to the base event's text.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public abstract class NetGraphStructureObjectMouseEvent
	extends NetGraphMouseEvent
{
	/**
	 * Null means the mouse was not over a label. The copying constructor reads this field from the
	 * source event.
	 */
	NetGraphLabel label;
	/**
	 * Null means the mouse was not over an annotation.
	 */
	NetGraphAnnotation annotation;
	
	public NetGraphStructureObjectMouseEvent (MouseEvent mouseEvent, NetGraphStructureObject object,
		Point2D.Double location)
	{
		super (mouseEvent, object, location);
		// Explicit nulls mark a hit on the object itself, not on a label or annotation.
		label = null;
		annotation = null;
	}
	
	
	public NetGraphStructureObjectMouseEvent (MouseEvent mouseEvent, NetGraphStructureObject object,
		Point2D.Double location, NetGraphLabel label)
	{
		super (mouseEvent, object, location);
		
		if (label == null)
			throw new IllegalArgumentException ("null label");
		this.label = label;
		annotation = null;
	}
	
	public NetGraphStructureObjectMouseEvent (MouseEvent mouseEvent, NetGraphStructureObject object,
		Point2D.Double location, NetGraphAnnotation annotation)
	{
		super (mouseEvent, object, location);
		
		if (annotation == null)
			throw new IllegalArgumentException ("null annotation");
		label = null;
		this.annotation = annotation;
	}
	
	
	public NetGraphStructureObjectMouseEvent (MouseEvent mouseEvent, NetGraphStructureObject object,
		Point2D.Double location, NetGraphLabel label, NetGraphAnnotation annotation)
	{
		super (mouseEvent, object, location);
		
		if (label == null)
			throw new IllegalArgumentException ("null label");
		if (annotation == null)
			throw new IllegalArgumentException ("null annotation");
		this.label = label;
		this.annotation = annotation;
	}
	
	
	/**
	 * The source event must carry a structure object. A source that is itself a
	 * NetGraphStructureObjectMouseEvent also hands on its label and annotation.
	 */
	public NetGraphStructureObjectMouseEvent (NetGraphMouseEvent event)
	{
		super (event);
		
		if (! (event.getModelObject() instanceof NetGraphStructureObject))
			throw new IllegalArgumentException (
				"NetGraphMouseEvent model object is not a NetGraphStructureObject");
		// Any other NetGraphMouseEvent source leaves label and annotation at their default of
		// null, so the copy reports a hit on the object itself.
		if (event instanceof NetGraphStructureObjectMouseEvent)
		{
			NetGraphStructureObjectMouseEvent se = (NetGraphStructureObjectMouseEvent) event;
			
			label = se.label;
			annotation = se.annotation;
		}
	}
	
	/**
	 * Returns true only if a label was supplied. An event built with both a label and an
	 * annotation answers true here and also from isAnnotation.
	 */
	public boolean isLabel()
	{
		return (label != null);
	}
	
	public NetGraphLabel getLabel()
	{
		return (label);
	}
	
	public boolean isAnnotation()
	{
		return (annotation != null);
	}
	
	public NetGraphAnnotation getAnnotation()
	{
		return (annotation);
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append (super.toString());
		sb.append ("\n");
		sb.append ("\tLabel:\n");
		
		if (label == null)
			sb.append ("\t\tnull");
		else
			sb.append (label.toString());
		sb.append ("\n");
		sb.append ("\tAnnotation:\n");
		
		if (annotation == null)
			sb.append ("\t\tnull");
		else
			sb.append (annotation.toString());
		return (sb.toString());
	}
}
// NetGraphStructureObjectMouseEvent
