/*
 * Defines three move behaviours as shared constants and maps text onto them ignoring case, raising
 * NetGraphParseException for null or unknown input.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphMoveBehaviorType extends NetGraphType
{
    public static final NetGraphMoveBehaviorType Contain = new NetGraphMoveBehaviorType("Contain");
    public static final NetGraphMoveBehaviorType Ungroup = new NetGraphMoveBehaviorType("Ungroup");
    public static final NetGraphMoveBehaviorType Grow = new NetGraphMoveBehaviorType("Grow");

    protected NetGraphMoveBehaviorType(String value)
    {
        super(value);
    }
    
    public static NetGraphMoveBehaviorType parse(String value) throws NetGraphParseException
    {
        NetGraphMoveBehaviorType type = null;
        if (value != null)
        {
            // Each branch compares the whole string, so "grow" returns Grow but "Growing" matches
            // none and ends in the exception below.
            if (Contain.typeString.equalsIgnoreCase(value))
                type = Contain;
            else if (Ungroup.typeString.equalsIgnoreCase(value))
                type = Ungroup;
            else if (Grow.typeString.equalsIgnoreCase(value))
                type = Grow;
        }     
        
        // The message quotes the rejected text so the failing value can be found.
        if (type == null)
            throw new NetGraphParseException("No matching move behavior type for '" + value + "'");    
        
        return (type);
    }
}
