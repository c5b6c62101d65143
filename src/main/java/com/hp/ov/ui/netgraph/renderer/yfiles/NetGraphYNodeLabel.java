/*
 * Extends YNodeLabel so a yFiles node label can also carry the NetGraphLabel it was built from.
 * The copy constructor carries that reference across when copying another NetGraphYNodeLabel, and
 * leaves it null when copying any other NodeLabel.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.data.NetGraphLabel;

import y.view.NodeLabel;

public class NetGraphYNodeLabel extends YNodeLabel {

  protected NetGraphLabel modelLabel;

  public NetGraphYNodeLabel() {
    super();
    modelLabel = null;
  }

  public NetGraphYNodeLabel(String text) {
    super(text);
    modelLabel = null;
  }

  public NetGraphYNodeLabel(String text, byte model) {
    super(text, model);
    modelLabel = null;
  }

  public NetGraphYNodeLabel(NodeLabel nodeLabel) {
    super(nodeLabel);
    if (nodeLabel instanceof NetGraphYNodeLabel) {
      bindModelLabel(((NetGraphYNodeLabel) nodeLabel).getModelLabel());
    } else {
      modelLabel = null;
    }
  }

  /**
   * A null argument is ignored, so a bound model label cannot be cleared through this method.
   */
  public void bindModelLabel(NetGraphLabel label) {
    if (label != null) {
      modelLabel = label;
    }
  }

  public NetGraphLabel getModelLabel() {
    return modelLabel;
  }
}
