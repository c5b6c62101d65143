/*
 * Holds the type, thickness and color of a NetGraph line style, and carries them through XML
 * parsing and writing, copying, overriding and rendering. All three are object fields in which
 * null means unset. parse sets only the attributes that are present and readable,
 * appendAttributeXML writes only the non-null ones, and override copies only the other style's
 * non-null values. getRenderableInstance fills any remaining nulls with Solid, 1 and black on a
 * cached copy. Parse errors are added to the exception list rather than thrown, so one bad
 * attribute does not stop the others from being read. The setters notify the model only when the
 * stored value changes.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.data.NetGraphLine;
import com.hp.ov.ui.netgraph.key.NetGraphLineStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

//--- class NetGraphLineStyle ----------------------------------------------------------------------------------------

/**
 * NetGraph line styles are styles for NetGraph lines.
 */
public class NetGraphLineStyle extends NetGraphStyleObject {

// public

    // Styles

    /** NetGraph line style element name */
                                        public static String                        xmlElementName() {return LINE_STYLE;}
    /** NetGraph line style key class */
                                        public static Class                         keyClass() {return NetGraphLineStyleKey.class;}
    /** Instance equivalent of keyClass() */
    public                              Class                                       getKeyClass() {return keyClass();} 
    /** styled NetGraph user key class */
                                        public static Class                         styleUserKeyClass() {
                                                        // The key class comes from NetGraphLine, so it
                                                        // follows whatever key class that data type
                                                        // declares.
                                                        return NetGraphLine.keyClass();
                                                    }


    /**
     * Returns a new NetGraphLineStyle initialized to the factory default values.
     *
     * @return NetGraphLineStyle A copy of the factory default line style
     */
    public static NetGraphStyleObject           factoryDefaultInstance() {
                                                    // A fresh instance is made on each call and filled
                                                    // with Solid, 1 and black by
                                                    // initializeToFactoryDefault, so callers may change
                                                    // it freely.
                                                    NetGraphLineStyle newStyle = new NetGraphLineStyle();
                                                    newStyle.initializeToFactoryDefault();
                                                    return newStyle;
                                                }

    // Constructors

    public                              NetGraphLineStyle() {
                                            // All three fields start null, meaning unset.
                                            this.initializeNetGraphLineStyle(null, null, null);
                                        }

    public                              NetGraphLineStyle(NetGraphLineStyleKey key) {
                                            super(key);
                                            // A style built with a key still starts with all three
                                            // values unset.
                                            this.initializeNetGraphLineStyle(null, null, null);
                                        }

    public                              NetGraphLineStyle(Element elem, NetGraphModel model,
                                                NetGraphExceptionList list) throws NetGraphParseException {
                                            // This constructor does not set the fields itself;
                                            // parse is where this class reads type, thickness and
                                            // color from an element.
                                            super(elem, model, list);
                                        }

    /**
     * Performs a copy of the NetGraph Line style specified by the argument.
     *
     * @param source The line style being copied
     */
    public                              NetGraphLineStyle(NetGraphLineStyle source) {
                                            super(source);
                                            // All three values are shared by reference. Integer
                                            // and java.awt.Color are immutable, so sharing them
                                            // cannot carry later changes from one style to the
                                            // other.
                                            this.initializeNetGraphLineStyle(source.type, source.thickness,
                                                source.color);
                                        }

    // Object methods

    /**
     * Returns true if another NetGraphLineStyle has equivalent semantics.
     *
     * @param other NetGraphObject with which equivalence is being compared
     * @return boolean True if an equivalent NetGraph Line Style
     */
    public boolean                              isEquivalentTo(NetGraphObject other) {
                                                    // The cast below assumes that a true result here
                                                    // means other is a NetGraphLineStyle; if it is not,
                                                    // the cast throws ClassCastException.
                                                    if (!super.isEquivalentTo(other))
                                                        return false;
                                                    NetGraphLineStyle o = (NetGraphLineStyle) other;
                                                    // Each of type, thickness and color must match under
                                                    // NetGraphUtility.equals; all three must match for a
                                                    // true result.
                                                    return(NetGraphUtility.equals(this.type, o.type) &&
                                                           NetGraphUtility.equals(this.thickness, o.thickness) &&
                                                           NetGraphUtility.equals(this.color, o.color));
                                                }

    // Own methods

    /**
     * Returns the line type of this line style.
     *
     * @return NetGraphLineType Type of this line style
     * @see    #setType
     */
    public NetGraphLineType                     getType() {return this.type;}

    /**
     * Sets the line type of this line style.
     *
     * @param type Type of this line style
     * @return NetGraphLineType Old type of this line style
     * @see #getType
     */
    public NetGraphLineType                     setType(NetGraphLineType type) {
                                                    NetGraphLineType prev = this.type;
                                                    // This is a reference comparison, so setting the
                                                    // current type again returns it without notifying
                                                    // the model.
                                                    if (this.type != type) {
                                                        this.type = type;
                                                        this.notifyModelObjectChanged();
                                                    }
                                                    return prev;
                                                }

