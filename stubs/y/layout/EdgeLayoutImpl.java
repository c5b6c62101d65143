// Plain stand-in helper for the graph library's y.layout package (not one of its classes), written from the project's callers.
package y.layout;

import java.util.ArrayList;

import y.geom.YPoint;

/**
 * A plain edge path (internal): bends plus end offsets.
 */
class EdgeLayoutImpl implements EdgeLayout
{
    private static final YPoint ZERO = new YPoint(0, 0);

    private final ArrayList<YPoint> points = new ArrayList<YPoint>();
    private YPoint source = ZERO;
    private YPoint target = ZERO;

    public int pointCount()
    {
        return points.size();
    }

    public YPoint getPoint(int i)
    {
        return points.get(i);
    }

    public void clearPoints()
    {
        points.clear();
    }

    public void addPoint(double x, double y)
    {
        points.add(new YPoint(x, y));
    }

    public YPoint getSourcePoint()
    {
        return source;
    }

    public YPoint getTargetPoint()
    {
        return target;
    }

    public void setSourcePoint(YPoint rel)
    {
        source = rel;
    }

    public void setTargetPoint(YPoint rel)
    {
        target = rel;
    }
}
