package com.hp.ov.ui.netgraph.event;

/**
 * Single callback for renderer changes. NetGraphModelRendererAdapter gives a no-op base.
 */
public interface NetGraphModelRendererListener {
  /**
   * Invoked after the model renderer has been changed.
   */
  public void modelRendererChanged(NetGraphModelRendererEvent netGraphModelRendererEvent);
}
