/*
 * Title style: an annotation style bound to NetGraphTitle's element name and key classes. It adds
 * no settings of its own, so its constructors pass their arguments straight to
 * NetGraphAnnotationStyle. Its override only checks the type before delegating the merge.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphTitle;
import com.hp.ov.ui.netgraph.key.NetGraphTitleStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;

import org.w3c.dom.Element;

public class NetGraphTitleStyle extends NetGraphAnnotationStyle
{
    //  XML element names for this class of object.
    protected static final String TITLE_STYLE =
        NetGraphConverter.elementToStyleElement(NetGraphTitle.xmlElementName());

    public static String xmlElementName()
    {
        return TITLE_STYLE;
    }

    public static Class keyClass()
    {
        // Loads the key class on first call and caches it in titleStyleKeyClass, without
        // synchronization.
        return titleStyleKeyClass == null ? titleStyleKeyClass = loadClass("com.hp.ov.ui.netgraph.key.NetGraphTitleStyleKey") : titleStyleKeyClass;
    }

    public static Class styleUserKeyClass()
    {
        return NetGraphTitle.keyClass();
    }

    static Class titleStyleKeyClass;

    /**
     * Returns a new instance on each call, with the inherited settings set to their factory
     * defaults through the inherited initializeToFactoryDefault.
     */
    public static NetGraphStyleObject factoryDefaultInstance()
    {
        NetGraphTitleStyle factoryDefaultInstance = new NetGraphTitleStyle();
        factoryDefaultInstance.initializeToFactoryDefault();

        return factoryDefaultInstance;
    }

    /**
     * No settings are set here; all state comes from the superclass's no-argument constructor.
     */
    public NetGraphTitleStyle()
    {
    }

    public NetGraphTitleStyle(NetGraphTitleStyleKey key)
    {
        super(key);
    }

    public NetGraphTitleStyle(double x, double y, double width, double height)
    {
        super(x, y, width, height);
    }

    public NetGraphTitleStyle(NetGraphTitleStyleKey key, double x, double y, double width, double height)
    {
        super(key, x, y, width, height);
    }

    public NetGraphTitleStyle(Element element, NetGraphModel netGraphModel, NetGraphExceptionList exceptionList)
        throws NetGraphParseException
    {
        super(element, netGraphModel, exceptionList);
    }

    public NetGraphTitleStyle(NetGraphTitleStyle sourceTitleStyle)
    {
        super(sourceTitleStyle);
    }


    //  Style user key class.
        public Class getStyleUserKeyClass()
        {
            return styleUserKeyClass();
        }

    //  Override feature.
    //  -------------------------------------------------------------
    protected NetGraphModelObject override(NetGraphModelObject netGraphModelObject)
    {
        // The type check runs first, so a wrong type leaves this object unchanged; all merging is
        // done by the superclass.
        if (!(netGraphModelObject instanceof NetGraphTitleStyle))
            throw new IllegalArgumentException("modelObject is not of type NetGraphTitleStyle");
            
        super.override(netGraphModelObject);

        return this;
    }
    
    //  Factory default methods :  These methods return a factory
    //  default instance of this class :  an instance with all properties
    //  initialized to factory default values.
    //  --------------------------------------------------------------------

    public NetGraphObject getFactoryDefaultInstance()
    {
        return factoryDefaultInstance();
    }

    //  Get methods for classifying the properties and sub-elements of this class.
    //  --------------------------------------------------------------------------

    public String getXMLElementName()
    {
        return xmlElementName();
    }

    public Class getKeyClass()
    {
        return keyClass();
    }
    
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError for use in keyClass.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
