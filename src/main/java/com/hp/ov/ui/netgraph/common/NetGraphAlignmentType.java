/*
 * Defines a fixed pair of shared alignment constants and turns text into one of them. The parse
 * method compares the text with each constant's string, ignoring case, and throws rather than
 * returning null.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphAlignmentType extends NetGraphType {

	protected NetGraphAlignmentType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphAlignmentType Vertical = new NetGraphAlignmentType("Vertical");
	public static final NetGraphAlignmentType Horizonal = new NetGraphAlignmentType("Horizontal");

	
	/**
	 * "vertical" yields Vertical and "HORIZONTAL" yields Horizonal. Null or any other text reaches
	 * the throw below, with the text quoted in the message.
	 */
	public static NetGraphAlignmentType parse(String text) throws NetGraphParseException {
		NetGraphAlignmentType resultType = null;

		if (text != null) {
	    	if (Vertical.typeString.equalsIgnoreCase(text)) {
	    		resultType = Vertical;
	    	} else if (Horizonal.typeString.equalsIgnoreCase(text)) {
	    		resultType = Horizonal;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching typeString type for '" + text + "'");
	    }

	    return resultType;
	}
	
}
