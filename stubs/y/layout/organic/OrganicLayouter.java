// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.layout.organic;

import java.util.Random;

import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;

/**
 * A spring embedder: nodes repel each other, edges pull towards the preferred edge length. The
 * number of rounds is 100 times the iteration factor, bounded to 20..2000.
 */
public class OrganicLayouter extends CanonicMultiStageLayouter
{
    /** Initial placement: seeded random positions. */
    public static final byte INITIAL_PLACEMENT_RANDOM = SpringEmbedder.PLACEMENT_RANDOM;
    /** Initial placement: on a circle, in node order. */
    public static final byte INITIAL_PLACEMENT_CIRCLE = SpringEmbedder.PLACEMENT_CIRCLE;
    /** Initial placement: the current positions. */
    public static final byte INITIAL_PLACEMENT_AS_IS = SpringEmbedder.PLACEMENT_AS_IS;

    private int preferredEdgeLength = 80;
    private double iterationFactor = 3.0;
    private boolean activateTreeBeautifier = false;
    private boolean deterministic = false;
    private byte initialPlacement = INITIAL_PLACEMENT_RANDOM;

    public OrganicLayouter()
    {
    }

    public void setPreferredEdgeLength(int length)
    {
        this.preferredEdgeLength = length;
    }

    public void setIterationFactor(double factor)
    {
        this.iterationFactor = factor;
    }

    /**
     * Kept as a flag; subtrees get no special treatment here.
     */
    public void setActivateTreeBeautifier(boolean activate)
    {
        this.activateTreeBeautifier = activate;
    }

    /**
     * In deterministic mode the random placement uses a fixed seed.
     */
    public void setActivateDeterministicMode(boolean deterministic)
    {
        this.deterministic = deterministic;
    }

    public void setInitialPlacement(byte placement)
    {
        this.initialPlacement = placement;
    }

    public boolean canLayoutCore(LayoutGraph graph)
    {
        return true;
    }

    public void doLayoutCore(LayoutGraph graph)
    {
        int rounds = (int) Math.max(20, Math.min(2000, Math.round(100 * iterationFactor)));
        Random random = deterministic ? new Random(0) : new Random();
        SpringEmbedder.layout(graph, Math.max(1, preferredEdgeLength), rounds, true, initialPlacement, random);
        LayoutTool.moveTo(graph, 0, 0);
    }
}
