/*
 * Turns one NetGraphLabel into yFiles node, port or edge label objects, building each piece lazily
 * on first request and caching it. Each public getter starts a chain of setup methods. The label
 * is first resolved to its renderable form through PackagePrivateNetGraphYObjectRenderer. An
 * anchor byte is then derived from its anchor type, and finally a label object is created,
 * positioned and filled with text, colors, font and icon. The node, port and edge paths keep
 * separate caches, so one instance can serve all three kinds independently. Each kind binds to the
 * first realizer given to getYLabel and rejects any other realizer afterwards.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.common.NetGraphAnchorType;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.data.NetGraphText;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;

import y.view.EdgeLabel;
import y.view.NodeLabel;
import y.view.YLabel;

public class NetGraphYLabelRealizer {

  // input arguments
  protected NetGraphLabel label;
  /**
   * May be null, since the constructor does not check it. setupLabel passes its renderable form
   * when resolving the label text.
   */
  protected NetGraphModelObject modelObject;

  // renderable label
  protected NetGraphLabel renderableLabel;

  // label image
  protected NetGraphMultiResolutionImage labelImage;

  // node related anchor, yFiles label and realizer
  protected Byte nodeAnchor;

  /**
   * Built once by setupNodeLabel and handed back by every later getYLabel(NetGraphYNodeRealizer)
   * call.
   */
  protected NetGraphYNodeLabel nodeLabel;

  /**
   * Null until the first node getYLabel call. Once set, it pins the node label to that realizer.
   */
  protected NetGraphYNodeRealizer nodeRealizer;

  // port related anchor, yFiles label and realizer
  protected Byte portAnchor;

  /**
   * Built once by setupPortLabel and reused by every later port getYLabel call.
   */
  protected NetGraphYPortLabel portLabel;

  /**
   * Null until the first port getYLabel call. Once set, any different port realizer is rejected.
   */
  protected NetGraphYPortRealizer portRealizer;

  // edge related anchor, yFiles label and realizer
  protected Byte edgeAnchor;

  /**
   * Built once by setupEdgeLabel and reused by every later edge getYLabel call.
   */
  protected NetGraphYEdgeLabel edgeLabel;

  /**
   * Null until the first edge getYLabel call. Once set, any different edge realizer is rejected.
   */
  protected NetGraphYEdgeRealizer edgeRealizer;

  /**
   * A NetGraphYLabelRealizer constructs appropriate yFiles label instances from a NetGraphLabel.
   * 
   * @param label
   *          a NetGraphLabel to be realized
   * @param modelObject
   *          a NetGraphModelObject to which the label is attached
   */
  public NetGraphYLabelRealizer(NetGraphLabel label, NetGraphModelObject modelObject) {
    // Only the label is mandatory. A null modelObject is accepted here.
    if (label == null) {
      throw new IllegalArgumentException("null label");
    }
    this.label = label;
    this.modelObject = modelObject;
    // Null is the "not yet computed" marker that every setup method tests, so all caches must
    // start null for the lazy building to run.
    renderableLabel = null;
    edgeAnchor = null;
    edgeLabel = null;
    edgeRealizer = null;
    nodeAnchor = null;
    nodeLabel = null;
    nodeRealizer = null;
    portAnchor = null;
    portLabel = null;
    portRealizer = null;
    labelImage = null;
  }

  /**
   * Every other setup method calls this first, so renderableLabel is guaranteed non-null before
   * they read from it.
   */
  protected void setupRenderableLabel() {
    if (renderableLabel == null) {
      renderableLabel = (NetGraphLabel) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(label);
    }
  }

  /**
   * The result is cached only when an image is found. If the label has no image, labelImage stays
   * null and the lookup runs again on the next call.
   */
  protected void setupLabelImage() {
    if (labelImage == null) {
      setupRenderableLabel();
      NetGraphImage image = renderableLabel.getImage();
      if (image != null) {
        image = (NetGraphImage) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(image);
        labelImage = image.getMultiResolutionImage();
        if (labelImage != null) {
          labelImage.setHeightPrecedesWidth(true);
        }
      }
    }
  }

  /**
   * Copies the renderable label's content onto a yFiles label. Text, text color, font and
   * background color are applied only when the label has text, and the icon is applied only when
   * an image can be obtained. A null lbl leaves everything untouched.
   */
  protected void setupLabel(YLabel lbl) {
    if (lbl != null) {
      setupRenderableLabel();

      NetGraphText text = renderableLabel.getText();
      if (text != null) {
        Color bgColor = renderableLabel.getBackgroundColor();
        if (bgColor != null) {
          // The background color reaches only YNodeLabel and YEdgeLabel instances; other YLabel
          // types skip it. Because this sits inside the text check, a label without text gets no
          // background either.
          if (lbl instanceof YNodeLabel) {
            ((YNodeLabel) lbl).setBackgroundColor(bgColor);
          } else if (lbl instanceof YEdgeLabel) {
            ((YEdgeLabel) lbl).setBackgroundColor(bgColor);
          }
        }

        text = (NetGraphText) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(text);
        // The text is produced relative to the renderable form of the attached model object, so
        // the same label can show different text depending on what it is attached to.
        lbl.setText(text.getText(PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(modelObject)));
        Color c = text.getColor();
        if (c != null) {
          lbl.setTextColor(c);
        }
        Font font = text.getFont();
        if (font != null) {
          lbl.setFont(font);
        }
      }

      setupLabelImage();
      if (labelImage != null) {
        Image image = null;
        // If getSmallestImage throws, the error is reported through majorError and image stays
        // null. The label then simply gets no icon, and setup does not abort.
        try {
          image = labelImage.getSmallestImage();
        } catch (NetGraphException e) {
          NetGraphErrorHandler.majorError(e);
        }
        if (image != null) {
          lbl.setIcon(new ImageIcon(image));
        }
      }
    }
  }

  /**
   * The anchor must be computed before the label is created, because it decides both the model and
   * the position. For example, Center gives anchor 100, which selects model 1 and position 100.
   * TopLeft gives 104, which selects model 5 and position 104.
   */
  protected void setupNodeLabel() {
    if (nodeLabel == null) {
      setupRenderableLabel();

      setupNodeAnchor();

      // This local variable shadows the field. The field is assigned only after setupLabel
      // returns, so an exception during setup leaves nodeLabel null and the next call rebuilds it.
      NetGraphYNodeLabel nodeLabel = new NetGraphYNodeLabel();

      byte anchor = this.nodeAnchor.byteValue();
      if (anchor == 100) {
        // centered anchor
        nodeLabel.setModel((byte) 1);
      } else {
        // any other anchor
        nodeLabel.setModel((byte) 5);
      }
      nodeLabel.setPosition(anchor);

      setupLabel(nodeLabel);

      this.nodeLabel = nodeLabel;
    }
  }

  /**
   * Follows the same steps as setupNodeLabel, using the port anchor table and the same
   * 100-versus-other model choice.
   */
  protected void setupPortLabel() {
    if (portLabel == null) {
      setupRenderableLabel();

      setupPortAnchor();

      NetGraphYPortLabel portLabel = new NetGraphYPortLabel();

      if (portRealizer != null) {
        portLabel.setPort(portRealizer.getYPort());
      }

      // Like the node path, anchor 100 selects model 1. Every other value, including the default
      // 113, selects model 5.
      byte anchor = this.portAnchor.byteValue();
      if (anchor == 100) {
        // centered anchor
        portLabel.setModel((byte) 1);
      } else {
        // any other anchor
        portLabel.setModel((byte) 5);
      }
      portLabel.setPosition(anchor);

      setupLabel(portLabel);

      this.portLabel = portLabel;
    }
  }

  /**
   * Uses the edge anchor values, where 12 is the centered case. For example, when there is no
   * anchor type the default 127 is used, which selects model 2 and position 127.
   */
  protected void setupEdgeLabel() {
    if (edgeLabel == null) {
      setupRenderableLabel();

      setupEdgeAnchor();

      NetGraphYEdgeLabel edgeLabel = new NetGraphYEdgeLabel();

      byte anchor = this.edgeAnchor.byteValue();
      if (anchor == 12) {
        // centered anchor
        edgeLabel.setModel((byte) 1);
      } else {
        // any other anchor
        edgeLabel.setModel((byte) 2);
      }
      edgeLabel.setPosition(anchor);

      setupLabel(edgeLabel);

      this.edgeLabel = edgeLabel;
    }
  }

  /**
   * Maps the anchor type through an if-chain, and synonyms share one value. For example, Bottom,
   * BottomCenter and South all give 109, while TopLeft, LeftTop and NorthWest give 104. A null
   * anchor type, or one not listed, keeps the default 113. The result is boxed so that null can
   * mean "not yet computed".
   */
  protected void setupNodeAnchor() {
    if (nodeAnchor == null) {
      setupRenderableLabel();

      int anchor = 113;

      NetGraphAnchorType anchorType = renderableLabel.getAnchor();
      if (anchorType != null) {
        if (anchorType == NetGraphAnchorType.Bottom) {
          anchor = 109;
        } else if (anchorType == NetGraphAnchorType.BottomCenter) {
          anchor = 109;
        } else if (anchorType == NetGraphAnchorType.BottomLeft) {
          anchor = 107;
        } else if (anchorType == NetGraphAnchorType.BottomRight) {
          anchor = 106;
        } else if (anchorType == NetGraphAnchorType.Center) {
          anchor = 100;
        } else if (anchorType == NetGraphAnchorType.East) {
          anchor = 110;
        } else if (anchorType == NetGraphAnchorType.Left) {
          anchor = 111;
        } else if (anchorType == NetGraphAnchorType.LeftBottom) {
          anchor = 107;
        } else if (anchorType == NetGraphAnchorType.LeftCenter) {
          anchor = 111;
        } else if (anchorType == NetGraphAnchorType.LeftTop) {
          anchor = 104;
        } else if (anchorType == NetGraphAnchorType.North) {
          anchor = 108;
        } else if (anchorType == NetGraphAnchorType.NorthEast) {
          anchor = 105;
        } else if (anchorType == NetGraphAnchorType.NorthWest) {
          anchor = 104;
        } else if (anchorType == NetGraphAnchorType.Right) {
          anchor = 110;
        } else if (anchorType == NetGraphAnchorType.RightBottom) {
          anchor = 106;
        } else if (anchorType == NetGraphAnchorType.RightCenter) {
          anchor = 110;
        } else if (anchorType == NetGraphAnchorType.RightTop) {
          anchor = 105;
        } else if (anchorType == NetGraphAnchorType.South) {
          anchor = 109;
        } else if (anchorType == NetGraphAnchorType.SouthEast) {
          anchor = 106;
        } else if (anchorType == NetGraphAnchorType.SouthWest) {
          anchor = 107;
        } else if (anchorType == NetGraphAnchorType.Top) {
          anchor = 108;
        } else if (anchorType == NetGraphAnchorType.TopCenter) {
          anchor = 108;
        } else if (anchorType == NetGraphAnchorType.TopLeft) {
          anchor = 104;
        } else if (anchorType == NetGraphAnchorType.TopRight) {
          anchor = 105;
        } else if (anchorType == NetGraphAnchorType.West) {
          anchor = 111;
        }
      }
      nodeAnchor = new Byte((byte) anchor);
    }
  }

  /**
   * Uses the same table as setupNodeAnchor but is cached in its own field, so the port and node
   * anchors are resolved independently.
   */
  protected void setupPortAnchor() {
    if (portAnchor == null) {
      setupRenderableLabel();

      int anchor = 113;

      NetGraphAnchorType anchorType = renderableLabel.getAnchor();
      if (anchorType != null) {
        if (anchorType == NetGraphAnchorType.Bottom) {
          anchor = 109;
        } else if (anchorType == NetGraphAnchorType.BottomCenter) {
          anchor = 109;
        } else if (anchorType == NetGraphAnchorType.BottomLeft) {
          anchor = 107;
        } else if (anchorType == NetGraphAnchorType.BottomRight) {
          anchor = 106;
        } else if (anchorType == NetGraphAnchorType.Center) {
          anchor = 100;
        } else if (anchorType == NetGraphAnchorType.East) {
          anchor = 110;
        } else if (anchorType == NetGraphAnchorType.Left) {
          anchor = 111;
        } else if (anchorType == NetGraphAnchorType.LeftBottom) {
          anchor = 107;
        } else if (anchorType == NetGraphAnchorType.LeftCenter) {
          anchor = 111;
        } else if (anchorType == NetGraphAnchorType.LeftTop) {
          anchor = 104;
        } else if (anchorType == NetGraphAnchorType.North) {
          anchor = 108;
        } else if (anchorType == NetGraphAnchorType.NorthEast) {
          anchor = 105;
        } else if (anchorType == NetGraphAnchorType.NorthWest) {
          anchor = 104;
        } else if (anchorType == NetGraphAnchorType.Right) {
          anchor = 110;
        } else if (anchorType == NetGraphAnchorType.RightBottom) {
          anchor = 106;
        } else if (anchorType == NetGraphAnchorType.RightCenter) {
          anchor = 110;
        } else if (anchorType == NetGraphAnchorType.RightTop) {
          anchor = 105;
        } else if (anchorType == NetGraphAnchorType.South) {
          anchor = 109;
        } else if (anchorType == NetGraphAnchorType.SouthEast) {
          anchor = 106;
        } else if (anchorType == NetGraphAnchorType.SouthWest) {
          anchor = 107;
        } else if (anchorType == NetGraphAnchorType.Top) {
          anchor = 108;
        } else if (anchorType == NetGraphAnchorType.TopCenter) {
          anchor = 108;
        } else if (anchorType == NetGraphAnchorType.TopLeft) {
          anchor = 104;
        } else if (anchorType == NetGraphAnchorType.TopRight) {
          anchor = 105;
        } else if (anchorType == NetGraphAnchorType.West) {
          anchor = 111;
        }
      }
      portAnchor = new Byte((byte) anchor);
    }
  }

  /**
   * Edge anchors use a different range than node and port anchors, with a default of 127. For
   * example, NorthEast, RightTop and TopRight all give 14, and Center gives 12.
   */
  protected void setupEdgeAnchor() {
    if (edgeAnchor == null) {
      setupRenderableLabel();

      int anchor = 127;

      NetGraphAnchorType anchorType = renderableLabel.getAnchor();
      if (anchorType != null) {
        if (anchorType == NetGraphAnchorType.Bottom) {
          anchor = 11;
        } else if (anchorType == NetGraphAnchorType.BottomCenter) {
          anchor = 11;
        } else if (anchorType == NetGraphAnchorType.BottomLeft) {
          anchor = 15;
        } else if (anchorType == NetGraphAnchorType.BottomRight) {
          anchor = 16;
        } else if (anchorType == NetGraphAnchorType.Center) {
          anchor = 12;
        } else if (anchorType == NetGraphAnchorType.East) {
          anchor = 18;
        } else if (anchorType == NetGraphAnchorType.Left) {
          anchor = 17;
        } else if (anchorType == NetGraphAnchorType.LeftBottom) {
          anchor = 15;
        } else if (anchorType == NetGraphAnchorType.LeftCenter) {
          anchor = 17;
        } else if (anchorType == NetGraphAnchorType.LeftTop) {
          anchor = 13;
        } else if (anchorType == NetGraphAnchorType.North) {
          anchor = 10;
        } else if (anchorType == NetGraphAnchorType.NorthEast) {
          anchor = 14;
        } else if (anchorType == NetGraphAnchorType.NorthWest) {
          anchor = 13;
        } else if (anchorType == NetGraphAnchorType.Right) {
          anchor = 18;
        } else if (anchorType == NetGraphAnchorType.RightBottom) {
          anchor = 16;
        } else if (anchorType == NetGraphAnchorType.RightCenter) {
          anchor = 18;
        } else if (anchorType == NetGraphAnchorType.RightTop) {
          anchor = 14;
        } else if (anchorType == NetGraphAnchorType.South) {
          anchor = 11;
        } else if (anchorType == NetGraphAnchorType.SouthEast) {
          anchor = 16;
        } else if (anchorType == NetGraphAnchorType.SouthWest) {
          anchor = 15;
        } else if (anchorType == NetGraphAnchorType.Top) {
          anchor = 10;
        } else if (anchorType == NetGraphAnchorType.TopCenter) {
          anchor = 10;
        } else if (anchorType == NetGraphAnchorType.TopLeft) {
          anchor = 13;
        } else if (anchorType == NetGraphAnchorType.TopRight) {
          anchor = 14;
        } else if (anchorType == NetGraphAnchorType.West) {
          anchor = 17;
        }
      }
      edgeAnchor = new Byte((byte) anchor);
    }
  }

  /**
   * Returns the image of renderable NetGraphLabel.
   * 
   * @return image of renderable NetGraphLabel
   */
  public NetGraphMultiResolutionImage getImage() {
    // Can return null when the label has no image, or when that image has no multi-resolution
    // form.
    setupLabelImage();
    return labelImage;
  }

  /**
   * Returns the yFiles anchor of renderable NetGraphLabel for node labels.
   * 
   * @return yFiles anchor of renderable NetGraphLabel
   */
  public byte getNodeAnchor() {
    // Resolves and caches the anchor on first use. Later calls return the same byte, even if the
    // label's anchor type has changed since.
    setupNodeAnchor();
    return nodeAnchor.byteValue();
  }

  /**
   * Returns the yFiles anchor of renderable NetGraphLabel for port labels.
   * 
   * @return yFiles anchor of renderable NetGraphLabel
   */
  public byte getPortAnchor() {
    // Computes the anchor only; it does not build the port label.
    setupPortAnchor();
    return portAnchor.byteValue();
  }

  /**
   * Returns the yFiles anchor of renderable NetGraphLabel for edge labels.
   * 
   * @return yFiles anchor of renderable NetGraphLabel
   */
  public byte getEdgeAnchor() {
    // Falls back to 127 when the renderable label has no recognised anchor type.
    setupEdgeAnchor();
    return edgeAnchor.byteValue();
  }

  /**
   * Returns the realized yFiles node label of renderable NetGraphLabel.
   * 
   * @param realizer
   *          the associated NetGraphYNodeRealizer
   * @return the realized yFiles node label
   */
  public NodeLabel getYLabel(NetGraphYNodeRealizer realizer) {
    if (realizer == null) {
      throw new IllegalArgumentException("null realizer");
    }
    // A realizer may be passed repeatedly, but only the one bound first. Passing a different
    // instance throws, which keeps the cached label from being shared across realizers.
    if ((this.nodeRealizer != null) && (this.nodeRealizer != realizer)) {
      throw new IllegalArgumentException("Same realizer required");
    }
    setupNodeLabel();
    // Binding happens only on the first successful call. Later calls with the same realizer just
    // return the cached label.
    if (this.nodeRealizer == null) {
      this.nodeRealizer = realizer;
      nodeLabel.bindRealizer(realizer);
      // The original label is bound, not its renderable form, so callers reading the model label
      // get back what was passed to the constructor.
      nodeLabel.bindModelLabel(label);
    }
    return nodeLabel;
  }

  /**
   * Returns the realized yFiles port label of renderable NetGraphLabel.
   * 
   * @param realizer
   *          the associated NetGraphYPortRealizer
   * @return the realized yFiles port label
   */
  public NetGraphYPortLabel getYLabel(NetGraphYPortRealizer realizer) {
    if (realizer == null) {
      throw new IllegalArgumentException("null realizer");
    }
    // Same single-realizer rule as the node path, tracked separately in portRealizer.
    if ((this.portRealizer != null) && (this.portRealizer != realizer)) {
      throw new IllegalArgumentException("Same realizer required");
    }
    setupPortLabel();
    if (this.portRealizer == null) {
      this.portRealizer = realizer;
      // The realizer and model label are bound after setupPortLabel has already run, so they are
      // attached to the fully configured label.
      portLabel.bindRealizer(realizer);
      portLabel.bindModelLabel(label);
    }
    return portLabel;
  }

  /**
   * Returns the realized yFiles edge label of renderable NetGraphLabel.
   * 
   * @param realizer
   *          the associated NetGraphYEdgeRealizer
   * @return the realized yFiles edge label
   */
  public EdgeLabel getYLabel(NetGraphYEdgeRealizer realizer) {
    if (realizer == null) {
      throw new IllegalArgumentException("null realizer");
    }
    // Same single-realizer rule, tracked separately in edgeRealizer.
    if ((this.edgeRealizer != null) && (this.edgeRealizer != realizer)) {
      throw new IllegalArgumentException("Same realizer required");
    }
    setupEdgeLabel();
    if (this.edgeRealizer == null) {
      this.edgeRealizer = realizer;
      edgeLabel.bindRealizer(realizer);
      // As with node and port labels, the original NetGraphLabel is bound, not the renderable
      // copy.
      edgeLabel.bindModelLabel(label);
    }
    return edgeLabel;
  }
}
