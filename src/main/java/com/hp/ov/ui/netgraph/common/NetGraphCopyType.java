package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

/**
 * The NetGraphCopyType is a fixed unalterable object
 * used to hold the static string representations for
 * NetGraphType enumberations. Once a NetGraphCopyType is set to 1 of 
 * these objects it canNOT be changed.
 */

public class NetGraphCopyType extends NetGraphType {

	/**
	 * Protected construction keeps the set of instances to what this package and its subclasses
	 * declare.
	 */
	protected NetGraphCopyType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphCopyType Deep = new NetGraphCopyType("Deep");
	public static final NetGraphCopyType Shallow = new NetGraphCopyType("Shallow");

	
	/**
	 * Accepts "Deep" or "Shallow" in any case and returns the shared constant. Null or any other
	 * text throws, so there is no default copy type.
	 */
	public static NetGraphCopyType parse(String text) throws NetGraphParseException {
		NetGraphCopyType resultType = null;

		if (text != null) {
	    	if (Deep.typeString.equalsIgnoreCase(text)) {
	    		resultType = Deep;
	    	} else if (Shallow.typeString.equalsIgnoreCase(text)) {
	    		resultType = Shallow;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching copy type type for '" + text + "'");
	    }

	    return resultType;
	}	
}
