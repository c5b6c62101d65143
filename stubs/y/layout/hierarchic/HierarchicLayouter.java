// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout.hierarchic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * Layered layout, top to bottom along the edge direction. Cycles are broken by reversing the back
 * edges of a depth-first search, nodes go to the layer of their longest path from a source, edges
 * spanning several layers get a bend on every layer they cross, the order within the layers is
 * improved by barycenter sweeps, and the x coordinates pull every node towards its neighbours
 * while keeping the minimal node distance.
 */
public class HierarchicLayouter extends CanonicMultiStageLayouter
{
    /**
     * The space between layers is fixed at 40 here and cannot be changed. The library's
     * HierarchicLayouter lets callers set it with setMinimalLayerDistance.
     */
    private static final double LAYER_DISTANCE = 40.0;
    private static final int SWEEPS = 8;

    private byte layoutStyle = 0;
    private double minimalNodeDistance = 20.0;

    public HierarchicLayouter()
    {
    }

    /**
     * Kept as given; every style gives the same layout here.
     */
    public void setLayoutStyle(byte style)
    {
        this.layoutStyle = style;
    }

    public byte getLayoutStyle()
    {
        return layoutStyle;
    }

    public void setMinimalNodeDistance(double distance)
    {
        this.minimalNodeDistance = distance;
    }

    public double getMinimalNodeDistance()
    {
        return minimalNodeDistance;
    }

    public boolean canLayoutCore(LayoutGraph graph)
    {
        return true;
    }

