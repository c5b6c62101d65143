/*
 * Empty implementation of the structure, node, edge and port model listeners, so a subclass
 * overrides only the callbacks it needs.
 */
package com.hp.ov.ui.netgraph.event;

public class NetGraphStructureModelAdapter
	implements NetGraphStructureModelListener, NetGraphNodeModelListener, NetGraphEdgeModelListener,
			NetGraphPortModelListener
{
	public void structureObjectAdded (NetGraphStructureModelEvent event)
	{
	}
	
	public void structureObjectChanged (NetGraphStructureModelEvent event)
	{
	}
	
	public void structureObjectRemoved (NetGraphStructureModelEvent event)
	{
	}
}
// NetGraphStructureModelAdapter
