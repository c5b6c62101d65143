/*
 * Keeps six shared end point constants, from None through Triangle, and resolves text to one of
 * them with parse. Each constant is created once when the class loads. Every successful parse of
 * the same name therefore returns the identical object.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

/**
 * The NetGraphEndPointType is a fixed unalterable object
 * used to hold the static string representations for
 * endpoint types. Once a NetGraphEndPointType is set to 1 of 
 * these objects it canNOT be changed.
 */

public class NetGraphEndPointType extends NetGraphType {

	protected NetGraphEndPointType(String typeString) {
		super(typeString);
	}
	
	/**
	 * None is an ordinary constant: parsing "none" returns it. Null or empty text does not map to
	 * None and throws instead.
	 */
	public static final NetGraphEndPointType None = new NetGraphEndPointType("None");
	public static final NetGraphEndPointType Arrow = new NetGraphEndPointType("Arrow");
	public static final NetGraphEndPointType Diamond = new NetGraphEndPointType("Diamond");
	public static final NetGraphEndPointType Circle = new NetGraphEndPointType("Circle");
	public static final NetGraphEndPointType Square = new NetGraphEndPointType("Square");
	public static final NetGraphEndPointType Triangle = new NetGraphEndPointType("Triangle");
	
	public static NetGraphEndPointType parse(String text) throws NetGraphParseException {
		NetGraphEndPointType resultType = null;

		// All six ifs run on every call rather than stopping at the first hit. The names are
		// distinct ignoring case, so the one assignment made is never overridden; "circle", for
		// example, sets Circle and nothing later changes it.
		if (text != null) {
	    	if (None.typeString.equalsIgnoreCase(text)) {
	    		resultType = None;
	    	}
	    	if (Arrow.typeString.equalsIgnoreCase(text)) {
	    		resultType = Arrow;
	    	}
	    	if (Diamond.typeString.equalsIgnoreCase(text)) {
	    		resultType = Diamond;
	    	}
	    	if (Circle.typeString.equalsIgnoreCase(text)) {
	    		resultType = Circle;
	    	}
	    	if (Square.typeString.equalsIgnoreCase(text)) {
	    		resultType = Square;
	    	}
	    	if (Triangle.typeString.equalsIgnoreCase(text)) {
	    		resultType = Triangle;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching endpoint type for '" + text + "'");
	    }

	    return resultType;
	}
	
}
