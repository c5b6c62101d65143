// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout.organic;

import java.util.Random;

import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * A spring embedder whose effort follows the quality/time ratio (0..1: 100 to 500 rounds). When
 * node overlaps are not allowed, overlapping nodes are moved apart afterwards.
 */
public class SmartOrganicLayouter extends CanonicMultiStageLayouter
{
    private double preferredEdgeLength = 80;
    private double qualityTimeRatio = 0.6;
    private boolean deterministic = false;
    private boolean nodeSizeAware = true;
    private boolean nodeOverlapsAllowed = false;

    public SmartOrganicLayouter()
    {
    }

    public void setPreferredEdgeLength(double length)
    {
        this.preferredEdgeLength = length;
    }

    public void setQualityTimeRatio(double ratio)
    {
        this.qualityTimeRatio = ratio;
    }

    /**
     * When deterministic, the start positions come from a fixed seed.
     */
    public void setDeterministic(boolean deterministic)
    {
        this.deterministic = deterministic;
    }

    public void setNodeSizeAware(boolean aware)
    {
        this.nodeSizeAware = aware;
    }

    public void setNodeOverlapsAllowed(boolean allowed)
    {
        this.nodeOverlapsAllowed = allowed;
    }

    public boolean canLayoutCore(LayoutGraph graph)
    {
        return true;
    }

    public void doLayoutCore(LayoutGraph graph)
    {
        double ratio = Math.max(0, Math.min(1, qualityTimeRatio));
        int rounds = 100 + (int) Math.round(400 * ratio);
        Random random = deterministic ? new Random(0) : new Random();
        SpringEmbedder.layout(graph, Math.max(1, preferredEdgeLength), rounds, nodeSizeAware,
                              SpringEmbedder.PLACEMENT_RANDOM, random);
        if (!nodeOverlapsAllowed) {
            SpringEmbedder.removeOverlaps(graph);
        }
        LayoutTool.moveTo(graph, 0, 0);
    }
}
