// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Graphics2D;

/**
 * Paints what lies behind the graph. The graphics is in world coordinates; (x, y, w, h) is the
 * world area the view shows.
 */
public interface BackgroundRenderer
{
    void paint(Graphics2D g, int x, int y, int w, int h);
}