    public void doLayoutCore(LayoutGraph graph)
    {
        LayoutTool.resetPaths(graph);
        Node[] nodes = graph.getNodeArray();
        Edge[] edges = graph.getEdgeArray();
        int n = nodes.length;
        if (n == 0) {
            return;
        }

        // Break cycles: edges that close a cycle in a depth-first search are reversed.
        boolean[] reversed = new boolean[edges.length];
        int[] state = new int[n];
        for (int r = 0; r < n; r++) {
            if (state[r] != 0) {
                continue;
            }
            ArrayList<int[]> stack = new ArrayList<int[]>();
            stack.add(new int[] {r, 0});
            state[r] = 1;
            while (!stack.isEmpty()) {
                int[] top = stack.get(stack.size() - 1);
                Node v = nodes[top[0]];
                if (top[1] < v.outDegree()) {
                    Edge e = outEdge(v, top[1]++);
                    int w = e.target().index();
                    if (state[w] == 1) {
                        reversed[e.index()] = true;
                    } else if (state[w] == 0) {
                        state[w] = 1;
                        stack.add(new int[] {w, 0});
                    }
                } else {
                    state[top[0]] = 2;
                    stack.remove(stack.size() - 1);
                }
            }
        }

        // Layers: longest path from the sources, in topological order.
        int[] layer = new int[n];
        int[] indeg = new int[n];
        for (Edge e : edges) {
            if (e.source() != e.target()) {
                indeg[head(e, reversed)]++;
            }
        }
        ArrayList<Integer> queue = new ArrayList<Integer>();
        for (int i = 0; i < n; i++) {
            if (indeg[i] == 0) {
                queue.add(i);
            }
        }
        for (int k = 0; k < queue.size(); k++) {
            int v = queue.get(k);
            for (EdgeCursor ec = nodes[v].edges(); ec.ok(); ec.next()) {
                Edge e = ec.edge();
                if (e.source() == e.target() || tail(e, reversed) != v) {
                    continue;
                }
                int w = head(e, reversed);
                layer[w] = Math.max(layer[w], layer[v] + 1);
                if (--indeg[w] == 0) {
                    queue.add(w);
                }
            }
        }
        int layerCount = 0;
        for (int i = 0; i < n; i++) {
            layerCount = Math.max(layerCount, layer[i] + 1);
        }

        // Items: the nodes, plus one dummy per edge and crossed layer. Links join items on
        // neighbouring layers.
        ArrayList<Integer> itemLayer = new ArrayList<Integer>();
        ArrayList<Double> itemWidth = new ArrayList<Double>();
        ArrayList<ArrayList<Integer>> up = new ArrayList<ArrayList<Integer>>();
        ArrayList<ArrayList<Integer>> down = new ArrayList<ArrayList<Integer>>();
        for (int i = 0; i < n; i++) {
            itemLayer.add(layer[i]);
            itemWidth.add(graph.getWidth(nodes[i]));
            up.add(new ArrayList<Integer>());
            down.add(new ArrayList<Integer>());
        }
        int[][] dummies = new int[edges.length][];
        for (Edge e : edges) {
            // Self-loops get no dummy chain, so they keep the straight, bend-free path that
            // resetPaths left them. In the library, the self-loop stage of
            // CanonicMultiStageLayouter is enabled by default and routes such loops with bends. In
            // this stub that stage is only a flag.
            if (e.source() == e.target()) {
                continue;
            }
            int from = tail(e, reversed);
            int to = head(e, reversed);
            int[] chain = new int[layer[to] - layer[from] - 1];
            int prev = from;
            for (int k = 0; k < chain.length; k++) {
                int d = itemLayer.size();
                itemLayer.add(layer[from] + k + 1);
                itemWidth.add(0.0);
                up.add(new ArrayList<Integer>());
                down.add(new ArrayList<Integer>());
                down.get(prev).add(d);
                up.get(d).add(prev);
                chain[k] = d;
                prev = d;
            }
            down.get(prev).add(to);
            up.get(to).add(prev);
            dummies[e.index()] = chain;
        }
        int m = itemLayer.size();

        // Initial order: items in creation order.
        ArrayList<ArrayList<Integer>> layers = new ArrayList<ArrayList<Integer>>();
        for (int l = 0; l < layerCount; l++) {
            layers.add(new ArrayList<Integer>());
        }
        for (int i = 0; i < m; i++) {
            layers.get(itemLayer.get(i)).add(i);
        }
        final double[] pos = new double[m];
        updatePositions(layers, pos);

        // Barycenter sweeps, down then up.
        final double[] bary = new double[m];
        for (int s = 0; s < SWEEPS; s++) {
            boolean downward = s % 2 == 0;
            for (int k = 1; k < layerCount; k++) {
                ArrayList<Integer> row = layers.get(downward ? k : layerCount - 1 - k);
                for (int i : row) {
                    ArrayList<Integer> ref = downward ? up.get(i) : down.get(i);
                    bary[i] = pos[i];
                    if (!ref.isEmpty()) {
                        double sum = 0;
                        for (int j : ref) {
                            sum += pos[j];
                        }
                        bary[i] = sum / ref.size();
                    }
                }
                Collections.sort(row, new Comparator<Integer>()
                {
                    public int compare(Integer a, Integer b)
                    {
                        return Double.compare(bary[a], bary[b]);
                    }
                });
                for (int k2 = 0; k2 < row.size(); k2++) {
                    pos[row.get(k2)] = k2;
                }
            }
        }

        // X coordinates: packed, then pulled towards the neighbours in alternating passes.
        double[] x = new double[m];
        for (ArrayList<Integer> row : layers) {
            double[] sep = separations(row, itemWidth);
            double cx = 0;
            for (int k = 0; k < row.size(); k++) {
                cx += sep[k];
                x[row.get(k)] = cx;
            }
        }
        for (int s = 0; s < SWEEPS + 1; s++) {
            boolean both = s == SWEEPS;
            boolean downward = s % 2 == 0;
            for (int k = 0; k < layerCount; k++) {
                ArrayList<Integer> row = layers.get(downward ? k : layerCount - 1 - k);
                double[] desired = new double[row.size()];
                for (int k2 = 0; k2 < row.size(); k2++) {
                    int i = row.get(k2);
                    double sum = 0;
                    int count = 0;
                    if (both || downward) {
                        for (int j : up.get(i)) {
                            sum += x[j];
                            count++;
                        }
                    }
                    if (both || !downward) {
                        for (int j : down.get(i)) {
                            sum += x[j];
                            count++;
                        }
                    }
                    desired[k2] = count > 0 ? sum / count : x[i];
                }
                double[] placed = place(desired, separations(row, itemWidth));
                for (int k2 = 0; k2 < row.size(); k2++) {
                    x[row.get(k2)] = placed[k2];
                }
            }
        }

        // Y coordinates: layers stacked by their highest node.
        double[] layerHeight = new double[layerCount];
        for (int i = 0; i < n; i++) {
            layerHeight[layer[i]] = Math.max(layerHeight[layer[i]], graph.getHeight(nodes[i]));
        }
        double[] layerCenter = new double[layerCount];
        double top = 0;
        for (int l = 0; l < layerCount; l++) {
            layerCenter[l] = top + layerHeight[l] / 2;
            top += layerHeight[l] + LAYER_DISTANCE;
        }

        for (int i = 0; i < n; i++) {
            graph.setCenter(nodes[i], x[i], layerCenter[layer[i]]);
        }
        for (Edge e : edges) {
            int[] chain = dummies[e.index()];
            if (chain == null) {
                continue;
            }
            EdgeLayout el = graph.getEdgeLayout(e);
            for (int k = 0; k < chain.length; k++) {
                int d = chain[reversed[e.index()] ? chain.length - 1 - k : k];
                el.addPoint(x[d], layerCenter[itemLayer.get(d)]);
            }
        }
        LayoutTool.moveTo(graph, 0, 0);
    }

