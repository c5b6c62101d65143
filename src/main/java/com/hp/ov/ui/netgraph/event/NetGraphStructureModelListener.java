/*
 * Callbacks for structure objects being added, removed or changed; each one receives the event
 * describing the affected object.
 */
package com.hp.ov.ui.netgraph.event;

public interface NetGraphStructureModelListener
{
	public void structureObjectAdded (NetGraphStructureModelEvent event);
	
	public void structureObjectRemoved (NetGraphStructureModelEvent event);
	
	public void structureObjectChanged (NetGraphStructureModelEvent event);
}
// NetGraphStructureModelListener
