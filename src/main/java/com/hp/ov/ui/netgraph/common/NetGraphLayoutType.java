/*
 * Defines the fixed set of graph layout kinds as shared constants, each carrying its display
 * string, and lets callers turn text into a constant, list every kind's string, or count the
 * kinds. The constants are built during class initialization and then gathered, in declaration
 * order, into a static registry. The listing and counting methods read only that registry, while
 * parse checks each constant directly. Matching ignores case, and null or unknown text raises
 * NetGraphParseException.
 */
package com.hp.ov.ui.netgraph.common;

import com.hp.ov.ui.netgraph.NetGraphParseException;

import java.util.Enumeration;
import java.util.Vector;

public class NetGraphLayoutType extends NetGraphType
{
    private static final String NONE_STR = "None";
    private static final String TREE_STR = "Tree";
    private static final String ORTHOGONAL_TREE_STR = "OrthogonalTree";
    private static final String HIERARCHIC_STR = "Hierarchic";
    private static final String SPRING_STR = "Spring";
    private static final String ORGANIC_STR = "Organic";
    private static final String RANDOM_STR = "Random";
    private static final String CIRCULAR_STR = "Circular";
    private static final String GRID_STR = "Grid";
    private static final String BUS_STR = "Bus";
    private static final String RING_STR = "Ring";

    /**
     * Registry of every layout constant in declaration order; the static block below fills it once
     * and afterwards it is only read.
     */
    private static Vector m_types = null;

    public static final NetGraphLayoutType None = new NetGraphLayoutType(NONE_STR);
    public static final NetGraphLayoutType Tree = new NetGraphLayoutType(TREE_STR);
    public static final NetGraphLayoutType OrthogonalTree = new NetGraphLayoutType(ORTHOGONAL_TREE_STR);
    public static final NetGraphLayoutType Hierarchic = new NetGraphLayoutType(HIERARCHIC_STR);
    public static final NetGraphLayoutType Spring = new NetGraphLayoutType(SPRING_STR);
    public static final NetGraphLayoutType Organic = new NetGraphLayoutType(ORGANIC_STR);
    public static final NetGraphLayoutType Random = new NetGraphLayoutType(RANDOM_STR);
    public static final NetGraphLayoutType Circular = new NetGraphLayoutType(CIRCULAR_STR);
    public static final NetGraphLayoutType Grid = new NetGraphLayoutType(GRID_STR);
    public static final NetGraphLayoutType Bus = new NetGraphLayoutType(BUS_STR);
    public static final NetGraphLayoutType Ring = new NetGraphLayoutType(RING_STR);

    static {
        // This block must stay after the constant declarations: static initializers run in text
        // order, so placed earlier it would add eleven null entries.
        m_types = new Vector();
        m_types.add(None);
        m_types.add(Tree);
        m_types.add(OrthogonalTree);
        m_types.add(Hierarchic);
        m_types.add(Spring);
        m_types.add(Organic);
        m_types.add(Random);
        m_types.add(Circular);
        m_types.add(Grid);
        m_types.add(Bus);
        m_types.add(Ring);
    }

    /**
     * Protected so instances come only from this class, its subclasses or its package; since
     * equality is by identity, a second instance built with "Tree" would not equal Tree.
     */
    protected NetGraphLayoutType(String value)
    {
        super(value);
    }

    /**
     * Compares the text against each constant's string, ignoring case, and returns the first
     * match; for example "orthogonaltree" yields OrthogonalTree, while "Orthogonal Tree" with a
     * space matches nothing.
     */
    public static NetGraphLayoutType parse(String value) throws NetGraphParseException
    {
        NetGraphLayoutType type = null;
        if (value != null)
        {
            if (None.typeString.equalsIgnoreCase(value))
                type = None;
            else if (Tree.typeString.equalsIgnoreCase(value))
                type = Tree;
            else if (OrthogonalTree.typeString.equalsIgnoreCase(value))
                type = OrthogonalTree;
            else if (Hierarchic.typeString.equalsIgnoreCase(value))
                type = Hierarchic;   
            else if (Spring.typeString.equalsIgnoreCase(value))
                type = Spring;          
            else if (Organic.typeString.equalsIgnoreCase(value))
                type = Organic;      
            else if (Random.typeString.equalsIgnoreCase(value))
                type = Random;          
            else if (Circular.typeString.equalsIgnoreCase(value))
                type = Circular;          
            else if (Grid.typeString.equalsIgnoreCase(value))
                type = Grid;      
            else if (Bus.typeString.equalsIgnoreCase(value))
                type = Bus;      
            else if (Ring.typeString.equalsIgnoreCase(value))
                type = Ring;                        
        }     
        
        // Null input and unmatched text both leave type null, so both throw here; the message
        // quotes the input, showing null for a null argument.
        if (type == null)
            throw new NetGraphParseException("No matching typeString type for '" + value + "'");    
        
        return (type);
    }
    
    /**
     * Copies each registered constant's string into a fresh Vector on every call, so callers
     * enumerate a snapshot starting None, Tree, OrthogonalTree and cannot alter the registry
     * through it.
     */
    public static Enumeration getLayoutTypeStrings()
    {
        Enumeration enum0 = m_types.elements();
        Vector v = new Vector();
        while (enum0.hasMoreElements()) 
        {
            NetGraphLayoutType layoutType = (NetGraphLayoutType) enum0.nextElement();
            v.add(layoutType.typeString);
        }
        return v.elements();
    }
    
    /**
     * Gives the same value as layoutType.toString(); a null argument throws NullPointerException.
     */
    public static String getTypeString(NetGraphLayoutType layoutType)
    {
        return layoutType.typeString;
    }

    /**
     * Counts registry entries, which is the eleven constants added in the static block.
     */
    public static int getNumLayoutTypes()
    {
        return m_types.size();
    }
    
}
