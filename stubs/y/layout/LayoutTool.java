// Plain stand-in helper for the graph library's y.layout package (not one of its classes), written from the project's callers.
package y.layout;

import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;

/**
 * Helpers shared by the layouters.
 */
public class LayoutTool
{
    private static final YPoint CENTER = new YPoint(0, 0);

    private LayoutTool()
    {
    }

    /**
     * Makes every edge a straight line between its node centres: no bends, end offsets (0,0).
     */
    public static void resetPaths(LayoutGraph graph)
    {
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeLayout el = graph.getEdgeLayout(ec.edge());
            el.clearPoints();
            el.setSourcePoint(CENTER);
            el.setTargetPoint(CENTER);
        }
    }

    /**
     * Moves the nodes and bends so the bounding box starts at (x, y).
     */
    public static void moveTo(LayoutGraph graph, double x, double y)
    {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            minX = Math.min(minX, graph.getX(nc.node()));
            minY = Math.min(minY, graph.getY(nc.node()));
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeLayout el = graph.getEdgeLayout(ec.edge());
            for (int i = 0; i < el.pointCount(); i++) {
                minX = Math.min(minX, el.getPoint(i).getX());
                minY = Math.min(minY, el.getPoint(i).getY());
            }
        }
        if (minX == Double.MAX_VALUE) {
            return;
        }
        double dx = x - minX;
        double dy = y - minY;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            graph.setLocation(v, graph.getX(v) + dx, graph.getY(v) + dy);
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeLayout el = graph.getEdgeLayout(ec.edge());
            YPoint[] bends = new YPoint[el.pointCount()];
            for (int i = 0; i < bends.length; i++) {
                bends[i] = el.getPoint(i);
            }
            el.clearPoints();
            for (int i = 0; i < bends.length; i++) {
                el.addPoint(bends[i].getX() + dx, bends[i].getY() + dy);
            }
        }
    }
}
