/*
 * Defines ten node outline shapes as shared constants and converts text into one of them. parse
 * walks the constants in declaration order, comparing each whole string while ignoring case, and
 * throws NetGraphParseException when the input is null or matches none. Whatever parse returns is
 * one of these constants, so results can be compared by identity, which is how NetGraphType.equals
 * works.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

public class NetGraphShapeType extends NetGraphType
{
    public static final NetGraphShapeType Circle = new NetGraphShapeType("Circle");
    public static final NetGraphShapeType Ellipse = new NetGraphShapeType("Ellipse");
    public static final NetGraphShapeType Square = new NetGraphShapeType("Square");
    public static final NetGraphShapeType Rectangle = new NetGraphShapeType("Rectangle");
    public static final NetGraphShapeType Diamond = new NetGraphShapeType("Diamond");
    public static final NetGraphShapeType Hexagon = new NetGraphShapeType("Hexagon");
    public static final NetGraphShapeType Octagon = new NetGraphShapeType("Octagon");
    public static final NetGraphShapeType Trapezoid = new NetGraphShapeType("Trapezoid");
    /**
     * Whole-string comparison keeps this distinct from Trapezoid: "inversetrapezoid" fails the
     * earlier Trapezoid test in parse and matches here.
     */
    public static final NetGraphShapeType InverseTrapezoid = new NetGraphShapeType("InverseTrapezoid");
    public static final NetGraphShapeType Parallelogram = new NetGraphShapeType("Parallelogram");

    protected NetGraphShapeType(String value)
    {
        super(value);
    }
    
    public static NetGraphShapeType parse(String value) throws NetGraphParseException
    {
        NetGraphShapeType type = null;
        if (value != null)
        {
            // No two strings are equal when case is ignored, so branch order affects only how many
            // checks run, not the result; "SQUARE" returns Square after two failed checks.
            if (Circle.typeString.equalsIgnoreCase(value))
                type = Circle;
            else if (Ellipse.typeString.equalsIgnoreCase(value))
                type = Ellipse;   
            else if (Square.typeString.equalsIgnoreCase(value))
                type = Square;          
            else if (Rectangle.typeString.equalsIgnoreCase(value))
                type = Rectangle;      
            else if (Diamond.typeString.equalsIgnoreCase(value))
                type = Diamond;
            else if (Hexagon.typeString.equalsIgnoreCase(value))
                type = Hexagon;
            else if (Octagon.typeString.equalsIgnoreCase(value))
                type = Octagon;
            else if (Trapezoid.typeString.equalsIgnoreCase(value))
                type = Trapezoid;                          
            else if (InverseTrapezoid.typeString.equalsIgnoreCase(value))
                type = InverseTrapezoid;          
            else if (Parallelogram.typeString.equalsIgnoreCase(value))
                type = Parallelogram;
        }     
        
        // Null input and unmatched text such as "Triangle" both reach this throw with type still
        // null.
        if (type == null)
            throw new NetGraphParseException("No matching typeString type for '" + value + "'");    
        
        return (type);
    }
}
