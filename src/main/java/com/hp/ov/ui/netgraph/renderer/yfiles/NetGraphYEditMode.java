/*
 * Turns Swing mouse events seen by the yFiles edit mode into NetGraph model mouse events and
 * passes them to the view renderer, while optionally running the inherited selection behaviour.
 * Each handler first records what is under the cursor (node, edge, port and their labels) in the
 * lastXxxHitByMouse fields. It then delegates to EditMode if mouseSelection is set, and finally
 * builds and fires an event from those same fields. A press also records its point, so the later
 * release event carries both the press and release positions. The hit fields also choose the tool
 * tip in mouseMoved(double,double), and release and drag delegation is bracketed by setting the
 * renderer's pending-selection flag true and then false.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphToolTip;
import com.hp.ov.ui.netgraph.event.NetGraphBackgroundMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphMouseReleasedEvent;
import com.hp.ov.ui.netgraph.event.NetGraphNodeMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphPortMouseEvent;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

import y.base.Edge;
import y.base.Node;
import y.view.EdgeLabel;
import y.view.EditMode;
import y.view.HitInfo;
import y.view.NodeLabel;
import y.view.Port;

/**
 * The plain left press and release overrides are empty, so inherited plain-left behaviour runs
 * only through the explicit super calls made here. Shift and Ctrl are remapped: shift performs the
 * inherited plain action and Ctrl performs the inherited shift action.
 */
public class NetGraphYEditMode extends EditMode {
   protected NetGraphYViewRenderer  viewRenderer;

   protected boolean                showPortTips;
   protected boolean                allowPortCreation;
   /**
    * When false, click, press, release and drag skip EditMode's selection handling, but NetGraph
    * events are still fired; mouseMoved always delegates to super.
    */
   protected boolean                mouseSelection;

   /**
    * The pressed fields are set only by mousePressed and stay null until the first press.
    */
   protected Point2D.Double         lastWorldPointPressedByMouse;
   protected Point                  lastViewPointPressedByMouse;
   /**
    * The hit fields are reassigned on every click, press, release and move, so they always
    * describe the most recent event.
    */
   protected Point2D.Double         lastWorldPointHitByMouse;
   protected Edge                   lastEdgeHitByMouse;
   protected Node                   lastNodeHitByMouse;
   /**
    * Holds only NetGraphYPort instances or null, which the unchecked cast in getPortMouseEvent
    * relies on.
    */
   protected Port                   lastPortHitByMouse;
   protected NodeLabel              lastNodeLabelHitByMouse;
   /**
    * At most one of this and lastPortLabelHitByMouse is non-null, because port labels arrive as
    * edge labels and are moved out of this field.
    */
   protected EdgeLabel              lastEdgeLabelHitByMouse;
   protected YPortLabel             lastPortLabelHitByMouse;

   protected static final boolean   defaultShowPortTips     = false;
   protected static final boolean   defaultAllowPortCreation= false;

   public NetGraphYEditMode(NetGraphYViewRenderer viewRenderer) {

      // The check comes before any sub-mode is built, so a null renderer leaves no
      // half-initialised state.
      if (viewRenderer == null) {
         throw new IllegalArgumentException("null viewRenderer");
      }

      // Replaces the inherited selection-box and edge-creation sub-modes with NetGraph versions
      // bound to the same renderer.
      selectionBoxMode = new NetGraphYSelectionBoxMode(viewRenderer);
      createEdgeMode = new NetGraphYCreateEdgeMode(viewRenderer);
      this.viewRenderer = viewRenderer;
      showPortTips = defaultShowPortTips;
      allowPortCreation = defaultAllowPortCreation;
      mouseSelection = true;
      lastWorldPointPressedByMouse = null;
      lastViewPointPressedByMouse = null;
      lastWorldPointHitByMouse = null;
      lastNodeHitByMouse = null;
      lastEdgeHitByMouse = null;
      lastPortHitByMouse = null;
      lastNodeLabelHitByMouse = null;
      lastEdgeLabelHitByMouse = null;
      lastPortLabelHitByMouse = null;
   }

   public boolean doShowPortTips() {

      return showPortTips;
   }

   public void showPortTips(boolean showPortTips) {

      this.showPortTips = showPortTips;
   }

   public void allowPortCreation(boolean allowPortCreation) {

      this.allowPortCreation = allowPortCreation;
   }

