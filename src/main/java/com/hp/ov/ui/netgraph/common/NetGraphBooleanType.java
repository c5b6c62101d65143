package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

/**
 * The NetGraphBooleanType is a fixed unalterable object
 * used to hold the static string representations for
 * boolean types. Once a NetGraphBooleanType is set to 1 of 
 * these objects it canNOT be changed.
 */

public class NetGraphBooleanType extends NetGraphType {

	protected NetGraphBooleanType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphBooleanType True = new NetGraphBooleanType("True");
	public static final NetGraphBooleanType False = new NetGraphBooleanType("False");

	
	/**
	 * Only "true" or "false" are accepted, in any case. Spellings such as "yes" or "1" throw, and
	 * so does null.
	 */
	public static NetGraphBooleanType parse(String text) throws NetGraphParseException {
		NetGraphBooleanType resultType = null;

		if (text != null) {
	    	if (True.typeString.equalsIgnoreCase(text)) {
	    		resultType = True;
	    	} else if (False.typeString.equalsIgnoreCase(text)) {
	    		resultType = False;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching collapse rule type for '" + text + "'");
	    }

	    return resultType;
	}
	
}
