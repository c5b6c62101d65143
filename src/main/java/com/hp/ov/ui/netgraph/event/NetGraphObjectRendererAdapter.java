/*
 * No-op renderer listener implementing the generic, node, edge and port renderer interfaces, so
 * one subclass can register for any of them.
 */
package com.hp.ov.ui.netgraph.event;

public class NetGraphObjectRendererAdapter implements NetGraphObjectRendererListener, NetGraphNodeRendererListener, NetGraphEdgeRendererListener, NetGraphPortRendererListener {
  // Required NetGraphObjectRendererListener methods.
  public void objectRendererChanged(NetGraphObjectRendererEvent netGraphObjectRendererEvent) {}
}
