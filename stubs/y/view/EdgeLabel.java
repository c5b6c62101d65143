// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.geom.Point2D;
import java.util.List;

import y.base.Edge;

/**
 * A label of an edge. Model 1 centres it on the middle of the path. Model 2 has nine slots:
 * along the path {source, middle, target} times {head = above, centre = on the line, tail =
 * below}: 13/10/14 head, 17/12/18 centre, 15/11/16 tail. 127 (undefined) and unknown positions
 * mean the middle of the line.
 */
public class EdgeLabel extends YLabel
{
    private static final double GAP = 2;
    private static final double END_GAP = 4;

    EdgeRealizer realizer;

    public EdgeLabel()
    {
        this("");
    }

    public EdgeLabel(String text)
    {
        this(text, (byte) 1);
    }

    public EdgeLabel(String text, byte model)
    {
        setText(text);
        setModel(model);
        setPosition((byte) 127);
    }

    /**
     * Makes r the owner whose path places this label.
     */
    public void bindRealizer(EdgeRealizer r)
    {
        realizer = r;
    }

    /**
     * The edge of the owning realizer, or null when there is none.
     */
    public Edge getEdge()
    {
        return realizer == null ? null : realizer.edge;
    }

    Point2D calcLocation(double w, double h)
    {
        if (realizer == null) {
            return new Point2D.Double(-w / 2, -h / 2);
        }
        List<Point2D> path = realizer.path();
        int along = 0;
        int side = 0;
        if (getModel() != 1) {
            switch (getPosition()) {
                case 10: side = -1; break;
                case 11: side = 1; break;
                case 13: along = -1; side = -1; break;
                case 14: along = 1; side = -1; break;
                case 15: along = -1; side = 1; break;
                case 16: along = 1; side = 1; break;
                case 17: along = -1; break;
                case 18: along = 1; break;
                default: break;
            }
        }
        double length = 0;
        for (int i = 1; i < path.size(); i++) {
            length += path.get(i - 1).distance(path.get(i));
        }
        double s = length / 2;
        if (along < 0) {
            double[] d = direction(path.get(0), path.get(1));
            s = Math.min(s, END_GAP + extent(d[0], d[1], w, h));
        } else if (along > 0) {
            int n = path.size();
            double[] d = direction(path.get(n - 2), path.get(n - 1));
            s = Math.max(s, length - END_GAP - extent(d[0], d[1], w, h));
        }
        // walk to arc length s
        Point2D a = path.get(0);
        Point2D b = path.get(1);
        double rest = s;
        for (int i = 1; i < path.size(); i++) {
            a = path.get(i - 1);
            b = path.get(i);
            double seg = a.distance(b);
            if (rest <= seg || i == path.size() - 1) {
                break;
            }
            rest -= seg;
        }
        double[] d = direction(a, b);
        double seg = a.distance(b);
        double t = seg > 0 ? Math.min(1, rest / seg) : 0;
        double cx = a.getX() + (b.getX() - a.getX()) * t;
        double cy = a.getY() + (b.getY() - a.getY()) * t;
        if (side != 0) {
            // normal pointing up (or left on a vertical line) is the head side
            double nx = d[1];
            double ny = -d[0];
            if (ny > 0 || (ny == 0 && nx > 0)) {
                nx = -nx;
                ny = -ny;
            }
            double dist = GAP + extent(nx, ny, w, h);
            cx -= side * nx * dist;
            cy -= side * ny * dist;
        }
        return new Point2D.Double(cx - w / 2, cy - h / 2);
    }

    private static double[] direction(Point2D a, Point2D b)
    {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double len = Math.sqrt(dx * dx + dy * dy);
        return len > 0 ? new double[] {dx / len, dy / len} : new double[] {1, 0};
    }

    /**
     * Half the size of a w x h box measured along the unit vector (dx, dy).
     */
    private static double extent(double dx, double dy, double w, double h)
    {
        return Math.abs(dx) * w / 2 + Math.abs(dy) * h / 2;
    }
}
