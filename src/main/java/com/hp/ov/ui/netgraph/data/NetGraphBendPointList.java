/*
 * Keeps an ordered list of bend points whose owner always matches the list's owner. Each insertion
 * path (constructors, add, addAll, set, populate) gives the point the list owner through
 * packagePrivateSetOwner, which refuses a point already owned by a different object. Removal or
 * replacement sets the outgoing point's owner back to null so it can be reused elsewhere. Points
 * are found by position, by key, or by object identity.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphBendPointKey;

/**
 * Class NetGraphBendPointList. Represents a list of NetGraphBendPoint.
 */
public class NetGraphBendPointList extends NetGraphDataObjectList
{	
	public NetGraphBendPointList ()
	{
		// The cast selects the owner constructor; a bare null would match several single-argument
		// constructors and not compile.
		this((NetGraphModelObject) null);
	}		
	
	public NetGraphBendPointList (NetGraphModelObject owner)
	{
		this.owner = owner;
	}		
	
	public NetGraphBendPointList (NetGraphBendPoint bendPoint)
	{
		this(bendPoint, null);
	}		
	
	public NetGraphBendPointList (NetGraphBendPoint bendPoint, NetGraphModelObject owner)
	{
		if (bendPoint == null) 	
			throw new IllegalArgumentException("null bendPoint");
		
		verifyListExists(1);
		
		// Ownership is set before insertion, so a point owned by another object throws
		// NetGraphAlreadyOwnedException and is never added.
		bendPoint.packagePrivateSetOwner(owner);
        list.add(bendPoint);

		this.owner = owner;		
	}		
	
	public NetGraphBendPointList (NetGraphBendPointList other)
	{
		this(other, null);
	}
	
	public NetGraphBendPointList (NetGraphBendPointList other, NetGraphModelObject owner)
	{
		super(other, owner);	
	}

	public boolean add(NetGraphBendPoint bendPoint)
	{
		if (bendPoint == null) 	
			throw new IllegalArgumentException("null bendPoint");
		
		bendPoint.packagePrivateSetOwner(owner);
	
		verifyListExists(1);
		
		return list.add(bendPoint);
	}
	
	public boolean addAll(NetGraphBendPointList bendPointList)
	{
		if (bendPointList == null)
			throw new IllegalArgumentException("null bendPointList");

		// This reassigns the other list and all its members to this list's owner, throwing if the
		// other list already has a different owner; the members stay in the other list as well as
		// being appended here.
		bendPointList.setOwner(owner);

		verifyListExists(bendPointList.size());

		// Returns false without adding anything when the other list has no backing list.
		return bendPointList.list != null && this.list.addAll(bendPointList.list);
	}
	
	public void addAll(NetGraphBendPoint[] p)
	{
		if (p == null)
			throw new IllegalArgumentException("null bendPoints");
		
		int size = p.length;
		
		if (size > 0) {
			verifyListExists(size);

			for (int i = 0; i < size; i++) {
				// A null element throws NullPointerException here and an element owned elsewhere
				// throws NetGraphAlreadyOwnedException; in both cases the elements before it stay
				// added.
				p[i].packagePrivateSetOwner(owner);
                list.add(p[i]);
			}
		}
	}
	
	public NetGraphBendPoint get(int index)								{	verifyListExists(0); return (NetGraphBendPoint) list.get(index);				}

	//----------------------------------------------------------------------
	//	Retrieve NetGraphBendPoint with given NetGraphBendPointKey.
	//	Note - returns null if not found!.
	//----------------------------------------------------------------------
	public NetGraphBendPoint get(NetGraphBendPointKey key) {
		if (key == null)
			throw new IllegalArgumentException("null key");

		if (list != null) {
			// Scans a copy in list order and returns the first point whose key equals the
			// argument, so with duplicate keys the earliest one wins.
			NetGraphBendPoint[] a = toArray();
			for (int i = 0; i < a.length; i++) {
				if (a[i].getKey().equals(key)) {
					return (a[i]);
				}
			}
		}
		return null;
	}

	public NetGraphBendPoint set(int index, NetGraphBendPoint bendPoint)
	{
		if (bendPoint == null)
			throw new IllegalArgumentException("null bendPoint");
		
		// An absent backing list counts as empty, so any index is out of bounds.
		if (list == null)
			throw new IndexOutOfBoundsException("empty list");

		bendPoint.packagePrivateSetOwner(owner);

		verifyListExists(0);

		NetGraphBendPoint o = (NetGraphBendPoint) list.set(index, bendPoint);	

		//break links associated with the replaced bendPoint
		if (o != null) {
			// The replaced point is released from the owner so it can later be added to another
			// list.
			o.packagePrivateSetOwner(null);
			}
		return o;
	}
	
