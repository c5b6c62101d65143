/*
 * Defines the Centered, Stretched and Tiled placement constants and parses text into one of them,
 * matching without regard to case and throwing NetGraphParseException otherwise.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphPlacementType extends NetGraphType
{

    public static final NetGraphPlacementType Centered = new NetGraphPlacementType("Centered");
    public static final NetGraphPlacementType Stretched = new NetGraphPlacementType("Stretched");
    public static final NetGraphPlacementType Tiled = new NetGraphPlacementType("Tiled");

    protected NetGraphPlacementType(String value)
    {
        super(value);
    }
    
   public static NetGraphPlacementType parse(String value) throws NetGraphParseException
   {
       NetGraphPlacementType type = null;
        if (value != null)
        {
            // Tested in order and the first case-insensitive match is returned; "TILED" gives
            // Tiled.
            if (Centered.typeString.equalsIgnoreCase(value))
                type = Centered;
            else if (Stretched.typeString.equalsIgnoreCase(value))
                type = Stretched;   
            else if (Tiled.typeString.equalsIgnoreCase(value))
                type = Tiled;
        }     
        
        // Both a null argument and unmatched text leave type null and reach this throw.
        if (type == null)
            throw new NetGraphParseException("No matching typeString type for '" + value + "'");    
        
        return (type);
    }
}
