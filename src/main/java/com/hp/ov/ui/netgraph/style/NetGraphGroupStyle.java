package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphObject;

/**
 * This class represents the style for NetGraph Group model objects.
 */
public class NetGraphGroupStyle extends NetGraphStyleObject {

    /* ----------------------------Public Constructors ---------------------*/

    /**
     * Creates a NetGraphGroupStyle with default values.
     */
    public NetGraphGroupStyle () {
    }

    /**
     * Creates a NetGraphGroupStyle from the contents of the specified
     * sourceObject parameter.
     *
     * @param sourceObject the object supplying the values for the new
     * NetGraphGroupStyle
     */
    public NetGraphGroupStyle ( final NetGraphGroupStyle sourceObject ) {
        // Copies only what the superclass holds. This class adds no fields of its own.
        super ( sourceObject );
    }


    /* ---------------------------Public Methods ---------------------------*/


    /**
     * @return this method always returns null.
     */
    public Class getKeyClass () {
        return ( null );
    }

    /**
     * @return this method always returns null.
     */
    public Class getStyleUserKeyClass () {
        return ( null );
    }

    /**
     * @return this method always returns null.
     */
    public String getXMLElementName () {
        // With no element name, key class or factory default, a group style has no XML form or
        // default of its own, and callers must handle these null returns.
        return ( null );
    }

    /**
     * @return this method always returns null.
     */
    public NetGraphObject getFactoryDefaultInstance () {
        return ( null );
    }


    /* ---------------------------Protected Methods ------------------------*/

    /**
     * Does nothing.
     */
    protected void initializeToFactoryDefault () {
    }
}