    private static Edge outEdge(Node v, int k)
    {
        EdgeCursor ec = v.outEdges();
        for (int i = 0; i < k; i++) {
            ec.next();
        }
        return ec.edge();
    }

    private static int tail(Edge e, boolean[] reversed)
    {
        return (reversed[e.index()] ? e.target() : e.source()).index();
    }

    private static int head(Edge e, boolean[] reversed)
    {
        return (reversed[e.index()] ? e.source() : e.target()).index();
    }

    private static void updatePositions(ArrayList<ArrayList<Integer>> layers, double[] pos)
    {
        for (ArrayList<Integer> row : layers) {
            for (int k = 0; k < row.size(); k++) {
                pos[row.get(k)] = k;
            }
        }
    }

    /**
     * Distance between the centres of each item and the one before it (0 for the first).
     */
    private double[] separations(ArrayList<Integer> row, ArrayList<Double> width)
    {
        double[] sep = new double[row.size()];
        for (int k = 1; k < row.size(); k++) {
            double a = width.get(row.get(k - 1));
            double b = width.get(row.get(k));
            double gap = a > 0 && b > 0 ? minimalNodeDistance : minimalNodeDistance / 2;
            sep[k] = (a + b) / 2 + gap;
        }
        return sep;
    }

    /**
     * The positions closest (least squares) to the desired ones that keep the order and the
     * separations.
     */
    private static double[] place(double[] desired, double[] sep)
    {
        int m = desired.length;
        double[] offset = new double[m];
        for (int k = 1; k < m; k++) {
            offset[k] = offset[k - 1] + sep[k];
        }
        double[] sum = new double[m];
        int[] count = new int[m];
        int blocks = 0;
        for (int k = 0; k < m; k++) {
            sum[blocks] = desired[k] - offset[k];
            count[blocks] = 1;
            blocks++;
            while (blocks > 1 && sum[blocks - 2] / count[blocks - 2] > sum[blocks - 1] / count[blocks - 1]) {
                sum[blocks - 2] += sum[blocks - 1];
                count[blocks - 2] += count[blocks - 1];
                blocks--;
            }
        }
        double[] result = new double[m];
        int k = 0;
        for (int b = 0; b < blocks; b++) {
            double value = sum[b] / count[b];
            for (int j = 0; j < count[b]; j++, k++) {
                result[k] = value + offset[k];
            }
        }
        return result;
    }
}
