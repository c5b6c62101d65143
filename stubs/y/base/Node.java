// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.base;

import java.util.ArrayList;

/**
 * A node of a Graph, with its in and out edges in creation order.
 */
public class Node
{
    Graph graph;
    int index;
    final ArrayList<Edge> outList = new ArrayList<Edge>();
    final ArrayList<Edge> inList = new ArrayList<Edge>();

    Node(Graph graph)
    {
        this.graph = graph;
    }

    public Graph getGraph()
    {
        return graph;
    }

    public int index()
    {
        return index;
    }

    public int inDegree()
    {
        return inList.size();
    }

    public int outDegree()
    {
        return outList.size();
    }

    public int degree()
    {
        return inList.size() + outList.size();
    }

    public Edge firstOutEdge()
    {
        return outList.isEmpty() ? null : outList.get(0);
    }

    public Edge firstInEdge()
    {
        return inList.isEmpty() ? null : inList.get(0);
    }

    /**
     * Out edges, then in edges; a self-loop appears once.
     */
    public EdgeCursor edges()
    {
        ArrayList<Edge> all = new ArrayList<Edge>(outList);
        for (Edge e : inList) {
            if (e.source() != this) {
                all.add(e);
            }
        }
        return new ArrayCursor(all.toArray());
    }

    public EdgeCursor outEdges()
    {
        return new ArrayCursor(outList.toArray());
    }

    public EdgeCursor inEdges()
    {
        return new ArrayCursor(inList.toArray());
    }
}