    /**
     * Returns the thickness of this line style.
     *
     * @return Integer Thickness of this line style
     * @see #setThickness
     */
    public Integer                              getThickness() {return this.thickness;}

    /**
     * Sets the thickness of this line style.
     *
     * @param thickness Thickness of this line style
     * @return Integer Old thickness of this line style
     * @see #getThickness
     */
    public Integer                              setThickness(Integer thickness) {
                                                    // This check runs before anything changes: -1 throws
                                                    // IllegalArgumentException and leaves the field as
                                                    // it was, while 0 is accepted. A null argument also
                                                    // fails here, because intValue() throws
                                                    // NullPointerException.
                                                    if (thickness.intValue() < 0)
                                                        throw new IllegalArgumentException("Negative thickness");
                                                    Integer prev = this.thickness;
                                                    // NetGraphObject.same decides whether the value
                                                    // changed; the model is notified only when it
                                                    // reports a difference.
                                                    if (!NetGraphObject.same(thickness, this.thickness)) {
                                                        this.thickness = thickness;
                                                        this.notifyModelObjectChanged();
                                                    }
                                                    return prev;
                                                }

    /**
     * Sets the thickness of this line style.
     *
     * @param thickness Thickness of this line style
     * @return Integer Old thickness of this line style
     * @see #getThickness
     */
    public Integer                              setThickness(int thickness) {
                                                    // Boxes the primitive and delegates, so the same
                                                    // negative check and notification rule apply.
                                                    return this.setThickness(new Integer(thickness));
                                                }

    /**
     * Returns the color of this line style.
     *
     * @return java.awt.Color Color of this line style
     * @see #setColor
     */
    public Color                                getColor() {return this.color;}

    /**
     * Sets the color of this line style.
     *
     * @param color Color of this line style
     * @return java.awt.Color Old color of this line style
     * @see #getColor
     */
    public Color                                setColor(Color color) {
                                                    Color prev = this.color;
                                                    // This is a reference comparison. setColor(new
                                                    // Color(0, 0, 0)) while the color is Color.black
                                                    // still replaces the field and notifies, because the
                                                    // two are different objects.
                                                    if (this.color != color) {
                                                        this.color = color;
                                                        this.notifyModelObjectChanged();
                                                    }
                                                    return prev;
                                                }

    public                              Class                                       getStyleUserKeyClass() {
                                                    return NetGraphLineStyle.styleUserKeyClass();
                                                }

    protected                           NetGraphModelObject override(
                                                NetGraphModelObject modelObject) {
                                                    // A null argument also fails instanceof and is
                                                    // rejected here with IllegalArgumentException before
                                                    // the superclass is called.
                                                    if (!(modelObject instanceof NetGraphLineStyle))
                                                        throw new IllegalArgumentException("modelObject is not of " +
                                                            "type NetGraphLineStyle");
                                                    super.override(modelObject);
                                                    NetGraphLineStyle style = (NetGraphLineStyle) modelObject;
                                                    // Each field is replaced only when the other style
                                                    // sets it. With this style at Solid, 1 and black,
                                                    // and the other setting only color, the result keeps
                                                    // Solid and 1 and takes the other color. No change
                                                    // notification is sent.
                                                    if (style.type != null)
                                                        this.type = style.type;
                                                    if (style.thickness != null)
                                                        this.thickness = style.thickness;
                                                    if (style.color != null)
                                                        this.color = style.color;
                                                    // Returns the receiver itself, now changed, rather
                                                    // than a new object.
                                                    return this;
                                                }

    /** {@inheritDoc} */
    public                              NetGraphObject                              getFactoryDefaultInstance() {
                                                    return factoryDefaultInstance();
                                                }

    protected                           void    initializeToFactoryDefault() {
                                                    // These are the same constant objects that
                                                    // getRenderableInstance uses, so a default style and
                                                    // a rendered one hold identical thickness and color
                                                    // instances.
                                                    this.type = factoryDefaultType;
                                                    this.thickness = factoryDefaultThickness;
                                                    this.color = factoryDefaultColor;
                                                }

    protected                           NetGraphModelObject getRenderableInstance() {
                                                    // The renderable copy is built once and cached.
                                                    // Later calls return it as is, so the defaults below
                                                    // are applied only on the first call.
                                                    if (this.cachedRenderableInstance == null) {
                                                        super.getRenderableInstance();
                                                        NetGraphLineStyle newInstance = (NetGraphLineStyle)
                                                            this.cachedRenderableInstance;
                                                        // Each null is filled separately, so a style that
                                                        // sets only color renders as Solid, thickness 1,
                                                        // with its own color. The fill changes the cached
                                                        // copy, never this style.
                                                        if (newInstance.type == null)
                                                            newInstance.type = factoryDefaultType;
                                                        if (newInstance.thickness == null)
                                                            newInstance.thickness = factoryDefaultThickness;
                                                        if (newInstance.color == null)
                                                            newInstance.color = factoryDefaultColor;
                                                    }
                                                    return this.cachedRenderableInstance;
                                                }

