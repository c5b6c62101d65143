package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphEdgeRendererListener</code> interface can be
 * added to <code>NetGraphModel</code>.
 *
 * @see com.hp.ov.ui.netgraph.event.NetGraphModelRendererListener
 *
 */
public interface NetGraphEdgeRendererListener extends NetGraphObjectRendererListener {
}
