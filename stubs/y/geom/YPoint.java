// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.geom;

/**
 * An immutable point.
 */
public class YPoint
{
    private final double x;
    private final double y;

    public YPoint(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof YPoint)) {
            return false;
        }
        YPoint p = (YPoint) o;
        return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
    }

    public int hashCode()
    {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }
}
