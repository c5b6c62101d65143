// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Graphics2D;

/**
 * Paints the realizers of a graph; the graphics is in world coordinates.
 */
public interface Graph2DRenderer
{
    void paint(Graphics2D g, Graph2D graph);

    /**
     * The quick version used below the view's paint-detail threshold.
     */
    void paintSloppy(Graphics2D g, Graph2D graph);
}
