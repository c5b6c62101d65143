/*
 * Models one end of a link in the graph: a position field of its own, plus type, size and color
 * read from the condensed style of its style stack. Instances are built empty, from a key, from a
 * position, by copying another end point, or from an XML element, where parse reads the position
 * attribute and appendAttributeXML writes it back. When a renderable copy is made or another end
 * point overrides this one, a missing position falls back to the default or leaves the current one
 * in place rather than clearing it.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphEndPointPositionType;
import com.hp.ov.ui.netgraph.common.NetGraphEndPointType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphEndPointKey;
import com.hp.ov.ui.netgraph.style.NetGraphEndPointStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

public class NetGraphEndPoint
    extends NetGraphStyledDataObject
{
    /**
     * Position given to factory-default instances, and filled into a renderable copy whose
     * position is null.
     */
    protected static final NetGraphEndPointPositionType factoryDefaultPosition = NetGraphEndPointPositionType.Target;

    /**
     * Element name used by getXMLElementName; the same constant is returned for every instance.
     */
    public static String xmlElementName() {
        return END_POINT;
    }
    /**
     * Holds the key Class after the first keyClass call, so the lookup by name runs once.
     */
    private static Class keyClassCache;

    /**
     * Loads the key class by name on first use and returns the cached Class after that; a missing
     * class surfaces as NoClassDefFoundError from classForName.
     */
    public static Class keyClass() {
        return (keyClassCache == null
                ? (keyClassCache = classForName("com.hp.ov.ui.netgraph.key.NetGraphEndPointKey"))
                : keyClassCache);
    }

    /**
     * Same lazy cache as keyClassCache, for the style class.
     */
    private static Class styleClassCache;

    public static Class styleClass() {
        return (styleClassCache == null
                ? (styleClassCache = classForName("com.hp.ov.ui.netgraph.style.NetGraphEndPointStyle"))
                : styleClassCache);
    }

    public static Class styleKeyClass() {
        return NetGraphEndPointStyle.keyClass();
    }

    /**
     * Builds an end point whose position is Target, unlike the no-argument constructor, which
     * leaves position null.
     */
    public static NetGraphEndPoint factoryDefaultInstance()
    {
        NetGraphEndPoint netGraphEndPoint = new NetGraphEndPoint();
        netGraphEndPoint.initializeToFactoryDefault();
        return netGraphEndPoint;
    }

    //
    // Constructors
    //

    public NetGraphEndPoint() {
        // Position starts null, meaning not set; it is then left out of the XML and replaced by
        // the factory default only in the renderable copy.
        initializeNetGraphEndPoint(null);
    }

    public NetGraphEndPoint(NetGraphEndPointKey key) {
        super(key);
        initializeNetGraphEndPoint(null);
    }

    public NetGraphEndPoint(NetGraphEndPointPositionType position) {
        initializeNetGraphEndPoint(position);
    }

    public NetGraphEndPoint(NetGraphEndPointKey key,
                            NetGraphEndPointPositionType position)
    {
        super(key);
        initializeNetGraphEndPoint(position);
    }

    /*
     * This one is used for parsing from XML.
     */
    public NetGraphEndPoint(Element element,
                            NetGraphModel netGraphModel,
                            NetGraphExceptionList exceptionList)
        throws NetGraphParseException
    {
        // Position is not set here; parse assigns it from the element's position attribute.
        super(element, netGraphModel, exceptionList);
    }

    /**
     * Clone-like constructor.
     */
    public NetGraphEndPoint(NetGraphEndPoint sourceEndPoint)
    {
        super(sourceEndPoint);
        // Copies only the position; the key and styles are left to the superclass copy
        // constructor.
        initializeNetGraphEndPoint(sourceEndPoint.position);
    }

    //
    // Initialize
    //

    protected void initializeNetGraphEndPoint(NetGraphEndPointPositionType position) {
        // Shared by the constructors and parse; null is accepted and means no position.
        this.position = position;
    }

    //
    // Validate
    //

    public boolean isEquivalentTo(NetGraphObject object)
    {
        // The cast below is reached only after super.isEquivalentTo accepts object; the positions
        // must then also compare equal under NetGraphUtility.equals.
        if (super.isEquivalentTo(object)) {
            NetGraphEndPoint np = (NetGraphEndPoint)object;
            if (NetGraphUtility.equals(position, np.position)) {
                return true;
            }
        }
        return false;
    }

    //
    // Fields
    //

    protected NetGraphEndPointPositionType position;

    public NetGraphEndPointPositionType getPosition() {
        return position;
    }

    public NetGraphEndPointPositionType setPosition(NetGraphEndPointPositionType position) {
        // Returns the previous position so a caller can restore it; setting the same value again
        // skips the change notification.
        NetGraphEndPointPositionType oldPosition = this.position;
        // Compares by reference, so the notification fires only when a different position object
        // is assigned.
        if (this.position != position) {
            this.position = position;
            notifyModelObjectChanged();
        }
        return oldPosition;
    }

    public NetGraphEndPointType getType()
    {
        // Type, size and color are not stored on the end point; each is read from the condensed
        // style of styleStack and cast to NetGraphEndPointStyle, so the stack must yield that
        // style class.
        return ((NetGraphEndPointStyle)styleStack.getCondensedStyle()).getType();
    }

    public Integer getSize()
    {
        return ((NetGraphEndPointStyle)styleStack.getCondensedStyle()).getSize();
    }

    public Color getColor()
    {
        return ((NetGraphEndPointStyle)styleStack.getCondensedStyle()).getColor();
    }

    //
    // NetGraphObject methods
    //

    public NetGraphStyleObject getFactoryDefaultStyle()
    {
        return NetGraphEndPointStyle.factoryDefaultInstance();
    }

    public Class getStyleKeyClass()
    {
        return styleKeyClass();
    }

    public Class getStyleClass()
    {
        return styleClass();
    }

    public NetGraphObject getFactoryDefaultInstance()
    {
        return NetGraphEndPoint.factoryDefaultInstance();
    }

    protected void initializeToFactoryDefault()
    {
        // Sets only the position; style-driven values come from getFactoryDefaultStyle instead.
        position = factoryDefaultPosition;
    }

    protected void parse(XMLAttributeBucketList bucketList,
                         XMLElementBucketList elementDataList,
                         Element element,
                         NetGraphModel netGraphModel,
                         NetGraphExceptionList exceptionList)
        throws NetGraphParseException
    {
        // Superclass attributes are parsed first, then the position attribute is read.
        super.parse(bucketList, elementDataList, element, netGraphModel, exceptionList);
        NetGraphEndPointPositionType endPointPosition = null;
        String value = bucketList.getValue(POSITION);
        // A missing attribute leaves the position null; an unparsable one is recorded on
        // exceptionList and also leaves it null, so parsing goes on.
        if (value != null) {
            try {
                endPointPosition = NetGraphEndPointPositionType.parse(value);
            } catch (NetGraphParseException e) {
                exceptionList.add(e);
            }
        }
        // Assigns even when null, so any earlier position is replaced.
        initializeNetGraphEndPoint(endPointPosition);
    }

    /**
     * Element and attribute names shared by parse and appendAttributeXML; changing them changes
     * the XML format in both directions.
     */
    protected static final String END_POINT = "EndPoint";
    protected static final String POSITION = "position";

    protected void appendAttributeXML(StringBuffer result)
    {
        super.appendAttributeXML(result);
        // A position that was never set is not written.
        if (position != null) {
            // The text written here is what parse later passes to
            // NetGraphEndPointPositionType.parse.
            appendAttributeXML(result, POSITION, position.toString());
        }
    }

    public String getXMLElementName()
    {
        return xmlElementName();
    }

    public Class getKeyClass()
    {
        return keyClass();
    }

    //
    // NetGraphModelObject methods
    //
    
    protected NetGraphModelObject getRenderableInstance()
    {
        // The work runs only when no renderable copy is cached; the superclass call is expected to
        // fill cachedRenderableInstance, which is then cast to this class.
        if (cachedRenderableInstance == null) {
            super.getRenderableInstance();
            NetGraphEndPoint renderableEndPoint = (NetGraphEndPoint)cachedRenderableInstance;
            // Gives the renderable copy a concrete position (Target) when none was set, without
            // changing this object's own field.
            if (renderableEndPoint.position == null) {
                renderableEndPoint.position = factoryDefaultPosition;
            }
        }
        return cachedRenderableInstance;
    }
    
    protected NetGraphModelObject override(NetGraphModelObject modelObject)
    {
        // Rejects other types before the superclass applies any of its overrides, so a failed call
        // leaves this object untouched.
        if (!(modelObject instanceof NetGraphEndPoint)) {
            throw new IllegalArgumentException("modelObject is not of type NetGraphEndPoint");
        }
        super.override(modelObject);
        NetGraphEndPoint netGraphEndPoint = (NetGraphEndPoint)modelObject;
        // A null position in the overriding object means not set, so the current position is kept;
        // for example, Target overridden by null stays Target.
        if (netGraphEndPoint.position != null) {
            position = netGraphEndPoint.position;
        }
        return this;
    }

    //
    // Miscellaneous utilities
    //

    static Class classForName(final String className) {
        // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
        // static class accessors need no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
