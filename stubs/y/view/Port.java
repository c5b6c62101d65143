// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * An end of an edge at a node: an offset from the node's centre. A plain port has no area; it
 * is drawn as a small handle while its edge is selected.
 */
public class Port
{
    private static final double HANDLE = 4;

    /**
     * The edge realizer this port belongs to, or null while it is detached.
     */
    protected EdgeRealizer realizer;

    private double offsetX;
    private double offsetY;

    public Port()
    {
    }

    /**
     * A detached copy with the same offset.
     */
    public Port(Port p)
    {
        offsetX = p.offsetX;
        offsetY = p.offsetY;
    }

    public Port createCopy()
    {
        return new Port(this);
    }

    public EdgeRealizer getOwner()
    {
        return realizer;
    }

    public double getOffsetX()
    {
        return offsetX;
    }

    public double getOffsetY()
    {
        return offsetY;
    }

    /**
     * Moves the port relative to the node centre.
     */
    void setOffsets(double x, double y)
    {
        offsetX = x;
        offsetY = y;
        setDirty();
    }

    /**
     * Absolute x of the port on the given node: its centre plus the offset.
     */
    public double getX(NodeRealizer r)
    {
        return r.getCenterX() + offsetX;
    }

    public double getY(NodeRealizer r)
    {
        return r.getCenterY() + offsetY;
    }

    /**
     * Marks the owner's path for recomputation.
     */
    protected void setDirty()
    {
        if (realizer != null) {
            realizer.setDirty();
        }
    }

    /**
     * Clips the segment from (x1, y1), inside the node, to (x2, y2) at the node's border.
     */
    public boolean findIntersection(NodeRealizer r, double x1, double y1, double x2, double y2, Point2D result)
    {
        return r.findIntersection(x1, y1, x2, y2, result);
    }

    /**
     * A plain port has no area of its own.
     */
    public boolean contains(double x, double y)
    {
        return false;
    }

    /**
     * Enlarges rect by the port position on the given node.
     */
    public void calcUnionRect(Rectangle2D rect, NodeRealizer r)
    {
        rect.add(getX(r), getY(r));
    }

    /**
     * Draws a small handle at the edge end while the owning edge is selected.
     */
    public void paint(Graphics2D g, NodeRealizer r)
    {
        if (realizer == null || !realizer.isSelected()) {
            return;
        }
        Point2D p = realizer.getSourcePort() == this ? realizer.getSourceIntersection() : realizer.getTargetIntersection();
        g.setColor(NodeRealizer.hotSpotColor);
        g.fill(new Rectangle2D.Double(p.getX() - HANDLE / 2, p.getY() - HANDLE / 2, HANDLE, HANDLE));
    }

    public void write(ObjectOutputStream out) throws IOException
    {
        out.writeDouble(offsetX);
        out.writeDouble(offsetY);
    }

    public void read(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        offsetX = in.readDouble();
        offsetY = in.readDouble();
    }
}
