// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import y.base.Edge;
import y.geom.YRectangle;

/**
 * The look and the path of an edge: from the source end, clipped at the source node's border by
 * the source port, through the bends, to the target end clipped the same way.
 */
public abstract class EdgeRealizer
{
    private static final double HIT_DISTANCE = 3;
    private static final double BEND_HANDLE = 5;

    static Color selectionColor = Color.blue;

    Edge edge;
    Graph2D graph;

    private Port sourcePort;
    private Port targetPort;
    private final ArrayList<Bend> bends = new ArrayList<Bend>();
    private final ArrayList<EdgeLabel> labels = new ArrayList<EdgeLabel>();
    private Color lineColor = Color.black;
    private LineType lineType = LineType.getLineType(1, (byte) 0);
    private Arrow sourceArrow = Arrow.getArrow((byte) 1);
    private Arrow targetArrow = Arrow.getArrow((byte) 1);
    private boolean selected;
    private List<Point2D> path;

    public EdgeRealizer()
    {
        sourcePort = new Port();
        sourcePort.realizer = this;
        targetPort = new Port();
        targetPort.realizer = this;
    }

    /**
     * Copies look, selection, bends, copies of the ports and (cloned) labels of r.
     */
    public EdgeRealizer(EdgeRealizer r)
    {
        lineColor = r.lineColor;
        lineType = r.lineType;
        sourceArrow = r.sourceArrow;
        targetArrow = r.targetArrow;
        selected = r.selected;
        for (int i = 0; i < r.bends.size(); i++) {
            Bend b = r.bends.get(i);
            bends.add(new Bend(this, b.x, b.y));
        }
        sourcePort = r.sourcePort.createCopy();
        sourcePort.realizer = this;
        targetPort = r.targetPort.createCopy();
        targetPort.realizer = this;
        for (int i = 0; i < r.labelCount(); i++) {
            addLabel((EdgeLabel) r.getLabel(i).clone());
        }
    }

    /**
     * Colour of the halo drawn under selected edges and of their bend handles.
     */
    public static void setSelectionColor(Color c)
    {
        selectionColor = c;
    }

    public Port getSourcePort()
    {
        return sourcePort;
    }

    public Port getTargetPort()
    {
        return targetPort;
    }

    /**
     * Attaches p as the source end; p's owner becomes this realizer.
     */
    public void setSourcePort(Port p)
    {
        sourcePort = p;
        p.realizer = this;
        setDirty();
    }

    public void setTargetPort(Port p)
    {
        targetPort = p;
        p.realizer = this;
        setDirty();
    }

