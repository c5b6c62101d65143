// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Drawing helpers.
 */
public class Util
{
    private Util()
    {
    }

    /**
     * Switches antialiasing on.
     */
    public static void alias(Graphics2D g)
    {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    /**
     * Switches antialiasing off.
     */
    public static void unalias(Graphics2D g)
    {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }
}
