/*
 * Wraps a list of NetGraphException objects that is created only on first use. Each public method
 * calls verifyListExists first, so the list is never null when touched. The toString method
 * numbers the entries from one and joins their localized messages.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphException;

import java.io.Serializable;
import java.util.ArrayList;

public class NetGraphExceptionList implements Serializable {
	protected static final String SEPERATOR = ",  ";
	
	public String toString() {
		verifyListExists();
		
		final NetGraphException[] errors = this.toArray();  
		StringBuffer result = new StringBuffer();
		
		// With two entries this yields "(1) first,  (2) second". getSerialNumber receives i+1, and
		// SEPERATOR is skipped after the last entry. An empty list gives "".
		for (int i = 0; i < errors.length; i++) {
			result.append(this.getSerialNumber(i+1));
			result.append(errors[i].getLocalizedMessage());
			if (i < errors.length - 1) {
				result.append(SEPERATOR);
			}
		}
		
		return result.toString(); 
	}
	
	protected String getSerialNumber(int i) { return "(" + i + ") "; }

	private ArrayList exceptionList = null; 

	public int size() {
		verifyListExists();
		return exceptionList.size();
	}

	public boolean add(NetGraphException newException) {
		verifyListExists();
		return exceptionList.add(newException);
	}

	/**
	 * An index outside 0..size()-1 throws IndexOutOfBoundsException from ArrayList.
	 */
	public NetGraphException get(int index) {
		verifyListExists();
		return (NetGraphException) exceptionList.get(index);
	}

	public NetGraphException remove(int index) {
		verifyListExists();
		return (NetGraphException) exceptionList.remove(index);
	}

	/**
	 * Sizes the array from size(), which also creates the list. The two-argument overload
	 * therefore always gets an array of exactly the right length.
	 */
	public NetGraphException[] toArray() {
		return toArray(new NetGraphException[this.size()]);
	}

	public NetGraphException[] toArray(NetGraphException[] newList) {
		verifyListExists();
		return (NetGraphException[]) exceptionList.toArray(newList);
	}
	
	public void clear() {
		verifyListExists();
		exceptionList.clear();
	}
	
	protected void verifyListExists() {
		if (exceptionList == null)
			exceptionList = new ArrayList(1);
	}
}
