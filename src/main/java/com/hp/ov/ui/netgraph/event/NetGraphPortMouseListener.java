package com.hp.ov.ui.netgraph.event;

/**
 * Port mouse events arrive through the inherited listener methods.
 */
public interface NetGraphPortMouseListener
	extends NetGraphMouseListener
{
	// no new methods
}
// NetGraphPortMouseListener
