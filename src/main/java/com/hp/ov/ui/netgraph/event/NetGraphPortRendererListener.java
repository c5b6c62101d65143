/*
 * Listener type for port renderer changes; it adds nothing to NetGraphObjectRendererListener.
 */
package com.hp.ov.ui.netgraph.event;

public interface NetGraphPortRendererListener
	extends NetGraphObjectRendererListener
{
}
// NetGraphPortRendererListener
