// Plain stand-in helper for the graph library's y.layout package (not one of its classes), written from the project's callers.
package y.layout;

/**
 * A plain node box (internal).
 */
class NodeLayoutImpl implements NodeLayout
{
    private double x;
    private double y;
    private double width = 30;
    private double height = 30;

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    public void setLocation(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public void setSize(double w, double h)
    {
        this.width = w;
        this.height = h;
    }
}
