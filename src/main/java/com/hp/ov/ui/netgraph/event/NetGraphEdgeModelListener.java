package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphEdgeModelListener</code> interface can be
 * added to a <code>NetGraphModel</code>.
 *
 * @see com.hp.ov.ui.netgraph.event.NetGraphModelListener
 */
public interface NetGraphEdgeModelListener extends NetGraphStructureModelListener {
}
