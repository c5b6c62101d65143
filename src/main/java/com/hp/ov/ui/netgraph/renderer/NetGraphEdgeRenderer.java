/*
 * Base for edge renderers: after the shared renderer setup, it checks that each end of the edge is
 * attached to a node or port that already has a compatible renderer in the same view renderer, and
 * throws IllegalStateException otherwise. Subclasses decide compatibility through the two abstract
 * isTypeCompatible overloads.
 */
package com.hp.ov.ui.netgraph.renderer;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;

public abstract class NetGraphEdgeRenderer
  extends NetGraphModelObjectRenderer
{
	// Constructor
	public NetGraphEdgeRenderer(NetGraphEdge pEdge, NetGraphViewRenderer pViewRenderer)
	{
		// Must run before initialize(pEdge), which reads the viewRenderer field set during the
		// parent's setup.
		super(pEdge, pViewRenderer);
		
		initialize(pEdge);
	}
	
	// Perform subclass initialization
	protected void initialize(NetGraphEdge pEdge)
	{
		NetGraphModelObjectRenderer renderer;
		NetGraphNode node;
		NetGraphPort port;
		
		// An end may name a node, a port or both, and each one present must already have a
		// renderer, so nodes and ports are rendered before their edges.
		node = pEdge.getSourceNode();
		if(node != null)
		{
			renderer = viewRenderer.getRenderer(node);
			if(renderer == null)
				throw new IllegalStateException("Edge's source node has no renderer");
			// A registered renderer of another type makes this cast throw ClassCastException
			// instead of the compatibility error.
			if(isTypeCompatible((NetGraphNodeRenderer)renderer) != true)
				throw new IllegalStateException("Edge's source node's renderer is not compatible");
		}
		port = pEdge.getSourcePort();
		if(port != null)
		{
			renderer = viewRenderer.getRenderer(port);
			if(renderer == null)
				throw new IllegalStateException("Edge's source port has no renderer");
			if(isTypeCompatible((NetGraphPortRenderer)renderer) != true)
				throw new IllegalStateException("Edge's source port's renderer is not compatible");
		}
		// Here node and port still hold the source values, so an edge with only a source port
		// passes while one with neither fails.
		if((node == null) && (port == null))
			throw new IllegalStateException("Edge has no source node or source port");
		node = pEdge.getTargetNode();
		if(node != null)
		{
			renderer = viewRenderer.getRenderer(node);
			if(renderer == null)
				throw new IllegalStateException("Edge's target node has no renderer");
			if(isTypeCompatible((NetGraphNodeRenderer)renderer) != true)
				throw new IllegalStateException("Edge's target node's renderer is not compatible");
		}
		port = pEdge.getTargetPort();
		if(port != null)
		{
			renderer = viewRenderer.getRenderer(port);
			if(renderer == null)
				throw new IllegalStateException("Edge's target port has no renderer");
			if(isTypeCompatible((NetGraphPortRenderer)renderer) != true)
				throw new IllegalStateException("Edge's target port's renderer is not compatible");
		}
		if((node == null) && (port == null))
			throw new IllegalStateException("Edge has no target node or target port");
	}

	// Return the model edge
	public NetGraphEdge getModelEdge()
	{
		return (NetGraphEdge)object;
	}
	
	// Return whether the provided node renderer's type is compatible with this edge
	protected abstract boolean isTypeCompatible(NetGraphNodeRenderer pNodeRenderer);
	
	// Return whether the provided port renderer's type is compatible with this edge
	protected abstract boolean isTypeCompatible(NetGraphPortRenderer pPortRenderer);
}
