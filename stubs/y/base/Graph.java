// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.base;

import java.util.ArrayList;

/**
 * A directed graph. Nodes and edges keep their insertion order; cursors iterate a snapshot.
 */
public class Graph
{
    private final ArrayList<Node> nodeList = new ArrayList<Node>();
    private final ArrayList<Edge> edgeList = new ArrayList<Edge>();

    public Graph()
    {
    }

    public Node createNode()
    {
        Node v = new Node(this);
        v.index = nodeList.size();
        nodeList.add(v);
        return v;
    }

    public Edge createEdge(Node src, Node tgt)
    {
        Edge e = new Edge(this, src, tgt);
        e.index = edgeList.size();
        edgeList.add(e);
        src.outList.add(e);
        tgt.inList.add(e);
        return e;
    }

    /**
     * Removes the node and, through removeEdge, every edge at it.
     */
    public void removeNode(Node v)
    {
        if (!contains(v)) {
            return;
        }
        for (EdgeCursor ec = v.edges(); ec.ok(); ec.next()) {
            removeEdge(ec.edge());
        }
        nodeList.remove(v.index);
        for (int i = v.index; i < nodeList.size(); i++) {
            nodeList.get(i).index = i;
        }
        v.graph = null;
    }

    public void removeEdge(Edge e)
    {
        if (!contains(e)) {
            return;
        }
        e.source().outList.remove(e);
        e.target().inList.remove(e);
        edgeList.remove(e.index);
        for (int i = e.index; i < edgeList.size(); i++) {
            edgeList.get(i).index = i;
        }
        e.graph = null;
    }

    public void clear()
    {
        for (Edge e : edgeList) {
            e.graph = null;
        }
        for (Node v : nodeList) {
            v.graph = null;
            v.outList.clear();
            v.inList.clear();
        }
        edgeList.clear();
        nodeList.clear();
    }

    public NodeCursor nodes()
    {
        return new ArrayCursor(nodeList.toArray());
    }

    public EdgeCursor edges()
    {
        return new ArrayCursor(edgeList.toArray());
    }

    public int nodeCount()
    {
        return nodeList.size();
    }

    public int edgeCount()
    {
        return edgeList.size();
    }

    public Node[] getNodeArray()
    {
        return nodeList.toArray(new Node[nodeList.size()]);
    }

    public Edge[] getEdgeArray()
    {
        return edgeList.toArray(new Edge[edgeList.size()]);
    }

    public boolean contains(Node v)
    {
        return v != null && v.graph == this;
    }

    public boolean contains(Edge e)
    {
        return e != null && e.graph == this;
    }
}
