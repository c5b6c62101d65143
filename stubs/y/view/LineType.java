// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.BasicStroke;
import java.util.HashMap;

/**
 * A stroke of a given width and style: 0 = solid, 1 = dashed.
 */
public class LineType extends BasicStroke
{
    private static final HashMap<Integer, LineType> TYPES = new HashMap<Integer, LineType>();

    private LineType(float width, float[] dash)
    {
        super(width, CAP_BUTT, JOIN_MITER, 10.0f, dash, 0.0f);
    }

    /**
     * The shared line type of this width (at least 1) and style; any style other than 1 is solid.
     */
    public static synchronized LineType getLineType(int width, byte style)
    {
        int w = Math.max(1, width);
        boolean dashed = style == 1;
        Integer key = Integer.valueOf(dashed ? -w : w);
        LineType type = TYPES.get(key);
        if (type == null) {
            type = new LineType(w, dashed ? new float[] {6.0f * w, 4.0f * w} : null);
            TYPES.put(key, type);
        }
        return type;
    }
}
