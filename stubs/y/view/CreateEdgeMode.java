// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import y.base.Edge;

/**
 * The mode for drawing new edges. Creating edges by mouse is not offered, so it never calls
 * edgeCreated.
 */
public class CreateEdgeMode extends ViewMode
{
    public CreateEdgeMode()
    {
    }

    /**
     * Called for each edge the mode creates.
     */
    protected void edgeCreated(Edge e)
    {
    }
}
