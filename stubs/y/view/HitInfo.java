// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import y.base.Edge;
import y.base.Node;

/**
 * What lies at a world point: at most one node, edge, port, node label, edge label and bend, each
 * the topmost (last created) of its kind. Every kind is tested, so callers choose the priority;
 * the six order arguments do not change the result.
 */
public class HitInfo
{
    private static final double BEND_DISTANCE = 3;

    private Node hitNode;
    private Edge hitEdge;
    private Port hitPort;
    private NodeLabel hitNodeLabel;
    private EdgeLabel hitEdgeLabel;
    private Bend hitBend;

    /**
     * Tests the graph at (x, y); with onlyNodes only nodes are tested.
     */
    public HitInfo(Graph2D graph, double x, double y, boolean onlyNodes,
                   int order1, int order2, int order3, int order4, int order5, int order6)
    {
        Node[] nodes = graph.getNodeArray();
        for (int i = nodes.length - 1; i >= 0 && hitNode == null; i--) {
            if (graph.getRealizer(nodes[i]).contains(x, y)) {
                hitNode = nodes[i];
            }
        }
        if (onlyNodes) {
            return;
        }
        for (int i = nodes.length - 1; i >= 0 && hitNodeLabel == null; i--) {
            NodeRealizer r = graph.getRealizer(nodes[i]);
            for (int j = r.labelCount() - 1; j >= 0; j--) {
                NodeLabel l = r.getLabel(j);
                if (l.showsSomething() && l.boxContains(x, y)) {
                    hitNodeLabel = l;
                    break;
                }
            }
        }
        Edge[] edges = graph.getEdgeArray();
        for (int i = edges.length - 1; i >= 0; i--) {
            EdgeRealizer r = graph.getRealizer(edges[i]);
            if (hitPort == null) {
                Port s = r.getSourcePort();
                Port t = r.getTargetPort();
                if (s.getOwner() == r && s.contains(x, y)) {
                    hitPort = s;
                } else if (t.getOwner() == r && t.contains(x, y)) {
                    hitPort = t;
                }
            }
            if (hitEdgeLabel == null) {
                for (int j = r.labelCount() - 1; j >= 0; j--) {
                    EdgeLabel l = r.getLabel(j);
                    if (l.showsSomething() && l.boxContains(x, y)) {
                        hitEdgeLabel = l;
                        break;
                    }
                }
            }
            if (hitBend == null) {
                for (int j = r.bendCount() - 1; j >= 0; j--) {
                    Bend b = r.getBend(j);
                    if (Math.abs(b.getX() - x) <= BEND_DISTANCE && Math.abs(b.getY() - y) <= BEND_DISTANCE) {
                        hitBend = b;
                        break;
                    }
                }
            }
            if (hitEdge == null && r.contains(x, y)) {
                hitEdge = edges[i];
            }
        }
    }

    public boolean hasHits()
    {
        return hitNode != null || hitEdge != null || hitPort != null || hitNodeLabel != null
            || hitEdgeLabel != null || hitBend != null;
    }

    public Node getHitNode()
    {
        return hitNode;
    }

    public Edge getHitEdge()
    {
        return hitEdge;
    }

    public Port getHitPort()
    {
        return hitPort;
    }

    public NodeLabel getHitNodeLabel()
    {
        return hitNodeLabel;
    }

    public EdgeLabel getHitEdgeLabel()
    {
        return hitEdgeLabel;
    }

    public Bend getHitBend()
    {
        return hitBend;
    }
}
