/*
 * Holds the display settings for net graph images: rotation, base URI, highlight color and
 * highlight percent. Any of these may be null, meaning unset. Values come in through the setters,
 * which notify the model when a value changes, or through parse, which reads XML attributes and
 * records conversion errors in the exception list instead of throwing. override lays another
 * style's non-null values over this one. getRenderableInstance then fills whatever is still null
 * with the factory defaults. appendAttributeXML writes back only the non-null values, so unset
 * fields stay absent from the XML.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.key.NetGraphImageStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;
import java.text.NumberFormat;

import org.w3c.dom.Element;

public class NetGraphImageStyle extends NetGraphStyleObject {

    /**
     * Null, so neither the factory default instance nor a renderable instance gets a base URI
     * unless one is set or merged in.
     */
    static protected final String factoryDefaultBaseURI = null;
    static protected final Double factoryDefaultRotation = new Double(0.0);
    /**
     * An alpha of 0 makes the default highlight fully transparent.
     */
    static protected final Color factoryDefaultHighlightColor = new Color(0, 0, 0, 0);
    static protected final Double factoryDefaultHighlightPercent = new Double(100.0);

    static protected final int PRECISION = 1;

    static protected final String IMAGE_STYLE = NetGraphConverter.elementToStyleElement(NetGraphImage.xmlElementName());
    static protected final String ROTATION = "rotation";
    static protected final String BASE_URI = "baseURI";
    static protected final String HIGHLIGHT_COLOR = "highlightColor";
    static protected final String HIGHLIGHT_PERCENT = "highlightPercent";

    /**
     * Returns the element name derived once from NetGraphImage's element name through
     * NetGraphConverter; getXMLElementName returns the same value.
     */
    static public String xmlElementName() {
        return IMAGE_STYLE;
    }

    // Key class is resolved lazily by name and cached
    static Class imageStyleKeyClass;

    static public Class keyClass() {
        // The first call loads the class by name through loadClass and stores it in the static
        // field; later calls return the stored Class. A missing class surfaces as
        // NoClassDefFoundError.
        return (imageStyleKeyClass == null) ? imageStyleKeyClass = loadClass("com.hp.ov.ui.netgraph.key.NetGraphImageStyleKey") : imageStyleKeyClass;
    }

    /**
     * Names the key class of the objects this style applies to, taken from NetGraphImage.
     */
    static public Class styleUserKeyClass() {
        return NetGraphImage.keyClass();
    }

    /**
     * Builds a new instance on each call, so a caller may modify the result without affecting
     * other callers.
     */
    static public NetGraphStyleObject factoryDefaultInstance() {
        NetGraphImageStyle style = new NetGraphImageStyle();

        style.initializeToFactoryDefault();

        return style;
    }

    /**
     * All four fields start null, so every value is unset until it is set, merged in by override
     * or defaulted by getRenderableInstance.
     */
    public NetGraphImageStyle() {
        initializeNetGraphImageStyle(null, null, null, null);
    }

    public NetGraphImageStyle(NetGraphImageStyleKey key) {
        super(key);
        initializeNetGraphImageStyle(null, null, null, null);
    }

    public NetGraphImageStyle(String baseURI) {
        initializeNetGraphImageStyle(null, baseURI, null, null);
    }

    public NetGraphImageStyle(NetGraphImageStyleKey key, String baseURI) {
        super(key);
        initializeNetGraphImageStyle(null, baseURI, null, null);
    }

    /**
     * Unlike the other constructors, this one does not call initializeNetGraphImageStyle itself.
     */
    public NetGraphImageStyle(Element element, NetGraphModel model, NetGraphExceptionList exceptions)
        throws NetGraphParseException {
        super(element, model, exceptions);
    }

    public NetGraphImageStyle(NetGraphImageStyle source) {
        super(source);
        // Copies the source's references directly; Double, String and Color are immutable, so both
        // styles can hold the same objects.
        initializeNetGraphImageStyle(source.rotation, source.baseURI, source.highlightColor, source.highlightPercent);
    }

    protected String baseURI;

    public Double getRotation() {
        return this.rotation;
    }

    public Double setRotation(Double rotation) {
        // Null is accepted and means unset; only negatives are rejected, e.g. -90.0 throws while
        // 0.0 and 270.0 are kept.
        if ((rotation != null) && (rotation < 0))
            throw new IllegalArgumentException("Negative rotation");

        Double oldRotation = this.rotation;

        // The model is notified only when the value differs, and the previous value is returned in
        // either case.
        if (!same(rotation, this.rotation)) {
            this.rotation = rotation;
            notifyModelObjectChanged();
        }

        return oldRotation;
    }

    /**
     * Boxes the primitive and goes through the same negative check and notification.
     */
    public Double setRotation(double rotation) {
        return setRotation(new Double(rotation));
    }

    public String getBaseURI() {
        return this.baseURI;
    }

    public String setBaseURI(String baseURI) {
        String oldBaseURI = this.baseURI;

        if (!same(baseURI, this.baseURI)) {
            this.baseURI = baseURI;
            notifyModelObjectChanged();
        }

        return oldBaseURI;
    }

    protected Color highlightColor;

    public Color getHighlightColor() {
        return this.highlightColor;
    }

    public Color setHighlightColor(Color highlightColor) {
        Color oldHighlightColor = this.highlightColor;

        // Uses NetGraphUtility.equals for the comparison; notification happens only when the
        // colors differ under it.
        if (!NetGraphUtility.equals(highlightColor, this.highlightColor)) {
            this.highlightColor = highlightColor;
            notifyModelObjectChanged();
        }

        return oldHighlightColor;
    }

    protected Double highlightPercent;

    public Double getHighlightPercent() {
        return this.highlightPercent;
    }

    public Double setHighlightPercent(Double highlightPercent) {
        // As with rotation, null means unset and only negatives throw; values above 100.0 are
        // accepted.
        if ((highlightPercent != null) && (highlightPercent < 0))
            throw new IllegalArgumentException("Negative highlightPercent");

        Double oldHighlightPercent = this.highlightPercent;

        if (!same(highlightPercent, this.highlightPercent)) {
            this.highlightPercent = highlightPercent;
            notifyModelObjectChanged();
        }

        return oldHighlightPercent;
    }

    public Double setHighlightPercent(double highlightPercent) {
        return setHighlightPercent(new Double(highlightPercent));
    }

    protected Double rotation;

    /**
     * Assigns all four fields in one step, with no notification and no negative checks, for use by
     * the constructors and by parse.
     */
    protected void initializeNetGraphImageStyle(Double rotation, String baseURI, Color highlightColor, Double highlightPercent) {
        this.rotation = rotation;
        this.baseURI = baseURI;
        this.highlightColor = highlightColor;
        this.highlightPercent = highlightPercent;
    }

    public boolean isEquivalentTo(NetGraphObject modelObject) {
        if (super.isEquivalentTo(modelObject)) {
            NetGraphImageStyle with = (NetGraphImageStyle) modelObject;

            // Reached only once the superclass comparison holds; each of the four fields must then
            // also match.
            if (NetGraphUtility.equals(rotation, with.rotation) &&
                NetGraphUtility.equals(baseURI, with.baseURI) &&
                NetGraphUtility.equals(highlightColor, with.highlightColor) &&
                NetGraphUtility.equals(highlightPercent, with.highlightPercent))
                return true;
        }

        return false;
    }

    public Class getStyleUserKeyClass() {
        return styleUserKeyClass();
    }

    protected NetGraphModelObject override(NetGraphModelObject modelObject) {
        // The argument's fields are read below, so anything that is not an image style is rejected
        // before the superclass merge runs.
        if (!(modelObject instanceof NetGraphImageStyle))
            throw new IllegalArgumentException("modelObject is not of type NetGraphImageStyle");

        super.override(modelObject);

        NetGraphImageStyle with = (NetGraphImageStyle) modelObject;

        // Only the other style's non-null values replace this one's. E.g. merging {rotation null,
        // baseURI "img/"} into {rotation 45.0, baseURI null} keeps 45.0 and sets "img/". Fields
        // are assigned directly, so this method sends no change notification itself.
        if (with.rotation != null)
            rotation = with.rotation;

        if (with.baseURI != null)
            baseURI = with.baseURI;

        if (with.highlightColor != null)
            highlightColor = with.highlightColor;

        if (with.highlightPercent != null)
            highlightPercent = with.highlightPercent;

        return this;
    }

    public NetGraphObject getFactoryDefaultInstance() {
        return factoryDefaultInstance();
    }

    /**
     * Sets rotation 0.0, no base URI, a transparent highlight color and 100.0 percent.
     */
    protected void initializeToFactoryDefault() {
        this.rotation = factoryDefaultRotation;
        this.baseURI = factoryDefaultBaseURI;
        this.highlightColor = factoryDefaultHighlightColor;
        this.highlightPercent = factoryDefaultHighlightPercent;
    }

    protected NetGraphModelObject getRenderableInstance() {
        // The renderable copy is built only while cachedRenderableInstance is null; after that,
        // the cached object is returned as it is.
        if (cachedRenderableInstance == null) {
            // The cast below relies on this call having filled cachedRenderableInstance with an
            // instance of this class.
            super.getRenderableInstance();

            NetGraphImageStyle renderableInstance = (NetGraphImageStyle) cachedRenderableInstance;

            // Any field still null falls back to its default, e.g. a null highlightPercent becomes
            // 100.0; baseURI stays null because its default is null.
            if (renderableInstance.rotation == null)
                renderableInstance.rotation = factoryDefaultRotation;

            if (renderableInstance.baseURI == null)
                renderableInstance.baseURI = factoryDefaultBaseURI;

            if (renderableInstance.highlightColor == null)
                renderableInstance.highlightColor = factoryDefaultHighlightColor;

            if (renderableInstance.highlightPercent == null)
                renderableInstance.highlightPercent = factoryDefaultHighlightPercent;
        }

        return cachedRenderableInstance;
    }

    protected void parse(XMLAttributeBucketList bucketListAtt, XMLElementBucketList bucketListElt, Element element, NetGraphModel model, NetGraphExceptionList exceptions)
        throws NetGraphParseException {
        // Superclass attributes are read first. Each image attribute is then parsed on its own, so
        // a bad one is recorded and left null without stopping the rest.
        super.parse(bucketListAtt, bucketListElt, element, model, exceptions);

        Double rotation = null;

        {
            String str = bucketListAtt.getValue(ROTATION);

            if (str != null) {
                try {
                    // new Double accepts forms such as "45", "45.5" or "1e2"; anything else adds a
                    // wrapped error that names the attribute.
                    rotation = new Double(str);
                } catch (java.lang.NumberFormatException e) {
                    exceptions.add(new NetGraphWrappedException("Can't parse " + ROTATION, e));
                }
            }
        }

        String baseURI = null;

        {
            String str = bucketListAtt.getValue(BASE_URI);

            if (str != null) {
                // Surrounding whitespace is dropped and an all-blank value counts as absent, so "
                // " yields a null baseURI.
                str = str.trim();

                if (str.length() > 0)
                    baseURI = str;
            }
        }

        Color highlightColor = null;
        {
            String str = bucketListAtt.getValue(HIGHLIGHT_COLOR);

            if (str != null) {
                try {
                    highlightColor = NetGraphConverter.stringToColor(str);
                } catch (NetGraphParseException e) {
                    exceptions.add(e);
                }
            }
        }

        Double highlightPercent = null;

        {
            String str = bucketListAtt.getValue(HIGHLIGHT_PERCENT);

            if (str != null) {
                try {
                    highlightPercent = new Double(str);
                } catch (java.lang.NumberFormatException e) {
                    exceptions.add(new NetGraphWrappedException("Can't parse " + HIGHLIGHT_PERCENT, e));
                }
            }
        }

        // The parsed values are stored together and directly, so neither the setters' checks nor
        // notifications apply.
        initializeNetGraphImageStyle(rotation, baseURI, highlightColor, highlightPercent);
    }

    protected void appendAttributeXML(StringBuffer stringBuffer) {
        // Superclass attributes come first; then each non-null field is written, so unset values
        // are omitted and parse reads them back as null.
        super.appendAttributeXML(stringBuffer);

        NumberFormat numberFormat = NumberFormat.getInstance();

        numberFormat.setMaximumFractionDigits(PRECISION);

        if (rotation != null)
            appendAttributeXML(stringBuffer, ROTATION, rotation.toString());

        if (baseURI != null)
            appendAttributeXML(stringBuffer, BASE_URI, baseURI);

        if (highlightColor != null)
            appendAttributeXML(stringBuffer, HIGHLIGHT_COLOR, NetGraphConverter.colorToString(highlightColor));

        if (highlightPercent != null)
            appendAttributeXML(stringBuffer, HIGHLIGHT_PERCENT, highlightPercent.toString());
    }

    public String getXMLElementName() {
        return IMAGE_STYLE;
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
