/*
 * Holds the layout type and optional layout parameters of a NetGraph layout style, and carries
 * them through XML, copying, overriding and rendering. parse reads a type attribute and a
 * parameters child element, reconciles the two, and adds errors to the exception list instead of
 * throwing. appendAttributeXML and appendChildElementXML write those same two pieces back out. A
 * null field means unset: override copies only the other style's non-null fields, and
 * getRenderableInstance fills a null type with the factory default None on a cached copy. The
 * public setters notify the model only when the stored reference changes.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphLayoutParameters;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutKey;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

//--- class NetGraphLayoutStyle --------------------------------------------------------------------------------------

/**
 * NetGraph layout styles are styles for NetGraph layouts.
 */
public class NetGraphLayoutStyle extends NetGraphStyleObject {

// public

    // Styles

    /** NetGraph layout style element name */
                                        public static String                        xmlElementName() {return LAYOUT_STYLE;}
    /** NetGraph layout style key class */
                                        public static Class                         keyClass() {return NetGraphLayoutStyleKey.class;}
    /** Instance equivalent of keyClass() */
    public                              Class                                       getKeyClass() {return keyClass();} 
    /** styled NetGraph user key class */
                                        public static Class                         styleUserKeyClass() {return NetGraphLayoutKey.class;}

    /**
     * Returns a new NetGraphLayoutStyle initialized to the factory default values.
     *
     * @return NetGraphLayoutStyle A copy of the factory default layout style
     */
    public static NetGraphStyleObject           factoryDefaultInstance() {
                                                    // A new instance is built on each call, so a caller
                                                    // may change the returned style without affecting
                                                    // any other caller's default.
                                                    NetGraphLayoutStyle newStyle = new NetGraphLayoutStyle();
                                                    // The no-argument constructor leaves both fields
                                                    // null; this call is what sets the type to None,
                                                    // while parameters stay null.
                                                    newStyle.initializeToFactoryDefault();
                                                    return newStyle;
                                                }

    // Constructors

    public                              NetGraphLayoutStyle() {
                                            // Both fields start null, meaning unset, so overriding
                                            // with this style changes neither field and rendering
                                            // falls back to None.
                                            this.initializeNetGraphLayoutStyle(null, null);
                                        }

    public                              NetGraphLayoutStyle(NetGraphLayoutStyleKey key) {
                                            super(key);
                                            this.initializeNetGraphLayoutStyle(null, null);
                                        }

    /**
     * A type given without parameters; the parameters stay null.
     */
    public                              NetGraphLayoutStyle(NetGraphLayoutType type) {
                                            this.initializeNetGraphLayoutStyle(type, null);
                                        }

    public                              NetGraphLayoutStyle(NetGraphLayoutStyleKey key, NetGraphLayoutType type) {
                                            super(key);
                                            this.initializeNetGraphLayoutStyle(type, null);
                                        }

    /**
     * This constructor does not set type or parameters itself; parse is the method in this class
     * that reads them from an element, using the same model and exception list.
     */
    public                              NetGraphLayoutStyle(Element elem, NetGraphModel model,
                                                NetGraphExceptionList list)
                                        throws NetGraphParseException {
                                            super(elem, model, list);
                                        }

    /**
     * Performs a deep copy of the NetGraph Layout style specified by the argument.
     *
     * @param source The layout style being copied
     */
    public                              NetGraphLayoutStyle(NetGraphLayoutStyle source) {
                                            super(source);

                                            // The type is shared by reference. Null parameters
                                            // stay null; otherwise the copy gets the object that
                                            // NetGraphUtility.copyByConstructor returns for the
                                            // source parameters, cast back to
                                            // NetGraphLayoutParameters.
                                            this.initializeNetGraphLayoutStyle(source.type, source.parameters == null ?
                                                null : (NetGraphLayoutParameters) NetGraphUtility.copyByConstructor(
                                                source.parameters));
                                        }


    // Object methods

    /**
     * Returns true if another NetGraphLayoutStyle has equivalent semantics.
     *
     * @param other NetGraphObject with which equivalence is being compared
     * @return boolean True if an equivalent NetGraph Layout style
     */
    public boolean                              isEquivalentTo(NetGraphObject other) {
                                                    // The cast below assumes that a true result here
                                                    // means other is a NetGraphLayoutStyle; if it is
                                                    // not, the cast throws ClassCastException.
                                                    if (!super.isEquivalentTo(other))
                                                        return false;
                                                    NetGraphLayoutStyle o = (NetGraphLayoutStyle) other;
                                                    // The types must be equal under
                                                    // NetGraphUtility.equals, and the parameters are
                                                    // compared with NetGraphUtility.areEquivalent rather
                                                    // than by reference.
                                                    return(NetGraphUtility.equals(this.type, o.type) &&
                                                           NetGraphUtility.areEquivalent(this.parameters,
                                                           o.parameters));
                                                }

