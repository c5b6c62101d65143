/*
 * Holds a closed set of anchor constants and maps text onto them through parse. Each constant is a
 * single shared instance built once at class load. The constructor is protected, so code outside
 * the package or a subclass gets values only from the constants or from parse. That lets such
 * values be compared with ==. Parse walks an else-if chain in declaration order and stops at the
 * first case-insensitive match.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

/**
 * The NetGraphAnchorType is a fixed unalterable object
 * used to hold the static string representations for
 * anchor types. Once a NetGraphAnchorType is set to 1 of 
 * these objects it canNOT be changed.
 */
public class NetGraphAnchorType extends NetGraphType {

	/**
	 * Each constant passes its name here, and that name becomes the text parse matches against.
	 * New values can come only from a subclass or from this package.
	 */
	protected NetGraphAnchorType(String typeString) {
		super(typeString);
	}
	
	/**
	 * The compass names, Center and the edge-relative names below are all separate instances. Top
	 * and TopCenter, for example, never compare equal.
	 */
	public static final NetGraphAnchorType North = new NetGraphAnchorType("North");
	public static final NetGraphAnchorType South = new NetGraphAnchorType("South");
	public static final NetGraphAnchorType East = new NetGraphAnchorType("East");
	public static final NetGraphAnchorType West = new NetGraphAnchorType("West");
	public static final NetGraphAnchorType NorthWest = new NetGraphAnchorType("NorthWest");
	public static final NetGraphAnchorType NorthEast = new NetGraphAnchorType("NorthEast");
	public static final NetGraphAnchorType SouthWest = new NetGraphAnchorType("SouthWest");
	public static final NetGraphAnchorType SouthEast = new NetGraphAnchorType("SouthEast");
	public static final NetGraphAnchorType Center = new NetGraphAnchorType("Center");
	public static final NetGraphAnchorType TopLeft = new NetGraphAnchorType("TopLeft");
	public static final NetGraphAnchorType TopCenter = new NetGraphAnchorType("TopCenter");
	public static final NetGraphAnchorType TopRight = new NetGraphAnchorType("TopRight");
	public static final NetGraphAnchorType BottomLeft = new NetGraphAnchorType("BottomLeft");
	public static final NetGraphAnchorType BottomCenter = new NetGraphAnchorType("BottomCenter");
	public static final NetGraphAnchorType BottomRight = new NetGraphAnchorType("BottomRight");
	public static final NetGraphAnchorType Left = new NetGraphAnchorType("Left");
	public static final NetGraphAnchorType Right = new NetGraphAnchorType("Right");
	public static final NetGraphAnchorType Top = new NetGraphAnchorType("Top");
	public static final NetGraphAnchorType Bottom = new NetGraphAnchorType("Bottom");
	public static final NetGraphAnchorType LeftTop = new NetGraphAnchorType("LeftTop");
	public static final NetGraphAnchorType LeftCenter = new NetGraphAnchorType("LeftCenter");
	public static final NetGraphAnchorType LeftBottom = new NetGraphAnchorType("LeftBottom");
	public static final NetGraphAnchorType RightTop = new NetGraphAnchorType("RightTop");
	public static final NetGraphAnchorType RightCenter = new NetGraphAnchorType("RightCenter");
	public static final NetGraphAnchorType RightBottom = new NetGraphAnchorType("RightBottom");

	/**
	 * Returns the constant whose string equals text when case is ignored. "northwest" and
	 * "NORTHWEST" both yield NorthWest. Surrounding spaces are not trimmed, so " North" fails.
	 * Null or unknown text throws NetGraphParseException instead of returning null, so callers
	 * never need a null check on the result.
	 */
	public static NetGraphAnchorType parse(String text) throws NetGraphParseException {
		NetGraphAnchorType resultType = null;

		// Null skips the whole chain, leaves resultType null and falls through to the throw, whose
		// message then shows 'null'. Every name differs from every other even ignoring case. The
		// chain order therefore affects only how many comparisons run, never which constant is
		// chosen.
		if (text != null) {
	    	if (North.typeString.equalsIgnoreCase(text)) {
	    		resultType = North;
	    	} else if (South.typeString.equalsIgnoreCase(text)) {
	    		resultType = South;
	    	} else if (East.typeString.equalsIgnoreCase(text)) {
	    		resultType = East;
	    	} else if (West.typeString.equalsIgnoreCase(text)) {
	    		resultType = West;
	    	} else if (NorthWest.typeString.equalsIgnoreCase(text)) {
	    		resultType = NorthWest;
	    	} else if (NorthEast.typeString.equalsIgnoreCase(text)) {
	    		resultType = NorthEast;
	    	} else if (SouthWest.typeString.equalsIgnoreCase(text)) {
	    		resultType = SouthWest;
	    	} else if (SouthEast.typeString.equalsIgnoreCase(text)) {
	    		resultType = SouthEast;
	    	} else if (Center.typeString.equalsIgnoreCase(text)) {
	    		resultType = Center;
	    	} else if (TopLeft.typeString.equalsIgnoreCase(text)) {
	    		resultType = TopLeft;
	    	} else if (TopCenter.typeString.equalsIgnoreCase(text)) {
	    		resultType = TopCenter;
	    	} else if (TopRight.typeString.equalsIgnoreCase(text)) {
	    		resultType = TopRight;
	    	} else if (BottomLeft.typeString.equalsIgnoreCase(text)) {
	    		resultType = BottomLeft;
	    	} else if (BottomCenter.typeString.equalsIgnoreCase(text)) {
	    		resultType = BottomCenter;
	    	} else if (BottomRight.typeString.equalsIgnoreCase(text)) {
	    		resultType = BottomRight;
	    	} else if (Left.typeString.equalsIgnoreCase(text)) {
	    		resultType = Left;
	    	} else if (Right.typeString.equalsIgnoreCase(text)) {
	    		resultType = Right;
	    	} else if (Top.typeString.equalsIgnoreCase(text)) {
	    		resultType = Top;
	    	} else if (Bottom.typeString.equalsIgnoreCase(text)) {
	    		resultType = Bottom;
	    	} else if (LeftTop.typeString.equalsIgnoreCase(text)) {
	    		resultType = LeftTop;
	    	} else if (LeftCenter.typeString.equalsIgnoreCase(text)) {
	    		resultType = LeftCenter;
	    	} else if (LeftBottom.typeString.equalsIgnoreCase(text)) {
	    		resultType = LeftBottom;
	    	} else if (RightTop.typeString.equalsIgnoreCase(text)) {
	    		resultType = RightTop;
	    	} else if (RightCenter.typeString.equalsIgnoreCase(text)) {
	    		resultType = RightCenter;
	    	} else if (RightBottom.typeString.equalsIgnoreCase(text)) {
	    		resultType = RightBottom;
	    	}
	    }

	    // This is reached with null only when no branch matched. A constant added to the list
	    // above without its own branch also lands here, so parsing its own name would throw.
	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching typeString type for '" + text + "'");
	    }

	    return resultType;
	}
}
