/*
 * Base for lists of data objects that share a single owner with the list. The copy constructor and
 * setOwner push the owner down to every member, and a change from one non-null owner to another is
 * refused with NetGraphAlreadyOwnedException.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphAlreadyOwnedException;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphModelObjectList;

public abstract class NetGraphDataObjectList extends NetGraphModelObjectList
{
	//--------------------------------------------------------
	// Member Variables
	//--------------------------------------------------------
	protected NetGraphModelObject owner;		

	//--------------------------------------------------------
	// Constructors
	//--------------------------------------------------------
	// Most subclasses will need to create their own parameterized 
	// constructor allowing the specification of the owner.

	/* Default constructor */
	public NetGraphDataObjectList() {
		super();
		owner = null;
	}
	
	/* Copy constructor */
	public NetGraphDataObjectList(NetGraphDataObjectList other, NetGraphModelObject owner) {
		super(other);
		// Each member present after the superclass copy gets the new owner; a member already owned
		// by a different object makes this throw.
		if (list != null) {
			NetGraphDataObject[] a = toArray(new NetGraphDataObject[size()]);
			for (int i = 0; i < a.length; i++) {
				a[i].packagePrivateSetOwner(owner);
			}
		}
		this.owner = owner;
	}
	
	public NetGraphModelObject getOwner() { return owner; }

	protected void setOwner(NetGraphModelObject owner) {
		// A null argument releases the list and every member from their owner.
		if (this.owner != null && owner != null && this.owner != owner)
			throw new NetGraphAlreadyOwnedException("Can not switch to a different owner");
		// Set the owner of each of the members.
		int size;
		if ( list != null && (size = list.size()) > 0 ) {
			NetGraphDataObject netGraphDataObject = null;
			for ( int i = 0; i < size; i++ ) {
				netGraphDataObject = (NetGraphDataObject)list.get(i);
				// Null entries are skipped.
				if ( netGraphDataObject != null )
					netGraphDataObject.packagePrivateSetOwner(owner);
			}
		}
		this.owner = owner;
	}

	protected NetGraphDataObject[] toArray(NetGraphDataObject[] a) 
	{ 
		verifyListExists(0);

		// List.toArray(T[]) returns an array of a's runtime type, so the cast holds when a is a
		// NetGraphDataObject array or a subtype array.
		return (NetGraphDataObject[]) list.toArray(a);
	}

}
