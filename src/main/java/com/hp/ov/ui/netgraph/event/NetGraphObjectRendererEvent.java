/*
 * Base for events announcing that a model object's renderer changed. The constructor rejects a
 * null renderer, so getObjectRenderer never returns null.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.renderer.NetGraphModelObjectRenderer;

public abstract class NetGraphObjectRendererEvent
{
	protected NetGraphModelObjectRenderer objectRenderer;
	
	public NetGraphObjectRendererEvent (NetGraphModelObjectRenderer renderer)
	{
		super();
		if (renderer == null)
			throw new IllegalArgumentException ("null objectRenderer");
		objectRenderer = renderer;
	}
	
	public NetGraphModelObjectRenderer getObjectRenderer()
	{
		return (objectRenderer);
	}
}
// NetGraphObjectRendererEvent
