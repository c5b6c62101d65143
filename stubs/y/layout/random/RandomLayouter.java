// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout.random;

import java.awt.Rectangle;
import java.util.Random;

import y.base.Node;
import y.base.NodeCursor;
import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * Puts every node box at a random place inside the layout bounds (at their left or top edge when
 * the node is larger than the bounds), from a seeded generator, and makes the edges straight.
 */
public class RandomLayouter extends CanonicMultiStageLayouter
{
    private Rectangle bounds = new Rectangle(0, 0, 500, 500);
    private static final long SEED = 0;

    public RandomLayouter()
    {
    }

    public void setLayoutBounds(Rectangle bounds)
    {
        this.bounds = bounds;
    }

    public Rectangle getLayoutBounds()
    {
        return bounds;
    }

    public boolean canLayoutCore(LayoutGraph graph)
    {
        return true;
    }

    public void doLayoutCore(LayoutGraph graph)
    {
        LayoutTool.resetPaths(graph);
        Random random = new Random(SEED);
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node v = nc.node();
            double freeX = Math.max(0, bounds.getWidth() - graph.getWidth(v));
            double freeY = Math.max(0, bounds.getHeight() - graph.getHeight(v));
            graph.setLocation(v, bounds.getX() + random.nextDouble() * freeX,
                              bounds.getY() + random.nextDouble() * freeY);
        }
    }
}
