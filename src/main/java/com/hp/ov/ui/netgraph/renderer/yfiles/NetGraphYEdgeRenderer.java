/*
 * Connects one model edge to the yFiles graph held by the view renderer. render creates the yFiles
 * edge once, attaching it to the already-rendered source and target nodes or ports. update builds
 * a fresh realizer from the current model and hands both the old and new realizers to the view
 * renderer. remove detaches the edge and clears both fields, so a later render can create it
 * again. Selection is read from and written to the realizer, so those calls need a prior render.
 */
package com.hp.ov.ui.netgraph.renderer.yfiles;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.event.NetGraphEdgeRendererEvent;
import com.hp.ov.ui.netgraph.renderer.NetGraphEdgeRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphNodeRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphPortRenderer;
import com.hp.ov.ui.netgraph.renderer.NetGraphViewRenderer;

import y.base.Edge;
import y.base.Node;
import y.view.Port;

/**
 * yFiles-specific edge renderer implementation.
 */
public class NetGraphYEdgeRenderer extends NetGraphEdgeRenderer
{
	/**
	 * A null yEdge means not rendered; render, update and remove all branch on this state.
	 */
	protected Edge yEdge = null;
	protected NetGraphYEdgeRealizer yEdgeRealizer = null;

	/**
	 * Constructor.
	 * 
	 * @param edge			edge to be rendered
	 * @param viewRenderer	owning view renderer
	 */
	public NetGraphYEdgeRenderer(NetGraphEdge edge, NetGraphYViewRenderer viewRenderer)
	{
		super(edge, viewRenderer);
	}

	protected void initializeYGraph()
	{
		// The casts rely on isTypeCompatible having restricted the view renderer to the yFiles
		// type.
		NetGraphYViewRenderer viewRenderer = (NetGraphYViewRenderer)this.viewRenderer;
		NetGraphEdge object = (NetGraphEdge)this.object;

		NetGraphNode sourceNode = object.getSourceNode();
		NetGraphPort sourcePort = object.getSourcePort();
		NetGraphNode targetNode = object.getTargetNode();
		NetGraphPort targetPort = object.getTargetPort();

		Node sourceYNode = null;
		Node targetYNode = null;
		Port sourceYPort = null;
		Port targetYPort = null;

		// Each end's yFiles object is taken from the renderer already registered for that node or
		// port, so the ends must be rendered before this edge, and their renderers must be the
		// yFiles types.
		if (sourceNode != null)
			sourceYNode = ((NetGraphYNodeRenderer)viewRenderer.getRenderer(sourceNode)).getYNode();
		if (targetNode != null)
			targetYNode = ((NetGraphYNodeRenderer)viewRenderer.getRenderer(targetNode)).getYNode();
		if (sourcePort != null)
			sourceYPort = ((NetGraphYPortRenderer)viewRenderer.getRenderer(sourcePort)).getYPort();
		if (targetPort != null)
			targetYPort = ((NetGraphYPortRenderer)viewRenderer.getRenderer(targetPort)).getYPort();

		// The realizer is created before the edge is added so the new yFiles edge gets it; its
		// constructor reads the model edge from this renderer. For example, with a source port and
		// only a target node, the third branch below is taken.
		yEdgeRealizer = new NetGraphYEdgeRealizer(this);

		//ports take precedence over nodes at either end of the edge
		if ((sourceYPort != null) && (targetYPort != null))
			yEdge = viewRenderer.edgeAdded(sourceYPort, targetYPort, yEdgeRealizer);
		else if ((sourceYNode != null) && (targetYPort != null))
			yEdge = viewRenderer.edgeAdded(sourceYNode, targetYPort, yEdgeRealizer);
		else if ((sourceYPort != null) && (targetYNode != null))
			yEdge = viewRenderer.edgeAdded(sourceYPort, targetYNode, yEdgeRealizer);
		else if ((sourceYNode != null) && (targetYNode != null))
			yEdge = viewRenderer.edgeAdded(sourceYNode, targetYNode, yEdgeRealizer);
		else
			throw new IllegalStateException("Edge has no node or port rendered at the source or target");

	}

	protected void update()
	{
		// Does nothing before render, after remove, or without a model object.
		if ((yEdge == null) || (object == null))
			return;

		NetGraphEdge object = (NetGraphEdge)this.object;
		NetGraphEdge renderedObject = (NetGraphEdge)this.renderedObject;

		NetGraphYEdgeRealizer oldRealizer = yEdgeRealizer;
		// Each update rebuilds every visual property from the model rather than patching the old
		// realizer.
		yEdgeRealizer = new NetGraphYEdgeRealizer(this);
		((NetGraphYViewRenderer)viewRenderer).edgeUpdated(yEdge, yEdgeRealizer, oldRealizer);
	}

	protected void remove()
	{
		if (yEdge == null)
			return;

		((NetGraphYViewRenderer)viewRenderer).edgeRemoved(yEdge);

		// Clearing yEdge lets a later render() rebuild the edge from scratch.
		yEdge = null;
		yEdgeRealizer = null;
	}

	protected void render()
	{
		// Repeated calls have no effect while an edge exists.
		if ((yEdge != null) || (object == null))
			return;

		initializeYGraph();
	}

	/**
	 * Returns the underlying yFiles edge object.
	 * 
	 * @return yFiles edge object.
	 */
	public Edge getYEdge()
	{
		return yEdge;
	}

	public NetGraphYEdgeRealizer getRealizer()
	{
		return yEdgeRealizer;
	}

	/**
	 * Sets the selection status.
	 * 
	 * @param	aValue	new selection status.
	 */
	public void setSelected(boolean aValue)
	{
		//updates the realizer directly instead of re-rendering the edge
		yEdgeRealizer.setSelected(aValue);
	}

	/**
	 * Obtains the selection status.
	 * 
	 * @return	true if this edge is selected, false otherwise
	 */
	public boolean isSelected()
	{
		// Like setSelected, this needs yEdgeRealizer, which is null before render and after
		// remove.
		return yEdgeRealizer.isSelected();
	}

	protected boolean isTypeCompatible(NetGraphViewRenderer viewRenderer)
	{
		// The view renderer and the node and port renderers are accepted only when they are the
		// yFiles subclasses.
		return (viewRenderer != null) && (viewRenderer instanceof NetGraphYViewRenderer);
	}

	protected boolean isTypeCompatible(NetGraphNodeRenderer nodeRenderer)
	{
		return (nodeRenderer != null) && (nodeRenderer instanceof NetGraphYNodeRenderer);
	}

	protected boolean isTypeCompatible(NetGraphPortRenderer portRenderer)
	{
		return (portRenderer != null) && (portRenderer instanceof NetGraphYPortRenderer);
	}

	void packagePrivateFireObjectRendererChangedEvent()
	{
		// Called from the realizer's updateModel, so listeners on this renderer hear about
		// realizer-side changes.
		fireObjectRendererChangedEvent(new NetGraphEdgeRendererEvent(this));
	}
}
