// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * The decoration at an edge end. Codes: 1 = none, 2 = arrow, 3 = triangle, 5 = diamond.
 */
public class Arrow
{
    private static final Arrow NONE = new Arrow(null, 0);
    private static final Arrow STANDARD = new Arrow(
        path(new double[] {0, 0, -10, -5, -7, 0, -10, 5}), 7);
    private static final Arrow TRIANGLE = new Arrow(
        path(new double[] {0, 0, -10, -5, -10, 5}), 10);
    private static final Arrow DIAMOND = new Arrow(
        path(new double[] {0, 0, -6, -4, -12, 0, -6, 4}), 12);

    private final Shape shape;
    private final double length;

    private Arrow(Shape shape, double length)
    {
        this.shape = shape;
        this.length = length;
    }

    private static Shape path(double[] xy)
    {
        GeneralPath gp = new GeneralPath();
        gp.moveTo((float) xy[0], (float) xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            gp.lineTo((float) xy[i], (float) xy[i + 1]);
        }
        gp.closePath();
        return gp;
    }

    /**
     * The arrow of the given code, or null for an unknown code.
     */
    public static Arrow getArrow(byte type)
    {
        switch (type) {
            case 1: return NONE;
            case 2: return STANDARD;
            case 3: return TRIANGLE;
            case 5: return DIAMOND;
            default: return null;
        }
    }

    /**
     * How far the arrow reaches back from its tip.
     */
    double getLength()
    {
        return length;
    }

    /**
     * Paints the arrow with its tip at (x, y), pointing along (dx, dy), in the current colour.
     * The triangle is drawn hollow.
     */
    void paint(Graphics2D g, double x, double y, double dx, double dy)
    {
        if (shape == null || (dx == 0 && dy == 0)) {
            return;
        }
        AffineTransform at = new AffineTransform();
        at.translate(x, y);
        at.rotate(dx, dy);
        Shape s = at.createTransformedShape(shape);
        Stroke oldStroke = g.getStroke();
        g.setStroke(new BasicStroke(1.0f));
        if (this == TRIANGLE) {
            Color c = g.getColor();
            g.setColor(Color.white);
            g.fill(s);
            g.setColor(c);
        } else {
            g.fill(s);
        }
        g.draw(s);
        g.setStroke(oldStroke);
    }
}
