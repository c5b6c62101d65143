/*
 * Defines the five line styles as shared constants and parses text into one of them, ignoring
 * case, throwing NetGraphParseException when nothing matches.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphLineType extends NetGraphType
{
    public static final NetGraphLineType Solid = new NetGraphLineType("Solid");
    public static final NetGraphLineType Dashed = new NetGraphLineType("Dashed");
    public static final NetGraphLineType Dotted = new NetGraphLineType("Dotted");
    /**
     * Its string is "Dasheddotted"; because parse ignores case, the text "DashedDotted" still
     * resolves to this constant, but toString returns the lower-case d form.
     */
    public static final NetGraphLineType DashedDotted = new NetGraphLineType("Dasheddotted");
    public static final NetGraphLineType Wavy = new NetGraphLineType("Wavy");

    protected NetGraphLineType(String value)
    {
        super(value);
    }

    public static NetGraphLineType parse(String value) throws NetGraphParseException
    {
        NetGraphLineType type = null;
        if (value != null)
        {
            if (Solid.typeString.equalsIgnoreCase(value))
                type = Solid;
            else if (Dashed.typeString.equalsIgnoreCase(value))
                type = Dashed;
            else if (Dotted.typeString.equalsIgnoreCase(value))
                type = Dotted;
            else if (DashedDotted.typeString.equalsIgnoreCase(value))
                type = DashedDotted;
            else if (Wavy.typeString.equalsIgnoreCase(value))
                type = Wavy;
        }     
        
        // Null input skips the comparisons and lands here too, so null and unknown text such as
        // "dash-dot" both throw.
        if (type == null)
            throw new NetGraphParseException("No matching line type for '" + value + "'");    
        
        return (type);
    }
}
