/*
 * Defines the two relative layer positions as constants and parses text into one, ignoring case,
 * with NetGraphParseException on failure.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphRelativeLayerType extends NetGraphType
{
    /**
     * The constant's string is "InFront", not its field name, so parse("infront") returns
     * InFrontOf while parse("InFrontOf") throws, and toString gives "InFront".
     */
    public static final NetGraphRelativeLayerType InFrontOf = new NetGraphRelativeLayerType("InFront");
    public static final NetGraphRelativeLayerType Behind = new NetGraphRelativeLayerType("Behind");

    protected NetGraphRelativeLayerType(String value)
    {
        super(value);
    }

    public static NetGraphRelativeLayerType parse(String value) throws NetGraphParseException
    {
        NetGraphRelativeLayerType type = null;
        if (value != null)
        {
            if (InFrontOf.typeString.equalsIgnoreCase(value))
                type = InFrontOf;
            else if (Behind.typeString.equalsIgnoreCase(value))
                type = Behind;
        }     
        
        if (type == null)
            throw new NetGraphParseException("No matching relative layer type for '" + value + "'");    
        
        return (type);
    }
    
}
