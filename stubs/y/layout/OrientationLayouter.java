// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

import java.awt.Rectangle;
import java.util.HashMap;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;

/**
 * A stage that lets its core lay out top to bottom and turns the result to the chosen
 * orientation. The core runs on a copy of the geometry mapped into its frame (node sizes swapped
 * for the sideways orientations); the result is mapped back, keeps the top-left corner of the
 * core's bounding box, and is written to the graph.
 */
public class OrientationLayouter extends AbstractLayoutStage
{
    public static final byte TOP_TO_BOTTOM = 0;
    public static final byte RIGHT_TO_LEFT = 1;
    public static final byte BOTTOM_TO_TOP = 2;
    public static final byte LEFT_TO_RIGHT = 3;

    private byte orientation = TOP_TO_BOTTOM;

    public OrientationLayouter()
    {
    }

    public void setOrientation(byte orientation)
    {
        this.orientation = orientation;
    }

    public byte getOrientation()
    {
        return orientation;
    }

    public boolean canLayout(LayoutGraph graph)
    {
        return getCoreLayouter() == null || getCoreLayouter().canLayout(graph);
    }

    public void doLayout(LayoutGraph graph)
    {
        Layouter core = getCoreLayouter();
        if (orientation == TOP_TO_BOTTOM || orientation < 0 || orientation > 3) {
            if (core != null) {
                core.doLayout(graph);
            }
            return;
        }
        HashMap<Node, Node> nodeMap = new HashMap<Node, Node>();
        HashMap<Edge, Edge> edgeMap = new HashMap<Edge, Edge>();
        DefaultLayoutGraph copy = DefaultLayoutGraph.copyOf(graph, nodeMap, edgeMap);
        transform(copy, true);
        if (core != null) {
            core.doLayout(copy);
        }
        Rectangle before = copy.getBoundingBox();
        transform(copy, false);
        LayoutTool.moveTo(copy, before.x, before.y);
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            Node c = nodeMap.get(v);
            if (graph.getWidth(v) != copy.getWidth(c) || graph.getHeight(v) != copy.getHeight(c)) {
                graph.setSize(v, copy.getWidth(c), copy.getHeight(c));
            }
            graph.setCenter(v, copy.getCenter(c));
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            Edge c = edgeMap.get(e);
            graph.setPoints(e, copy.getPoints(c));
            graph.setSourcePointRel(e, copy.getSourcePointRel(c));
            graph.setTargetPointRel(e, copy.getTargetPointRel(c));
        }
    }

    /**
     * Maps a point (or an offset) from the final frame to the core's frame, or back.
     */
    private YPoint map(double x, double y, boolean toCore)
    {
        switch (orientation) {
            case BOTTOM_TO_TOP:
                return new YPoint(x, 0.0 - y);
            case LEFT_TO_RIGHT:
                return new YPoint(y, x);
            default:
                // RIGHT_TO_LEFT: final (x, y) = (-coreY, coreX)
                return toCore ? new YPoint(y, 0.0 - x) : new YPoint(0.0 - y, x);
        }
    }

    private void transform(LayoutGraph graph, boolean toCore)
    {
        boolean swap = orientation == LEFT_TO_RIGHT || orientation == RIGHT_TO_LEFT;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            YPoint c = map(graph.getCenterX(v), graph.getCenterY(v), toCore);
            if (swap) {
                graph.setSize(v, graph.getHeight(v), graph.getWidth(v));
            }
            graph.setCenter(v, c);
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            EdgeLayout el = graph.getEdgeLayout(e);
            YPoint[] bends = new YPoint[el.pointCount()];
            for (int i = 0; i < bends.length; i++) {
                bends[i] = map(el.getPoint(i).getX(), el.getPoint(i).getY(), toCore);
            }
            el.clearPoints();
            for (int i = 0; i < bends.length; i++) {
                el.addPoint(bends[i].getX(), bends[i].getY());
            }
            YPoint sp = el.getSourcePoint();
            el.setSourcePoint(map(sp.getX(), sp.getY(), toCore));
            YPoint tp = el.getTargetPoint();
            el.setTargetPoint(map(tp.getX(), tp.getY(), toCore));
        }
    }
}
