/*
 * Defines Expanded and Collapsed as shared constants for a group's starting state and parses text
 * into them ignoring case.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphInitialGroupStateType extends NetGraphType {
	protected NetGraphInitialGroupStateType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphInitialGroupStateType Expanded = new NetGraphInitialGroupStateType("Expanded");
	public static final NetGraphInitialGroupStateType Collapsed = new NetGraphInitialGroupStateType("Collapsed");
	
	/**
	 * "collapsed" returns Collapsed. Null or any other spelling, such as "closed", throws
	 * NetGraphParseException rather than falling back to a default state.
	 */
	public static NetGraphInitialGroupStateType parse(String text) throws NetGraphParseException {
		NetGraphInitialGroupStateType resultType = null;

		if (text != null) {
	    	if (Expanded.typeString.equalsIgnoreCase(text)) {
	    		resultType = Expanded;
	    	} else if (Collapsed.typeString.equalsIgnoreCase(text)) {
	    		resultType = Collapsed;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching collapse rule type for '" + text + "'");
	    }

	    return resultType;
	}	
}