    // Own methods

    /**
     * Returns the layout type that this layout style applies to or specifies.
     *
     * @return NetGraphLayoutType Type of this layout style
     * @see #setType
     */
    public NetGraphLayoutType                   getType() {return this.type;}

    /**
     * Sets the layout type of this layout style.
     *
     * @param type Type of this layout style
     * @return NetGraphLayoutType Old type of this layout style
     * @see #getType
     */
    public NetGraphLayoutType                   setType(NetGraphLayoutType type) {
                                                    NetGraphLayoutType prev = this.type;
                                                    // This is a reference comparison, so setting the
                                                    // current type again, including null over null,
                                                    // returns it without notifying the model.
                                                    if (this.type != type) {
                                                        this.type = type;
                                                        this.notifyModelObjectChanged();
                                                    }
                                                    return prev;
                                                }

    /**
     * Returns the parameters that control this layout style, if any.
     *
     * @return NetGraphLayoutParameters The parameters that control this layout style
     * @see #setParameters
     * @see NetGraphLayoutParameters
     */
    public NetGraphLayoutParameters             getParameters() {return this.parameters;}

    /**
     * Sets the parameters that control this layout style.
     *
     * @param parameters The parameters used by this layout style
     * @return NetGraphLayoutParameters The old parameters used by this layout style
     * @see #getParameters
     * @see NetGraphLayoutParameters
     */
    public NetGraphLayoutParameters             setParameters(NetGraphLayoutParameters parameters) {
                                                    NetGraphLayoutParameters prev = this.parameters;
                                                    // This is a reference comparison. Passing a
                                                    // different but equivalent parameters object still
                                                    // replaces the field and notifies, while passing the
                                                    // same object does nothing. The object is stored as
                                                    // given, not copied.
                                                    if (this.parameters != parameters) {
                                                        this.parameters = parameters;
                                                        this.notifyModelObjectChanged();
                                                    }
                                                    return prev;
                                                }

    public                              Class                                       getStyleUserKeyClass() {
                                                    return NetGraphLayoutStyle.styleUserKeyClass();
                                                }

    protected                           NetGraphModelObject override(
                                                NetGraphModelObject modelObject) {
                                                    // A null argument also fails instanceof, so it is
                                                    // rejected here with IllegalArgumentException before
                                                    // the superclass sees it.
                                                    if (!(modelObject instanceof NetGraphLayoutStyle))
                                                        throw new IllegalArgumentException("modelObject is not of " +
                                                            "type NetGraphLayoutStyle");
                                                    super.override(modelObject);
                                                    NetGraphLayoutStyle style = (NetGraphLayoutStyle) modelObject;
                                                    // Only the other style's non-null fields win. For
                                                    // example, with this.type None and style.type null
                                                    // the type stays None, while a non-null style type
                                                    // replaces it. Unlike the setters, no change
                                                    // notification is sent here.
                                                    if (style.type != null)
                                                        this.type = style.type;
                                                    // The parameters object is taken by reference, so
                                                    // this style and the overriding style then share it.
                                                    if (style.parameters != null)
                                                        this.parameters = style.parameters;
                                                    // Returns the receiver itself, now changed, rather
                                                    // than a new object.
                                                    return this;
                                                }

    /** {@inheritDoc} */
    public                              NetGraphObject                              getFactoryDefaultInstance() {
                                                    return factoryDefaultInstance();
                                                }

    protected                           void    initializeToFactoryDefault() {
                                                    // The factory defaults are type None and no
                                                    // parameters.
                                                    this.type = factoryDefaultType;
                                                    this.parameters = null;
                                                }

    protected                           NetGraphModelObject getRenderableInstance() {
                                                    // The renderable copy is built once and cached.
                                                    // Later calls return it as is, so the default below
                                                    // is applied only on the first call.
                                                    if (this.cachedRenderableInstance == null) {
                                                        // cachedRenderableInstance is read right after this
                                                        // call, so the call is expected to have filled it
                                                        // with a layout style for the cast below.
                                                        super.getRenderableInstance();
                                                        NetGraphLayoutStyle newInstance =
                                                            (NetGraphLayoutStyle) this.cachedRenderableInstance;
                                                        // Only the type gets a default; null parameters stay
                                                        // null in the renderable copy. The fill changes the
                                                        // cached copy, not this style.
                                                        if (newInstance.type == null)
                                                            newInstance.type = factoryDefaultType;
                                                    }
                                                    return this.cachedRenderableInstance;
                                                }

