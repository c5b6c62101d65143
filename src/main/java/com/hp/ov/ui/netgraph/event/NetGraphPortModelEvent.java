/*
 * Port-specific structure model event that narrows the stored structure objects to NetGraphPort by
 * casting them.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphPort;

public class NetGraphPortModelEvent
	extends NetGraphStructureModelEvent
{
	public NetGraphPortModelEvent (NetGraphPort port, NetGraphPort prevRenderablePort)
	{
		super (port, prevRenderablePort);
	}
	
	
	public NetGraphPortModelEvent (NetGraphPort port)
	{
		super (port);
	}
	
	public NetGraphPort getPort()
	{
		return ((NetGraphPort)structureObject);
	}
	
	
	public NetGraphPort getPreviousRenderablePort()
	{
		return ((NetGraphPort)previousRenderableStructureObject);
	}
	
	/**
	 * Delegates to the base setter, which allows the value to be set only once and rejects null.
	 */
	public void setPreviousRenderablePort (NetGraphPort prevRenderablePort)
	{
		setPreviousRenderableStructureObject (prevRenderablePort);
	}
}
// NetGraphPortModelEvent
