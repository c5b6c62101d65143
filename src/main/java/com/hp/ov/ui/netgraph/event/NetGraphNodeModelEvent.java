/*
 * Typed view of a structure model event for nodes. getNode and getPreviousRenderableNode cast the
 * superclass's stored objects to NetGraphNode, and setPreviousRenderableNode forwards to the
 * superclass setter.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphNode;

public class NetGraphNodeModelEvent extends NetGraphStructureModelEvent {
  public NetGraphNodeModelEvent(NetGraphNode node, NetGraphNode previousRenderableNode) {
    super(node, previousRenderableNode);
  }
  
  public NetGraphNodeModelEvent(NetGraphNode node) {
    super(node);
  }
  
  public NetGraphNode getNode() {
    return (NetGraphNode) structureObject;
  }
  
  public NetGraphNode getPreviousRenderableNode() {
    return (NetGraphNode) previousRenderableStructureObject;
  }
  
  public void setPreviousRenderableNode(NetGraphNode previousRenderableNode) {
    setPreviousRenderableStructureObject(previousRenderableNode);
  }
}
