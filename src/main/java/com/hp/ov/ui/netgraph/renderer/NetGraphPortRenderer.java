/*
 * Base for port renderers: after the shared renderer setup, it requires the port to belong to a
 * node that already has a renderer in the same view renderer, and that the subclass judges
 * compatible.
 */
package com.hp.ov.ui.netgraph.renderer;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;

public abstract class NetGraphPortRenderer
  extends NetGraphModelObjectRenderer
{
	// Constructor
	public NetGraphPortRenderer(NetGraphPort pPort, NetGraphViewRenderer pViewRenderer)
	{
		super(pPort, pViewRenderer);
		
		// Runs after super so that the viewRenderer field it reads is already set.
		initialize(pPort);
	}
	
	// Perform subclass initialization
	protected void initialize(NetGraphPort pPort)
	{
		NetGraphModelObjectRenderer renderer;
		NetGraphNode node;
		
		// A port with no node is rejected, and its node must be rendered first.
		node = pPort.getNode();
		if(node != null)
		{
			renderer = viewRenderer.getRenderer(node);
			if(renderer == null)
				throw new IllegalStateException("Port's node has no renderer");
			if(isTypeCompatible((NetGraphNodeRenderer)renderer) != true)
				throw new IllegalStateException("Port's node's renderer is not compatible");
		}
		else
			throw new IllegalStateException("Port has no node");
		
	}

	// Return the model port
	public NetGraphPort getModelPort()
	{
		return (NetGraphPort)object;
	}
	
	// Return whether the provided node renderer's type is compatible with this port
	protected abstract boolean isTypeCompatible(NetGraphNodeRenderer pNodeRenderer);
}
