/*
 * Event carrying the NetGraphViewRenderer that was changed. A null renderer is refused with
 * IllegalArgumentException at construction, and toString returns only the class name, not the
 * renderer.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;

public class NetGraphModelRendererEvent {
  protected NetGraphViewRenderer viewRenderer;
  
  public NetGraphModelRendererEvent(NetGraphViewRenderer viewRenderer) {
    if (viewRenderer == null) {
      throw new IllegalArgumentException("null viewRenderer");
    }
    
    this.viewRenderer = viewRenderer;
  }
  
  public NetGraphViewRenderer getViewRenderer() {
    return viewRenderer;
  }
  
  public String toString() {
    return "NetGraphModelRendererEvent";
  }
}
