package com.hp.ov.ui.netgraph.event;

/**
 * Classes implementing the <code>NetGraphModelListener</code> interface can be
 * added to a <code>NetGraphModel</code>.
 * 
 */
public interface NetGraphModelListener {
  
  /**
   * Invoked after the model has been changed.
   */
  public void modelChanged(NetGraphModelEvent netGraphModelEvent);
}
