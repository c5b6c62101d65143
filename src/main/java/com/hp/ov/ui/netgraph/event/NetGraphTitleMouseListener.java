package com.hp.ov.ui.netgraph.event;

/**
 * Title mouse events arrive through the inherited listener methods.
 */
public interface NetGraphTitleMouseListener
	extends NetGraphMouseListener
{
	// no new methods
}
// NetGraphTitleMouseListener
