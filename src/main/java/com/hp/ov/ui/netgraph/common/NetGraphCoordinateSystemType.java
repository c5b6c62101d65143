/*
 * Defines the World and View coordinate system constants and converts text into them with a
 * whole-string match that ignores case.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphCoordinateSystemType extends NetGraphType {
	
	protected NetGraphCoordinateSystemType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphCoordinateSystemType World = new NetGraphCoordinateSystemType("World");
	public static final NetGraphCoordinateSystemType View = new NetGraphCoordinateSystemType("View");
	
	public static NetGraphCoordinateSystemType parse(String text) throws NetGraphParseException {
		NetGraphCoordinateSystemType resultType = null;

		// Null skips both comparisons and ends in the exception below, where it is quoted as
		// 'null'.
		if (text != null) {
	    	if (World.typeString.equalsIgnoreCase(text)) {
	    		resultType = World;
	    	} else if (View.typeString.equalsIgnoreCase(text)) {
	    		resultType = View;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching coordinate system type for '" + text + "'");
	    }

	    return resultType;
	}	
}
