package com.hp.ov.ui.netgraph.event;

/**
 * Implementors of <code>NetGraphModelListener</code> may extend this class to
 * provide functionality without implementing all methods.
 * 
 */
public class NetGraphModelAdapter implements NetGraphModelListener {
  // Required NetGraphModelListener methods.
  public void modelChanged(NetGraphModelEvent netGraphModelEvent) {}
}
