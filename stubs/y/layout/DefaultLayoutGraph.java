// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

import java.util.HashMap;
import java.util.Map;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;

/**
 * A LayoutGraph that keeps its own node boxes (30 x 30 at the origin when created) and edge
 * paths.
 */
public class DefaultLayoutGraph extends LayoutGraph
{
    /**
     * Only node boxes and edge paths are stored here. The library's DefaultLayoutGraph also stores
     * label layouts for nodes and edges, but this stub has no store for labels, so the inherited
     * getLabelLayout always returns an empty array.
     */
    private final HashMap<Node, NodeLayout> nodeLayouts = new HashMap<Node, NodeLayout>();
    private final HashMap<Edge, EdgeLayout> edgeLayouts = new HashMap<Edge, EdgeLayout>();

    public DefaultLayoutGraph()
    {
    }

    /**
     * A copy of the graph's structure and geometry; the maps receive original to copy.
     */
    static DefaultLayoutGraph copyOf(LayoutGraph graph, Map<Node, Node> nodeMap, Map<Edge, Edge> edgeMap)
    {
        DefaultLayoutGraph copy = new DefaultLayoutGraph();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            Node c = copy.createNode();
            NodeLayout from = graph.getNodeLayout(v);
            NodeLayout to = copy.getNodeLayout(c);
            to.setSize(from.getWidth(), from.getHeight());
            to.setLocation(from.getX(), from.getY());
            nodeMap.put(v, c);
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            Edge c = copy.createEdge(nodeMap.get(e.source()), nodeMap.get(e.target()));
            EdgeLayout from = graph.getEdgeLayout(e);
            EdgeLayout to = copy.getEdgeLayout(c);
            for (int i = 0; i < from.pointCount(); i++) {
                to.addPoint(from.getPoint(i).getX(), from.getPoint(i).getY());
            }
            to.setSourcePoint(from.getSourcePoint());
            to.setTargetPoint(from.getTargetPoint());
            edgeMap.put(e, c);
        }
        return copy;
    }

    public Node createNode()
    {
        Node v = super.createNode();
        nodeLayouts.put(v, new NodeLayoutImpl());
        return v;
    }

    public Edge createEdge(Node src, Node tgt)
    {
        Edge e = super.createEdge(src, tgt);
        edgeLayouts.put(e, new EdgeLayoutImpl());
        return e;
    }

    public void removeNode(Node v)
    {
        super.removeNode(v);
        nodeLayouts.remove(v);
    }

    public void removeEdge(Edge e)
    {
        super.removeEdge(e);
        edgeLayouts.remove(e);
    }

    public void clear()
    {
        super.clear();
        nodeLayouts.clear();
        edgeLayouts.clear();
    }

    public NodeLayout getNodeLayout(Node v)
    {
        return nodeLayouts.get(v);
    }

    public EdgeLayout getEdgeLayout(Edge e)
    {
        return edgeLayouts.get(e);
    }
}
