// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

/**
 * An edge drawn as straight segments through its bends.
 */
public class PolyLineEdgeRealizer extends EdgeRealizer
{
    public PolyLineEdgeRealizer()
    {
    }

    public PolyLineEdgeRealizer(EdgeRealizer r)
    {
        super(r);
    }
}
