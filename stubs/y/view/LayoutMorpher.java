// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import y.base.Edge;
import y.base.Node;
import y.layout.EdgeLayout;
import y.layout.GraphLayout;
import y.layout.NodeLayout;

/**
 * Brings a view's graph into a computed layout. It does so at once, without animation.
 */
public class LayoutMorpher
{
    private final Graph2DView view;
    private final GraphLayout layout;

    public LayoutMorpher(Graph2DView view, GraphLayout layout)
    {
        this.view = view;
        this.layout = layout;
    }

    /**
     * Applies node boxes (through the realizers' setSize and setLocation), bends and end offsets,
     * then updates the view.
     */
    public void execute()
    {
        Graph2D graph = view.getGraph2D();
        Node[] nodes = graph.getNodeArray();
        for (int i = 0; i < nodes.length; i++) {
            NodeLayout target = layout.getNodeLayout(nodes[i]);
            if (target == null) {
                continue;
            }
            NodeLayout nl = graph.getNodeLayout(nodes[i]);
            if (nl.getWidth() != target.getWidth() || nl.getHeight() != target.getHeight()) {
                nl.setSize(target.getWidth(), target.getHeight());
            }
            nl.setLocation(target.getX(), target.getY());
        }
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            EdgeLayout target = layout.getEdgeLayout(edges[i]);
            if (target == null) {
                continue;
            }
            EdgeLayout el = graph.getEdgeLayout(edges[i]);
            el.clearPoints();
            for (int j = 0; j < target.pointCount(); j++) {
                el.addPoint(target.getPoint(j).getX(), target.getPoint(j).getY());
            }
            el.setSourcePoint(target.getSourcePoint());
            el.setTargetPoint(target.getTargetPoint());
        }
        view.updateView();
    }
}
