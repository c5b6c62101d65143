// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import y.base.Edge;
import y.base.Node;

/**
 * Draws a rubber band from the left press to the mouse. On release it calls selectionBoxAction
 * with the box; shiftMode is true for a Shift release.
 */
public class SelectionBoxMode extends ViewMode
{
    private boolean active;
    private double startX;
    private double startY;

    public SelectionBoxMode()
    {
    }

    public void mousePressedLeft(double x, double y)
    {
        begin(x, y);
    }

    public void mouseShiftPressedLeft(double x, double y)
    {
        begin(x, y);
    }

    private void begin(double x, double y)
    {
        active = true;
        startX = x;
        startY = y;
        view.selectionBox = null;
    }

    public void mouseDraggedLeft(double x, double y)
    {
        if (active) {
            view.selectionBox = box(x, y);
            view.updateView();
        }
    }

    public void mouseReleasedLeft(double x, double y)
    {
        finish(x, y, false);
    }

    public void mouseShiftReleasedLeft(double x, double y)
    {
        finish(x, y, true);
    }

    private void finish(double x, double y, boolean shiftMode)
    {
        if (!active) {
            return;
        }
        active = false;
        view.selectionBox = null;
        selectionBoxAction(box(x, y), shiftMode);
        view.updateView();
    }

    private Rectangle box(double x, double y)
    {
        int x0 = (int) Math.floor(Math.min(startX, x));
        int y0 = (int) Math.floor(Math.min(startY, y));
        return new Rectangle(x0, y0, (int) Math.ceil(Math.max(startX, x)) - x0, (int) Math.ceil(Math.max(startY, y)) - y0);
    }

    /**
     * Selects the nodes and edges lying wholly inside box. Without shiftMode everything else is
     * unselected first; with it the selection grows.
     */
    protected void selectionBoxAction(Rectangle box, boolean shiftMode)
    {
        Graph2D graph = view.getGraph2D();
        if (!shiftMode) {
            EditMode.unselectAll(graph);
        }
        Node[] nodes = graph.getNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            NodeRealizer r = graph.getRealizer(nodes[i]);
            Rectangle2D b = r.getBoundingBox();
            if (!r.isSelected() && box.contains(b)) {
                r.setSelected(true);
            }
        }
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            EdgeRealizer r = graph.getRealizer(edges[i]);
            if (!r.isSelected() && r.isInside(box)) {
                r.setSelected(true);
            }
        }
    }
}
