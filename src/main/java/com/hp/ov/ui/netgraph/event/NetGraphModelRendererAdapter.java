/*
 * No-op NetGraphModelRendererListener, letting subclasses override modelRendererChanged only when
 * they need it.
 */
package com.hp.ov.ui.netgraph.event;

public class NetGraphModelRendererAdapter implements NetGraphModelRendererListener {
  // Required NetGraphModelRendererListener method.
  public void modelRendererChanged(NetGraphModelRendererEvent netGraphModelRendererEvent) {}
}
