package com.hp.ov.ui.netgraph.renderer;

import com.hp.ov.ui.netgraph.NetGraphNode;

/**
 * Node renderers expose a center point. Edge and port renderers cast the node renderers they find
 * in the view to this type.
 */
public abstract class NetGraphNodeRenderer
  extends NetGraphModelObjectRenderer
{
	// Constructor
	public NetGraphNodeRenderer(NetGraphNode pNode, NetGraphViewRenderer pViewRenderer)
	{
		super(pNode, pViewRenderer);
	}
	
	// Return the model node
	public NetGraphNode getModelNode()
	{
		return (NetGraphNode)object;
	}
	
	// Return the node's center X
	public abstract double getCenterX();

	// Return the node's center Y
	public abstract double getCenterY();
}
