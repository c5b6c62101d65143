package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphNodeMouseListener</code> interface can be
 * added to <code>NetGraphEditView</code>.
 *
 * @see com.hp.ov.ui.netgraph.editview.NetGraphEditView
 * @see com.hp.ov.ui.netgraph.event.NetGraphMouseListener
 *
 */
public interface NetGraphNodeMouseListener extends NetGraphMouseListener {
}
