// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

import java.awt.Rectangle;
import java.util.ArrayList;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Graph;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.geom.YPointCursor;
import y.geom.YPointPath;

/**
 * A graph with geometry. Every accessor goes through getNodeLayout and getEdgeLayout.
 */
public abstract class LayoutGraph extends Graph
{
    private static final NodeLabelLayout[] NO_LABELS = new NodeLabelLayout[0];

    public abstract NodeLayout getNodeLayout(Node v);

    public abstract EdgeLayout getEdgeLayout(Edge e);

    public NodeLayout getLayout(Node v)
    {
        return getNodeLayout(v);
    }

    public EdgeLayout getLayout(Edge e)
    {
        return getEdgeLayout(e);
    }

    /**
     * This stub always returns the same empty array, whatever the node, so no caller sees a node
     * label. In the library, getLabelLayout is abstract, and the library's DefaultLayoutGraph
     * returns the labels that were set on the node.
     */
    public NodeLabelLayout[] getLabelLayout(Node v)
    {
        return NO_LABELS;
    }

    public double getX(Node v)
    {
        return getNodeLayout(v).getX();
    }

    public double getY(Node v)
    {
        return getNodeLayout(v).getY();
    }

    public double getWidth(Node v)
    {
        return getNodeLayout(v).getWidth();
    }

    public double getHeight(Node v)
    {
        return getNodeLayout(v).getHeight();
    }

    public double getCenterX(Node v)
    {
        NodeLayout nl = getNodeLayout(v);
        return nl.getX() + nl.getWidth() / 2;
    }

    public double getCenterY(Node v)
    {
        NodeLayout nl = getNodeLayout(v);
        return nl.getY() + nl.getHeight() / 2;
    }

    public YPoint getCenter(Node v)
    {
        return new YPoint(getCenterX(v), getCenterY(v));
    }

    public void setCenter(Node v, YPoint p)
    {
        setCenter(v, p.getX(), p.getY());
    }

    public void setCenter(Node v, double x, double y)
    {
        NodeLayout nl = getNodeLayout(v);
        nl.setLocation(x - nl.getWidth() / 2, y - nl.getHeight() / 2);
    }

    public void setLocation(Node v, double x, double y)
    {
        getNodeLayout(v).setLocation(x, y);
    }

    public void setSize(Node v, double w, double h)
    {
        getNodeLayout(v).setSize(w, h);
    }

    public YPoint getSourcePointRel(Edge e)
    {
        return getEdgeLayout(e).getSourcePoint();
    }

    public YPoint getTargetPointRel(Edge e)
    {
        return getEdgeLayout(e).getTargetPoint();
    }

    public void setSourcePointRel(Edge e, YPoint p)
    {
        getEdgeLayout(e).setSourcePoint(p);
    }

    public void setTargetPointRel(Edge e, YPoint p)
    {
        getEdgeLayout(e).setTargetPoint(p);
    }

    /**
     * The bends of the edge.
     */
    public YPointPath getPoints(Edge e)
    {
        EdgeLayout el = getEdgeLayout(e);
        ArrayList<YPoint> list = new ArrayList<YPoint>();
        for (int i = 0; i < el.pointCount(); i++) {
            list.add(el.getPoint(i));
        }
        return new YPointPath(list);
    }

    /**
     * Replaces the bends of the edge.
     */
    public void setPoints(Edge e, YPointPath path)
    {
        EdgeLayout el = getEdgeLayout(e);
        el.clearPoints();
        for (YPointCursor pc = path.points(); pc.ok(); pc.next()) {
            el.addPoint(pc.point().getX(), pc.point().getY());
        }
    }

    /**
     * The smallest integer rectangle holding all node boxes and bends; (0,0,0,0) when the graph
     * is empty.
     */
    public Rectangle getBoundingBox()
    {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
            NodeLayout nl = getNodeLayout(nc.node());
            minX = Math.min(minX, nl.getX());
            minY = Math.min(minY, nl.getY());
            maxX = Math.max(maxX, nl.getX() + nl.getWidth());
            maxY = Math.max(maxY, nl.getY() + nl.getHeight());
        }
        for (EdgeCursor ec = edges(); ec.ok(); ec.next()) {
            EdgeLayout el = getEdgeLayout(ec.edge());
            for (int i = 0; i < el.pointCount(); i++) {
                YPoint p = el.getPoint(i);
                minX = Math.min(minX, p.getX());
                minY = Math.min(minY, p.getY());
                maxX = Math.max(maxX, p.getX());
                maxY = Math.max(maxY, p.getY());
            }
        }
        if (minX > maxX) {
            return new Rectangle(0, 0, 0, 0);
        }
        int x = (int) Math.floor(minX);
        int y = (int) Math.floor(minY);
        return new Rectangle(x, y, (int) Math.ceil(maxX) - x, (int) Math.ceil(maxY) - y);
    }
}
