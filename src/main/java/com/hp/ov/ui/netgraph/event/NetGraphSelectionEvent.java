/*
 * Event carrying parallel arrays of selectables and flags, where areNew[i] tells whether
 * selectedObjects[i] was added to the selection. Lookups work by index or by an equality search,
 * and toString prints each object's key with its flag.
 */
package com.hp.ov.ui.netgraph.event;

import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphSelectable;

import java.util.EventObject;

/**
 ** represents a change in the selection state of one or more {@link NetGraphSelectable NetGraphSelectable}s
 ** 
 ** @see	NetGraphSelectionListener
 ** @see	NetGraphSelectable
 **/

public class NetGraphSelectionEvent
		extends EventObject
{
	protected NetGraphSelectable[] selectedObjects;
	protected boolean[] areNew;
	
	public NetGraphSelectionEvent (Object source, NetGraphSelectable[] selectedObjects, boolean[] areNew)
	{
		super (source);
		// The arrays are stored as given, not copied, and their lengths are expected to match.
		this.selectedObjects = selectedObjects;
		this.areNew = areNew;
	}
	
	public NetGraphSelectable[] getSelectedObjects ()
	{
		int len = selectedObjects.length;
		// Returns a copy so callers cannot reorder or replace entries in the event's own array.
		NetGraphSelectable copy[] = new NetGraphSelectable[len];
		
		System.arraycopy (selectedObjects, 0, copy, 0, len);
		return (copy);
	}
	
	public boolean isAddedObject (int index)
	{
		if ((selectedObjects == null) || (index < 0) || (index >= selectedObjects.length))
		{
			throw new IllegalArgumentException (
					"index is beyond range of "
							+ "added objects identified by NetGraphSelectionEvent");
		}
		return (areNew[index]);
	}
	
	public boolean isAddedObject (NetGraphSelectable object)
	{
		// The search runs from the end, so when an object appears twice the flag of its last
		// occurrence is returned.
		for (int i = selectedObjects.length - 1; i >= 0; i--)
		{
			if (selectedObjects[i].equals (object))
				return (areNew[i]);
		}
		throw new IllegalArgumentException (
				"selectableObject is not a selectableObject identified "
						+ "by the GraphSelectionEvent");
	}
	
	public Object cloneWithSource (Object newSource)
	{
		// The new event shares the same arrays with this one.
		return (new NetGraphSelectionEvent (newSource, selectedObjects, areNew));
	}
	
	public String toString ()
	{
		StringBuffer sb = new StringBuffer ();
		
		sb.append (getClass().getName());
		for (int i = 0; i < selectedObjects.length; i++)
		{
			sb.append (" ");
			sb.append (((NetGraphModelObject) selectedObjects[i]).getKey());
			sb.append (":");
			sb.append (areNew[i]);
		}
		return (sb.toString());
	}
}
