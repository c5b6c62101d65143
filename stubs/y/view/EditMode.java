// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import y.base.Edge;
import y.base.Node;

/**
 * Selection and moving with the left button. A release without a drag selects what was pressed
 * (node, node label's node, edge, edge label's or bend's edge) and only that, or clears the
 * selection on the background; a Shift release toggles it instead. Dragging a node moves the
 * selected nodes (selecting the pressed one first) while moving is allowed; dragging anywhere
 * else hands the gesture to selectionBoxMode. Selection goes through the realizers' setSelected.
 * Creating and resizing by mouse are not offered; their switches are kept.
 */
public class EditMode extends ViewMode
{
    /**
     * Child mode that takes over drags on the background.
     */
    protected ViewMode selectionBoxMode;

    /**
     * Child mode for creating edges.
     */
    protected ViewMode createEdgeMode;

    private boolean moving = true;
    private boolean resizing;
    private boolean nodeCreation;
    private boolean edgeCreation;
    private boolean bendCreation;
    private boolean nodeTips;
    private boolean edgeTips;

    private boolean pressed;
    private boolean dragged;
    private Node pressNode;
    private Edge pressEdge;
    private double lastX;
    private double lastY;

    public EditMode()
    {
        selectionBoxMode = new SelectionBoxMode();
        createEdgeMode = new CreateEdgeMode();
    }

    public void allowMoving(boolean allow)
    {
        moving = allow;
    }

    public void allowResizeNodes(boolean allow)
    {
        resizing = allow;
    }

    public void allowNodeCreation(boolean allow)
    {
        nodeCreation = allow;
    }

    public void allowEdgeCreation(boolean allow)
    {
        edgeCreation = allow;
    }

    public void allowBendCreation(boolean allow)
    {
        bendCreation = allow;
    }

    public void showNodeTips(boolean show)
    {
        nodeTips = show;
    }

    public void showEdgeTips(boolean show)
    {
        edgeTips = show;
    }

    public boolean doShowNodeTips()
    {
        return nodeTips;
    }

    public boolean doShowEdgeTips()
    {
        return edgeTips;
    }

    public void mousePressedLeft(double x, double y)
    {
        press(x, y);
    }

    public void mouseShiftPressedLeft(double x, double y)
    {
        press(x, y);
    }

    private void press(double x, double y)
    {
        HitInfo hit = getHitInfo(x, y);
        pressNode = hit.getHitNode();
        if (pressNode == null && hit.getHitNodeLabel() != null) {
            pressNode = hit.getHitNodeLabel().getNode();
        }
        pressEdge = hit.getHitEdge();
        if (pressEdge == null && hit.getHitEdgeLabel() != null) {
            pressEdge = hit.getHitEdgeLabel().getEdge();
        }
        if (pressEdge == null && hit.getHitBend() != null) {
            pressEdge = hit.getHitBend().getEdge();
        }
        pressed = true;
        dragged = false;
        lastX = x;
        lastY = y;
    }

    public void mouseDraggedLeft(double x, double y)
    {
        if (!pressed) {
            return;
        }
        Graph2D graph = view.getGraph2D();
        if (pressNode == null) {
            pressed = false;
            startChild(selectionBoxMode);
            return;
        }
        if (!moving || !graph.contains(pressNode)) {
            return;
        }
        NodeRealizer r = graph.getRealizer(pressNode);
        if (!r.isSelected()) {
            unselectAll(graph);
            r.setSelected(true);
        }
        double dx = x - lastX;
        double dy = y - lastY;
        Node[] nodes = graph.getNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            NodeRealizer nr = graph.getRealizer(nodes[i]);
            if (nr.isSelected()) {
                nr.moveBy(dx, dy);
            }
        }
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            if (graph.getRealizer(edges[i].source()).isSelected() && graph.getRealizer(edges[i].target()).isSelected()) {
                EdgeRealizer er = graph.getRealizer(edges[i]);
                for (int j = 0; j < er.bendCount(); j++) {
                    er.getBend(j).x += dx;
                    er.getBend(j).y += dy;
                }
                er.setDirty();
            }
        }
        lastX = x;
        lastY = y;
        dragged = true;
        view.updateView();
    }

    /**
     * After a click, selects the pressed item and nothing else.
     */
    public void mouseReleasedLeft(double x, double y)
    {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (dragged) {
            return;
        }
        Graph2D graph = view.getGraph2D();
        unselectAll(graph);
        if (pressNode != null && graph.contains(pressNode)) {
            graph.getRealizer(pressNode).setSelected(true);
        } else if (pressEdge != null && graph.contains(pressEdge)) {
            graph.getRealizer(pressEdge).setSelected(true);
        }
        view.updateView();
    }

    /**
     * After a click, toggles the selection of the pressed item.
     */
    public void mouseShiftReleasedLeft(double x, double y)
    {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (dragged) {
            return;
        }
        Graph2D graph = view.getGraph2D();
        if (pressNode != null && graph.contains(pressNode)) {
            NodeRealizer r = graph.getRealizer(pressNode);
            r.setSelected(!r.isSelected());
        } else if (pressEdge != null && graph.contains(pressEdge)) {
            EdgeRealizer r = graph.getRealizer(pressEdge);
            r.setSelected(!r.isSelected());
        }
        view.updateView();
    }

    /**
     * Shows the node or edge tip (while tips of that kind are on) for what is under the mouse, and
     * no tip otherwise.
     */
    public void mouseMoved(double x, double y)
    {
        if (!nodeTips && !edgeTips) {
            view.setToolTipText(null);
            return;
        }
        HitInfo hit = getHitInfo(x, y);
        String tip = null;
        if (nodeTips && hit.getHitNode() != null) {
            tip = getNodeTip(hit.getHitNode());
        } else if (edgeTips && hit.getHitEdge() != null) {
            tip = getEdgeTip(hit.getHitEdge());
        }
        view.setToolTipText(tip);
    }

    /**
     * The tip for a node: the text of its first label, or null when empty.
     */
    protected String getNodeTip(Node v)
    {
        String text = view.getGraph2D().getRealizer(v).getLabelText();
        return text == null || "".equals(text) ? null : text;
    }

    /**
     * The tip for an edge: the text of its first label, or null when there is none.
     */
    protected String getEdgeTip(Edge e)
    {
        EdgeRealizer r = view.getGraph2D().getRealizer(e);
        String text = r.labelCount() > 0 ? r.getLabel(0).getText() : null;
        return text == null || "".equals(text) ? null : text;
    }

    static void unselectAll(Graph2D graph)
    {
        Node[] nodes = graph.getNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            NodeRealizer r = graph.getRealizer(nodes[i]);
            if (r.isSelected()) {
                r.setSelected(false);
            }
        }
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            EdgeRealizer r = graph.getRealizer(edges[i]);
            if (r.isSelected()) {
                r.setSelected(false);
            }
        }
    }
}