   public void setMouseSelection(boolean mouseSelection) {

      this.mouseSelection = mouseSelection;
   }

   public void mouseClicked(MouseEvent e) {

      // The hit fields must be refreshed before getMouseEvent reads them below.
      initializeLastHitByMouseStatistics(e);

      if (mouseSelection) {
         super.mouseClicked(e);
      }

      NetGraphMouseEvent nge = getMouseEvent(e);
      viewRenderer.packagePrivateFireMouseClickedEvent(nge);
   }

   public void mousePressed(MouseEvent e) {

      initializeLastHitByMouseStatistics(e);
      // Records the press position that mouseReleased later puts into its release event.
      initializeLastPressedByMouseStatistics(e);

      if (mouseSelection) {
         super.mousePressed(e);

         if (SwingUtilities.isLeftMouseButton(e)) {
            // EditMode's left-button handlers take world coordinates, so the view pixel position
            // is converted first.
            double worldX = view.toWorldCoordX(e.getX());
            double worldY = view.toWorldCoordY(e.getY());

            if (e.isControlDown()) {
               // Ctrl+left press goes to the Ctrl handler, which performs the inherited shift
               // (toggle-style) press.
               mouseControlPressedLeft(worldX, worldY);
            }
            else if (!e.isShiftDown()) {
               // Shift presses are excluded here because the shift path runs through
               // mouseShiftPressedLeft.
               super.mousePressedLeft(worldX, worldY);
            }
         }
      }

      NetGraphMouseEvent nge = getMouseEvent(e);
      // Fired for every button and whether or not selection ran, using whatever was hit at the
      // press point.
      viewRenderer.packagePrivateFireMousePressedEvent(nge);
   }

   /**
    * Left empty so the plain-left behaviour runs only through the explicit super call in
    * mousePressed.
    */
   public void mousePressedLeft(double x, double y) {
   }

   public void mouseShiftPressedLeft(double x, double y) {

      if (mouseSelection) {
         // With shift held, performs the inherited plain left press.
         super.mousePressedLeft(x, y);
      }
   }

   public void mouseControlPressedLeft(double x, double y) {

      if (mouseSelection) {
         // With Ctrl held, performs the inherited shift left press.
         super.mouseShiftPressedLeft(x, y);
      }
   }

   public void mouseReleased(MouseEvent e) {

      // Only the hit fields are refreshed here; the press fields keep the values from the last
      // press.
      initializeLastHitByMouseStatistics(e);

      if (mouseSelection) {
         super.mouseReleased(e);

         if (SwingUtilities.isLeftMouseButton(e)) {
            double worldX = view.toWorldCoordX(e.getX());
            double worldY = view.toWorldCoordY(e.getY());

            if (e.isControlDown()) {
               mouseControlReleasedLeft(worldX, worldY);
            }
            else if (!e.isShiftDown()) {
               // The inherited release is bracketed by the pending-selection flag, set true before
               // and false after, so the renderer sees the selection changes made inside as one
               // pending batch.
               viewRenderer.packagePrivateSetPendingSelections(true);
               super.mouseReleasedLeft(worldX, worldY);
               viewRenderer.packagePrivateSetPendingSelections(false);
            }
         }
      }

      // The release event carries the press view point, the press world point and the release
      // world point, e.g. press at world (10,20) and release at (40,20), so listeners can measure
      // the drag.
      NetGraphMouseEvent nge = getMouseEvent(new NetGraphMouseReleasedEvent(e,
              lastViewPointPressedByMouse, lastWorldPointPressedByMouse,
              lastWorldPointHitByMouse));
      viewRenderer.packagePrivateFireMouseReleasedEvent(nge);
   }

   public void mouseReleasedLeft(double x, double y) {
   }

   public void mouseShiftReleasedLeft(double x, double y) {

      if (mouseSelection) {
         viewRenderer.packagePrivateSetPendingSelections(true);
         super.mouseReleasedLeft(x, y);
         viewRenderer.packagePrivateSetPendingSelections(false);
      }
   }

   public void mouseControlReleasedLeft(double x, double y) {

      if (mouseSelection) {
         viewRenderer.packagePrivateSetPendingSelections(true);
         super.mouseShiftReleasedLeft(x, y);
         viewRenderer.packagePrivateSetPendingSelections(false);
      }
   }

