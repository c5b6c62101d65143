/*
 * Base event for added, removed or changed structure objects, which also holds the previous
 * renderable structure object. The structure object is required. The previous one can come with
 * the constructor or be set once later, and after that it cannot change.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphIllegalOperationException;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

public abstract class NetGraphStructureModelEvent
{
	protected NetGraphStructureObject structureObject;
	protected NetGraphStructureObject previousRenderableStructureObject;
	
	public NetGraphStructureModelEvent (NetGraphStructureObject structureObject,
		NetGraphStructureObject previousRenderableStructureObject)
	{
		super();
		if (structureObject == null)
			throw new IllegalArgumentException ("null structureObject");
		if (previousRenderableStructureObject == null)
			throw new IllegalArgumentException ("null previousRenderableStructureObject");
		this.structureObject = structureObject;
		this.previousRenderableStructureObject = previousRenderableStructureObject;
	}
	
	
	public NetGraphStructureModelEvent (NetGraphStructureObject structureObject)
	{
		super();
		if (structureObject == null)
			throw new IllegalArgumentException ("null structureObject");
		this.structureObject = structureObject;
		// Left null here so setPreviousRenderableStructureObject can fill it later. Events built
		// with the two-argument constructor already have it set and reject that call.
		this.previousRenderableStructureObject = null;
	}
	
	public NetGraphStructureObject getStructureObject()
	{
		return (structureObject);
	}
	
	
	public NetGraphStructureObject getPreviousRenderableStructureObject()
	{
		return (previousRenderableStructureObject);
	}
	
	public void setPreviousRenderableStructureObject (
		NetGraphStructureObject previousRenderableStructureObject)
	{
		// This check runs before the argument check, so a second call fails with
		// NetGraphIllegalOperationException even when it passes null.
		if (this.previousRenderableStructureObject != null)
			throw new NetGraphIllegalOperationException ("previousRenderableStructureObject "
				+ "has already been set");
		if (previousRenderableStructureObject == null)
			throw new IllegalArgumentException ("null previousRenderableStructureObject");
		this.previousRenderableStructureObject = previousRenderableStructureObject;
	}
	
	/**
	 * Builds a multi-line, tab-indented dump that names the concrete class and then shows each
	 * object's own toString.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append ("NetGraphStructureModelEvent:\n");
		sb.append ("\t");
		sb.append (this.getClass().getName());
		sb.append ("\n");
		sb.append ("\tStructureObject:\n");
		
		if (structureObject == null)
			sb.append ("\t\tnull");
		else
			sb.append (structureObject.toString());
		sb.append ("\n");
		sb.append ("\tPrevious Renderable StructureObject:\n");
		
		// Null here means no previous renderable object has been given yet, and it prints as an
		// indented null.
		if (previousRenderableStructureObject == null)
			sb.append ("\t\tnull");
		else
			sb.append (previousRenderableStructureObject.toString());
		
		return (sb.toString());
	}
}
// NetGraphStructureModelEvent
