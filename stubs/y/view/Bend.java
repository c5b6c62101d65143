// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import y.base.Edge;

/**
 * A bend of an edge path, in world coordinates.
 */
public class Bend
{
    final EdgeRealizer realizer;
    double x;
    double y;

    Bend(EdgeRealizer realizer, double x, double y)
    {
        this.realizer = realizer;
        this.x = x;
        this.y = y;
    }

    /**
     * The edge of the owning realizer, or null when it is not in a graph.
     */
    public Edge getEdge()
    {
        return realizer.edge;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }
}
