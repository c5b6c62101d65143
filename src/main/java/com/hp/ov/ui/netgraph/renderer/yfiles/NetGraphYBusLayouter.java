package com.hp.ov.ui.netgraph.renderer.yfiles;

import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;

/**
 * This class provides Bus/Linear graph layout capabilities.
 * It is implemented as specialized case of yFiles grid layout.
 * <p>The Bus/Linear layout algorithm layouts graph nodes
 * as a 'snake' of nodes connected with edges.
 * Desired layout aspect ratio can be specified via <code>gridRatio</code> property.
 * However, it is not guaranteed that desires aspect ratio can be achieved.
 * It only tries to achieve aspect ratio specified by the <code>gridRatio</code> property.
 */
public class NetGraphYBusLayouter extends NetGraphYGridLayouter
{
    /**
     * With a node distance of 40 the margin is 20 and the hang distance 10.
     */
    protected static final double preferredMarginFactor       = 2.0;
    protected static final double preferredHangDistanceFactor = 4.0;
	/**
	 * Constructor.
	 */
	public NetGraphYBusLayouter()
	{
		super();
	}

    /**
     * Linear means one node with no in-edges and one out-edge starts a chain through every node;
     * an empty graph is not linear.
     */
    public boolean isGraphLinear(LayoutGraph layoutGraph)
    {
        boolean isLinear = false;

        Node node = null;

        //find some of the end points of linear sub-graphs
        //(there has to be at least one)
        for (NodeCursor nc = layoutGraph.nodes(); nc.ok(); nc.next())
        {
            node = nc.node();
            if (node.inDegree() == 0 && node.outDegree() == 1)
                break;

            node = null;
        }

        if (node != null)
        {
            //if we have node which is end point of path, count the length of path we can trace down the path
            int pathLength = 1;
            // The first node whose out-degree is not 1 ends the path and has already been counted.
            while (node != null && node.outDegree() == 1 && pathLength <= layoutGraph.nodeCount())
            {
                node = node.firstOutEdge().target();
                ++pathLength;
            }

            //if path length matches number of nodes, graph is linear
			if (pathLength == layoutGraph.nodeCount())
				isLinear = true;
        }

        return isLinear;
    }

    /**
     * Overridden.
     *
     * @see com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYGridLayouter#canLayoutCore(y.layout.LayoutGraph)
     */
    public boolean canLayoutCore(LayoutGraph layoutGraph)
    {
        return isGraphLinear(layoutGraph);
    }

    /**
     * Overridden.
     *
     * @see com.hp.ov.ui.netgraph.renderer.yfiles.NetGraphYGridLayouter#doLayoutCore(y.layout.LayoutGraph)
     */
    public void doLayoutCore(LayoutGraph layoutGraph)
    {
        if (!isGraphLinear(layoutGraph))
            return;

        // The grid layout works out a minimum node distance that was not set (from the node sizes);
        // every position and bend it makes is replaced below.
        super.doLayoutCore(layoutGraph);

        // margin and edge hang distance derived from the minimum node distance
        double minimumMargin = minimumNodeDistance / preferredMarginFactor;
		double minimumHangDistance = minimumNodeDistance / preferredHangDistanceFactor;

		double x, y;

        int i = 0;
        int j = 0;

        // Columns per row, e.g. 12 nodes and gridRatio 1 give round(3.46) = 3.
        long   maxCols = Math.round(Math.sqrt(layoutGraph.nodeCount() * gridRatio));

		Node node = null;

		//unroute any edges (make the edges straight lines)
		for (EdgeCursor ec = layoutGraph.edges(); ec.ok(); ec.next())
			layoutGraph.getEdgeLayout(ec.edge()).clearPoints();

        //find the node which is on the head of the path (in-degree 0, out-degree 1)
		for (NodeCursor nc = layoutGraph.nodes(); nc.ok(); nc.next())
        {
            node = nc.node();
            if (node.inDegree() == 0 && node.outDegree() == 1)
                break;

            node = null;
        }

		// The head sits one hang distance up and left of the first cell: (10, 10) against (20, 20)
		// with the figures above.
		x = minimumMargin - minimumHangDistance;
		y = minimumMargin - minimumHangDistance;
		layoutGraph.setCenter(node, new YPoint(x, y));
		node = node.firstOutEdge().target();

		while (node.outDegree() > 0)
		{
			x = j * minimumNodeDistance + minimumMargin;
			y = i * minimumNodeDistance + minimumMargin;

			layoutGraph.setCenter(node, new YPoint(x, y));
			//route edge
			for (EdgeCursor ec = node.edges(); ec.ok(); ec.next())
			{
				// Every edge gets a bend above its source and one above its target, so it runs
				// along the row's bus line.
				layoutGraph.getEdgeLayout(ec.edge()).addPoint(x, y - minimumHangDistance);
			}
			//go to next node in path
			node = node.firstOutEdge().target();

			if (node.outDegree() > 0)
			{
				if (i % 2 == 0)
					j++;

				// On wrap the outgoing edge steps one hang distance past the row end and drops a
				// row; the next node keeps this column.
				if (j % maxCols == 0)
				{
					if (i % 2 == 0)
						x += minimumHangDistance;
					else 
						x -= minimumHangDistance;
					EdgeLayout el = layoutGraph.getEdgeLayout(node.firstInEdge());
					el.addPoint(x, y - minimumHangDistance);
					el.addPoint(x, y - minimumHangDistance + minimumNodeDistance);
					i++;
				}	
				
				if (i % 2 != 0)
					j--;
			}
		}
		if (i % 2 == 0)
			x += minimumHangDistance;
		else
			x -= minimumHangDistance;
		// The tail, never visited by the loop, sits one hang distance past the last node on its
		// bus line.
		layoutGraph.setCenter(node, new YPoint(x, y - minimumHangDistance));

    }

}