   public void mouseMoved(MouseEvent e) {

      initializeLastHitByMouseStatistics(e);

      // The hit fields are set before super runs, so the tip logic in mouseMoved(double,double)
      // reads the current position.
      super.mouseMoved(e);

      NetGraphMouseEvent nge = getMouseEvent(e);
      viewRenderer.packagePrivateFireMouseOverEvent(nge);
   }

   public void mouseMoved(double x, double y) {

      // Tip priority is node label, then edge label, then port label, then port; if none applies,
      // the tool tip text is left as super set it.
      super.mouseMoved(x, y);

      if (lastNodeLabelHitByMouse != null && doShowNodeTips()) {
         view.setToolTipText(getNodeTip(lastNodeLabelHitByMouse));
      }
      else if (lastEdgeLabelHitByMouse != null && doShowEdgeTips()) {
         view.setToolTipText(getEdgeTip(lastEdgeLabelHitByMouse));
      }
      else if (lastPortLabelHitByMouse != null && doShowPortTips()) {
         view.setToolTipText(getPortTip(lastPortLabelHitByMouse));
      }
      else if (lastPortHitByMouse != null && doShowPortTips()) {
         view.setToolTipText(getPortTip(lastPortHitByMouse));
      }
   }

   /**
    * Drags are bracketed by the pending-selection flag like releases, since a drag can change the
    * selection box.
    */
   public void mouseDraggedLeft(double x, double y) {

      if (mouseSelection) {
         viewRenderer.packagePrivateSetPendingSelections(true);
         super.mouseDraggedLeft(x, y);
         viewRenderer.packagePrivateSetPendingSelections(false);
      }
   }

   protected void initializeLastHitByMouseStatistics(MouseEvent e) {

      // translateX and translateY give world coordinates, the space in which getHitInfo tests.
      lastWorldPointHitByMouse = new Point2D.Double(
                                                translateX(e.getX()),
                                                translateY(e.getY()));

      HitInfo hitinfo = getHitInfo(lastWorldPointHitByMouse.x,
                                      lastWorldPointHitByMouse.y);

      lastNodeHitByMouse = hitinfo.getHitNode();
      lastEdgeHitByMouse = hitinfo.getHitEdge();

      lastPortHitByMouse = hitinfo.getHitPort();

      // Ports of other types are dropped so that later casts to NetGraphYPort hold.
      if (! (lastPortHitByMouse instanceof NetGraphYPort)) {
         lastPortHitByMouse = null;
      }

      lastNodeLabelHitByMouse = hitinfo.getHitNodeLabel();
      lastEdgeLabelHitByMouse = hitinfo.getHitEdgeLabel();

      if (lastEdgeLabelHitByMouse != null) {
         // Port labels are stored in the graph as edge labels; e.g. hitting a port label leaves
         // lastEdgeLabelHitByMouse null and lastPortLabelHitByMouse set to that label.
         if (lastEdgeLabelHitByMouse instanceof YPortLabel) {
            lastPortLabelHitByMouse = (YPortLabel) lastEdgeLabelHitByMouse;
            lastEdgeLabelHitByMouse = null;
         }
         else {
            lastPortLabelHitByMouse = null;
         }
      }
      else {
         lastPortLabelHitByMouse = null;
      }
   }

   protected void initializeLastPressedByMouseStatistics(MouseEvent e) {

      lastWorldPointPressedByMouse = new Point2D.Double(
                                                translateX(e.getX()),
                                                translateY(e.getY()));
      lastViewPointPressedByMouse = new Point(e.getX(), e.getY());
   }

   /**
    * Picks one target in this order: node, edge, port, node label, edge label, port label, then
    * background. It returns null only when no background is available.
    */
   protected NetGraphMouseEvent getMouseEvent(MouseEvent e) {

      NetGraphMouseEvent nge = null;

      if (lastNodeHitByMouse != null) {
         nge = getNodeMouseEvent(e, lastNodeHitByMouse,
                                     lastWorldPointHitByMouse);
      }
      else if (lastEdgeHitByMouse != null) {
         nge = getEdgeMouseEvent(e, lastEdgeHitByMouse,
                                     lastWorldPointHitByMouse);
      }
      else if (lastPortHitByMouse != null) {
         nge = getPortMouseEvent(e, lastPortHitByMouse,
                                     lastWorldPointHitByMouse);
      }
      else if (lastNodeLabelHitByMouse != null) {
         nge = getNodeMouseEvent(e, lastNodeLabelHitByMouse,
                                     lastWorldPointHitByMouse);
      }
      else if (lastEdgeLabelHitByMouse != null) {
         nge = getEdgeMouseEvent(e, lastEdgeLabelHitByMouse,
                                     lastWorldPointHitByMouse);
      }
      else if (lastPortLabelHitByMouse != null) {
         nge = getPortMouseEvent(e, lastPortLabelHitByMouse,
                                     lastWorldPointHitByMouse);
      }
      else {
         nge = getBackgroundMouseEvent(e, lastWorldPointHitByMouse);
      }

      return nge;
   }

