// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import y.base.EdgeCursor;
import y.base.Node;
import y.geom.YRectangle;

/**
 * The look and the box of a node. x and y_2 are the top-left corner; y follows y_2 and is brought
 * up to date by every setter, by setEdgesDirty and when painting.
 */
public abstract class NodeRealizer
{
    private static final double HOT_SPOT = 5;

    static Color hotSpotColor = Color.darkGray;

    protected double x;
    protected double y;
    protected double y_2;
    protected double width = 30;
    protected double height = 30;

    Node node;
    Graph2D graph;

    private boolean selected;
    private Color fillColor = new Color(204, 204, 255);
    private Color lineColor = Color.black;
    private LineType lineType = LineType.getLineType(1, (byte) 0);
    private final ArrayList<NodeLabel> labels = new ArrayList<NodeLabel>();

    public NodeRealizer()
    {
    }

    /**
     * Copies box, selection, colours, line type and (cloned) labels of r.
     */
    public NodeRealizer(NodeRealizer r)
    {
        x = r.x;
        y_2 = r.y_2;
        y = y_2;
        width = r.width;
        height = r.height;
        selected = r.selected;
        fillColor = r.fillColor;
        lineColor = r.lineColor;
        lineType = r.lineType;
        for (int i = 0; i < r.labelCount(); i++) {
            addLabel((NodeLabel) r.getLabel(i).clone());
        }
    }

    public abstract NodeRealizer createCopy(NodeRealizer r);

    /**
     * Colour of the handles painted around selected nodes.
     */
    public static void setHotSpotColor(Color c)
    {
        hotSpotColor = c;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y_2;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    public double getCenterX()
    {
        return x + width / 2;
    }

    public double getCenterY()
    {
        return y_2 + height / 2;
    }

    public void setCenter(double cx, double cy)
    {
        x = cx - width / 2;
        y_2 = cy - height / 2;
        boundsChanged();
    }

    public void setLocation(double x, double y)
    {
        this.x = x;
        y_2 = y;
        boundsChanged();
    }

    public void moveBy(double dx, double dy)
    {
        x += dx;
        y_2 += dy;
        boundsChanged();
    }

    /**
     * Resizes the box; the top-left corner stays.
     */
    public void setSize(double w, double h)
    {
        width = w;
        height = h;
        boundsChanged();
    }

    void boundsChanged()
    {
        setEdgesDirty();
    }

    /**
     * Makes the edges at this node recompute their paths.
     */
    public void setEdgesDirty()
    {
        y = y_2;
        if (graph == null || node == null || node.getGraph() != graph) {
            return;
        }
        for (EdgeCursor ec = node.edges(); ec.ok(); ec.next()) {
            EdgeRealizer er = graph.getRealizer(ec.edge());
            if (er != null) {
                er.setDirty();
            }
        }
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setFillColor(Color c)
    {
        fillColor = c;
    }

    public Color getFillColor()
    {
        return fillColor;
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

    public int labelCount()
    {
        return labels.size();
    }

    public NodeLabel getLabel(int i)
    {
        return labels.get(i);
    }

    /**
     * Sets the first label, replacing the one there.
     */
    public void setLabel(NodeLabel label)
    {
        label.bindRealizer(this);
        if (labels.isEmpty()) {
            labels.add(label);
        } else {
            labels.set(0, label);
        }
    }

    public void addLabel(NodeLabel label)
    {
        label.bindRealizer(this);
        labels.add(label);
    }

    /**
     * Text of the first label; "" when there is none.
     */
    public String getLabelText()
    {
        return labels.isEmpty() ? "" : labels.get(0).getText();
    }

    /**
     * Hook for subclasses that report changes to a model; nothing here calls it.
     */
    protected void updateModel()
    {
    }

    /**
     * The outline painted and filled: the box here.
     */
    Shape outline()
    {
        return getBoundingBox();
    }

    public void paint(Graphics2D g)
    {
        y = y_2;
        paintNode(g);
    }

    protected abstract void paintNode(Graphics2D g);

    /**
     * Quick painting used below the view's paint-detail threshold: the filled outline only.
     */
    public void paintSloppy(Graphics2D g)
    {
        y = y_2;
        g.setColor(fillColor);
        g.fill(outline());
    }

    /**
     * The eight resize handles, in the hot-spot colour.
     */
    public void paintHotSpots(Graphics2D g)
    {
        g.setColor(hotSpotColor);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (i != 1 || j != 1) {
                    double hx = x + i * width / 2 - HOT_SPOT / 2;
                    double hy = y_2 + j * height / 2 - HOT_SPOT / 2;
                    g.fill(new Rectangle2D.Double(hx, hy, HOT_SPOT, HOT_SPOT));
                }
            }
        }
    }

    protected void paintLabels(Graphics2D g)
    {
        for (int i = 0; i < labels.size(); i++) {
            NodeLabel label = labels.get(i);
            if (label.isVisible()) {
                label.paint(g);
            }
        }
    }

    public boolean contains(double px, double py)
    {
        return px >= x && px <= x + width && py >= y_2 && py <= y_2 + height;
    }

    public boolean intersects(double rx, double ry, double rw, double rh)
    {
        return getBoundingBox().intersects(rx, ry, rw, rh);
    }

    public Rectangle2D getBoundingBox()
    {
        return new Rectangle2D.Double(x, y_2, width, height);
    }

    /**
     * Enlarges rect by the box and the boxes of the labels that show something.
     */
    public void calcUnionRect(Rectangle2D rect)
    {
        rect.add(getBoundingBox());
        for (int i = 0; i < labels.size(); i++) {
            NodeLabel label = labels.get(i);
            if (label.showsSomething()) {
                YRectangle b = label.getBox();
                rect.add(new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
            }
        }
    }

    /**
     * The point where the segment from (x1, y1) to (x2, y2) crosses the border given by
     * contains; false when both ends are on the same side.
     */
    public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result)
    {
        boolean in1 = contains(x1, y1);
        if (in1 == contains(x2, y2)) {
            return false;
        }
        double ix = in1 ? x1 : x2;
        double iy = in1 ? y1 : y2;
        double ox = in1 ? x2 : x1;
        double oy = in1 ? y2 : y1;
        for (int i = 0; i < 40; i++) {
            double mx = (ix + ox) / 2;
            double my = (iy + oy) / 2;
            if (contains(mx, my)) {
                ix = mx;
                iy = my;
            } else {
                ox = mx;
                oy = my;
            }
        }
        result.setLocation((ix + ox) / 2, (iy + oy) / 2);
        return true;
    }
}
