// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

import y.geom.YPoint;

/**
 * The path of an edge: its bends in world coordinates, and its end points as offsets from the
 * centres of its source and target nodes.
 */
public interface EdgeLayout
{
    int pointCount();

    YPoint getPoint(int i);

    void clearPoints();

    void addPoint(double x, double y);

    YPoint getSourcePoint();

    YPoint getTargetPoint();

    void setSourcePoint(YPoint rel);

    void setTargetPoint(YPoint rel);
}
