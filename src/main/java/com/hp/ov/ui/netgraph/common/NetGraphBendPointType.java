/*
 * Offers two shared bend point constants, Round and Pointed, and parses text into one of them
 * ignoring case. Null or any other text throws NetGraphParseException.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphBendPointType extends NetGraphType {

	protected NetGraphBendPointType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphBendPointType Round = new NetGraphBendPointType("Round");
	public static final NetGraphBendPointType Pointed = new NetGraphBendPointType("Pointed");

	public static NetGraphBendPointType parse(String text) throws NetGraphParseException {
		NetGraphBendPointType resultType = null;

		if (text != null) {
	    	// The two tests are separate ifs rather than else-if. The names differ, so at most one
	    	// can set resultType; "POINTED", for example, fails the first test and sets Pointed.
	    	if (Round.typeString.equalsIgnoreCase(text)) {
	    		resultType = Round;
	    	}
	    	if (Pointed.typeString.equalsIgnoreCase(text)) {
	    		resultType = Pointed;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching typeString type for '" + text + "'");
	    }

	    return resultType;
	}
	
}
