// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout.tree;

import java.util.ArrayList;
import java.util.HashSet;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * Lays out a forest top to bottom: every node on the level of its depth, children side by side
 * below their parent, the parent centred over them. Style 0 draws straight edges, style 1 routes
 * them with right-angled bends halfway between the levels.
 */
public class TreeLayouter extends CanonicMultiStageLayouter
{
    /**
     * Both distances are fixed in this stub, whereas the library's tree layouter lets callers set
     * its minimal node distance and minimal layer distance.
     */
    private static final double NODE_DISTANCE = 20.0;
    private static final double LAYER_DISTANCE = 40.0;

    private int layoutStyle = 0;

    public TreeLayouter()
    {
    }

    /**
     * @param style 0 for straight edges, 1 for orthogonal edges
     */
    public void setLayoutStyle(int style)
    {
        this.layoutStyle = style;
    }

    public int getLayoutStyle()
    {
        return layoutStyle;
    }

    /**
     * True when the graph, taken undirected and without self-loops and parallel edges, has no
     * cycle.
     */
    public boolean canLayoutCore(LayoutGraph graph)
    {
        int n = graph.nodeCount();
        int[] parent = new int[n];
        for (int i = 0; i < n; i++) {
            parent[i] = i;
        }
        HashSet<Long> pairs = new HashSet<Long>();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            int a = ec.edge().source().index();
            int b = ec.edge().target().index();
            if (a == b || !pairs.add(Long.valueOf((long) Math.min(a, b) * n + Math.max(a, b)))) {
                continue;
            }
            int ra = find(parent, a);
            int rb = find(parent, b);
            if (ra == rb) {
                return false;
            }
            parent[ra] = rb;
        }
        return true;
    }

    private static int find(int[] parent, int i)
    {
        while (parent[i] != i) {
            parent[i] = parent[parent[i]];
            i = parent[i];
        }
        return i;
    }

    public void doLayoutCore(LayoutGraph graph)
    {
        LayoutTool.resetPaths(graph);
        Node[] nodes = graph.getNodeArray();
        int n = nodes.length;
        if (n == 0) {
            return;
        }

        // Spanning forest, breadth first from roots (nodes without in-edges first, in node order).
        int[] depth = new int[n];
        int[] parentOf = new int[n];
        boolean[] seen = new boolean[n];
        ArrayList<ArrayList<Integer>> children = new ArrayList<ArrayList<Integer>>();
        for (int i = 0; i < n; i++) {
            children.add(new ArrayList<Integer>());
            parentOf[i] = -1;
        }
        ArrayList<Integer> order = new ArrayList<Integer>();
        ArrayList<Integer> roots = new ArrayList<Integer>();
        for (int pass = 0; pass < 2; pass++) {
            for (int r = 0; r < n; r++) {
                if (seen[r] || (pass == 0 && hasInEdge(nodes[r]))) {
                    continue;
                }
                roots.add(r);
                seen[r] = true;
                int head = order.size();
                order.add(r);
                while (head < order.size()) {
                    int v = order.get(head++);
                    for (EdgeCursor ec = nodes[v].edges(); ec.ok(); ec.next()) {
                        int w = ec.edge().opposite(nodes[v]).index();
                        if (!seen[w]) {
                            seen[w] = true;
                            parentOf[w] = v;
                            depth[w] = depth[v] + 1;
                            children.get(v).add(w);
                            order.add(w);
                        }
                    }
                }
            }
        }

        // Level heights and tops.
        int levels = 0;
        for (int i = 0; i < n; i++) {
            levels = Math.max(levels, depth[i] + 1);
        }
        double[] levelHeight = new double[levels];
        for (int i = 0; i < n; i++) {
            levelHeight[depth[i]] = Math.max(levelHeight[depth[i]], graph.getHeight(nodes[i]));
        }
        double[] levelTop = new double[levels];
        for (int d = 1; d < levels; d++) {
            levelTop[d] = levelTop[d - 1] + levelHeight[d - 1] + LAYER_DISTANCE;
        }

        // Subtree widths, leaves first.
        double[] span = new double[n];
        double[] childSpan = new double[n];
        for (int k = n - 1; k >= 0; k--) {
            int v = order.get(k);
            double sum = 0;
            for (int c : children.get(v)) {
                sum += span[c];
            }
            if (!children.get(v).isEmpty()) {
                sum += NODE_DISTANCE * (children.get(v).size() - 1);
            }
            childSpan[v] = sum;
            span[v] = Math.max(graph.getWidth(nodes[v]), sum);
        }

        // Subtree blocks left to right, parents before children.
        double[] left = new double[n];
        double[] centerX = new double[n];
        double x = 0;
        for (int r : roots) {
            left[r] = x;
            x += span[r] + NODE_DISTANCE;
        }
        for (int k = 0; k < n; k++) {
            int v = order.get(k);
            ArrayList<Integer> cs = children.get(v);
            double cx = left[v] + (span[v] - childSpan[v]) / 2;
            for (int c : cs) {
                left[c] = cx;
                cx += span[c] + NODE_DISTANCE;
            }
        }
        for (int k = n - 1; k >= 0; k--) {
            int v = order.get(k);
            ArrayList<Integer> cs = children.get(v);
            double w = graph.getWidth(nodes[v]);
            double c = left[v] + span[v] / 2;
            if (!cs.isEmpty()) {
                c = (centerX[cs.get(0)] + centerX[cs.get(cs.size() - 1)]) / 2;
                c = Math.max(left[v] + w / 2, Math.min(left[v] + span[v] - w / 2, c));
            }
            centerX[v] = c;
        }
        for (int v = 0; v < n; v++) {
            graph.setCenter(nodes[v], centerX[v], levelTop[depth[v]] + levelHeight[depth[v]] / 2);
        }

        if (layoutStyle == 1) {
            for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
                Edge e = ec.edge();
                int s = e.source().index();
                int t = e.target().index();
                int p;
                int c;
                if (parentOf[t] == s) {
                    p = s;
                    c = t;
                } else if (parentOf[s] == t) {
                    p = t;
                    c = s;
                } else {
                    continue;
                }
                if (centerX[p] == centerX[c]) {
                    continue;
                }
                double midY = levelTop[depth[p]] + levelHeight[depth[p]] + LAYER_DISTANCE / 2;
                EdgeLayout el = graph.getEdgeLayout(e);
                if (p == s) {
                    el.addPoint(centerX[p], midY);
                    el.addPoint(centerX[c], midY);
                } else {
                    el.addPoint(centerX[c], midY);
                    el.addPoint(centerX[p], midY);
                }
            }
        }
    }

    private static boolean hasInEdge(Node v)
    {
        for (EdgeCursor ec = v.inEdges(); ec.ok(); ec.next()) {
            if (ec.edge().source() != v) {
                return true;
            }
        }
        return false;
    }
}
