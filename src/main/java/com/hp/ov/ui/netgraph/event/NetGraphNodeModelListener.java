package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphNodeModelListener</code> interface can be
 * added to a <code>NetGraphModel</code>.
 *
 * @see com.hp.ov.ui.netgraph.event.NetGraphModelListener
 *
 */
public interface NetGraphNodeModelListener extends NetGraphStructureModelListener {
}
