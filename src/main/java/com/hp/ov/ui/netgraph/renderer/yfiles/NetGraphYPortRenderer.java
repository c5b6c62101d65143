package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.event.NetGraphPortRendererEvent;
import com.hp.ov.ui.netgraph.renderer.NetGraphNodeRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphPortRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;

import y.base.Node;
import y.view.Port;

/**
 * Class to build, save, and manage rendered yFiles ports.
 */
public class NetGraphYPortRenderer extends NetGraphPortRenderer
{
	// realizers for this object's yFiles rendered representation
	protected NetGraphYPortRealizer yPortRealizer;

	// constructors

	public NetGraphYPortRenderer(NetGraphPort port, NetGraphYViewRenderer viewRenderer)
	{
		super(port, viewRenderer);

		yPortRealizer = null;
	}

	/**
	 * Initialize all yFiles objects for this port.
	 */
	protected void initializeYGraph()
	{
		// A port with no node passes a null yNode to portAdded.
		NetGraphYViewRenderer yViewRenderer = (NetGraphYViewRenderer)viewRenderer;
		NetGraphPort port = (NetGraphPort)object;
		Node yNode = null;

		NetGraphNode node = port.getNode();

		if (node != null)
		{
			yNode = ((NetGraphYNodeRenderer)yViewRenderer.getRenderer(node)).getYNode();
		}

		// The realizer must exist before portAdded because the view renderer builds the port from
		// it. setYPort runs afterwards so the stored size and shape reach that port.
		yPortRealizer = new NetGraphYPortRealizer(this);
		yPortRealizer.setYPort((NetGraphYPort)yViewRenderer.portAdded(yNode, yPortRealizer));
	}

	// rebuild the yFiles port and realizer and hand them to the view renderer
	@Override
	protected void update()
	{
		if (yPortRealizer != null && object != null)
		{
			NetGraphPort modelPort = (NetGraphPort)renderedObject;
			NetGraphYPortRealizer oldRealizer = yPortRealizer;

			// A fresh realizer is rebuilt from the model. The old realizer is passed along so the
			// view renderer can replace it.
			yPortRealizer = new NetGraphYPortRealizer(this);

			NetGraphYPort newYPort =
				new NetGraphYPort(yPortRealizer);

			yPortRealizer.setYPort(newYPort);

			NetGraphYViewRenderer yViewRenderer = (NetGraphYViewRenderer)viewRenderer;

			yViewRenderer.portUpdated(newYPort, yPortRealizer, oldRealizer);
		}
	}

	// handle removal of a port
	@Override
	protected void remove()
	{
		if (yPortRealizer != null)
		{
			NetGraphYViewRenderer yViewRenderer = (NetGraphYViewRenderer)viewRenderer;

			yViewRenderer.portRemoved(yPortRealizer.getYPort());
			// Clearing the realizer lets a later render() build the port again.
			yPortRealizer = null;
		}
	}

	/**
	 * Initialize this port if it hasn't already been done.
	 */
	@Override
	protected void render()
	{
		// Rendering happens only once. Repeated calls do nothing until remove() clears the
		// realizer.
		if (yPortRealizer == null && object != null)
		{
			initializeYGraph();
		}
	}

	/**
	 * @return The yFiles port representing this object.
	 */
	public Port getYPort()
	{
		// This is valid only between render() and remove(). Without a realizer it throws
		// NullPointerException, as do setSelected and isSelected.
		return yPortRealizer.getYPort();
	}

	/**
	 * @return The yFiles realizer object for this port.
	 */
	public NetGraphYPortRealizer getRealizer()
	{
		return yPortRealizer;
	}

	/**
	 * Set port selection state.
	 */
	@Override
	public void setSelected(boolean flag)
	{
		yPortRealizer.setSelected(flag);
	}

	/**
	 * @return True if selected, false otherwise.
	 */
	@Override
	public boolean isSelected()
	{
		return yPortRealizer.isSelected();
	}

	@Override
	protected boolean isTypeCompatible(NetGraphViewRenderer viewRenderer)
	{
		return (viewRenderer != null && viewRenderer instanceof NetGraphYViewRenderer);
	}

	@Override
	protected boolean isTypeCompatible(NetGraphNodeRenderer nodeRenderer)
	{
		return (nodeRenderer != null && nodeRenderer instanceof NetGraphYNodeRenderer);
	}

	// indirect firing so can be called from realizer classes

	void packagePrivateFireObjectRendererChangedEvent()
	{
		// This is package-private so that realizers in this package can fire the protected event
		// method.
		fireObjectRendererChangedEvent(new NetGraphPortRendererEvent(this));
	}
}
