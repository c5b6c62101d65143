package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphLayoutException;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphModelRenderer;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.NetGraphSelectable;
import com.hp.ov.ui.netgraph.NetGraphViewModel;
import com.hp.ov.ui.netgraph.common.NetGraphCoordinateSystemType;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutOrientationType;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.common.NetGraphPlacementType;
import com.hp.ov.ui.netgraph.data.NetGraphBackground;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundImage;
import com.hp.ov.ui.netgraph.data.NetGraphCircularLayoutParameters;
import com.hp.ov.ui.netgraph.data.NetGraphGridLayoutParameters;
import com.hp.ov.ui.netgraph.data.NetGraphHierarchicLayoutParameters;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphLayoutParameters;
import com.hp.ov.ui.netgraph.data.NetGraphMultiResolutionImage;
import com.hp.ov.ui.netgraph.data.NetGraphOrganicLayoutParameters;
import com.hp.ov.ui.netgraph.data.NetGraphSpringLayoutParameters;
import com.hp.ov.ui.netgraph.data.NetGraphZoom;
import com.hp.ov.ui.netgraph.event.NetGraphMouseEvent;
import com.hp.ov.ui.netgraph.event.NetGraphSelectionEvent;
import com.hp.ov.ui.netgraph.renderer.NetGraphEdgeRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphModelObjectRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphNodeRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphPortRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;
import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

import y.base.Edge;
import y.base.Node;
import y.layout.AbstractLayoutStage;
import y.layout.CanonicMultiStageLayouter;
import y.layout.GraphLayout;
import y.layout.LayoutGraph;
import y.layout.OrientationLayouter;
import y.layout.circular.CircularLayouter;
import y.layout.hierarchic.HierarchicLayouter;
import y.layout.organic.OrganicLayouter;
import y.layout.organic.SmartOrganicLayouter;
import y.layout.random.RandomLayouter;
import y.layout.tree.TreeLayouter;
import y.view.Bend;
import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.HitInfo;
import y.view.LayoutMorpher;
import y.view.NodeLabel;
import y.view.NodeRealizer;
import y.view.Port;
import y.view.YLabel;

/**
 * The NetGraphYViewRenderer class is responsible for creating the Ytype rendering of the NetGraph model.
 */
public class NetGraphYViewRenderer extends NetGraphViewRenderer
{
    /**
     * Default <i>degree of editability</i> of rendered graphs according to call to makeEditable(boolean).
     * @see #makeEditable(boolean)
     */
    protected static final boolean defaultMakeEditable = false;

    /**
     * Default <i>node hints</i>, <i>edge hints</i>, and <i>port hints</i> state according to call to showToolTips(boolean).
     * @see #showToolTips(boolean)
     */
    protected static final boolean defaultShowToolTips = true;

    /**
     * Underlying 2D graph view which is used to render contained elements of the NetGraph model.
     */
    protected NetGraphYGraph2DView yGraph2DView;

    /**
     * Underlying Y edit mode used for graph editability.
     */
    protected NetGraphYEditMode yGraphEditor;

    /**
     * Whether or not the graph view is "hand-editable".
     * @see #makeEditable(boolean)
     */
    protected boolean makeEditable;

    /**
     * Whether or not the graph view displays "hints" for its elements.
     * @see #showToolTips(boolean)
     */
    protected boolean showToolTips;

    /**
     * Utility method to convert passed NetGraphViewModel to its renderable instance.
     * @param   m NetGraphViewModel to convert to renderable instance.
     * @return  Renderable instance (wrapper) of Y graph/view model.
     * @see NetGraphModelRenderer#getRenderableInstance(NetGraphViewModel)
     */
    static NetGraphViewModel packagePrivateGetRenderableInstance(NetGraphViewModel m)
    {
        return NetGraphModelRenderer.getRenderableInstance(m);
    }

    /**
     * Constructor sets rendered view model.
     * @param   netgraph NetGraph associated with this view renderer.
     */
    public NetGraphYViewRenderer(NetGraph netgraph)
    {
        super(netgraph);
        initializeYViewRenderer();
    }

    /**
     * Method for initializing (construct) Y graph view.
     * @see #NetGraphYViewRenderer(NetGraph)
     */
    protected void initializeYViewRenderer()
    {
        yGraph2DView = new NetGraphYGraph2DView(netgraph, new YGraph2D());
        yGraph2DView.setViewPoint(0, 0);
        // Resizing the component does not re-fit or re-zoom the content.
        yGraph2DView.setFitContentOnResize(false);
        // Edges are painted before nodes, so nodes are drawn over edge ends.
        yGraph2DView.setDrawEdgesFirst(true);
        // The editor must exist before makeEditable and showToolTips run, since both configure it.
        yGraphEditor = new NetGraphYEditMode(this);
        yGraph2DView.addViewMode(yGraphEditor);
        makeEditable(defaultMakeEditable);
        showToolTips(defaultShowToolTips);
        // These three settings are static on the Y classes, so they affect every Y view in the
        // JVM, not just this one.
        YLabel.setOldStyleDrawer(true);
        EdgeRealizer.setSelectionColor(Color.cyan);
        NodeRealizer.setHotSpotColor(Color.gray);
    }

    /**
     * Sets whether or not the editor allows moving.
     * @param move Whether or not moving is allowed.
     */
    public void setMovableViewPort(boolean move)
    {
        yGraphEditor.allowMoving(move);
    }

    /**
     * Sets whether or not the editor allows resizing of nodes.
     * @param resizeNodes Whether or not the nodes are resizable.
     */
    public void setAllowResizeNodes(boolean resizeNodes)
    {
        yGraphEditor.allowResizeNodes(resizeNodes);
    }

    public void setMouseSelection(boolean mouseSelection)
    {
		yGraphEditor.setMouseSelection(mouseSelection);
    }

    /**
     * Sets the threshold for drawing details
     * When the view is smaller than this double size, the content is painted with fewer details and omits
     * painting of certain details 
     * When the value is set to 0, there is no threshold and all details are painted no matter how small the view
     * Setting this value to a positive double makes the view paint faster when it is small but this also causes
     * the drawing of small lines to be inconsistent
     */ 
    public void setPaintDetailThreshold (double threshold)
    {
        // A threshold of 0 paints full detail at every size.
        yGraph2DView.setPaintDetailThreshold(threshold);
    }
    
    /**
     * Gets the threshold for drawing details
     */ 
    public double getPaintDetailThreshold ()
    {
       return yGraph2DView.getPaintDetailThreshold();
    }
        
    /**
     * Method to allow the display of user-configurable "hint" tips on all NetGraph elements.
     * Defaults to true.
     * @param showToolTips Flag indicating whether node, edge, and port tool "hint" tips are to be displayed.
     */
    public void showToolTips(boolean showToolTips)
    {
        // A single flag drives node, edge and port tips together.
        this.showToolTips = showToolTips;
        yGraphEditor.showNodeTips(this.showToolTips);
        yGraphEditor.showEdgeTips(this.showToolTips);
        yGraphEditor.showPortTips(this.showToolTips);
    }

