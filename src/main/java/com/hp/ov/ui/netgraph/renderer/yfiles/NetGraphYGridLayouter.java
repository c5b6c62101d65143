/*
 * Places nodes on a rectangular grid, row by row in node-cursor order, with uniform spacing, and
 * clears every edge's bend points. If minimumNodeDistance is negative (the constructor sets -1),
 * the spacing is estimated on the first layout from up to three nodes and stored, so later layouts
 * reuse it. The column count is round(sqrt(nodeCount * gridRatio)).
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.NodeLayout;

public class NetGraphYGridLayouter extends CanonicMultiStageLayouter {

   protected double minimumNodeDistance;
   protected double gridRatio;
   protected double marginFactor;

   protected static final double defaultMinimumNodeDistance = 50.0;
   protected static final double defaultGridRatio = 1.0;
   protected static final double defaultMarginFactor = 2.0;

   public NetGraphYGridLayouter() {
      super();
      this.gridRatio = defaultGridRatio;
      // The value -1 marks the distance as unset, so doLayoutCore estimates it.
      this.minimumNodeDistance = -1.0;
      this.marginFactor = defaultMarginFactor;
   }

   public void setMinimumNodeDistance(double minimumNodeDistance) {
      this.minimumNodeDistance = minimumNodeDistance;
   }

   public double getMinimumNodeDistance() {
      return this.minimumNodeDistance;
   }

   public void setGridRatio(double numerator, double denominator) {
      this.gridRatio = numerator / denominator;
   }

   public void setGridRatio(double ratio) {
      this.gridRatio = ratio;
   }

   public double getGridRatio() {
      return this.gridRatio;
   }

   @Override
   public boolean canLayoutCore(LayoutGraph graph) {
      return true;
   }

   @Override
   public void doLayoutCore(LayoutGraph graph) {
      NodeCursor nc = graph.nodes();

      if (this.minimumNodeDistance < 0.0) {
         this.minimumNodeDistance = defaultMinimumNodeDistance;

         // estimate the distance from the size of the first few nodes
         double sum = 0.00;
         int k = 0;
         for (int i = 0; i < 3 && nc.ok(); i++) {
            NodeLayout nl = graph.getNodeLayout(nc.node());
            sum += nl.getWidth() + nl.getHeight();
            k++;
            nc.next();
         }

         if (k > 0) {
            // Example: three 30x20 nodes give sum 150 and k 3, so 150/6 = 25 average side times 3
            // = 75. An empty graph keeps the default of 50.
            this.minimumNodeDistance = (sum / (k * 2)) * 3.0;
         }
      }

      // With the default factor of 2 and a distance of 75, the margin is 37.5, so the first node
      // is centred at (37.5, 37.5).
      double marginDistance = this.minimumNodeDistance / this.marginFactor;

      // Example: 10 nodes with ratio 1 gives round(3.16) = 3 columns and 4 rows. If this rounds to
      // 0 (a small ratio), acrossCount never equals it and all nodes go in one row.
      long across = Math.round(Math.sqrt(graph.nodeCount() * this.gridRatio));

      EdgeCursor ec = graph.edges();
      while (ec.ok()) {
         EdgeLayout el = graph.getEdgeLayout(ec.edge());
         // Removing bend points leaves edges as straight lines between the moved nodes.
         el.clearPoints();
         ec.next();
      }

      long acrossCount = 0;
      long downCount = 0;

      // toFirst rewinds the cursor, because the estimation loop may have advanced it.
      for (nc.toFirst(); nc.ok(); nc.next()) {
         Node node = nc.node();
         graph.setCenter(node, new YPoint(acrossCount *
                            this.minimumNodeDistance + marginDistance,
                            downCount * this.minimumNodeDistance +
                            marginDistance));
         acrossCount++;

         if (acrossCount == across) {
            acrossCount = 0;
            downCount++;
         }
      }
   }
}
