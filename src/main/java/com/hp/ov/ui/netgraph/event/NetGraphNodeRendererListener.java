package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphNodeRendererListener</code> interface can be
 * added to <code>NetGraphModel</code>.
 *
 * @see com.hp.ov.ui.netgraph.event.NetGraphModelRendererListener
 *
 */
public interface NetGraphNodeRendererListener extends NetGraphObjectRendererListener {
}