    /**
     * Method to allow creation of NetGraph elements (nodes, edges, bends and ports).
     * Defaults to false.
     * @param makeEditable Flag indicating whether or not creation of elements is allowed.
     */
    public void makeEditable(boolean makeEditable)
    {
        // A single flag allows or forbids creating nodes, edges, bends and ports all at once.
        this.makeEditable = makeEditable;
        yGraphEditor.allowNodeCreation(this.makeEditable);
        yGraphEditor.allowEdgeCreation(this.makeEditable);
        yGraphEditor.allowBendCreation(this.makeEditable);
        yGraphEditor.allowPortCreation(this.makeEditable);
    }

    /**
     * Method to allow subclasses to add nodes to the underlying display model.
     * @param nodeRealizer Contains realizer for new node to be added.
     */
    protected Node nodeAdded(NetGraphYNodeRealizer nodeRealizer)
    {
        Node node = null;
        if (nodeRealizer != null) {
            node = yGraph2DView.getGraph2D().createNode(nodeRealizer);//means node!=nodeRealizer!!
        }
        return node;
    }

    /**
     * Method to allow subclasses to update the nodes to the underlying display model.
     * @param node Node to be updated
     * @param newRealizer New realizer for existing node to be updated with.
     * @param oldRealizer Current realizer for existing node to be updated.
     */
    protected void nodeUpdated(Node node, NetGraphYNodeRealizer newRealizer, NetGraphYNodeRealizer oldRealizer)
    {
        // Does nothing unless the node and both realizers are given. Only the new realizer is
        // installed.
        if (node != null && newRealizer != null && oldRealizer != null) {
            yGraph2DView.getGraph2D().setRealizer(node, newRealizer);
        }
    }

    /**
     * Method to allow subclasses to remove nodes to the underlying display model.
     * @param node Node to remove from underlying view model.
     */
    protected void nodeRemoved(Node node)
    {
        if (node != null) {
            yGraph2DView.getGraph2D().removeNode(node);//automatically removes edges
        }
    }

