/*
 * An edge label that can also carry a y.view Port, which may be null. Constructors given no model
 * pass model 2 to YEdgeLabel, and hasPort reports whether a port is set.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import y.view.Port;

/**
 * Edge label that also holds a y.view.Port object.
 */
public class YPortLabel extends YEdgeLabel
{
	public Port port = null;
	public YPortLabel(String text, byte model)
	{
		super(text, model);
	}
	public YPortLabel(String text)
	{
		this(text, (byte) 2);
	}
	public YPortLabel()
	{
		this("");
	}
	public YPortLabel(String text, byte model, Port port)
	{
		super(text, model);
		this.port = port;
	}
	public YPortLabel(String text, Port port)
	{
		this(text, (byte) 2);
		this.port = port;
	}
	public YPortLabel(Port port)
	{
		this("");
		this.port = port;
	}
	public void setPort(Port port)
	{
		this.port = port;
	}
	public Port getPort()
	{
		return port;
	}
	public boolean hasPort()
	{
		return (this.port != null);
	}
}
