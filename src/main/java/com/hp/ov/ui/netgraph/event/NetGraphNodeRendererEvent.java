/*
 * Renderer event reporting a changed node renderer. getNodeRenderer casts the superclass's stored
 * renderer back to NetGraphNodeRenderer, the only type the constructor accepts.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.renderer.NetGraphNodeRenderer;

public class NetGraphNodeRendererEvent extends NetGraphObjectRendererEvent {
  public NetGraphNodeRendererEvent(NetGraphNodeRenderer netGraphNodeRenderer) {
    super(netGraphNodeRenderer);
  }
  
  public NetGraphNodeRenderer getNodeRenderer() {
    return (NetGraphNodeRenderer) objectRenderer;
  }
  
  public String toString() {
    return "NetGraphNodeRendererEvent";
  }
}