    /**
     * Method to allow subclasses to add edges containing existing nodes to the underlying display model.
     * @param sourceNode Source node of edge to be added.
     * @param targetNode Target node of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge edgeAdded(Node sourceNode, Node targetNode, NetGraphYEdgeRealizer edgeRealizer)
    {
        Edge edge = null;
        if (edgeRealizer != null && sourceNode != null && targetNode != null) {
            // The created edge is a separate object that carries the realizer.
            edge = yGraph2DView.getGraph2D().createEdge(sourceNode, targetNode, edgeRealizer);//means edge!=edgeRealizer!!
            RENDER_PORT_HERE_AND_LIKE_THIS_UNTIL_YFILES_IS_FIXED(edgeRealizer);
        }
        return edge;
    }

    /**
     * Method to allow subclasses to add port labels to the underlying display model.
     */
    protected void RENDER_PORT_HERE_AND_LIKE_THIS_UNTIL_YFILES_IS_FIXED(NetGraphYEdgeRealizer edgeRealizer)
    {
        // Attaches the Y ports of the model edge's source and target to the realizer and adds each
        // port's labels to it as edge labels. A side is skipped whenever the model port, its
        // renderer or its Y port is missing.
        if (edgeRealizer != null) {
            NetGraphEdge modelEdge = edgeRealizer.getModelEdge();
            if (modelEdge != null) {
                NetGraphPort modelSourcePort = modelEdge.getSourcePort();
                if (modelSourcePort != null) {
                    modelSourcePort = (NetGraphPort) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(modelSourcePort);
                    NetGraphYPortRenderer renderer = (NetGraphYPortRenderer) getRenderer(modelSourcePort);
                    if (renderer != null) {
                        Port sourceYPort = renderer.getYPort();
                        if (sourceYPort != null) {
                            edgeRealizer.setSourcePort(sourceYPort);
                            NetGraphLabel[] portLabels = modelSourcePort.getLabels();
                            for (int i = 0; i < portLabels.length; i++) {
                                NetGraphYLabelRealizer yLabelRealizer = new NetGraphYLabelRealizer(portLabels[i], modelSourcePort);
                                edgeRealizer.addLabel(yLabelRealizer.getYLabel(renderer.getRealizer()));
                            }
                        }
                    }
                }
                NetGraphPort modelTargetPort = modelEdge.getTargetPort();
                if (modelTargetPort != null) {
                    modelTargetPort = (NetGraphPort) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(modelTargetPort);
                    NetGraphYPortRenderer renderer = (NetGraphYPortRenderer) getRenderer(modelTargetPort);
                    if (renderer != null) {
                        Port targetYPort = renderer.getYPort();
                        if (targetYPort != null) {
                            edgeRealizer.setTargetPort(targetYPort);
                            // Source and target can be the same model port (both ends on one
                            // port). Its labels were then already added in the source branch
                            // above, and adding them here again would put each label on the edge
                            // twice.
                            if (modelTargetPort != modelSourcePort) {//this is done twice otherwise (think about it)
                                NetGraphLabel[] portLabels = modelTargetPort.getLabels();
                                for (int i = 0; i < portLabels.length; i++) {
                                    NetGraphYLabelRealizer yLabelRealizer = new NetGraphYLabelRealizer(portLabels[i], modelTargetPort);
                                    edgeRealizer.addLabel(yLabelRealizer.getYLabel(renderer.getRealizer()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method to allow subclasses to add ports to edges containing existing ports to the underlying display model.
     * @param sourcePort Source port of edge to be added.
     * @param targetPort Target port of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge edgeAdded(Port sourcePort, Port targetPort, NetGraphYEdgeRealizer edgeRealizer)
    {
        Edge edge = null;
        if (edgeRealizer != null && sourcePort != null && targetPort != null) {
            // The edge is created between the ports' owning nodes. The ports themselves are
            // attached in the next call.
            edge = ADD_EDGE_LIKE_THIS_UNTIL_YFILES_IS_FIXED(sourcePort, targetPort, edgeRealizer);
            RENDER_PORT_HERE_AND_LIKE_THIS_UNTIL_YFILES_IS_FIXED(edgeRealizer);
        }
        return edge;
    }

    /**
     * Method to allow subclasses to add ports to edges containing existing ports to the underlying display model.
     * @param sourcePort Source port of edge to be added.
     * @param targetPort Target port of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge ADD_EDGE_LIKE_THIS_UNTIL_YFILES_IS_FIXED(Port sourcePort, Port targetPort, NetGraphYEdgeRealizer edgeRealizer)
    {
        // Y edges run between nodes, so each port is resolved to the Y node of its owning model
        // node. The port endpoints are attached afterwards by the caller. This returns null if
        // either port is not a NetGraphYPort or any link from port realizer to model port to model
        // node to renderer is missing.
        Edge edge = null;
        if (edgeRealizer != null  && sourcePort != null && targetPort != null) {
            if (sourcePort instanceof NetGraphYPort && targetPort instanceof NetGraphYPort) {
                NetGraphYPortRealizer yPortRealizer = ((NetGraphYPort) sourcePort).getPortRealizer();
                Node sourceNode = null;
                if (yPortRealizer != null) {
                    NetGraphPort port = yPortRealizer.getModelPort();
                    if (port != null) {
                        NetGraphNode node = port.getNode();
                        if (node != null) {
                            NetGraphYNodeRenderer renderer = (NetGraphYNodeRenderer) getRenderer(node);
                            if (renderer != null) {
                                sourceNode = renderer.getYNode();
                            }
                        }
                    }
                }
                yPortRealizer = ((NetGraphYPort) targetPort).getPortRealizer();
                Node targetNode = null;
                if (yPortRealizer != null) {
                    NetGraphPort port = yPortRealizer.getModelPort();
                    if (port != null) {
                        NetGraphNode node = port.getNode();
                        if (node != null) {
                            NetGraphYNodeRenderer renderer = (NetGraphYNodeRenderer) getRenderer(node);
                            if (renderer != null) {
                                targetNode = renderer.getYNode();
                            }
                        }
                    }
                }
                if (sourceNode != null && targetNode != null) {
                    edge = yGraph2DView.getGraph2D().createEdge(sourceNode, targetNode, edgeRealizer);
                }
            }
        }
        return edge;
    }

    /**
     * Method to allow subclasses to add ports to edges leaving existing ports to the underlying display model.
     * @param sourcePort Source port of edge to be added.
     * @param targetNode Target node of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge edgeAdded(Port sourcePort, Node targetNode, NetGraphYEdgeRealizer edgeRealizer)
    {
        Edge edge = null;
        if (edgeRealizer != null  && sourcePort != null && targetNode != null) {
            edge = ADD_EDGE_LIKE_THIS_UNTIL_YFILES_IS_FIXED(sourcePort, targetNode, edgeRealizer);
            RENDER_PORT_HERE_AND_LIKE_THIS_UNTIL_YFILES_IS_FIXED(edgeRealizer);
        }
        return edge;
    }

    /**
     * Method to allow subclasses to add ports to edges leaving existing ports to the underlying display model.
     * @param sourcePort Source port of edge to be added.
     * @param targetNode Target node of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge ADD_EDGE_LIKE_THIS_UNTIL_YFILES_IS_FIXED(Port sourcePort, Node targetNode, NetGraphYEdgeRealizer edgeRealizer)
    {
        // Same resolution as the port-to-port variant, but only for the source side. The target is
        // already a Y node.
        Edge edge = null;
        if (edgeRealizer != null  && sourcePort != null && targetNode != null) {
            if (sourcePort instanceof NetGraphYPort) {
                NetGraphYPortRealizer yPortRealizer = ((NetGraphYPort) sourcePort).getPortRealizer();
                Node sourceNode = null;
                if (yPortRealizer != null) {
                    NetGraphPort port = yPortRealizer.getModelPort();
                    if (port != null) {
                        NetGraphNode node = port.getNode();
                        if (node != null) {
                            NetGraphYNodeRenderer renderer = (NetGraphYNodeRenderer) getRenderer(node);
                            if (renderer != null) {
                                sourceNode = renderer.getYNode();
                            }
                        }
                    }
                }
                if (sourceNode != null) {
                    edge = yGraph2DView.getGraph2D().createEdge(sourceNode, targetNode, edgeRealizer);
                }
            }
        }
        return edge;
    }

    /**
     * Method to allow subclasses to add ports to edges arriving at existing ports to the underlying display model.
     * @param sourceNode Source node of edge to be added.
     * @param targetPort Target port of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge edgeAdded(Node sourceNode, Port targetPort, NetGraphYEdgeRealizer edgeRealizer)
    {
        Edge edge = null;
        if (edgeRealizer != null  && sourceNode != null && targetPort != null) {
            edge = ADD_EDGE_LIKE_THIS_UNTIL_YFILES_IS_FIXED(sourceNode, targetPort, edgeRealizer);
            RENDER_PORT_HERE_AND_LIKE_THIS_UNTIL_YFILES_IS_FIXED(edgeRealizer);
        }
        return edge;
    }

    /**
     * Method to allow subclasses to add ports to edges arriving at existing ports to the underlying display model.
     * @param sourceNode Source node of edge to be added.
     * @param targetPort Target port of edge to be added.
     * @param edgeRealizer Contains realizer for new edge to be added.
     */
    protected Edge ADD_EDGE_LIKE_THIS_UNTIL_YFILES_IS_FIXED(Node sourceNode, Port targetPort, NetGraphYEdgeRealizer edgeRealizer)
    {
        // Same resolution as the port-to-port variant, but only for the target side. The source is
        // already a Y node.
        Edge edge = null;
        if (edgeRealizer != null  && sourceNode != null && targetPort != null) {
            if (targetPort instanceof NetGraphYPort) {
                NetGraphYPortRealizer yPortRealizer = ((NetGraphYPort) targetPort).getPortRealizer();
                Node targetNode = null;
                if (yPortRealizer != null) {
                    NetGraphPort port = yPortRealizer.getModelPort();
                    if (port != null) {
                        NetGraphNode node = port.getNode();
                        if (node != null) {
                            NetGraphYNodeRenderer renderer = (NetGraphYNodeRenderer) getRenderer(node);
                            if (renderer != null) {
                                targetNode = renderer.getYNode();
                            }
                        }
                    }
                }
                if (targetNode != null) {
                    edge = yGraph2DView.getGraph2D().createEdge(sourceNode, targetNode, edgeRealizer);
                }
            }
        }
        return edge;
    }

    /**
     * Method to allow subclasses to update the edges to the underlying display model.
     * @param edge Edge to be updated
     * @param newRealizer New realizer for existing edge to be updated with.
     * @param oldRealizer Current realizer for existing edge to be updated.
     */
    protected void edgeUpdated(Edge edge, NetGraphYEdgeRealizer newRealizer, NetGraphYEdgeRealizer oldRealizer)
    {
        if (edge != null && newRealizer != null && oldRealizer != null) {
            // The new realizer has to take over the port endpoints of the old one before it is
            // installed. Otherwise the ports attached by
            // RENDER_PORT_HERE_AND_LIKE_THIS_UNTIL_YFILES_IS_FIXED would be lost whenever an
            // edge's realizer is swapped.
            newRealizer.setSourcePort(oldRealizer.getSourcePort());
            newRealizer.setTargetPort(oldRealizer.getTargetPort());
            yGraph2DView.getGraph2D().setRealizer(edge, newRealizer);
        }
    }

    /**
     * Method to allow subclasses to remove edges from the underlying display model.
     * @param edge Edge to remove from underlying view model.
     */
    protected void edgeRemoved(Edge edge)
    {
        if (edge != null) {
            yGraph2DView.getGraph2D().removeEdge(edge);
        }
    }

    /**
     * Method to allow subclasses to add ports to existing nodes to the underlying display model.
     * @param node Node to add port to.
     * @param portRealizer Realizer for new port to be added.
     */
    protected Port portAdded(Node node, NetGraphYPortRealizer portRealizer)
    {
        Port port = null;
        if (portRealizer != null) {
            port = ADD_PORT_LIKE_THIS_UNTIL_YFILES_IS_FIXED(node, portRealizer);
        }
        return port;
    }

    /**
     * Method to allow subclasses to add ports to existing nodes to the underlying display model.
     * @param node Node to add port to.
     * @param portRealizer Realizer for new port to be added.
     */
    protected Port ADD_PORT_LIKE_THIS_UNTIL_YFILES_IS_FIXED(Node node, NetGraphYPortRealizer portRealizer)
    {
        // The node argument is not used. The returned port is a wrapper around the realizer and is
        // not attached to any edge here.
        NetGraphYPort port = null;
        if (portRealizer != null) {
            port = new NetGraphYPort(portRealizer);//means Port != portRealizer !!!
        }
        return port;
    }

    /**
     * Method to allow subclasses to update the ports to the underlying display model.
     * @param port Port to be updated
     * @param newRealizer New realizer for existing ports to be updated with.
     * @param oldRealizer Current realizer for existing ports to be updated.
     */
    protected void portUpdated(Port port, NetGraphYPortRealizer newRealizer, NetGraphYPortRealizer oldRealizer)
    {
        if (port != null && newRealizer != null && oldRealizer != null) {
            UPDATE_PORT_LIKE_THIS_UNTIL_YFILES_IS_FIXED(port, newRealizer);
        }
    }

    /**
     * Method to allow subclasses to update the ports to the underlying display model.
     * @param port Port to be updated
     * @param portRealizer Realizer for the port to be updated with.
     */
    protected void UPDATE_PORT_LIKE_THIS_UNTIL_YFILES_IS_FIXED(Port port, NetGraphYPortRealizer portRealizer)
    {
        NetGraphPort modelPort = portRealizer.getModelPort();
        if (modelPort == null) {
            return;
        }
        // For every edge touching this model port, the port's old labels are removed, the endpoint
        // that refers to it is pointed at the given Y port, and labels are rebuilt from the port's
        // current model labels. Edges without a Y renderer or realizer are left untouched.
        NetGraphEdge[] edges = modelPort.getEdges();
        if (edges != null) {
            for (int i = 0; i < edges.length; i++) {
                NetGraphEdge edge = edges[i];
                NetGraphYEdgeRenderer edgeRenderer = (NetGraphYEdgeRenderer) getRenderer(edge);
                if (edgeRenderer != null) {
                    NetGraphYEdgeRealizer edgeRealizer = edgeRenderer.getRealizer();
                    if (edgeRealizer != null) {
                        for (int j = 0; j < edgeRealizer.labelCount(); j++) {
                            EdgeLabel label = edgeRealizer.getLabel(j);
                            if (label instanceof NetGraphYPortLabel) {
                                NetGraphYPort yPort = (NetGraphYPort) ((NetGraphYPortLabel) label).getPort();//cast ok
                                if (yPort.getPortRealizer().getModelPort() == modelPort) {
                                    edgeRealizer.removeLabel(label);
                                    // Removing a label shifts every later label down one index, so
                                    // the index steps back to re-examine this slot. With labels
                                    // [A, B, C] where A and B belong to this port, removing A puts
                                    // B at index 0, and without the step back B would be skipped.
                                    j--;//the following label moved to this index
                                }
                            }
                        }
                        // Both checks can match on the same edge when it starts and ends at this
                        // port, so both of its ends get updated.
                        if (modelPort == edge.getSourcePort()) {
                            edgeRealizer.setSourcePort(port);
                        }
                        if (modelPort == edge.getTargetPort()) {
                            edgeRealizer.setTargetPort(port);
                        }
                        NetGraphLabel[] portLabels = modelPort.getLabels();
                        for (int j = 0; j < portLabels.length; j++) {
                            NetGraphYLabelRealizer yLabelRealizer = new NetGraphYLabelRealizer(portLabels[j], modelPort);
                            // The labels are built against the new port realizer, not the one the
                            // edge held before.
                            edgeRealizer.addLabel(yLabelRealizer.getYLabel(portRealizer));
                        }
                    }
                }
            }
        }
    }

    /**
     * Method to allow subclasses to remove ports from the underlying display model.
     * @param port Port to remove from underlying view model.
     */
    protected void portRemoved(Port port)
    {
        if (port != null) {
            REMOVE_PORT_LIKE_THIS_UNTIL_YFILES_IS_FIXED(port);
        }
    }

    /**
     * Method to allow subclasses to remove ports from the underlying display model.
     * @param port Port to remove from underlying view model.
     */
    protected void REMOVE_PORT_LIKE_THIS_UNTIL_YFILES_IS_FIXED(Port port)
    {
        if (port != null && port instanceof NetGraphYPort) {
            NetGraphYPortRealizer portRealizer = ((NetGraphYPort) port).getPortRealizer();
            if (portRealizer != null) {
                NetGraphPort modelPort = portRealizer.getModelPort();
                if (modelPort != null) {
                    NetGraphEdge[] edges = modelPort.getEdges();
                    NetGraphPort source, target;
                    if (edges != null) {
                        for (int i = 0; i < edges.length; i++) {
                            source = edges[i].getSourcePort();
                            target = edges[i].getTargetPort();
                            NetGraphYEdgeRenderer edgeRenderer = (NetGraphYEdgeRenderer) getRenderer(edges[i]);
                            if (edgeRenderer != null) {
                                NetGraphYEdgeRealizer edgeRealizer = edgeRenderer.getRealizer();
                                if (edgeRealizer != null) {
                                    // Edges are detached from this port by giving them a fresh
                                    // Port rather than null. Only edge endpoints change here, and
                                    // the edges themselves stay in the graph.
                                    if (modelPort == source) {
                                        edgeRealizer.setSourcePort(new Port());//set null port
                                    }
                                    if (modelPort == target) {
                                        edgeRealizer.setTargetPort(new Port());//set null port
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the selection state of the rendered nodes and edges on selection events triggered by the model.
     * @param e Selection event triggered by the model.
     */
    public void valueChanged(NetGraphSelectionEvent e)
    {
        NetGraphSelectable[] selectedObjects = e.getSelectedObjects();
        for (int i = 0; i < selectedObjects.length; i++) {
            NetGraphSelectable selectedObject = selectedObjects[i];
            NetGraphModelObjectRenderer renderer = getRenderer((NetGraphModelObject) (selectedObject));
            if (renderer != null) {
                if (selectedObject instanceof NetGraphNode) {
                    ((NetGraphYNodeRenderer) renderer).getRealizer().setSelected(selectedObject.isSelected());
                } else if (selectedObject instanceof NetGraphEdge) {
                    ((NetGraphYEdgeRenderer) renderer).getRealizer().setSelected(selectedObject.isSelected());
                }
            }
        }
        // Repaints once after all realizers are updated. Objects without a renderer, and ports
        // (which are neither node nor edge), are skipped.
        refresh();
    }

    /**
     * Discards all the displayed model items and resets the view.
     */
    public void clear()
    {
        // The Y graph is emptied and the view reset to origin and zoom 1 before the base class
        // clears its own state.
        yGraph2DView.getGraph2D().clear();
        yGraph2DView.setViewPoint(0, 0);
        yGraph2DView.setZoom(1);
        yGraph2DView.fitWorldRect();
        yGraph2DView.updateView();
        super.clear();
    }

    /**
     * Gets the component rendered by the view renderer.<br>
     * This method <b>must not actually create a new component or replace an existing one</b>.
     */
    public JComponent getGraphContainer()
    {
        return (yGraph2DView);
    }

    /**
     * Gets the canvas component of the rendered view.<br>
     * This method <b>must not actually create a new component or replace an existing one</b>.
     */
    public JComponent getGraphComponent()
    {
        return (yGraph2DView.getCanvasComponent());
    }

    /**
     * Gets the entire graphical representation as an image.
     */
    public Image getGraphImage()
    {
        return yGraph2DView.getImage();
    }

    /**
     * Gets the entire graphical representation as an image.
     * Same as {@link #getGraphImage()}.
     */
    public Image getImage()
    {
        return getGraphImage();
    }

    /**
     * Sets the maximum or "exposed" size of the graphical representation on screen (ie: screen real estate to be used for graphical representation).
     * @param dim Size of component in screen pixels
     */
    public void setSize(Dimension dim)
    {
        if (dim != null) {
            yGraph2DView.setSize(dim);
            // The world rectangle starts at the origin and matches the pixel size. For example,
            // 640 x 480 gives a world of (0, 0, 640, 480).
            yGraph2DView.setWorldRect(0, 0, dim.width, dim.height);//also set the worldRect
        }
    }

    /**
     * Sets the preferred size of the graphical representation and resets the world rectangle to it.
     * @param   dim Size of component in screen pixels
     * @see     #setSize(Dimension)
     */
    public void setPreferredSize(Dimension dim)
    {
        if (dim != null) {
            yGraph2DView.setPreferredSize(dim);
            // Same world rectangle rule as setSize. For example, 640 x 480 gives (0, 0, 640, 480).
            yGraph2DView.setWorldRect(0, 0, dim.width, dim.height);//also set the worldRect
        }
    }

    /**
     * Method to obtain the current optical zoom of the main graph view in double format.
     * @return      Current optical zoom of the main graph view in double format
     */
    public double getZoomFactor()
    {
        return yGraph2DView.getZoom();
    }

    /**
     * Method to obtain the current center of view zoom of the main graph view in Point format.
     * @return      Current optical center of view zoom of the main graph view in Point format
     * @see #getWorldZoomCenter()
     */
    public Point getViewZoomCenter()
    {
        // The view center is held in world coordinates and converted here to view pixels.
        Point2D pt = yGraph2DView.getCenter();
        int x = yGraph2DView.toViewCoordX(pt.getX());
        int y = yGraph2DView.toViewCoordY(pt.getY());
        return new Point(x, y);
    }

    /**
     * Method to obtain the current world zoom center point of the main graph view.
     * @return      Current world zoom center point of the main graph view, truncated to integer coordinates.
     * @see #getViewZoomCenter()
     */
    public Point getWorldZoomCenter()
    {
        Point2D pt = yGraph2DView.getCenter();
        // Casting truncates toward zero. For example, a center of (12.7, -3.6) becomes (12, -3).
        return new Point((int) pt.getX(), (int) pt.getY());
    }

    /**
     * Gets the current zoom area of the main graph view (ie: the currently exposed rectangle of the graph view through the graph view's screen real estate).
     * @return      The zoom area of the main graph view in view coordinates.
     * @see #getWorldZoomArea()
     */
    public Rectangle getViewZoomArea()
    {
        Rectangle visRect = yGraph2DView.getVisibleRect();
        // The two corners are converted separately, so the width and height come out in view
        // units.
        int x1 = yGraph2DView.toViewCoordX(visRect.x);
        int y1 = yGraph2DView.toViewCoordY(visRect.y);
        int x2 = yGraph2DView.toViewCoordX(visRect.x + visRect.width);
        int y2 = yGraph2DView.toViewCoordY(visRect.y + visRect.height);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Gets the current zoom area of the main graph view (ie: the currently exposed rectangle of the graph view through the graph view's screen real estate).
     * @return      The visible rectangle of the main graph view.
     * @see #getViewZoomArea()
     */
    public Rectangle getWorldZoomArea()
    {
        return yGraph2DView.getVisibleRect();
    }

    /**
     * Method to obtain the world rectangle of the main graph view.
     * @return      The world rectangle of the main graph view.
     */
    public Rectangle getWorldRectangle()
    {
        return yGraph2DView.getWorldRect();
    }

    /**
     * Method to allow subclasses to layout the rendered graph.
     * @param layout Contains layout and parameters to layout this NetGraphViewRenderer's NetGraphViewModel
     */
    protected void applyLayout(NetGraphLayout layout)
    {
        CanonicMultiStageLayouter layouter = null;
        NetGraphLayoutType type = null;
        NetGraphLayoutParameters parameters = null;
        NetGraphLayoutOrientationType orientation;
        boolean bestFitRotation = false;
        // With a null layout, type stays null and the multi-edge layouter below is used.
        if (layout != null) {
            NetGraphLayout renderableLayout = (NetGraphLayout) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(layout);
            type = renderableLayout.getType();
            parameters = layout.getParameters();
        }
        if (type == NetGraphLayoutType.Tree) {
            TreeLayouter treeLayouter = new TreeLayouter();
            treeLayouter.setLayoutStyle(0);
            layouter = treeLayouter;
        } else if (type == NetGraphLayoutType.OrthogonalTree) {
            TreeLayouter treeLayouter = new TreeLayouter();
            treeLayouter.setLayoutStyle(1);
            layouter = treeLayouter;
        } else if (type == NetGraphLayoutType.Hierarchic) {
            HierarchicLayouter hl = new HierarchicLayouter();
            hl.setLayoutStyle((byte) 0);
            // Parameters of a different layout's type are ignored silently, and the layouter keeps
            // its defaults. The same applies in every branch below.
            if (parameters != null) {
                if (parameters instanceof NetGraphHierarchicLayoutParameters) {
                    NetGraphHierarchicLayoutParameters hParams = (NetGraphHierarchicLayoutParameters) parameters;
                    Double dist = hParams.getMinimumNodeDistance();
                    if (dist != null) {
                        hl.setMinimalNodeDistance(dist.doubleValue());
                    }
                }
            }
            layouter = hl;
        } else if (type == NetGraphLayoutType.Spring) {
            OrganicLayouter ol = new OrganicLayouter();
            if (parameters != null) {
                if (parameters instanceof NetGraphSpringLayoutParameters) {
                    NetGraphSpringLayoutParameters sParams = (NetGraphSpringLayoutParameters) parameters;
                    Integer dist = sParams.getPreferredEdgeLength();
                    if (dist != null) {
                        ol.setPreferredEdgeLength(dist.intValue());
                    }
                    Double iterationFactor = sParams.getIterationFactor();
                    if (iterationFactor != null) {
                        ol.setIterationFactor(iterationFactor.doubleValue());
                    }
                    Boolean optimizeSubtree = sParams.getOptimizeSubtrees();
                    if (optimizeSubtree != null) {
                        ol.setActivateTreeBeautifier(optimizeSubtree.booleanValue());
                    }
                    Boolean optimizeRotation = sParams.getOptimizeRotation();
                    if (optimizeRotation != null) {
                        bestFitRotation = optimizeRotation.booleanValue();
                    }
                }
            }
            // Deterministic mode makes repeated runs on the same graph give the same layout.
            ol.setActivateDeterministicMode(true);
            ol.setInitialPlacement((byte) 1);
            layouter = ol;
        } else if (type == NetGraphLayoutType.Organic) {
            SmartOrganicLayouter sol = new SmartOrganicLayouter();
            if (parameters != null) {
                if (parameters instanceof NetGraphOrganicLayoutParameters) {
                    NetGraphOrganicLayoutParameters oParams = (NetGraphOrganicLayoutParameters) parameters;
                    Integer dist = oParams.getPreferredEdgeLength();
                    if (dist != null) {
                        sol.setPreferredEdgeLength(dist.intValue());
                    }
                    Double quality = oParams.getQualityTimeRatio();
                    if (quality != null) {
                        sol.setQualityTimeRatio(quality.doubleValue());
                    }
                    Boolean optimizeRotation = oParams.getOptimizeRotation();
                    if (optimizeRotation != null) {
                        bestFitRotation = optimizeRotation.booleanValue();
                    }
                }
            }
            // Deterministic, aware of node sizes, and nodes are kept from overlapping.
            sol.setDeterministic(true);
            sol.setNodeSizeAware(true);
            sol.setNodeOverlapsAllowed(false);
            layouter = sol;
        } else if (type == NetGraphLayoutType.Circular) {
            CircularLayouter cl = new CircularLayouter();
            if (parameters != null) {
                if (parameters instanceof NetGraphCircularLayoutParameters) {
                    NetGraphCircularLayoutParameters cParams = (NetGraphCircularLayoutParameters) parameters;
                    Boolean optimizeRotation = cParams.getOptimizeRotation();
                    if (optimizeRotation != null) {
                        bestFitRotation = optimizeRotation.booleanValue();
                    }
                }
            }
            layouter = cl;
        } else if (type == NetGraphLayoutType.Grid) {
            NetGraphYGridLayouter grl = new NetGraphYGridLayouter();
            Double minDistance = null;
            Double ratio = null;
            if (parameters != null) {
                if (parameters instanceof NetGraphGridLayoutParameters) {
                    NetGraphGridLayoutParameters grParams = (NetGraphGridLayoutParameters) parameters;
                    minDistance = grParams.getMinimumNodeDistance();
                    ratio = grParams.getGridRatio();
                }
            }
            // When no ratio is given, the grid takes the view's preferred aspect ratio. For
            // example, 800 x 600 pixels gives 800 / 600 = 1.333.
            if (ratio == null) {
                Dimension dim = yGraph2DView.getPreferredSize();
                ratio = new Double((1.0 * dim.width) / dim.height);
            }
            if (minDistance != null) {
                grl.setMinimumNodeDistance(minDistance);
            }
            grl.setGridRatio(ratio.doubleValue());
            layouter = grl;
        }  else if (type == NetGraphLayoutType.Bus) {
            NetGraphYBusLayouter busl = new NetGraphYBusLayouter();
            // The bus grid ratio likewise follows the preferred width and height of the view.
            Dimension dim = yGraph2DView.getPreferredSize();
            busl.setGridRatio(dim.width, dim.height);
            layouter = busl;
        } else if (type == NetGraphLayoutType.Random) {
            RandomLayouter rl = new RandomLayouter();
            // Random positions are kept within the area currently visible.
            rl.setLayoutBounds(yGraph2DView.getVisibleRect());
            rl.setComponentLayouterEnabled(false);
            layouter = rl;
        } else {
            layouter = new YMultiEdgeLayouter();//the default...
        }
		if (layouter != null) {
		    if (bestFitRotation) {
		        // The stage is prepended, so it wraps the configured layouter. The core layout
		        // runs first, and its result is then rotated to best fit the current view size.
		        // Only the Spring, Organic and Circular parameters can turn this on.
		        layouter.prependStage(new AbstractLayoutStage()
		        {		        	
					public void doLayout( LayoutGraph graph )
					{
						if( getCoreLayouter() != null ) {
							getCoreLayouter().doLayout( graph);
						}
						Dimension dim = yGraph2DView.getSize();        
                        YGraphTransformer.applyBestFitRotationAngle( graph, dim.getWidth(), dim.getHeight() );
					}
					public boolean canLayout( LayoutGraph graph )
					{
						// With no core layouter this stage can handle any graph, so canLayout does
						// not fail just because there is nothing to wrap.
						if( getCoreLayouter() != null) {							
							return getCoreLayouter().canLayout(graph);
						} else {
							return true;
						}
					}
				});
            }
			// Orientation is applied only when the graph can be laid out. The cast requires the
			// layouter's orientation stage to be an OrientationLayouter. An orientation value not
			// listed below leaves the current setting in place.
			if (layouter.canLayout(yGraph2DView.getGraph2D())) {
				if (parameters != null) {
					orientation = parameters.getOrientation();
            		if (orientation != null) {
						OrientationLayouter ori = (OrientationLayouter) layouter.getOrientationLayouter();
						if (orientation == NetGraphLayoutOrientationType.TopToBottom) {
							ori.setOrientation(OrientationLayouter.TOP_TO_BOTTOM);
						} else if (orientation == NetGraphLayoutOrientationType.BottomToTop) {
							ori.setOrientation(OrientationLayouter.BOTTOM_TO_TOP);
						} else if (orientation == NetGraphLayoutOrientationType.LeftToRight) {
							ori.setOrientation(OrientationLayouter.LEFT_TO_RIGHT);
						} else if (orientation == NetGraphLayoutOrientationType.RightToLeft) {
							ori.setOrientation(OrientationLayouter.RIGHT_TO_LEFT);
						}
					}
				}
				// the multi-edge layouter is never animated
				if (animateGraph && !(layouter instanceof YMultiEdgeLayouter)) {
					// For animation, calcLayout computes the target positions without applying
					// them, and the morpher then moves the view from the current positions to
					// those targets.
					GraphLayout morphLayout = layouter.calcLayout(yGraph2DView.getGraph2D());
					LayoutMorpher layoutMorpher = new LayoutMorpher( yGraph2DView, morphLayout );
					layoutMorpher.execute();
				} else {
					layouter.doLayout(yGraph2DView.getGraph2D());
				}
			} else {
				NetGraphLayoutException e = new NetGraphLayoutException("Cannot apply " + type.toString() + " layout to current graph.");
				NetGraphErrorHandler.majorError(e);
			}
    	}
        // The layout is recorded even when it could not be applied. The world rectangle is then
        // shrink-wrapped so it matches the node positions after the layout.
        this.layout = layout;
        shrinkWrapWorldView();
    }

    /**
     * Method to allow subclasses to apply background to rendered graphs
     * @param bg NetGraphBackground to apply to this NetGraphViewRenderer's NetGraphViewModel
     */
    protected void renderBackground(NetGraphBackground bg)
    {
        if (bg != null) {
            // Each call installs a new background renderer, replacing the previous one. With a
            // null background the installed renderer stays in place while the stored background
            // becomes null.
            NetGraphBackground renderableBackground = (NetGraphBackground) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(bg);
            YBackgroundRenderer yRenderer = new YBackgroundRenderer(yGraph2DView);
            Color color = renderableBackground.getColor();
            if (color != null) {
                yRenderer.setColor(color);
            }
            NetGraphBackgroundImage bimg = renderableBackground.getBackgroundImage();
            if (bimg != null) {
                NetGraphBackgroundImage renderableBackgroundImage = (NetGraphBackgroundImage) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(bimg);
                try {
                    NetGraphMultiResolutionImage img = renderableBackgroundImage.getMultiResolutionImage();
                    if (img != null) {
                        // Only the smallest image of the multi-resolution set is used.
                        Image lowresImage = img.getSmallestImage();
                        if (lowresImage != null) {
                            yRenderer.setImage(lowresImage);
                        }
                    }
                } catch (NetGraphException e) {
                    NetGraphErrorHandler.majorError("Background Image", e);
                }
                NetGraphPlacementType placement = renderableBackgroundImage.getPlacement();
                NetGraphCoordinateSystemType coords = renderableBackgroundImage.getCoordinateSystem();
                if (placement == NetGraphPlacementType.Centered) {
                    if (coords == NetGraphCoordinateSystemType.View) {
                        yRenderer.setMode((byte) 3);
                    } else if (coords == NetGraphCoordinateSystemType.World) {
                        // World coordinates are reported as unsupported for centered and tiled
                        // placement, and the renderer keeps its default mode.
                        NetGraphErrorHandler.majorError("NetGraphCoordinateSystemType.World is not supported");
                    }
                } else if (placement == NetGraphPlacementType.Stretched) {
                    if (coords == NetGraphCoordinateSystemType.View) {
                        yRenderer.setMode((byte) 0);
                    } else if (coords == NetGraphCoordinateSystemType.World) {
                        yRenderer.setMode((byte) 5);
                        // Stretching in world coordinates makes the image's bounding box the world
                        // rectangle. This only happens when the box has a positive width, so an
                        // empty box leaves the world rectangle as it was.
                        Rectangle rect = yRenderer.getBoundingBox();
                        if (rect.width > 0) {
                            yGraph2DView.setWorldRect(rect.x, rect.y, rect.width, rect.height);
                        }
                    }
                } else if (placement == NetGraphPlacementType.Tiled) {
                    if (coords == NetGraphCoordinateSystemType.View) {
                        yRenderer.setMode((byte) 1);
                    } else if (coords == NetGraphCoordinateSystemType.World) {
                        NetGraphErrorHandler.majorError("NetGraphCoordinateSystemType.World is not supported");
                    }
                }
            }
            yGraph2DView.setBackgroundRenderer(yRenderer);
        }
        this.background = bg;
    }

    /**
     * Condition to fit all of the objects in the graph into the visible screen area.
     * Since background rendering is independent of graph elements in Y, then a special implementation is required for fitting the content of the entire world.
     */
    public void fitContent()
    {
        // A background box with positive height is merged with the graph bounds before fitting.
        // For example, a background of (0,0,1000,800) and a graph at (900,700,300,200) fit to
        // (0,0,1200,900). Without a background box the view's own fit is used.
        YBackgroundRenderer bgRenderer = (YBackgroundRenderer) yGraph2DView.getBackgroundRenderer();
        Rectangle rect = bgRenderer.getBoundingBox();
        if (rect.getHeight() > 0) {
            rect = (Rectangle) rect.createUnion(yGraph2DView.getGraph2D().getBoundingBox());
            yGraph2DView.fitRectangle(rect);
        } else {
            yGraph2DView.fitContent();
        }
    }

    /**
     * Method to allow subclasses to apply a zoom setting to the graphical representation.
     * @param z NetGraphZoom to apply to this NetGraphViewRenderer's NetGraphViewModel
     */
    protected void applyZoom(NetGraphZoom z)
    {
        // The steps run in order, and each later one overrides the earlier ones: fit content, then
        // zoom area, then center and factor. A center given without a factor zooms to 1, and a
        // factor given without a center keeps the current center.
        if (z != null) {
            NetGraphZoom renderableZoom = (NetGraphZoom) PackagePrivateNetGraphYObjectRenderer.packagePrivateGetRenderableInstance(z);
            Boolean fitContent = renderableZoom.getFitContent();
            if (fitContent != null && fitContent.booleanValue()) {
                fitContent();
            }
            Rectangle2D.Double area = renderableZoom.getArea();
            if (area != null) {
                zoomTo(area);
            }
            Point2D.Double center = renderableZoom.getCenter();
            Double factor = renderableZoom.getFactor();
            if (center != null) {
                double f = 1;
                if (factor != null) {
                    f = factor.doubleValue();
                }
                zoomTo(center, f);
            } else if (factor != null) {
                zoomTo(factor.doubleValue());
            }
        }
        // The zoom is recorded even when it is null, in which case the view is left unchanged.
        this.zoom = z;
    }

    /**
     * Method to zoom an amount to the graphical representation.
     * @param f zoom factor to get set
     */
    protected void zoomTo(double f)
    {
        // Only the zoom factor changes here, and the current center is kept.
        yGraph2DView.setZoom(f);
        // Every zoom ends by resetting the world rectangle to the content bounds.
        shrinkWrapWorldView();
    }

    /**
     * Method to center and zoom to the graphical representation in a user-supplied world (coordinate) setting.
     * @param center Center of new graph to center the displayed graph on as well as zoom to.
     * @param f zoom factor to get set
     */
    protected void zoomTo(Point2D.Double center, double f)
    {
        // The center is set before the zoom, so zooming happens around the new center.
        yGraph2DView.setCenter(center.x, center.y);
        yGraph2DView.setZoom(f);
        shrinkWrapWorldView();
    }

    /**
     * Method to zoom to the graphical representation in a user-supplied world (coordinate) setting.
     * @param rect Contains area to be zoomed to.
     */
    protected void zoomTo(Rectangle2D.Double rect)
    {
        // The area is given in world coordinates.
        yGraph2DView.zoomToArea(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        shrinkWrapWorldView();
    }

    /**
     * Method to shrinkwrap and reset the viewable (world) area for the graphical representation.
     */
    protected void shrinkWrapWorldView()
    {
        Rectangle bb = getBoundingBox();
        yGraph2DView.setWorldRect(bb.x, bb.y, bb.width, bb.height);
    }

    /**
     * Helper method for fitting the contents of the rendered graph to its rendered surface while allowing subclasses to define their own bounding boxes.
     */
    protected Rectangle getBoundingBox()
    {
        // The graph bounds are enlarged to include the background bounds. Under
        // java.awt.Rectangle.add, a zero-size background box still adds its corner point.
        Rectangle rect = yGraph2DView.getGraph2D().getBoundingBox();
        YBackgroundRenderer bgRenderer = (YBackgroundRenderer) yGraph2DView.getBackgroundRenderer();
        rect.add(bgRenderer.getBoundingBox());
        return rect;
    }

    //
    //... implementation helpers
    //

    /**
     * Helper method for "refreshing"/painting the rendered graph to a view.
     * This method can be called by subclasses when low-level changes occur such as a customized layout where changes to each node/edge have been applied.
     * Call this method to require an immediate refresh ("repaint") for the entire view.
     */
    public void refresh()
    {
        // No repaint happens while updates are frozen.
        if (! freezeUpdates) {
            yGraph2DView.updateView();
        }
    }

    /**
     * Returns the given point in world coordinates as a Point object.
     * @param pt point in view coordinates.
     * @return Point object containing points in the world coordinates.
     */
    public Point toWorldCoordinate(Point pt)
    {
        if (pt == null) {
            throw new IllegalArgumentException("null point");
        }
        return new Point((int) yGraph2DView.toWorldCoordX(pt.x), (int) yGraph2DView.toWorldCoordY(pt.y));
    }

    /**
     * Returns the given point in world coordinates as a Point2D.Double object.
     * @param pt point in view coordinates.
     * @return Point object containing points in the world coordinates.
     */
    public Point2D.Double toWorldCoordinate(Point2D.Double pt)
    {
        if (pt == null) {
            throw new IllegalArgumentException("null point");
        }
        // Both coordinates are truncated to int before conversion. For example, (10.9, 4.2) is
        // converted as (10, 4).
        return new Point2D.Double(yGraph2DView.toWorldCoordX((int) pt.x), yGraph2DView.toWorldCoordY((int) pt.y));
    }

    /**
     * Returns the given point in view coordinates as a Point object.
     * @param pt point in world coordinates.
     * @return Point object containing points in the view coordinates.
     */
    public Point toViewCoordinate(Point pt)
    {
        if (pt == null) {
            throw new IllegalArgumentException("null point");
        }
        return new Point(yGraph2DView.toViewCoordX(pt.x), yGraph2DView.toViewCoordY(pt.y));
    }

    /**
     * Returns the given point in view coordinates as a Point2D.Double object.
     * @param pt point in world coordinates.
     * @return Point object containing points in the view coordinates.
     */
    public Point2D.Double toViewCoordinate(Point2D.Double pt)
    {
        if (pt == null) {
            throw new IllegalArgumentException("null point");
        }
        // Both coordinates are truncated to int before conversion, so the result always holds
        // whole numbers.
        return new Point2D.Double(yGraph2DView.toViewCoordX((int) pt.x), yGraph2DView.toViewCoordY((int) pt.y));
    }

    /**
     * Helper method for fetching the object (type) at a given point in the NetGraphViewRenderer implementation's main graph view.
     * @param pt point for which to fetch possible object under NetGraphViewRenderer implementation's main graph view.
     * @return NetGraphObject (type) at the given world coordinates or null if no such object exists.
     */
    public NetGraphObject getObjectAtWorldCoordinate(Point2D.Double pt)
    {
        NetGraphObject obj = null;
        // Hits are resolved in this priority order: node, node label, port, port label, edge, edge
        // label, bend. Returns null when nothing is hit.
        HitInfo hitInfo = yGraph2DView.getGraph2D().getHitInfo(pt.x, pt.y);
        if (hitInfo.hasHits()) {
            Node node = hitInfo.getHitNode();
            if (node == null) {
                NodeLabel nodeL = hitInfo.getHitNodeLabel();
                if (nodeL != null) {
                    node = nodeL.getNode();
                }
            }
            if (node != null) {
                // Every node in the graph must carry a NetGraphYNodeRealizer, or this cast fails.
                NetGraphYNodeRealizer nodeRealizer = (NetGraphYNodeRealizer) yGraph2DView.getGraph2D().getRealizer(node);
                obj = nodeRealizer.getModelNode();
            } else {
                NetGraphYPort port = (NetGraphYPort) hitInfo.getHitPort();
                if (port == null) {
                    EdgeLabel portL = hitInfo.getHitEdgeLabel();
                    // An edge label that belongs to a port counts as a hit on that port, so it
                    // never resolves to its edge.
                    if (portL instanceof YPortLabel) {
                        port = (NetGraphYPort) ((YPortLabel) portL).getPort();
                    }
                }
                if (port != null) {
                    obj = port.getPortRealizer().getModelPort();
                } else {
                    Edge edge = hitInfo.getHitEdge();
                    if (edge == null) {
                        EdgeLabel edgeL = hitInfo.getHitEdgeLabel();
                        if (edgeL != null) {
                            edge = edgeL.getEdge();
                        }
                        if (edge == null) {
                            Bend bend = hitInfo.getHitBend();
                            if (bend != null) {
                                edge = bend.getEdge();
                            }
                        }
                    }
                    if (edge != null) {
                        // Every edge in the graph must carry a NetGraphYEdgeRealizer, or this cast
                        // fails.
                        NetGraphYEdgeRealizer yEdgeRealizer = (NetGraphYEdgeRealizer) yGraph2DView.getGraph2D().getRealizer(edge);
                        obj = yEdgeRealizer.getModelEdge();
                    }
                }
            }
        }
        return obj;
    }

    //
    //... renderer helpers
    //

    /**
     * Factory method to generate this ViewRenderer's type of component renderers from its parent NetGraph's model NetGraphNodes.
     * Simply creates a new node renderer of this ViewRenderer's associated type and populates it based on the value of the node to be rendered.
     * @param node Value of node to be rendered
     * @return Proper NodeRenderer object as per the value for the node to be rendered
     */
    protected NetGraphNodeRenderer generateNodeRenderer(NetGraphNode node)
    {
        return new NetGraphYNodeRenderer(node, this);
    }

    /**
     * Factory method to generate this ViewRenderer's type of component renderers from its parent NetGraph's model NetGraphPorts.
     * Simply creates a new port renderer of this ViewRenderer's associated type and populates it based on the value of the port to be rendered.
     * @param port Value of port to be rendered
     * @return Proper PortRenderer object as per the value for the port to be rendered
     */
    protected NetGraphPortRenderer generatePortRenderer(NetGraphPort port)
    {
        return new NetGraphYPortRenderer(port, this);
    }

    /**
     * Factory method to generate this ViewRenderer's type of component renderers from its parent NetGraph's model NetGraphEdges.
     * Simply creates a new edge renderer of this ViewRenderer's associated type and populates it based on the value of the edge to be rendered.
     * @param edge Value of edge to be rendered
     * @return Proper EdgeRenderer object as per the value for the edge to be rendered
     */
    protected NetGraphEdgeRenderer generateEdgeRenderer(NetGraphEdge edge)
    {
        return new NetGraphYEdgeRenderer(edge, this);
    }

    //
    //... package-private methods simply re-routing the packaged context to protected methods in parent class
    //

    void packagePrivateSetPendingSelections(boolean pending)
    {
        NetGraphModelRenderer.setPendingSelections(viewModel, pending);
    }

    void packagePrivateFireMouseClickedEvent(NetGraphMouseEvent e)
    {
        fireMouseClickedEvent(e);
    }

    void packagePrivateFireMousePressedEvent(NetGraphMouseEvent e)
    {
        fireMousePressedEvent(e);
    }

    void packagePrivateFireMouseReleasedEvent(NetGraphMouseEvent e)
    {
        fireMouseReleasedEvent(e);
    }

    void packagePrivateFireMouseOverEvent(NetGraphMouseEvent e)
    {
        fireMouseOverEvent(e);
    }

}
