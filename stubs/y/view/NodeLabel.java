// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.geom.Point2D;

import y.base.Node;
import y.layout.NodeLabelLayout;

/**
 * A label of a node. Model 1 places it inside the node box, model 5 outside at one of eight
 * compass positions. Positions: 100 centre, 101 bottom, 102 top, 104 NW, 105 NE, 106 SE, 107 SW,
 * 108 N, 109 S, 110 E, 111 W; the others (112 dynamic, 113 undefined, 114 anywhere) place it
 * at the centre inside and south outside.
 */
public class NodeLabel extends YLabel implements NodeLabelLayout
{
    private static final double GAP = 2;

    NodeRealizer realizer;

    public NodeLabel()
    {
        this("");
    }

    public NodeLabel(String text)
    {
        this(text, (byte) 1);
    }

    public NodeLabel(String text, byte model)
    {
        setText(text);
        setModel(model);
        setPosition((byte) 100);
    }

    /**
     * Makes r the owner whose box places this label.
     */
    public void bindRealizer(NodeRealizer r)
    {
        realizer = r;
    }

    /**
     * The node of the owning realizer, or null when there is none.
     */
    public Node getNode()
    {
        return realizer == null ? null : realizer.node;
    }

    Point2D calcLocation(double w, double h)
    {
        double nx = 0, ny = 0, nw = 0, nh = 0;
        if (realizer != null) {
            nx = realizer.getX();
            ny = realizer.getY();
            nw = realizer.getWidth();
            nh = realizer.getHeight();
        }
        boolean outside = getModel() == 5;
        int hx = 0;
        int vy = 0;
        switch (getPosition()) {
            case 101: vy = 1; break;
            case 102: vy = -1; break;
            case 104: hx = -1; vy = -1; break;
            case 105: hx = 1; vy = -1; break;
            case 106: hx = 1; vy = 1; break;
            case 107: hx = -1; vy = 1; break;
            case 108: vy = -1; break;
            case 109: vy = 1; break;
            case 110: hx = 1; break;
            case 111: hx = -1; break;
            case 100: break;
            default: vy = outside ? 1 : 0; break;
        }
        double x;
        double y;
        if (outside) {
            x = hx < 0 ? nx - w - GAP : hx > 0 ? nx + nw + GAP : nx + (nw - w) / 2;
            y = vy < 0 ? ny - h - GAP : vy > 0 ? ny + nh + GAP : ny + (nh - h) / 2;
        } else {
            x = nx + (hx + 1) * (nw - w) / 2;
            y = ny + (vy + 1) * (nh - h) / 2;
        }
        return new Point2D.Double(x, y);
    }
}
