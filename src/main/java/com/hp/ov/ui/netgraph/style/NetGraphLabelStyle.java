/*
 * Holds the display settings for net graph labels: anchor, alignment, background and border
 * colors, border thickness and border type. Any of these may be null, meaning unset. The setters
 * change one value and notify the model when it changes. parse reads the same values from XML
 * attributes, records each conversion failure in the exception list and leaves that value null.
 * override lays another label style's non-null values over this one, getRenderableInstance fills
 * the remaining nulls with factory defaults, and appendAttributeXML writes back only the values
 * that are set.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphAlignmentType;
import com.hp.ov.ui.netgraph.common.NetGraphAnchorType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.data.NetGraphLabel;
import com.hp.ov.ui.netgraph.key.NetGraphLabelStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

public class NetGraphLabelStyle extends NetGraphStyleObject {

    /**
     * Factory defaults are a South anchor, Horizonal alignment, fully transparent background and
     * border colors (alpha 0), zero thickness and a Solid border type.
     */
    static protected final NetGraphAnchorType factoryDefaultAnchor = NetGraphAnchorType.South;
    static protected final NetGraphAlignmentType factoryDefaultAlignment = NetGraphAlignmentType.Horizonal;
    static protected final Color factoryDefaultBackgroundColor = new Color(0, 0, 0, 0);
    static protected final Color factoryDefaultBorderColor = new Color(0, 0, 0, 0);
    static protected final Integer factoryDefaultBorderThickness = new Integer(0);
    static protected final NetGraphLineType factoryDefaultBorderType = NetGraphLineType.Solid;

    /**
     * Derived once from NetGraphLabel's element name through NetGraphConverter; xmlElementName and
     * getXMLElementName both return it.
     */
    static protected final String LABEL_STYLE = NetGraphConverter.elementToStyleElement(NetGraphLabel.xmlElementName());
    static protected final String ANCHOR = "anchor";
    static protected final String ALIGNMENT = "alignment";
    static protected final String BACKGROUND_COLOR = "backgroundColor";
    static protected final String BORDER_COLOR = "borderColor";
    static protected final String BORDER_THICKNESS = "borderThickness";
    static protected final String BORDER_TYPE = "borderType";

    static public String xmlElementName() {
        return LABEL_STYLE;
    }

    // Key class is resolved lazily by name and cached
    static Class labelStyleKeyClass;

    static public Class keyClass() {
        // The first call loads the class by name through loadClass and stores it in the static
        // field; later calls return the stored Class. A missing class surfaces as
        // NoClassDefFoundError.
        return (labelStyleKeyClass == null) ? labelStyleKeyClass = loadClass("com.hp.ov.ui.netgraph.key.NetGraphLabelStyleKey") : labelStyleKeyClass;
    }

    /**
     * Names the key class of the objects this style applies to, taken from NetGraphLabel.
     */
    static public Class styleUserKeyClass() {
        return NetGraphLabel.keyClass();
    }

    /**
     * Builds a new instance on each call, so a caller may modify the result without affecting
     * other callers.
     */
    static public NetGraphStyleObject factoryDefaultInstance() {
        NetGraphLabelStyle style = new NetGraphLabelStyle();

        style.initializeToFactoryDefault();

        return style;
    }

    /**
     * All six fields start null, so every value is unset until it is set, merged in by override or
     * defaulted by getRenderableInstance.
     */
    public NetGraphLabelStyle() {
        initializeNetGraphLabelStyle(null, null, null, null, null, null);
    }

    public NetGraphLabelStyle(NetGraphLabelStyleKey key) {
        super(key);
        initializeNetGraphLabelStyle(null, null, null, null, null, null);
    }

    /**
     * Only the anchor is set; the other five values stay null.
     */
    public NetGraphLabelStyle(NetGraphAnchorType anchor) {
        initializeNetGraphLabelStyle(anchor, null, null, null, null, null);
    }

    public NetGraphLabelStyle(NetGraphLabelStyleKey key, NetGraphAnchorType anchor) {
        super(key);
        initializeNetGraphLabelStyle(anchor, null, null, null, null, null);
    }

    /**
     * Unlike the other constructors, this one does not call initializeNetGraphLabelStyle itself.
     */
    public NetGraphLabelStyle(Element element, NetGraphModel model, NetGraphExceptionList exceptions)
        throws NetGraphParseException {
        super(element, model, exceptions);
    }

    public NetGraphLabelStyle(NetGraphLabelStyle source) {
        super(source);
        // Copies the source's field references as they are, without cloning them.
        initializeNetGraphLabelStyle(source.anchor, source.alignment, source.backgroundColor, source.borderColor, source.borderThickness, source.borderType);
    }

    protected NetGraphAnchorType anchor;

    public NetGraphAnchorType getAnchor() {
        return this.anchor;
    }

    public NetGraphAnchorType setAnchor(NetGraphAnchorType anchor) {
        NetGraphAnchorType oldAnchor = this.anchor;

        // Compares by reference, so notification fires only when a different object is assigned;
        // the old value is returned in every case.
        if (this.anchor != anchor) {
            this.anchor = anchor;
            notifyModelObjectChanged();
        }

        return oldAnchor;
    }

    protected NetGraphAlignmentType alignment;

    public NetGraphAlignmentType getAlignment() {
        return this.alignment;
    }

    public NetGraphAlignmentType setAlignment(NetGraphAlignmentType alignment) {
        NetGraphAlignmentType oldAlignment = this.alignment;

        // Same reference comparison and notification rule as setAnchor.
        if (this.alignment != alignment) {
            this.alignment = alignment;
            notifyModelObjectChanged();
        }

        return oldAlignment;
    }

    protected Color backgroundColor;

    public Color getBackgroundColor() {
        return this.backgroundColor;
    }

    public Color setBackgroundColor(Color backgroundColor) {
        Color oldBackgroundColor = this.backgroundColor;

        // Same reference comparison and notification rule as setAnchor.
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            notifyModelObjectChanged();
        }

        return oldBackgroundColor;
    }

    protected Color borderColor;

    public Color getBorderColor() {
        return this.borderColor;
    }

    public Color setBorderColor(Color borderColor) {
        Color oldBorderColor = this.borderColor;

        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            notifyModelObjectChanged();
        }

        return oldBorderColor;
    }

    protected Integer borderThickness;

    public Integer getBorderThickness() {
        return this.borderThickness;
    }

    public Integer setBorderThickness(Integer borderThickness) {
        // Unlike the other setters here, this one rejects negatives and compares through same.
        // Null is still accepted and means unset, so 0 and 2 are kept while -1 throws.
        if ((borderThickness != null) && (borderThickness < 0))
            throw new IllegalArgumentException("Negative borderThickness");

        Integer oldBorderThickness = this.borderThickness;

        if (!same(borderThickness, this.borderThickness)) {
            this.borderThickness = borderThickness;
            notifyModelObjectChanged();
        }

        return oldBorderThickness;
    }

    /**
     * Boxes the primitive and goes through the same negative check and notification.
     */
    public Integer setBorderThickness(int borderThickness) {
        return setBorderThickness(new Integer(borderThickness));
    }

    protected NetGraphLineType borderType;

    public NetGraphLineType getBorderType() {
        return this.borderType;
    }

    public NetGraphLineType setBorderType(NetGraphLineType borderType) {
        NetGraphLineType oldBorderType = this.borderType;

        if (this.borderType != borderType) {
            this.borderType = borderType;
            notifyModelObjectChanged();
        }

        return oldBorderType;
    }

    /**
     * Assigns all six fields in one step, with no notification and no range check, for use by the
     * constructors and by parse.
     */
    protected void initializeNetGraphLabelStyle(NetGraphAnchorType anchor, NetGraphAlignmentType alignment, Color backgroundColor, Color borderColor, Integer borderThickness, NetGraphLineType borderType) {
        this.anchor = anchor;
        this.alignment = alignment;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderThickness = borderThickness;
        this.borderType = borderType;
    }

    public boolean isEquivalentTo(NetGraphObject modelObject) {
        if (super.isEquivalentTo(modelObject)) {
            NetGraphLabelStyle with = (NetGraphLabelStyle) modelObject;

            // Reached only once the superclass comparison holds; each of the six fields must then
            // also match.
            if (NetGraphUtility.equals(anchor, with.anchor) &&
                NetGraphUtility.equals(alignment, with.alignment) &&
                NetGraphUtility.equals(backgroundColor, with.backgroundColor) &&
                NetGraphUtility.equals(borderColor, with.borderColor) &&
                NetGraphUtility.equals(borderThickness, with.borderThickness) &&
                NetGraphUtility.equals(borderType, with.borderType))
                return true;
        }

        return false;
    }

    public Class getStyleUserKeyClass() {
        return styleUserKeyClass();
    }

    protected NetGraphModelObject override(NetGraphModelObject modelObject) {
        // The argument's fields are read below, so anything that is not a label style is rejected
        // before the superclass merge runs.
        if (!(modelObject instanceof NetGraphLabelStyle))
            throw new IllegalArgumentException("modelObject is not of type NetGraphLabelStyle");

        super.override(modelObject);

        NetGraphLabelStyle with = (NetGraphLabelStyle) modelObject;

        // Only the other style's non-null values replace this one's. E.g. merging {anchor null,
        // borderThickness 2} into {anchor South, borderThickness null} keeps South and sets 2.
        // Fields are assigned directly, so this method sends no notification itself.
        if (with.anchor != null)
            anchor = with.anchor;

        if (with.alignment != null)
            alignment = with.alignment;

        if (with.backgroundColor != null)
            backgroundColor = with.backgroundColor;

        if (with.borderColor != null)
            borderColor = with.borderColor;

        if (with.borderThickness != null)
            borderThickness = with.borderThickness;

        if (with.borderType != null)
            borderType = with.borderType;

        return this;
    }

    public NetGraphObject getFactoryDefaultInstance() {
        return factoryDefaultInstance();
    }

    /**
     * Sets every field to the matching factory default constant.
     */
    protected void initializeToFactoryDefault() {
        this.anchor = factoryDefaultAnchor;
        this.alignment = factoryDefaultAlignment;
        this.backgroundColor = factoryDefaultBackgroundColor;
        this.borderColor = factoryDefaultBorderColor;
        this.borderThickness = factoryDefaultBorderThickness;
        this.borderType = factoryDefaultBorderType;
    }

    protected NetGraphModelObject getRenderableInstance() {
        // The renderable copy is built only while cachedRenderableInstance is null; after that,
        // the cached object is returned as it is.
        if (cachedRenderableInstance == null) {
            // The cast below relies on this call having filled cachedRenderableInstance with an
            // instance of this class.
            super.getRenderableInstance();

            NetGraphLabelStyle renderableInstance = (NetGraphLabelStyle) cachedRenderableInstance;

            // Any field still null falls back to its default, e.g. a null borderThickness becomes
            // 0 and a null borderType becomes Solid.
            if (renderableInstance.anchor == null)
                renderableInstance.anchor = factoryDefaultAnchor;

            if (renderableInstance.alignment == null)
                renderableInstance.alignment = factoryDefaultAlignment;

            if (renderableInstance.backgroundColor == null)
                renderableInstance.backgroundColor = factoryDefaultBackgroundColor;

            if (renderableInstance.borderColor == null)
                renderableInstance.borderColor = factoryDefaultBorderColor;

            if (renderableInstance.borderThickness == null)
                renderableInstance.borderThickness = factoryDefaultBorderThickness;

            if (renderableInstance.borderType == null)
                renderableInstance.borderType = factoryDefaultBorderType;
        }

        return cachedRenderableInstance;
    }

    protected void parse(XMLAttributeBucketList bucketListAtt, XMLElementBucketList bucketListElt, Element element, NetGraphModel model, NetGraphExceptionList exceptions)
        throws NetGraphParseException {
        // Superclass attributes are read first. Each label attribute is then parsed on its own, so
        // one bad value is recorded and left null without stopping the others.
        super.parse(bucketListAtt, bucketListElt, element, model, exceptions);

        NetGraphAnchorType anchor = null;

        {
            String str = bucketListAtt.getValue(ANCHOR);

            if (str != null) {
                try {
                    // A NetGraphParseException from the type's parse method is added to the list
                    // as is; only the numeric field's error needs wrapping.
                    anchor = NetGraphAnchorType.parse(str);
                } catch (NetGraphParseException e) {
                    exceptions.add(e);
                }
            }
        }

        NetGraphAlignmentType alignment = null;

        {
            String str = bucketListAtt.getValue(ALIGNMENT);

            if (str != null) {
                try {
                    alignment = NetGraphAlignmentType.parse(str);
                } catch (NetGraphParseException e) {
                    exceptions.add(e);
                }
            }
        }

        Color backgroundColor = null;
        {
            String str = bucketListAtt.getValue(BACKGROUND_COLOR);

            if (str != null) {
                try {
                    // Color text goes through NetGraphConverter.stringToColor, and its parse
                    // errors are collected the same way.
                    backgroundColor = NetGraphConverter.stringToColor(str);
                } catch (NetGraphParseException e) {
                    exceptions.add(e);
                }
            }
        }

        Color borderColor = null;

        {
            String str = bucketListAtt.getValue(BORDER_COLOR);

            if (str != null) {
                try {
                    borderColor = NetGraphConverter.stringToColor(str);
                } catch (NetGraphParseException e) {
                    exceptions.add(e);
                }
            }
        }

        Integer borderThickness = null;

        {
            String str = bucketListAtt.getValue(BORDER_THICKNESS);

            if (str != null) {
                try {
                    // new Integer takes only whole decimal numbers, so "2" parses while "2.5" or "
                    // 2" fail and are recorded with the attribute name.
                    borderThickness = new Integer(str);
                } catch (java.lang.NumberFormatException e) {
                    exceptions.add(new NetGraphWrappedException("Can't parse " + BORDER_THICKNESS, e));
                }
            }
        }

        NetGraphLineType borderType = null;

        {
            String str = bucketListAtt.getValue(BORDER_TYPE);

            if (str != null) {
                try {
                    borderType = NetGraphLineType.parse(str);
                } catch (NetGraphParseException e) {
                    exceptions.add(e);
                }
            }
        }

        // The parsed values are stored together and directly, so neither the setters' checks nor
        // notifications apply.
        initializeNetGraphLabelStyle(anchor, alignment, backgroundColor, borderColor, borderThickness, borderType);
    }

    protected void appendAttributeXML(StringBuffer stringBuffer) {
        // Superclass attributes come first; then each non-null field is written, so unset values
        // are omitted and parse reads them back as null.
        super.appendAttributeXML(stringBuffer);

        if (anchor != null)
            appendAttributeXML(stringBuffer, ANCHOR, anchor.toString());

        if (alignment != null)
            appendAttributeXML(stringBuffer, ALIGNMENT, alignment.toString());

        if (backgroundColor != null)
            appendAttributeXML(stringBuffer, BACKGROUND_COLOR, NetGraphConverter.colorToString(backgroundColor));

        if (borderColor != null)
            appendAttributeXML(stringBuffer, BORDER_COLOR, NetGraphConverter.colorToString(borderColor));

        // Integer.toString gives plain digits such as "2", the form new Integer reads back in
        // parse.
        if (borderThickness != null)
            appendAttributeXML(stringBuffer, BORDER_THICKNESS, borderThickness.toString());

        if (borderType != null)
            appendAttributeXML(stringBuffer, BORDER_TYPE, borderType.toString());
    }

    public String getXMLElementName() {
        return LABEL_STYLE;
    }

    public Class getKeyClass() {
        return keyClass();
    }

    static Class loadClass(String className) {
        // Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so
        // keyClass needs no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