	//----------------------------------------------------------------------
	//	Replace existing bendPoint with same key with bendPoint
	//----------------------------------------------------------------------
	public NetGraphBendPoint set(NetGraphBendPointKey Key, NetGraphBendPoint bendPoint) {
		if (Key == null)
			throw new IllegalArgumentException("null key");

		if (bendPoint == null)
			throw new IllegalArgumentException("null bendPoint");

		NetGraphBendPoint o = null;	

		if (list != null) {
			// For a negative index nothing changes: the new point is neither owned nor inserted,
			// and null is returned.
			final int index = keyToIndex(Key);

			if (index >= 0) {
				bendPoint.packagePrivateSetOwner(owner);
				o = (NetGraphBendPoint) list.set(index, bendPoint);	

				//break links associated with the replaced bendPoint
				if (o != null) {
					o.packagePrivateSetOwner(null);
				}
			}
		}

		return o;
	}
	
	public NetGraphBendPoint remove(int index) 
	{ 
		if ( list == null )
			throw new IndexOutOfBoundsException("empty list");

		NetGraphBendPoint bendPoint = (NetGraphBendPoint) list.remove(index);
		// Clearing the owner lets the removed point join another owner without
		// NetGraphAlreadyOwnedException.
		if (bendPoint != null)
			bendPoint.packagePrivateSetOwner(null);
		return( bendPoint );
	}
	
    //----------------------------------------------------------------------
	//	Remove and return existing bendPoint.  Bendpoint is searched for by
    //	object identity. Returns null if not found.
    //----------------------------------------------------------------------
	public NetGraphBendPoint remove(NetGraphBendPoint bendPoint) {
		if (bendPoint == null)
			throw new IllegalArgumentException("null bendPoint");

		if (list != null) {
			NetGraphBendPoint[] a = toArray();
			for (int i = 0; i < a.length; i++) {
				// Matches by reference, not by key or equivalence, so an equal copy of a member is
				// not found.
				if (a[i] == bendPoint) {
					NetGraphBendPoint o = (NetGraphBendPoint) list.remove(i);
					//break links associated with the removed bendPoint
					if (o != null)
						o.packagePrivateSetOwner(null);
					return (o);
				}
			}
		}
		return null;
	}

    //----------------------------------------------------------------------
	//	Remove and return existing bendPoint with given NetGraphBendPointKey.
    //	Returns null if not found.
    //----------------------------------------------------------------------
	public NetGraphBendPoint remove (NetGraphBendPointKey key) { 
		if (key == null)
			throw new IllegalArgumentException("null key");

		NetGraphBendPoint o = null;

		if (list != null) {
			int index = keyToIndex(key);

			if (index >= 0) {
				o = (NetGraphBendPoint) list.remove(index);
				//break links associated with the removed bendPoint
				o.packagePrivateSetOwner(null);
			}
		}

		return (o);
	}
	
	public NetGraphBendPoint[] toArray() { return toArray(new NetGraphBendPoint[size()]); }
	
	public NetGraphBendPoint[] toArray(NetGraphBendPoint[] a) 
	{ 
		verifyListExists(0);

		// List.toArray(T[]) returns an array of a's runtime type, which is why the cast to
		// NetGraphBendPoint[] holds.
		return (NetGraphBendPoint[]) list.toArray(a);
	}
	
	//----------------------------------------------------------------------
	// Reconstruct the list from a DOM tree.
	//----------------------------------------------------------------------
	public void populate(org.w3c.dom.Element [] elements, NetGraphModel model, NetGraphExceptionList exceptionList)
	{
		// The loop below appends straight to this.list, so the superclass step runs first.
		super.populate( elements, model, exceptionList );

		NetGraphBendPoint bendPoint = null;

		for ( int i = 0; i < elements.length; i++ ) {
			try {
				// A parse failure for one element is recorded in exceptionList and the loop goes
				// on, so the list ends up holding only the elements that parsed.
				bendPoint = new NetGraphBendPoint( elements[i], model, exceptionList );
				bendPoint.packagePrivateSetOwner(owner);
				this.list.add(bendPoint); 
			} 
			catch ( NetGraphParseException gpe ) {
				exceptionList.add( gpe );
			}
		}
	}
}
