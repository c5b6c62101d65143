/*
 * Lists four layout direction constants, one for each direction between top and bottom or left and
 * right. The parse method converts text to them and returns the shared instance rather than a new
 * object.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphLayoutOrientationType extends NetGraphType {
	protected NetGraphLayoutOrientationType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphLayoutOrientationType TopToBottom = new NetGraphLayoutOrientationType("TopToBottom");
	public static final NetGraphLayoutOrientationType BottomToTop = new NetGraphLayoutOrientationType("BottomToTop");
	public static final NetGraphLayoutOrientationType LeftToRight = new NetGraphLayoutOrientationType("LeftToRight");
	public static final NetGraphLayoutOrientationType RightToLeft = new NetGraphLayoutOrientationType("RightToLeft");

	public static NetGraphLayoutOrientationType parse(String text) throws NetGraphParseException {
		NetGraphLayoutOrientationType resultType = null;

		// The else-if chain stops at the first whole-string match, ignoring case. "lefttoright"
		// returns LeftToRight, while "LeftRight" or "left to right" match nothing.
		if (text != null) {
	    	if (TopToBottom.typeString.equalsIgnoreCase(text)) {
	    		resultType = TopToBottom;
	    	} else if (BottomToTop.typeString.equalsIgnoreCase(text)) {
	    		resultType = BottomToTop;
	    	} else if (LeftToRight.typeString.equalsIgnoreCase(text)) {
	    		resultType = LeftToRight;
	    	} else if (RightToLeft.typeString.equalsIgnoreCase(text)) {
	    		resultType = RightToLeft;
	    	}
	    }

	    // Every unmatched input, including null, ends here with the text quoted, so the method
	    // never returns null.
	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching typeString type for '" + text + "'");
	    }

	    return resultType;
	}	
}
