// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * A node drawn as one of the shape types 0 to 10; -1 (or any other code) means no shape. The
 * protected field shape holds the outline in world coordinates for the current box and is rebuilt
 * on every change of box or type; while it is null the box stands in for it.
 */
public class ShapeNodeRealizer extends NodeRealizer
{
    public static final byte RECT = 0;
    public static final byte ROUND_RECT = 1;
    public static final byte ELLIPSE = 2;
    public static final byte PARALLELOGRAM = 3;
    public static final byte HEXAGON = 4;
    public static final byte TRIANGLE = 5;
    public static final byte RECT_3D = 6;
    public static final byte OCTAGON = 7;
    public static final byte DIAMOND = 8;
    public static final byte TRAPEZOID = 9;
    public static final byte TRAPEZOID_2 = 10;

    protected Shape shape;

    private byte shapeType;

    public ShapeNodeRealizer()
    {
        shapeType = RECT;
        shape = buildShape();
    }

    /**
     * Copies r, and its shape type when r is a ShapeNodeRealizer (RECT otherwise).
     */
    public ShapeNodeRealizer(NodeRealizer r)
    {
        super(r);
        shapeType = r instanceof ShapeNodeRealizer ? ((ShapeNodeRealizer) r).shapeType : RECT;
        shape = buildShape();
    }

    public NodeRealizer createCopy(NodeRealizer r)
    {
        return new ShapeNodeRealizer(r);
    }

    public void setShapeType(byte type)
    {
        shapeType = type;
        shape = buildShape();
        setEdgesDirty();
    }

    public byte getShapeType()
    {
        return shapeType;
    }

    void boundsChanged()
    {
        shape = buildShape();
        super.boundsChanged();
    }

    Shape outline()
    {
        return shape != null ? shape : super.outline();
    }

    private Shape buildShape()
    {
        double w = width;
        double h = height;
        switch (shapeType) {
            case RECT:
            case RECT_3D:
                return new Rectangle2D.Double(x, y_2, w, h);
            case ROUND_RECT:
                return new RoundRectangle2D.Double(x, y_2, w, h, Math.min(w, h) / 4, Math.min(w, h) / 4);
            case ELLIPSE:
                return new Ellipse2D.Double(x, y_2, w, h);
            case PARALLELOGRAM:
                return polygon(new double[] {0.2, 0, 1, 0, 0.8, 1, 0, 1});
            case HEXAGON:
                return polygon(new double[] {0, 0.5, 0.25, 0, 0.75, 0, 1, 0.5, 0.75, 1, 0.25, 1});
            case TRIANGLE:
                return polygon(new double[] {0.5, 0, 1, 1, 0, 1});
            case OCTAGON:
                double c = 1 / (2 + Math.sqrt(2));
                return polygon(new double[] {0, c, c, 0, 1 - c, 0, 1, c, 1, 1 - c, 1 - c, 1, c, 1, 0, 1 - c});
            case DIAMOND:
                return polygon(new double[] {0.5, 0, 1, 0.5, 0.5, 1, 0, 0.5});
            case TRAPEZOID:
                return polygon(new double[] {0.25, 0, 0.75, 0, 1, 1, 0, 1});
            case TRAPEZOID_2:
                return polygon(new double[] {0, 0, 1, 0, 0.75, 1, 0.25, 1});
            default:
                return null;
        }
    }

    /**
     * A closed polygon from corner fractions of the box.
     */
    private Shape polygon(double[] rel)
    {
        GeneralPath gp = new GeneralPath();
        gp.moveTo((float) (x + rel[0] * width), (float) (y_2 + rel[1] * height));
        for (int i = 2; i < rel.length; i += 2) {
            gp.lineTo((float) (x + rel[i] * width), (float) (y_2 + rel[i + 1] * height));
        }
        gp.closePath();
        return gp;
    }

    /**
     * Hot spots when selected, then the filled and outlined shape, then the labels.
     */
    public void paintNode(Graphics2D g)
    {
        if (isSelected()) {
            paintHotSpots(g);
        }
        if (shape != null) {
            g.setColor(getFillColor());
            g.fill(shape);
            g.setStroke(getLineType());
            g.setColor(getLineColor());
            g.draw(shape);
        }
        paintLabels(g);
    }

    public boolean contains(double px, double py)
    {
        return shape != null ? shape.contains(px, py) : super.contains(px, py);
    }

    public boolean intersects(double rx, double ry, double rw, double rh)
    {
        return shape != null ? shape.intersects(rx, ry, rw, rh) : super.intersects(rx, ry, rw, rh);
    }
}
