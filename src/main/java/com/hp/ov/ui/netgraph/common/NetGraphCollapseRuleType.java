/*
 * Provides the two collapse rule constants, one for the first group and one for the last. The
 * parse method matches text against their strings, ignoring case.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphCollapseRuleType extends NetGraphType {
	protected NetGraphCollapseRuleType(String typeString) {
		super(typeString);
	}
	
	public static final NetGraphCollapseRuleType CollapseWithFirstGroup = new NetGraphCollapseRuleType("CollapseWithFirstGroup");
	public static final NetGraphCollapseRuleType CollapseWithLastGroup = new NetGraphCollapseRuleType("CollapseWithLastGroup");
	
	/**
	 * Returns the same shared instance on every call for a given name, so results compare with ==.
	 * Null or unknown text throws with the text quoted. 'First' fails, for example, because the
	 * whole string must match.
	 */
	public static NetGraphCollapseRuleType parse(String text) throws NetGraphParseException {
		NetGraphCollapseRuleType resultType = null;

		if (text != null) {
	    	if (CollapseWithFirstGroup.typeString.equalsIgnoreCase(text)) {
	    		resultType = CollapseWithFirstGroup;
	    	} else if (CollapseWithLastGroup.typeString.equalsIgnoreCase(text)) {
	    		resultType = CollapseWithLastGroup;
	    	}
	    }

	    if (resultType == null) {
	    	throw new NetGraphParseException("No matching collapse rule type for '" + text + "'");
	    }

	    return resultType;
	}	
}
