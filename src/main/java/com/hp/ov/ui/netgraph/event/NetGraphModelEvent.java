/*
 * Event naming the NetGraphModel that changed. The constructor rejects a null model, so getModel
 * returns non-null for events built here.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphModel;

public class NetGraphModelEvent {
  protected NetGraphModel model;
  
  public NetGraphModelEvent(NetGraphModel model) {
    if (model == null) {
      throw new IllegalArgumentException("null model");
    }
    
    this.model = model;
  }
  
  public NetGraphModel getModel() {
    return model;
  }
  
  public String toString() {
    return "NetGraphModelEvent";
  }
}
