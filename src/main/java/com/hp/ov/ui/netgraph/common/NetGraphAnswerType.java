/*
 * Supplies shared answer constants for several paired vocabularies: yes/no, true/false, include,
 * found, positive/negative and initialization, plus Unknown. The parse method turns text into one
 * of them, ignoring case. Each constant is its own instance, so Yes and True are never the same
 * object. Code comparing answers must test for the exact constant it expects.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphAnswerType extends NetGraphType {
	protected NetGraphAnswerType(String typeString) {
		super(typeString);
	}

	public static final NetGraphAnswerType Yes = new NetGraphAnswerType("Yes");
	public static final NetGraphAnswerType No = new NetGraphAnswerType("No");
	public static final NetGraphAnswerType True = new NetGraphAnswerType("True");
	public static final NetGraphAnswerType False = new NetGraphAnswerType("False");
	public static final NetGraphAnswerType Include = new NetGraphAnswerType("Include");
	public static final NetGraphAnswerType DoNotInclude = new NetGraphAnswerType("DoNotInclude");
	public static final NetGraphAnswerType Found = new NetGraphAnswerType("Found");
	public static final NetGraphAnswerType NotFound = new NetGraphAnswerType("NotFound");
	public static final NetGraphAnswerType Positive = new NetGraphAnswerType("Positive");
	public static final NetGraphAnswerType Negative = new NetGraphAnswerType("Negative");
	public static final NetGraphAnswerType HasBeenInitialized = new NetGraphAnswerType("HasBeenInitialized");
	public static final NetGraphAnswerType HasNotBeenInitialized = new NetGraphAnswerType("HasNotBeenInitialized");
	public static final NetGraphAnswerType Unknown = new NetGraphAnswerType("Unknown");

	/**
	 * The branches test Found and NotFound before Include and DoNotInclude, unlike the declaration
	 * order. Every name is distinct ignoring case, so the order cannot change the result. The
	 * comparison is whole-string, so "notfound" yields NotFound, not Found.
	 */
	public static NetGraphAnswerType parse(String text) throws NetGraphParseException {
		NetGraphAnswerType resultType = null;

		if (text != null) {
	    	if (Yes.typeString.equalsIgnoreCase(text)) {
	    		resultType = Yes;
	    	} else if (No.typeString.equalsIgnoreCase(text)) {
	    		resultType = No;
	    	} else if (True.typeString.equalsIgnoreCase(text)) {
	    		resultType = True;
	    	} else if (False.typeString.equalsIgnoreCase(text)) {
	    		resultType = False;
	    	} else if (Found.typeString.equalsIgnoreCase(text)) {
	    		resultType = Found;
	    	} else if (NotFound.typeString.equalsIgnoreCase(text)) {
	    		resultType = NotFound;	    		
	    	} else if (Include.typeString.equalsIgnoreCase(text)) {
	    		resultType = Include;
	    	} else if (DoNotInclude.typeString.equalsIgnoreCase(text)) {
	    		resultType = DoNotInclude;
	    	} else if (Positive.typeString.equalsIgnoreCase(text)) {
	    		resultType = Positive;	    		
	    	} else if (Negative.typeString.equalsIgnoreCase(text)) {
	    		resultType = Negative;	
	    	} else if (HasBeenInitialized.typeString.equalsIgnoreCase(text)) {
	    		resultType = HasBeenInitialized;
	    	} else if (HasNotBeenInitialized.typeString.equalsIgnoreCase(text)) {
	    		resultType = HasNotBeenInitialized;
	    	} else if (Unknown.typeString.equalsIgnoreCase(text)) { 
	    		resultType = Unknown;    		
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching typeString type for '" + text + "'");
	    }

	    return resultType;
	}	
}