    protected                           void    parse(XMLAttributeBucketList attrs, XMLElementBucketList elems,
                                                Element elem, NetGraphModel model, NetGraphExceptionList list)
                                                throws NetGraphParseException {
                                                    // The superclass's attributes are parsed first; then
                                                    // the three values are read into local variables and
                                                    // stored together at the end.
                                                    super.parse(attrs, elems, elem, model, list);

                                                    NetGraphLineType newType = null;
                                                    // A missing type leaves newType null. An unreadable
                                                    // type is added to the list and also leaves it null,
                                                    // so the remaining attributes are still read.
                                                    String attrValue = attrs.getValue(TYPE);
                                                    if (attrValue != null) {
                                                        try {
                                                            newType = NetGraphLineType.parse(attrValue);
                                                        } catch (NetGraphParseException e) {
                                                            list.add(e);
                                                        }
                                                    }

                                                    Integer newThickness = null;
                                                    // attrValue is reused for each attribute in turn.
                                                    attrValue = attrs.getValue(THICKNESS);
                                                    if (attrValue != null) {
                                                        try {
                                                            // Parsed as a decimal integer. Text such as "2px"
                                                            // throws NumberFormatException, which is wrapped,
                                                            // added to the list, and leaves the thickness unset.
                                                            newThickness = new Integer(attrValue);
                                                        } catch (NumberFormatException e) {
                                                            list.add(new NetGraphWrappedException(
                                                                "Can't parse thickness", e));
                                                        }
                                                    }

                                                    Color newColor = null;
                                                    attrValue = attrs.getValue(COLOR);
                                                    if (attrValue != null) {
                                                        try {
                                                            // appendAttributeXML writes the color with
                                                            // NetGraphConverter.colorToString, and this reads it
                                                            // back with stringToColor. A failure is added to the
                                                            // list and leaves the color unset.
                                                            newColor = NetGraphConverter.stringToColor(attrValue);
                                                        } catch (NetGraphParseException e) {
                                                            list.add(e);
                                                        }
                                                    }

                                                    // Whatever was read, including all nulls, is
                                                    // assigned directly without notifying the model.
                                                    this.initializeNetGraphLineStyle(newType, newThickness, newColor);
                                                }

    protected                           void    appendAttributeXML(StringBuffer buf) {
                                                    super.appendAttributeXML(buf);

                                                    // Only non-null values are written, so a style with
                                                    // all three unset writes only the superclass's
                                                    // attributes.
                                                    if (this.type != null)
                                                        appendAttributeXML(buf, TYPE, this.type.toString());
                                                    if (this.thickness != null)
                                                        appendAttributeXML(buf, THICKNESS, this.thickness.toString());
                                                    if (this.color != null)
                                                        appendAttributeXML(buf, COLOR,
                                                            NetGraphConverter.colorToString(this.color));
                                                }

    public String                               getXMLElementName() {
                                                    return xmlElementName();
                                                }

// protected

    // Styles

    protected static final NetGraphLineType     factoryDefaultType                          =
                                                    NetGraphLineType.Solid;
    /**
     * A single shared Integer instance, handed out by both initializeToFactoryDefault and
     * getRenderableInstance.
     */
    protected static final Integer              factoryDefaultThickness                     = new Integer(1);
    /**
     * Black is used when no color is set.
     */
    protected static final Color                factoryDefaultColor                         = Color.black;

    // Fields

    protected                           NetGraphLineType                            type;
    /**
     * Null means unset; setThickness never stores a negative value.
     */
    protected                           Integer                                     thickness;
    /**
     * Null means unset; rendering then falls back to black.
     */
    protected                           Color                                       color;

    /**
     * Plain assignment with no checks and no notification, used by the constructors and parse.
     */
    protected                           void                                        initializeNetGraphLineStyle(
                                                    NetGraphLineType type, Integer thickness, Color color) {
                                                        this.type = type;
                                                        this.thickness = thickness;
                                                        this.color = color;
                                                    }

    // Constants

    protected static final String               LINE_STYLE                                  = NetGraphConverter.
                                                    elementToStyleElement(NetGraphLine.xmlElementName());

    // Attribute names

    protected static final String               TYPE                                        = "type";
    /**
     * These attribute names are shared by parse and appendAttributeXML, so reading and writing use
     * the same keys.
     */
    protected static final String               THICKNESS                                   = "thickness";
    protected static final String               COLOR                                       = "color";

//--- class NetGraphLineStyle ----------------------------------------------------------------------------------------
}
