/*
 * Renderer event reporting a change of edge renderer. getEdgeRenderer casts the renderer stored by
 * the superclass back to NetGraphEdgeRenderer, the only type the constructor accepts.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.renderer.NetGraphEdgeRenderer;

public class NetGraphEdgeRendererEvent extends NetGraphObjectRendererEvent {
  public NetGraphEdgeRendererEvent(NetGraphEdgeRenderer netGraphEdgeRenderer) {
    super(netGraphEdgeRenderer);
  }
  
  public NetGraphEdgeRenderer getEdgeRenderer() {
    return (NetGraphEdgeRenderer) objectRenderer;
  }
  
  public String toString() {
    return "NetGraphEdgeRendererEvent";
  }
}
