// Plain stand-in helper for the graph library's y.layout package (not one of its classes), written from the project's callers.
package y.layout;

import java.util.HashMap;

/**
 * A GraphLayout held in two maps (internal).
 */
class DefaultGraphLayout implements GraphLayout
{
    final HashMap<Object, NodeLayout> nodeLayouts = new HashMap<Object, NodeLayout>();
    final HashMap<Object, EdgeLayout> edgeLayouts = new HashMap<Object, EdgeLayout>();

    public NodeLayout getNodeLayout(Object node)
    {
        return nodeLayouts.get(node);
    }

    public EdgeLayout getEdgeLayout(Object edge)
    {
        return edgeLayouts.get(edge);
    }
}
