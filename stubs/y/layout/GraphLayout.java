// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

/**
 * A computed layout, keyed by the nodes and edges of the graph it was computed for.
 */
public interface GraphLayout
{
    NodeLayout getNodeLayout(Object node);

    EdgeLayout getEdgeLayout(Object edge);
}
