package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.data.NetGraphLabel;

import y.view.EdgeLabel;

/**
 * yFiles-specific label implementation.
 */
public class NetGraphYEdgeLabel extends YEdgeLabel
{
	protected NetGraphLabel modelLabel;

	/**
	 * Constructor.
	 */
	public NetGraphYEdgeLabel()
	{
		super();
		modelLabel = null;
	}

	/**
	 * Constructor.
	 * 
	 * @param text  content
	 */
	public NetGraphYEdgeLabel(String text)
	{
		super(text);
		modelLabel = null;
	}

	/**
	 * Constructor.
	 * 
	 * @param text  content
	 * @param anchor  anchor
	 */
	public NetGraphYEdgeLabel(String text, byte anchor)
	{
		super(text, anchor);
		modelLabel = null;
	}

	/**
	 * Constructor.
	 * 
	 * @param label  base label to be copied.
	 */
	public NetGraphYEdgeLabel(EdgeLabel label)
	{
		super(label);
		// Only a NetGraphYEdgeLabel source carries its model label binding over; any other label
		// leaves it null.
		if (label instanceof NetGraphYEdgeLabel)
			bindModelLabel(((NetGraphYEdgeLabel)label).getModelLabel());
		else
			modelLabel = null;
	}

	public void bindModelLabel(NetGraphLabel modelLabel)
	{
		// Null is ignored, so an existing binding cannot be cleared through this method.
		if (modelLabel == null)
			return;
		this.modelLabel = modelLabel;
	}

	public NetGraphLabel getModelLabel()
	{
		return modelLabel;
	}


}
