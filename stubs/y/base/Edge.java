// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.base;

/**
 * A directed edge of a Graph.
 */
public class Edge
{
    Graph graph;
    int index;
    private final Node source;
    private final Node target;

    Edge(Graph graph, Node source, Node target)
    {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public Graph getGraph()
    {
        return graph;
    }

    public int index()
    {
        return index;
    }

    public Node source()
    {
        return source;
    }

    public Node target()
    {
        return target;
    }

    public Node opposite(Node v)
    {
        return v == source ? target : source;
    }
}
