package com.hp.ov.ui.netgraph.event;

/**
 ** listens for events that represent a change in the selection state of any {@link NetGraphSelectable NetGraphSelectable}
 ** 
 ** @see	NetGraphSelectable
 ** @see	NetGraphSelectionEvent
 **/
public interface NetGraphSelectionListener
{
	/**
	 * Receives each selection change; call isAddedObject per entry to tell additions apart.
	 */
	public void valueChanged (NetGraphSelectionEvent event);
}
