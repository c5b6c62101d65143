/*
 * Typed view of a structure model event for edges. The getters cast the superclass's stored
 * structure object and previous renderable object to NetGraphEdge, and the setter forwards to the
 * superclass.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphEdge;

public class NetGraphEdgeModelEvent extends NetGraphStructureModelEvent {
  public NetGraphEdgeModelEvent(NetGraphEdge edge, NetGraphEdge previousRenderableEdge) {
    super(edge, previousRenderableEdge);
  }
  
  public NetGraphEdgeModelEvent(NetGraphEdge edge) {
    super(edge);
  }
  
  public NetGraphEdge getEdge() {
    return (NetGraphEdge) structureObject;
  }
  
  public NetGraphEdge getPreviousRenderableEdge() {
    return (NetGraphEdge) previousRenderableStructureObject;
  }
  
  public void setPreviousRenderableEdge(NetGraphEdge previousRenderableEdge) {
    setPreviousRenderableStructureObject(previousRenderableEdge);
  }
}
