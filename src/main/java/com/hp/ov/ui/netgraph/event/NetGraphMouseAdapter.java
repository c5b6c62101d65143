/*
 * Empty implementation of the generic mouse listener and of each object-specific mouse listener it
 * names. One subclass can be registered for any of those targets and override only the callbacks
 * it uses.
 */
package com.hp.ov.ui.netgraph.event;

public class NetGraphMouseAdapter implements NetGraphMouseListener, NetGraphBackgroundMouseListener, NetGraphBendPointMouseListener, NetGraphEdgeMouseListener, NetGraphEndPointMouseListener, NetGraphNodeMouseListener, NetGraphPortMouseListener, NetGraphTitleMouseListener {
  //
  // Required NetGraphMouseListener methods.
  //
  public void mouseClicked(NetGraphMouseEvent netGraphMouseEvent) {
  }
  
  public void mousePressed(NetGraphMouseEvent netGraphMouseEvent) {
  }
  
  public void mouseReleased(NetGraphMouseEvent netGraphMouseEvent) {
  }

  public void mouseOver(NetGraphMouseEvent netGraphMouseEvent) {
  }
}