    void setDirty()
    {
        path = null;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setLineColor(Color c)
    {
        lineColor = c;
    }

    public Color getLineColor()
    {
        return lineColor;
    }

    public void setLineType(LineType t)
    {
        lineType = t;
    }

    public LineType getLineType()
    {
        return lineType;
    }

    public void setSourceArrow(Arrow a)
    {
        sourceArrow = a;
    }

    public void setTargetArrow(Arrow a)
    {
        targetArrow = a;
    }

    /**
     * Appends a bend at (x, y).
     */
    public Bend addPoint(double x, double y)
    {
        Bend b = new Bend(this, x, y);
        bends.add(b);
        setDirty();
        return b;
    }

    int bendCount()
    {
        return bends.size();
    }

    Bend getBend(int i)
    {
        return bends.get(i);
    }

    void clearBends()
    {
        bends.clear();
        setDirty();
    }

    public int labelCount()
    {
        return labels.size();
    }

    public EdgeLabel getLabel(int i)
    {
        return labels.get(i);
    }

    public void addLabel(EdgeLabel label)
    {
        label.bindRealizer(this);
        labels.add(label);
    }

    public void removeLabel(EdgeLabel label)
    {
        labels.remove(label);
    }

    NodeRealizer sourceRealizer()
    {
        return graph != null && graph.contains(edge) ? graph.getRealizer(edge.source()) : null;
    }

    NodeRealizer targetRealizer()
    {
        return graph != null && graph.contains(edge) ? graph.getRealizer(edge.target()) : null;
    }

    /**
     * The clipped source end of the path.
     */
    public Point2D getSourceIntersection()
    {
        return (Point2D) path().get(0).clone();
    }

    /**
     * The clipped target end of the path.
     */
    public Point2D getTargetIntersection()
    {
        List<Point2D> p = path();
        return (Point2D) p.get(p.size() - 1).clone();
    }

    /**
     * Source end, bends, target end. Without nodes the ends lie at the origin.
     */
    List<Point2D> path()
    {
        if (path != null) {
            return path;
        }
        NodeRealizer s = sourceRealizer();
        NodeRealizer t = targetRealizer();
        Point2D sp = s == null ? new Point2D.Double() : new Point2D.Double(sourcePort.getX(s), sourcePort.getY(s));
        Point2D tp = t == null ? new Point2D.Double() : new Point2D.Double(targetPort.getX(t), targetPort.getY(t));
        ArrayList<Point2D> p = new ArrayList<Point2D>();
        for (int i = 0; i < bends.size(); i++) {
            p.add(new Point2D.Double(bends.get(i).x, bends.get(i).y));
        }
        Point2D next = p.isEmpty() ? tp : p.get(0);
        Point2D prev = p.isEmpty() ? sp : p.get(p.size() - 1);
        Point2D si = new Point2D.Double();
        if (s == null || !sourcePort.findIntersection(s, sp.getX(), sp.getY(), next.getX(), next.getY(), si)) {
            si = sp;
        }
        Point2D ti = new Point2D.Double();
        if (t == null || !targetPort.findIntersection(t, tp.getX(), tp.getY(), prev.getX(), prev.getY(), ti)) {
            ti = tp;
        }
        p.add(0, si);
        p.add(ti);
        path = p;
        return p;
    }

    /**
     * The end point moved towards its neighbour by the arrow's length, when the segment is longer.
     */
    private static Point2D shorten(Point2D end, Point2D neighbour, Arrow arrow)
    {
        double d = end.distance(neighbour);
        if (arrow == null || arrow.getLength() <= 0 || d <= arrow.getLength()) {
            return end;
        }
        double t = arrow.getLength() / d;
        return new Point2D.Double(end.getX() + (neighbour.getX() - end.getX()) * t,
            end.getY() + (neighbour.getY() - end.getY()) * t);
    }

    private GeneralPath polyline(List<Point2D> p)
    {
        GeneralPath gp = new GeneralPath();
        gp.moveTo((float) p.get(0).getX(), (float) p.get(0).getY());
        for (int i = 1; i < p.size(); i++) {
            gp.lineTo((float) p.get(i).getX(), (float) p.get(i).getY());
        }
        return gp;
    }

    /**
     * Paints the path (with a halo and bend handles in the selection colour while selected), the
     * arrows, the labels and the two ports.
     */
    public void paint(Graphics2D g)
    {
        setDirty();
        List<Point2D> p = path();
        int n = p.size();
        // the line stops where an arrow begins
        ArrayList<Point2D> line = new ArrayList<Point2D>(p);
        line.set(0, shorten(p.get(0), p.get(1), sourceArrow));
        line.set(n - 1, shorten(p.get(n - 1), p.get(n - 2), targetArrow));
        GeneralPath gp = polyline(line);
        if (selected) {
            g.setColor(selectionColor);
            g.setStroke(new BasicStroke(lineType.getLineWidth() + 4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.draw(gp);
        }
        g.setColor(lineColor);
        g.setStroke(lineType);
        g.draw(gp);
        if (targetArrow != null) {
            targetArrow.paint(g, p.get(n - 1).getX(), p.get(n - 1).getY(),
                p.get(n - 1).getX() - p.get(n - 2).getX(), p.get(n - 1).getY() - p.get(n - 2).getY());
        }
        if (sourceArrow != null) {
            sourceArrow.paint(g, p.get(0).getX(), p.get(0).getY(),
                p.get(0).getX() - p.get(1).getX(), p.get(0).getY() - p.get(1).getY());
        }
        if (selected) {
            g.setColor(selectionColor);
            for (int i = 1; i < n - 1; i++) {
                g.fill(new Rectangle2D.Double(p.get(i).getX() - BEND_HANDLE / 2, p.get(i).getY() - BEND_HANDLE / 2,
                    BEND_HANDLE, BEND_HANDLE));
            }
        }
        paintLabels(g);
        NodeRealizer s = sourceRealizer();
        NodeRealizer t = targetRealizer();
        if (s != null) {
            sourcePort.paint(g, s);
        }
        if (t != null) {
            targetPort.paint(g, t);
        }
    }

    /**
     * Quick painting used below the view's paint-detail threshold: the bare path.
     */
    public void paintSloppy(Graphics2D g)
    {
        setDirty();
        g.setColor(lineColor);
        g.setStroke(new BasicStroke(1.0f));
        g.draw(polyline(path()));
    }

    protected void paintLabels(Graphics2D g)
    {
        for (int i = 0; i < labels.size(); i++) {
            EdgeLabel label = labels.get(i);
            if (label.isVisible()) {
                label.paint(g);
            }
        }
    }

    /**
     * True when (x, y) lies within a few units of the path.
     */
    public boolean contains(double x, double y)
    {
        List<Point2D> p = path();
        double tolerance = HIT_DISTANCE + lineType.getLineWidth() / 2;
        for (int i = 1; i < p.size(); i++) {
            if (Line2D.ptSegDist(p.get(i - 1).getX(), p.get(i - 1).getY(), p.get(i).getX(), p.get(i).getY(), x, y) <= tolerance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enlarges rect by the path, the labels that show something and the two ports.
     */
    public void calcUnionRect(Rectangle2D rect)
    {
        List<Point2D> p = path();
        for (int i = 0; i < p.size(); i++) {
            rect.add(p.get(i));
        }
        for (int i = 0; i < labels.size(); i++) {
            EdgeLabel label = labels.get(i);
            if (label.showsSomething()) {
                YRectangle b = label.getBox();
                rect.add(new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
            }
        }
        NodeRealizer s = sourceRealizer();
        NodeRealizer t = targetRealizer();
        if (s != null) {
            sourcePort.calcUnionRect(rect, s);
        }
        if (t != null) {
            targetPort.calcUnionRect(rect, t);
        }
    }

    /**
     * True when the whole path lies inside the rectangle.
     */
    boolean isInside(Rectangle2D r)
    {
        List<Point2D> p = path();
        for (int i = 0; i < p.size(); i++) {
            if (!r.contains(p.get(i))) {
                return false;
            }
        }
        return true;
    }
}
