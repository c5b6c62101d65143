/*
 * Holds the Source, Target and SourceAndTarget position constants and parses text into those
 * shared instances, ignoring case.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphEndPointPositionType extends NetGraphType {
	
	protected NetGraphEndPointPositionType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphEndPointPositionType Source = new NetGraphEndPointPositionType("Source");
	public static final NetGraphEndPointPositionType Target = new NetGraphEndPointPositionType("Target");
	public static final NetGraphEndPointPositionType SourceAndTarget = new NetGraphEndPointPositionType("SourceAndTarget");
	
	public static NetGraphEndPointPositionType parse(String text) throws NetGraphParseException {
		NetGraphEndPointPositionType resultType = null;

		if (text != null) {
	    	if (Source.typeString.equalsIgnoreCase(text)) {
	    		resultType = Source;
	    	}
	    	if (Target.typeString.equalsIgnoreCase(text)) {
	    		resultType = Target;
	    	}
	    	if (SourceAndTarget.typeString.equalsIgnoreCase(text)) {
	    		resultType = SourceAndTarget;
	    	}
	    	// "Both" is accepted as an alias that has no constant of its own. "both" or "BOTH"
	    	// yields SourceAndTarget, the same instance as parsing "SourceAndTarget". All four ifs
	    	// run on every call, but no two can match the same text.
	    	if (text.equalsIgnoreCase("Both")) {
	    		resultType = SourceAndTarget;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching endpoint typeString type for '" + text + "'");
	    }

	    return resultType;
	}
	
}
