/*
 * Connects one model NetGraphNode to the yFiles graph held by NetGraphYViewRenderer. render builds
 * a realizer and registers it through nodeAdded, but only while no yNode exists. update swaps in a
 * fresh realizer, rebuilt from the model, via nodeUpdated. remove unregisters the node and clears
 * both references, after which render can create them again. Center and selection calls go to the
 * current realizer, so they need render to have run first.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphIllegalOperationException;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.event.NetGraphNodeRendererEvent;
import com.hp.ov.ui.netgraph.renderer.NetGraphNodeRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;

import y.base.Node;

/**
 *
 * This class interfaces between the model objects and the viewer objects for a NetGraphNode.
 *
 */
public class NetGraphYNodeRenderer extends NetGraphNodeRenderer {
	protected Node yNode = null;
	protected NetGraphYNodeRealizer yNodeRealizer = null;

	public NetGraphYNodeRenderer(NetGraphNode node, NetGraphYViewRenderer viewRenderer) {
		super(node, viewRenderer);
	}

	protected void initializeYGraph() { //$ this name is a misnomer because it is called by render()
		NetGraphYViewRenderer yViewRenderer = (NetGraphYViewRenderer)viewRenderer;
		NetGraphNode modelNode = (NetGraphNode)object;
		// The realizer is built before nodeAdded because the view renderer returns the yNode for
		// it.
		yNodeRealizer = new NetGraphYNodeRealizer(this);
		yNode = yViewRenderer.nodeAdded(yNodeRealizer);
	}

	protected void update() {
		if (yNode != null && object != null) {
			NetGraphNode modelNode = (NetGraphNode)object;
			NetGraphNode modelNodeCopy = (NetGraphNode)renderedObject;
			NetGraphYNodeRealizer oldRealizer = yNodeRealizer;

			// A new realizer re-reads the model's position and selection; the old one is passed so
			// the view renderer can replace it.
			yNodeRealizer = new NetGraphYNodeRealizer(this);
			((NetGraphYViewRenderer)viewRenderer).nodeUpdated(yNode, yNodeRealizer, oldRealizer);
		}
	}

	protected void remove() {
		if (yNode != null) {
			((NetGraphYViewRenderer)viewRenderer).nodeRemoved(yNode);
			yNode = null;
			yNodeRealizer = null;
		}
	}

	protected void render() {
		if (yNode == null && object != null) {
			initializeYGraph();
		}
	}

	public Node getYNode() {
		return yNode;
	}

	public double getCenterX() {
		if (yNodeRealizer == null) {
			throw new NetGraphIllegalOperationException("null yNodeRealizer");
		}
		return yNodeRealizer.getCenterX();
	}

	public double getCenterY() {
		if (yNodeRealizer == null) {
			throw new NetGraphIllegalOperationException("null yNodeRealizer");
		}
		return yNodeRealizer.getCenterY();
	}

	public NetGraphYNodeRealizer getRealizer() {
		return yNodeRealizer;
	}

	public void setSelected(boolean selected) {
		yNodeRealizer.setSelected(selected);
	}

	public boolean isSelected() {
		return yNodeRealizer.isSelected();
	}

	protected boolean isTypeCompatible(NetGraphViewRenderer viewRenderer) {
		return viewRenderer != null && viewRenderer instanceof NetGraphYViewRenderer;
	}

	/**
	 * Package-private so that NetGraphYNodeRealizer.updateModel can fire the changed event.
	 */
	void packagePrivateFireObjectRendererChangedEvent() {
		fireObjectRendererChangedEvent(new NetGraphNodeRendererEvent(this));
	}

}