   protected NetGraphBackgroundMouseEvent getBackgroundMouseEvent
         (MouseEvent e, Point2D.Double worldPoint) {

      NetGraphBackgroundMouseEvent nge = null;

      NetGraphViewModel viewModel = viewRenderer.getViewModel();
      NetGraphBackground background = viewModel.getBackground();

      // Falls back to the renderable instance's background when the view model has none; if both
      // are null, no event is built.
      if (background == null) {
         background = NetGraphYViewRenderer.
                 packagePrivateGetRenderableInstance(viewModel).getBackground();
      }

      if (background != null) {
         nge = new NetGraphBackgroundMouseEvent(e, background, worldPoint);
      }

      return nge;
   }

   protected NetGraphNodeMouseEvent getNodeMouseEvent
         (MouseEvent e, Node yNode, Point2D.Double worldPoint) {

      NetGraphNodeMouseEvent nge = null;

      // The cast assumes every node in the view's graph uses a NetGraphYNodeRealizer; any other
      // realizer throws ClassCastException.
      NetGraphYNodeRealizer yNodeRealizer = (NetGraphYNodeRealizer)
                                             view.getGraph2D().
                                             getRealizer(yNode);

      NetGraphNode node = yNodeRealizer.getModelNode();

      nge = new NetGraphNodeMouseEvent(e, node, worldPoint);

      return nge;
   }

   protected NetGraphNodeMouseEvent getNodeMouseEvent
         (MouseEvent e, NodeLabel yNodeLabel, Point2D.Double worldPoint) {

      NetGraphNodeMouseEvent nge = null;

      NetGraphYNodeRealizer yNodeRealizer = (NetGraphYNodeRealizer)
                                             view.getGraph2D().
                                             getRealizer(yNodeLabel.getNode());

      NetGraphNode node = yNodeRealizer.getModelNode();
      NetGraphLabel nodeLabel = null;

      // Labels that are not NetGraphYNodeLabel still produce an event, but with a null model
      // label.
      if (yNodeLabel instanceof NetGraphYNodeLabel) {
          nodeLabel = ((NetGraphYNodeLabel) yNodeLabel).getModelLabel();
      }

      nge = new NetGraphNodeMouseEvent(e, node, worldPoint, nodeLabel);

      return nge;
   }

   protected NetGraphEdgeMouseEvent getEdgeMouseEvent
         (MouseEvent e, Edge yEdge, Point2D.Double worldPoint) {

      NetGraphEdgeMouseEvent nge = null;

      NetGraphYEdgeRealizer yEdgeRealizer = (NetGraphYEdgeRealizer)
                                              view.getGraph2D().
                                              getRealizer(yEdge);

      NetGraphEdge edge = yEdgeRealizer.getModelEdge();

      nge = new NetGraphEdgeMouseEvent(e, edge, worldPoint);

      return nge;
   }

   protected NetGraphEdgeMouseEvent getEdgeMouseEvent
         (MouseEvent e, EdgeLabel yEdgeLabel, Point2D.Double worldPoint) {

      NetGraphEdgeMouseEvent nge = null;

      NetGraphYEdgeRealizer yEdgeRealizer = (NetGraphYEdgeRealizer)
                                             view.getGraph2D().
                                             getRealizer(yEdgeLabel.getEdge());

      NetGraphEdge edge = yEdgeRealizer.getModelEdge();
      NetGraphLabel edgeLabel = null;

      if (yEdgeLabel instanceof NetGraphYEdgeLabel) {
          edgeLabel = ((NetGraphYEdgeLabel) yEdgeLabel).getModelLabel();
      }

      nge = new NetGraphEdgeMouseEvent(e, edge, worldPoint, edgeLabel);

      return nge;
   }

