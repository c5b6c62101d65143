// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.util.HashMap;

import y.base.Edge;
import y.base.Node;
import y.geom.YPoint;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.NodeLayout;

/**
 * A graph with one node realizer per node and one edge realizer per edge. Its geometry is that
 * of the realizers: node layouts resize and move through the realizers' own setSize and
 * setLocation, edge layouts are their bends and port offsets.
 */
public class Graph2D extends LayoutGraph
{
    private final HashMap<Node, NodeRealizer> nodeRealizers = new HashMap<Node, NodeRealizer>();
    private final HashMap<Edge, EdgeRealizer> edgeRealizers = new HashMap<Edge, EdgeRealizer>();

    public Graph2D()
    {
    }

    /**
     * A new node with a default ShapeNodeRealizer.
     */
    public Node createNode()
    {
        return createNode(new ShapeNodeRealizer());
    }

    /**
     * A new node drawn by r itself (not a copy).
     */
    public Node createNode(NodeRealizer r)
    {
        Node v = super.createNode();
        bind(v, r);
        return v;
    }

    /**
     * A new edge with a default PolyLineEdgeRealizer.
     */
    public Edge createEdge(Node src, Node tgt)
    {
        return createEdge(src, tgt, new PolyLineEdgeRealizer());
    }

    /**
     * A new edge drawn by r itself (not a copy).
     */
    public Edge createEdge(Node src, Node tgt, EdgeRealizer r)
    {
        Edge e = super.createEdge(src, tgt);
        bind(e, r);
        return e;
    }

    private void bind(Node v, NodeRealizer r)
    {
        NodeRealizer old = nodeRealizers.put(v, r);
        if (old != null && old != r) {
            old.node = null;
            old.graph = null;
        }
        r.node = v;
        r.graph = this;
        r.setEdgesDirty();
    }

    private void bind(Edge e, EdgeRealizer r)
    {
        EdgeRealizer old = edgeRealizers.put(e, r);
        if (old != null && old != r) {
            old.edge = null;
            old.graph = null;
        }
        r.edge = e;
        r.graph = this;
        r.setDirty();
    }

    public NodeRealizer getRealizer(Node v)
    {
        return nodeRealizers.get(v);
    }

    public EdgeRealizer getRealizer(Edge e)
    {
        return edgeRealizers.get(e);
    }

    /**
     * Puts r in place of the node's realizer; the node stays the same.
     */
    public void setRealizer(Node v, NodeRealizer r)
    {
        bind(v, r);
    }

    public void setRealizer(Edge e, EdgeRealizer r)
    {
        bind(e, r);
    }

    /**
     * Removes the node, its edges and their realizers.
     */
    public void removeNode(Node v)
    {
        super.removeNode(v);
        NodeRealizer r = nodeRealizers.remove(v);
        if (r != null) {
            r.node = null;
            r.graph = null;
        }
    }

    public void removeEdge(Edge e)
    {
        super.removeEdge(e);
        EdgeRealizer r = edgeRealizers.remove(e);
        if (r != null) {
            r.edge = null;
            r.graph = null;
        }
    }

    public void clear()
    {
        super.clear();
        for (NodeRealizer r : nodeRealizers.values()) {
            r.node = null;
            r.graph = null;
        }
        for (EdgeRealizer r : edgeRealizers.values()) {
            r.edge = null;
            r.graph = null;
        }
        nodeRealizers.clear();
        edgeRealizers.clear();
    }

    public NodeLayout getNodeLayout(Node v)
    {
        final NodeRealizer r = getRealizer(v);
        return new NodeLayout()
        {
            public double getX()
            {
                return r.getX();
            }

            public double getY()
            {
                return r.getY();
            }

            public double getWidth()
            {
                return r.getWidth();
            }

            public double getHeight()
            {
                return r.getHeight();
            }

            public void setLocation(double x, double y)
            {
                r.setLocation(x, y);
            }

            public void setSize(double w, double h)
            {
                r.setSize(w, h);
            }
        };
    }

    public EdgeLayout getEdgeLayout(Edge e)
    {
        final EdgeRealizer r = getRealizer(e);
        return new EdgeLayout()
        {
            public int pointCount()
            {
                return r.bendCount();
            }

            public YPoint getPoint(int i)
            {
                Bend b = r.getBend(i);
                return new YPoint(b.getX(), b.getY());
            }

            public void clearPoints()
            {
                r.clearBends();
            }

            public void addPoint(double x, double y)
            {
                r.addPoint(x, y);
            }

            public YPoint getSourcePoint()
            {
                return new YPoint(r.getSourcePort().getOffsetX(), r.getSourcePort().getOffsetY());
            }

            public YPoint getTargetPoint()
            {
                return new YPoint(r.getTargetPort().getOffsetX(), r.getTargetPort().getOffsetY());
            }

            public void setSourcePoint(YPoint p)
            {
                r.getSourcePort().setOffsets(p.getX(), p.getY());
            }

            public void setTargetPoint(YPoint p)
            {
                r.getTargetPort().setOffsets(p.getX(), p.getY());
            }
        };
    }

    public HitInfo getHitInfo(double x, double y)
    {
        return getHitInfo(x, y, false);
    }

    /**
     * What lies at (x, y); with onlyNodes only nodes are tested.
     */
    public HitInfo getHitInfo(double x, double y, boolean onlyNodes)
    {
        return new HitInfo(this, x, y, onlyNodes, 0, 1, 2, 3, 4, 5);
    }
}