    protected                           void    parse(XMLAttributeBucketList attrs, XMLElementBucketList elems,
                                                Element elem, NetGraphModel model, NetGraphExceptionList list)
                                                throws NetGraphParseException {
                                                    // The superclass's attributes and elements are
                                                    // parsed first; type and parameters are then built
                                                    // in local variables and stored together at the end.
                                                    super.parse(attrs, elems, elem, model, list);

                                                    NetGraphLayoutType newType = null;
                                                    // A missing type attribute leaves newType null. A
                                                    // malformed one is added to the list and also leaves
                                                    // newType null, so parsing carries on.
                                                    String attrValue = attrs.getValue(TYPE);
                                                    if (attrValue != null) {
                                                        try {
                                                            newType = NetGraphLayoutType.parse(attrValue);
                                                        } catch (NetGraphParseException e) {
                                                            list.add(e);
                                                        }
                                                    }

                                                    NetGraphLayoutParameters newParameters = null;
                                                    try {
                                                        // The parameters are read from the child elements. A
                                                        // null result means there are none, and the type
                                                        // then comes only from the attribute.
                                                        newParameters = NetGraphLayoutParameters.getInstance(elems,
                                                            elem, list);
                                                        if (newParameters != null) {
                                                            // Without a type attribute the parameters decide the
                                                            // type, so a parameters element alone is enough to
                                                            // give the style a type.
                                                            if (newType == null)
                                                                newType = newParameters.getType();
                                                            else if (newType != newParameters.getType()) {
                                                                // Here the attribute type and the parameters' type
                                                                // differ by reference. The error is recorded, the
                                                                // attribute type is kept and the parameters are
                                                                // dropped, so the style ends with a type but no
                                                                // parameters.
                                                                list.add(new NetGraphParseException("<" +
                                                                    newParameters.getType() + "> parameters are " +
                                                                    "invalid for specified type \"" + newType + "\""));
                                                                newParameters = null;
                                                            }
                                                        }
                                                    } catch (NetGraphParseException e) {
                                                        // A failure while reading the parameters is recorded
                                                        // and leaves newParameters null; any type taken from
                                                        // the attribute still stands.
                                                        list.add(e);
                                                    }

                                                    // Both fields are assigned directly, without
                                                    // notifying the model, even when both are null.
                                                    this.initializeNetGraphLayoutStyle(newType, newParameters);
                                                }

    protected                           void    appendAttributeXML(StringBuffer buf) {
                                                    super.appendAttributeXML(buf);

                                                    // A null type writes no attribute; when read back,
                                                    // parse then takes the type from the parameters
                                                    // element if there is one.
                                                    if (this.type != null)
                                                        appendAttributeXML(buf, TYPE, this.type.toString());
                                                }

    protected                           void    appendChildElementXML(StringBuffer buf, int indent) {
                                                    super.appendChildElementXML(buf, indent);

                                                    // The parameters are written as a nested element one
                                                    // indent level deeper, which parse reads back
                                                    // through NetGraphLayoutParameters.getInstance.
                                                    if (this.parameters != null)
                                                        this.parameters.toXML(buf, indent + 1);
                                                }

    public                              String                                      getXMLElementName() {
                                                    return xmlElementName();
                                                }

// protected

    // Styles

    protected static final NetGraphLayoutType   factoryDefaultType                          =
                                                    NetGraphLayoutType.None;

    // Fields
 
    protected                           NetGraphLayoutType                          type;
    /**
     * Null means no parameters. When set, the parameters carry their own type, which parse checks
     * against the type attribute.
     */
    protected                           NetGraphLayoutParameters                    parameters;

    /**
     * Plain assignment with no checks and no notification, shared by the constructors and parse;
     * either argument may be null.
     */
    protected                           void                                        initializeNetGraphLayoutStyle(
                                                    NetGraphLayoutType type, NetGraphLayoutParameters parameters) {
                                                        this.type = type;
                                                        this.parameters = parameters;
                                                    }

    // Constants

    protected static final String               LAYOUT_STYLE                                = NetGraphConverter.
                                                    elementToStyleElement(NetGraphLayout.xmlElementName());

    // Attribute names

    protected static final String               TYPE                                        = "type";

//--- class NetGraphLayoutStyle --------------------------------------------------------------------------------------
}
