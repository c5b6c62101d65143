/*
 * Callback interface that receives renderer-change events for model objects.
 */
package com.hp.ov.ui.netgraph.event;

public interface NetGraphObjectRendererListener
{
	public void objectRendererChanged (NetGraphObjectRendererEvent event);
}
// NetGraphObjectRendererListener
