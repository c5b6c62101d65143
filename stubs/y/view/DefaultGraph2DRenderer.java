// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import y.base.Edge;
import y.base.Node;

/**
 * Paints nodes, then edges (or edges first, see setDrawEdgesFirst), each in creation order,
 * skipping those outside the clip.
 */
public class DefaultGraph2DRenderer implements Graph2DRenderer
{
    /**
     * Room around bounds for what is drawn beyond them: handles, halos, arrows.
     */
    private static final int SLACK = 10;

    private boolean drawEdgesFirst;

    public void setDrawEdgesFirst(boolean edgesFirst)
    {
        drawEdgesFirst = edgesFirst;
    }

    public void paint(Graphics2D g, Graph2D graph)
    {
        paint(g, graph, false);
    }

    public void paintSloppy(Graphics2D g, Graph2D graph)
    {
        paint(g, graph, true);
    }

    private void paint(Graphics2D g, Graph2D graph, boolean sloppy)
    {
        Rectangle clip = g.getClipBounds();
        if (clip != null) {
            clip.grow(SLACK, SLACK);
        }
        if (drawEdgesFirst) {
            paintEdges(g, graph, clip, sloppy);
            paintNodes(g, graph, clip, sloppy);
        } else {
            paintNodes(g, graph, clip, sloppy);
            paintEdges(g, graph, clip, sloppy);
        }
    }

    private void paintNodes(Graphics2D g, Graph2D graph, Rectangle clip, boolean sloppy)
    {
        Node[] nodes = graph.getNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            NodeRealizer r = graph.getRealizer(nodes[i]);
            if (clip != null && !r.intersects(clip.x, clip.y, clip.width, clip.height)) {
                continue;
            }
            if (sloppy) {
                r.paintSloppy(g);
            } else {
                r.paint(g);
            }
        }
    }

    private void paintEdges(Graphics2D g, Graph2D graph, Rectangle clip, boolean sloppy)
    {
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            EdgeRealizer r = graph.getRealizer(edges[i]);
            if (clip != null) {
                Point2D p = r.getSourceIntersection();
                Rectangle2D bounds = new Rectangle2D.Double(p.getX(), p.getY(), 0, 0);
                r.calcUnionRect(bounds);
                // grown by one, since the box of a straight horizontal or vertical edge is empty
                if (!clip.intersects(bounds.getX() - 1, bounds.getY() - 1, bounds.getWidth() + 2, bounds.getHeight() + 2)) {
                    continue;
                }
            }
            if (sloppy) {
                r.paintSloppy(g);
            } else {
                r.paint(g);
            }
        }
    }
}
