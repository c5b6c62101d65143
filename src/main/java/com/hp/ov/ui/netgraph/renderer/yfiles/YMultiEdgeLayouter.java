/*
 * Multi-stage layouter whose core step makes no changes, so only the enabled parallel-edge and
 * self-loop stages act on the graph. It also keeps a layout rectangle, which is 500 by 500 at the
 * origin until replaced.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import java.awt.Rectangle;

import y.layout.CanonicMultiStageLayouter;
import y.layout.LayoutGraph;

public class YMultiEdgeLayouter extends CanonicMultiStageLayouter
{
    
    private Rectangle bounds;
    
    public YMultiEdgeLayouter()
    {
        this.bounds = new Rectangle(0, 0, 500, 500);
        setParallelEdgeLayouterEnabled(true);
        setSelfLoopLayouterEnabled(true);
        setComponentLayouterEnabled(false);
        setSubgraphLayouterEnabled(false);
        setOrientationLayouterEnabled(false);
        setLabelLayouterEnabled(false);
    }
    
    public void setLayoutBounds(final Rectangle r)
    {
        // Stores the caller's rectangle itself, so later changes to r show through
        // getLayoutBounds.
        this.bounds = r;
    }
    
    public Rectangle getLayoutBounds()
    {
        return this.bounds;
    }
    
    public boolean canLayoutCore(final LayoutGraph layoutGraph)
    {
        return true;
    }
    
    public void doLayoutCore(final LayoutGraph layoutGraph)
    {
    }
}
