/*
 * Renderer-change event for port renderers. The constructor accepts only a NetGraphPortRenderer,
 * so the cast in getPortRenderer matches what was stored.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.renderer.NetGraphPortRenderer;

public class NetGraphPortRendererEvent
	extends NetGraphObjectRendererEvent
{
	public NetGraphPortRendererEvent (NetGraphPortRenderer renderer)
	{
		super (renderer);
	}
	
	public NetGraphPortRenderer getPortRenderer()
	{
		return ((NetGraphPortRenderer) objectRenderer);
	}
	
	public String toString()
	{
		return ("NetGraphPortRendererEvent");
	}
}
// NetGraphPortRendererEvent
