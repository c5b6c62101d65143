/*
 * Graph2D subclass that returns a node's labels as label layouts, in realizer order, and builds
 * hit-test results with a fixed set of arguments.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import y.base.Node;
import y.layout.NodeLabelLayout;
import y.view.Graph2D;
import y.view.HitInfo;

public class YGraph2D extends Graph2D {

    public NodeLabelLayout [] getLabelLayout(Node n) {
	// Throws ClassCastException if the node's realizer is not a YVertexRealizer.
	YVertexRealizer realizer = (YVertexRealizer) getRealizer(n);
	NodeLabelLayout[] layouts = new NodeLabelLayout[realizer.labelCount()];

	for (int i = 0; i < layouts.length; i++) {
	    layouts[i] = realizer.getLabel(i);
	}

	return layouts;
    }

    public HitInfo getHitInfo(double x, double y, boolean onlyNodes) {
	return new HitInfo(this, x, y, onlyNodes, 0, 4, 1, 3, 5, 2);
    }
}
