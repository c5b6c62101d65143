package com.hp.ov.ui.netgraph.renderer.yfiles;

import y.base.Edge;
import y.view.CreateEdgeMode;

/**
 * NetGraph yFiles-specific edge creation input mode.
 */
public class NetGraphYCreateEdgeMode extends CreateEdgeMode
{
	protected NetGraphYViewRenderer viewRenderer;

	/**
	 * Constructor.
	 * 
	 * @param viewRenderer		owning yFiles-specific view renderer.
	 * @throws IllegalArgumentException		if supplied argument is invalid.
	 */
	public NetGraphYCreateEdgeMode(NetGraphYViewRenderer viewRenderer)
	{
		super();
		// The owning view renderer is required; null is refused here rather than failing later.
		if (viewRenderer == null)
			throw new IllegalArgumentException("null viewRenderer");
		this.viewRenderer = viewRenderer;
	}

	/**
	 * Interactively created edges are ignored.
	 */
	protected void edgeCreated (Edge edge)
	{
	}
}
