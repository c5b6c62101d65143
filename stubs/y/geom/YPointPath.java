// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.geom;

import java.util.List;

/**
 * An immutable sequence of points.
 */
public class YPointPath
{
    private final YPoint[] points;

    public YPointPath()
    {
        this.points = new YPoint[0];
    }

    /**
     * @param points a list of YPoint; it is copied
     */
    public YPointPath(List points)
    {
        this.points = new YPoint[points.size()];
        int i = 0;
        for (Object p : points) {
            this.points[i++] = (YPoint) p;
        }
    }

    public YPointCursor points()
    {
        return new YPointCursor()
        {
            private int pos;

            public boolean ok()
            {
                return pos < points.length;
            }

            public void next()
            {
                pos++;
            }

            public YPoint point()
            {
                return points[pos];
            }
        };
    }

    public int length()
    {
        return points.length;
    }
}
