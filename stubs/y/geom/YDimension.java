// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.geom;

public class YDimension
{
    private final double width;
    private final double height;

    public YDimension(double width, double height)
    {
        this.width = width;
        this.height = height;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }
}
