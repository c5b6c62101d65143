// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

/**
 * The box of a node; x and y are its top-left corner.
 */
public interface NodeLayout
{
    double getX();

    double getY();

    double getWidth();

    double getHeight();

    void setLocation(double x, double y);

    void setSize(double w, double h);
}
