// Plain stand-in helper for the graph library's organic layouters (not one of its classes), written from the project's callers.
package y.layout.organic;

import java.util.Random;

import y.base.Edge;
import y.base.Node;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * The spring embedder behind the organic layouters (internal). Nodes closer than 3 L repel with
 * L*L/d, every edge attracts with d*d/L (so a lone edge settles at the preferred length L), a weak
 * pull towards the centroid keeps components together, and the moves are capped by a temperature
 * that cools linearly over a fixed number of rounds.
 */
class SpringEmbedder
{
    static final byte PLACEMENT_RANDOM = 0;
    static final byte PLACEMENT_CIRCLE = 1;
    static final byte PLACEMENT_AS_IS = 2;

    private static final double GAP = 10.0;
    private static final double CUTOFF = 3.0;
    private static final double GRAVITY = 0.05;

    private SpringEmbedder()
    {
    }

    /**
     * @param sizeAware measure distances between node outlines (approximated by circles) rather
     *        than centres
     */
    static void layout(LayoutGraph graph, double length, int rounds, boolean sizeAware, byte placement,
                       Random random)
    {
        LayoutTool.resetPaths(graph);
        Node[] nodes = graph.getNodeArray();
        int n = nodes.length;
        if (n == 0) {
            return;
        }
        double[] x = new double[n];
        double[] y = new double[n];
        double[] r = new double[n];
        for (int i = 0; i < n; i++) {
            double w = graph.getWidth(nodes[i]);
            double h = graph.getHeight(nodes[i]);
            r[i] = sizeAware ? Math.sqrt(w * w + h * h) / 2 : 0;
        }
        double extent = Math.sqrt(n) * length;
        for (int i = 0; i < n; i++) {
            if (placement == PLACEMENT_AS_IS) {
                x[i] = graph.getCenterX(nodes[i]);
                y[i] = graph.getCenterY(nodes[i]);
            } else if (placement == PLACEMENT_CIRCLE) {
                double a = 2 * Math.PI * i / n;
                x[i] = extent * Math.cos(a);
                y[i] = extent * Math.sin(a);
            } else {
                x[i] = random.nextDouble() * extent;
                y[i] = random.nextDouble() * extent;
            }
        }
        Edge[] edges = graph.getEdgeArray();
        double[] dx = new double[n];
        double[] dy = new double[n];
        double start = Math.max(length, extent / 4);
        for (int round = 0; round < rounds; round++) {
            double temperature = start * (rounds - round) / rounds;
            java.util.Arrays.fill(dx, 0);
            java.util.Arrays.fill(dy, 0);
            double cx = 0;
            double cy = 0;
            for (int i = 0; i < n; i++) {
                cx += x[i] / n;
                cy += y[i] / n;
            }
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    double ux = x[i] - x[j];
                    double uy = y[i] - y[j];
                    double d = Math.sqrt(ux * ux + uy * uy);
                    if (d < 1e-6) {
                        // Coincident nodes are split in a fixed direction.
                        double a = (i * 31 + j * 17) % 360 * Math.PI / 180;
                        ux = Math.cos(a);
                        uy = Math.sin(a);
                        d = 1e-6;
                    } else {
                        ux /= d;
                        uy /= d;
                    }
                    double free = Math.max(d - r[i] - r[j] - (sizeAware ? GAP : 0), 1.0);
                    if (free > CUTOFF * length) {
                        continue;
                    }
                    double f = length * length / free;
                    dx[i] += ux * f;
                    dy[i] += uy * f;
                    dx[j] -= ux * f;
                    dy[j] -= uy * f;
                }
            }
            for (Edge e : edges) {
                int i = e.source().index();
                int j = e.target().index();
                if (i == j) {
                    continue;
                }
                double ux = x[j] - x[i];
                double uy = y[j] - y[i];
                double d = Math.sqrt(ux * ux + uy * uy);
                if (d < 1e-6) {
                    continue;
                }
                double free = Math.max(d - r[i] - r[j], 0.0);
                double f = free * free / length;
                dx[i] += ux / d * f;
                dy[i] += uy / d * f;
                dx[j] -= ux / d * f;
                dy[j] -= uy / d * f;
            }
            for (int i = 0; i < n; i++) {
                dx[i] += (cx - x[i]) * GRAVITY;
                dy[i] += (cy - y[i]) * GRAVITY;
                double d = Math.sqrt(dx[i] * dx[i] + dy[i] * dy[i]);
                if (d > temperature) {
                    dx[i] *= temperature / d;
                    dy[i] *= temperature / d;
                }
                x[i] += dx[i];
                y[i] += dy[i];
            }
        }
        for (int i = 0; i < n; i++) {
            graph.setCenter(nodes[i], x[i], y[i]);
        }
    }

    /**
     * Moves nodes apart until no two boxes come closer than the gap: first by pushing overlapping
     * pairs apart along the axis of least overlap, then, for what is left, by moving nodes right
     * past the ones already placed.
     */
    static void removeOverlaps(LayoutGraph graph)
    {
        final Node[] nodes = graph.getNodeArray();
        int n = nodes.length;
        double[] x = new double[n];
        double[] y = new double[n];
        double[] w = new double[n];
        double[] h = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = graph.getCenterX(nodes[i]);
            y[i] = graph.getCenterY(nodes[i]);
            w[i] = graph.getWidth(nodes[i]) + GAP;
            h[i] = graph.getHeight(nodes[i]) + GAP;
        }
        boolean overlaps = true;
        for (int round = 0; round < 200 && overlaps; round++) {
            overlaps = false;
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    double ox = (w[i] + w[j]) / 2 - Math.abs(x[i] - x[j]);
                    double oy = (h[i] + h[j]) / 2 - Math.abs(y[i] - y[j]);
                    if (ox <= 0 || oy <= 0) {
                        continue;
                    }
                    overlaps = true;
                    if (ox < oy) {
                        double s = (x[i] < x[j] || (x[i] == x[j] && i < j)) ? -1 : 1;
                        x[i] += s * (ox / 2 + 0.5);
                        x[j] -= s * (ox / 2 + 0.5);
                    } else {
                        double s = (y[i] < y[j] || (y[i] == y[j] && i < j)) ? -1 : 1;
                        y[i] += s * (oy / 2 + 0.5);
                        y[j] -= s * (oy / 2 + 0.5);
                    }
                }
            }
        }
        if (overlaps) {
            Integer[] order = new Integer[n];
            for (int i = 0; i < n; i++) {
                order[i] = Integer.valueOf(i);
            }
            final double[] key = x;
            java.util.Arrays.sort(order, new java.util.Comparator<Integer>()
            {
                public int compare(Integer a, Integer b)
                {
                    return Double.compare(key[a], key[b]);
                }
            });
            for (int k = 0; k < n; k++) {
                int i = order[k];
                boolean moved = true;
                while (moved) {
                    moved = false;
                    for (int k2 = 0; k2 < k; k2++) {
                        int j = order[k2];
                        if ((w[i] + w[j]) / 2 - Math.abs(x[i] - x[j]) > 0
                            && (h[i] + h[j]) / 2 - Math.abs(y[i] - y[j]) > 0) {
                            x[i] = x[j] + (w[i] + w[j]) / 2 + 0.5;
                            moved = true;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < n; i++) {
            graph.setCenter(nodes[i], x[i], y[i]);
        }
    }
}