   protected NetGraphPortMouseEvent getPortMouseEvent
         (MouseEvent e, Port yPort, Point2D.Double worldPoint) {

      NetGraphPortMouseEvent nge = null;

      // The cast holds because initializeLastHitByMouseStatistics only keeps NetGraphYPort hits.
      NetGraphYPort yNetGraphPort = (NetGraphYPort) yPort;

      NetGraphYPortRealizer yPortRealizer = yNetGraphPort.getPortRealizer();
      NetGraphPort port = yPortRealizer.getModelPort();

      nge = new NetGraphPortMouseEvent(e, port, worldPoint);

      return nge;
   }

   protected NetGraphPortMouseEvent getPortMouseEvent
         (MouseEvent e, YPortLabel yPortLabel, Point2D.Double worldPoint) {

      NetGraphPortMouseEvent nge = null;

      // The label's port is cast without a type check.
      NetGraphYPort yNetGraphPort = (NetGraphYPort) yPortLabel.getPort();

      NetGraphYPortRealizer yPortRealizer = yNetGraphPort.getPortRealizer();
      NetGraphPort port = yPortRealizer.getModelPort();
      NetGraphLabel portLabel = null;

      if (yPortLabel instanceof NetGraphYPortLabel) {
          portLabel = ((NetGraphYPortLabel) yPortLabel).getModelLabel();
      }

      nge = new NetGraphPortMouseEvent(e, port, worldPoint, portLabel);

      return nge;
   }

   protected String getNodeTip(Node yNode) {

      String nodeTip = null;

      NetGraphYNodeRealizer yNodeRealizer = (NetGraphYNodeRealizer)
                                             view.getGraph2D().
                                             getRealizer(yNode);

      NetGraphNode node = yNodeRealizer.getModelNode();

      // The tool tip comes from the node's renderable instance, but its text is computed for the
      // model node itself. The result is null when there is no tool tip.
      NetGraphToolTip nodeToolTip = ((NetGraphNode) 
          PackagePrivateNetGraphYObjectRenderer.
          packagePrivateGetRenderableInstance(node)).getToolTip();

      if (nodeToolTip != null) {
         nodeTip = nodeToolTip.getText(node);
      }

      return nodeTip;
   }

   protected String getNodeTip(NodeLabel label) {

      String nodeTip = null;

      // Hovering a node label shows the tip of its owning node.
      nodeTip = getNodeTip(label.getNode());

      return nodeTip;
   }

   protected String getPortTip(Port yPort) {

      String portTip = null;

      // Ports that are not NetGraphYPort get a null tip.
      if (yPort instanceof NetGraphYPort) {
         NetGraphYPort yNetGraphPort = (NetGraphYPort) yPort;
         NetGraphYPortRealizer yPortRealizer =
             yNetGraphPort.getPortRealizer();
         NetGraphPort port = yPortRealizer.getModelPort();

         NetGraphToolTip portToolTip = ((NetGraphPort) 
             PackagePrivateNetGraphYObjectRenderer.
             packagePrivateGetRenderableInstance(port)).getToolTip();

         if (portToolTip != null) {
            portTip = portToolTip.getText(port);
         }
      }

      return portTip;
   }

   protected String getPortTip(YPortLabel label) {

      String portTip = null;

      // Hovering a port label shows the tip of its port.
      portTip = getPortTip(label.getPort());

      return portTip;
   }

   protected String getEdgeTip(Edge yEdge) {

      String edgeTip = null;

      NetGraphYEdgeRealizer yEdgeRealizer = (NetGraphYEdgeRealizer)
                                             view.getGraph2D().
                                             getRealizer(yEdge);

      NetGraphEdge edge = yEdgeRealizer.getModelEdge();

      // Like nodes, the tool tip is read from the edge's renderable instance and evaluated against
      // the model edge.
      NetGraphToolTip edgeToolTip =
          ((NetGraphEdge) PackagePrivateNetGraphYObjectRenderer.
          packagePrivateGetRenderableInstance(edge)).getToolTip();

      if (edgeToolTip != null) {
         edgeTip = edgeToolTip.getText(edge);
      }

      return edgeTip;
   }

   protected String getEdgeTip(EdgeLabel label) {

      String edgeTip = null;

      // Hovering an edge label shows the tip of its edge.
      edgeTip = getEdgeTip(label.getEdge());

      return edgeTip;
   }
}
