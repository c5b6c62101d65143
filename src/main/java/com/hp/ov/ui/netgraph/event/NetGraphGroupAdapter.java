/*
 * Empty NetGraphGroupListener implementation, so subclasses override only the expand or collapse
 * callback they need.
 */
package com.hp.ov.ui.netgraph.event;

public class NetGraphGroupAdapter implements NetGraphGroupListener {
  //
  // Required NetGraphGroupListener methods.
  //
  public void groupExpanded(NetGraphGroupEvent netGraphGroupEvent) {
  }
  
  public void groupCollapsed(NetGraphGroupEvent netGraphGroupEvent) {
  }
}
