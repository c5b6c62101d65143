// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout;

import java.util.ArrayList;
import java.util.HashMap;

import y.base.Edge;
import y.base.Node;

/**
 * A layouter made of a core layout (doLayoutCore) and the stages around it: first the prepended
 * stages (the last one prepended runs outermost), then the orientation stage when it is enabled.
 * The component, self-loop, parallel-edge, subgraph and label stages are flags only; the cores
 * handle such graphs themselves.
 */
public abstract class CanonicMultiStageLayouter implements Layouter
{
    private final ArrayList<LayoutStage> stages = new ArrayList<LayoutStage>();
    private final OrientationLayouter orientationLayouter = new OrientationLayouter();
    private boolean orientationLayouterEnabled = true;
    private boolean componentLayouterEnabled = true;
    private boolean selfLoopLayouterEnabled = true;
    private boolean parallelEdgeLayouterEnabled = true;
    private boolean subgraphLayouterEnabled = false;
    private boolean labelLayouterEnabled = false;

    private final Layouter core = new Layouter()
    {
        public boolean canLayout(LayoutGraph graph)
        {
            return canLayoutCore(graph);
        }

        public void doLayout(LayoutGraph graph)
        {
            doLayoutCore(graph);
        }
    };

    public CanonicMultiStageLayouter()
    {
    }

    public abstract boolean canLayoutCore(LayoutGraph graph);

    public abstract void doLayoutCore(LayoutGraph graph);

    /**
     * Links the stages and returns the first one.
     */
    private Layouter pipeline()
    {
        Layouter head = core;
        if (orientationLayouterEnabled) {
            orientationLayouter.setCoreLayouter(head);
            head = orientationLayouter;
        }
        for (int i = stages.size() - 1; i >= 0; i--) {
            stages.get(i).setCoreLayouter(head);
            head = stages.get(i);
        }
        return head;
    }

    public boolean canLayout(LayoutGraph graph)
    {
        return pipeline().canLayout(graph);
    }

    public void doLayout(LayoutGraph graph)
    {
        pipeline().doLayout(graph);
    }

    /**
     * Runs the layout on a copy of the graph's geometry and returns the result, keyed by the
     * graph's own nodes and edges. The graph itself is not changed.
     */
    public GraphLayout calcLayout(LayoutGraph graph)
    {
        HashMap<Node, Node> nodeMap = new HashMap<Node, Node>();
        HashMap<Edge, Edge> edgeMap = new HashMap<Edge, Edge>();
        DefaultLayoutGraph copy = DefaultLayoutGraph.copyOf(graph, nodeMap, edgeMap);
        doLayout(copy);
        DefaultGraphLayout result = new DefaultGraphLayout();
        for (Node v : nodeMap.keySet()) {
            result.nodeLayouts.put(v, copy.getNodeLayout(nodeMap.get(v)));
        }
        for (Edge e : edgeMap.keySet()) {
            result.edgeLayouts.put(e, copy.getEdgeLayout(edgeMap.get(e)));
        }
        return result;
    }

    /**
     * Puts the stage in front of the pipeline; its core becomes the rest of the pipeline.
     */
    public void prependStage(LayoutStage stage)
    {
        stages.add(0, stage);
        pipeline();
    }

    public Layouter getOrientationLayouter()
    {
        return orientationLayouter;
    }

    public void setOrientationLayouterEnabled(boolean enabled)
    {
        orientationLayouterEnabled = enabled;
    }

    public void setComponentLayouterEnabled(boolean enabled)
    {
        componentLayouterEnabled = enabled;
    }

    public void setSelfLoopLayouterEnabled(boolean enabled)
    {
        selfLoopLayouterEnabled = enabled;
    }

    public void setParallelEdgeLayouterEnabled(boolean enabled)
    {
        parallelEdgeLayouterEnabled = enabled;
    }

    public void setSubgraphLayouterEnabled(boolean enabled)
    {
        subgraphLayouterEnabled = enabled;
    }

    public void setLabelLayouterEnabled(boolean enabled)
    {
        labelLayouterEnabled = enabled;
    }
}
