// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout.circular;

import java.util.ArrayList;

import y.base.EdgeCursor;
import y.base.Node;
import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * Puts all nodes on one circle, evenly spaced, in depth-first order so that neighbours sit close
 * together. The radius is the smallest one that keeps the largest nodes apart by the node
 * distance.
 */
public class CircularLayouter extends CanonicMultiStageLayouter
{
    private static final double NODE_DISTANCE = 20.0;

    public CircularLayouter()
    {
    }

    public boolean canLayoutCore(LayoutGraph graph)
    {
        return true;
    }

    public void doLayoutCore(LayoutGraph graph)
    {
        LayoutTool.resetPaths(graph);
        Node[] nodes = graph.getNodeArray();
        int n = nodes.length;
        if (n == 0) {
            return;
        }
        ArrayList<Node> order = new ArrayList<Node>();
        boolean[] seen = new boolean[n];
        for (int r = 0; r < n; r++) {
            if (seen[r]) {
                continue;
            }
            ArrayList<Node> stack = new ArrayList<Node>();
            stack.add(nodes[r]);
            while (!stack.isEmpty()) {
                Node v = stack.remove(stack.size() - 1);
                if (seen[v.index()]) {
                    continue;
                }
                seen[v.index()] = true;
                order.add(v);
                ArrayList<Node> next = new ArrayList<Node>();
                for (EdgeCursor ec = v.edges(); ec.ok(); ec.next()) {
                    Node w = ec.edge().opposite(v);
                    if (!seen[w.index()]) {
                        next.add(w);
                    }
                }
                for (int k = next.size() - 1; k >= 0; k--) {
                    stack.add(next.get(k));
                }
            }
        }
        double diameter = 0;
        for (Node v : nodes) {
            double w = graph.getWidth(v);
            double h = graph.getHeight(v);
            diameter = Math.max(diameter, Math.sqrt(w * w + h * h));
        }
        double radius = n < 2 ? 0 : (diameter + NODE_DISTANCE) / (2 * Math.sin(Math.PI / n));
        for (int k = 0; k < n; k++) {
            double a = 2 * Math.PI * k / n - Math.PI / 2;
            graph.setCenter(order.get(k), radius * Math.cos(a), radius * Math.sin(a));
        }
        LayoutTool.moveTo(graph, 0, 0);
    }
}
