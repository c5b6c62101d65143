// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import y.base.YCursor;
import y.base.YList;

/**
 * Geometry helpers.
 */
public class Geom
{
    private Geom()
    {
    }

    /**
     * Convex hull (monotone chain) of a list of YPoint, returned counter-clockwise as a YList of
     * YPoint, without collinear points.
     */
    public static YList calcConvexHull(YList points)
    {
        ArrayList<YPoint> p = new ArrayList<YPoint>();
        for (YCursor c = points.cursor(); c.ok(); c.next()) {
            p.add((YPoint) c.current());
        }
        Collections.sort(p, new Comparator<YPoint>()
        {
            public int compare(YPoint a, YPoint b)
            {
                int r = Double.compare(a.getX(), b.getX());
                return r != 0 ? r : Double.compare(a.getY(), b.getY());
            }
        });
        YList result = new YList();
        int n = p.size();
        if (n < 3) {
            for (YPoint q : p) {
                result.add(q);
            }
            return result;
        }
        YPoint[] h = new YPoint[2 * n];
        int k = 0;
        for (int i = 0; i < n; i++) {
            while (k >= 2 && cross(h[k - 2], h[k - 1], p.get(i)) <= 0) {
                k--;
            }
            h[k++] = p.get(i);
        }
        for (int i = n - 2, t = k + 1; i >= 0; i--) {
            while (k >= t && cross(h[k - 2], h[k - 1], p.get(i)) <= 0) {
                k--;
            }
            h[k++] = p.get(i);
        }
        for (int i = 0; i < k - 1; i++) {
            result.add(h[i]);
        }
        return result;
    }

    private static double cross(YPoint o, YPoint a, YPoint b)
    {
        return (a.getX() - o.getX()) * (b.getY() - o.getY()) - (a.getY() - o.getY()) * (b.getX() - o.getX());
    }
}
