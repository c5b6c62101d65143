package com.hp.ov.ui.netgraph.event;

/**
 * Port events arrive through the inherited structure model listener methods.
 */
public interface NetGraphPortModelListener
	extends NetGraphStructureModelListener
{
	// no new methods
}
// NetGraphPortModelListener
