package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.ObjectStringSerializer;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.geom.Point2D;
import java.io.IOException;

import org.w3c.dom.Element;

/**
 * Implements common NetGraph functionality.
 *
 * RUNTIME EXCEPTIONS:
 *
 * @exception IllegalArgumentException For any constructor, if <code>netGraphObject</code> is null.
 * @exception NetGraphRunTimeException If <code>Object.clone()</code> failed.
 */
public abstract class NetGraphObject implements NetGraphSerializable {
    /**
     * Default constructor.
     */
    public NetGraphObject() {
    }

    /**
     * Deep copy constructor.
     * @param netGraphObject a <code>NetGraphObject</code> to copy.
     */
    public NetGraphObject(NetGraphObject netGraphObject) {
        // The base class holds no state, so copying here only validates the source; each subclass
        // copies its own fields.
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }
    }

    /**
     * Constructs and parses a <code>NetGraphObject</code> from a XML DOM Element.
     * @param graphObjectDOM the XML DOM Element from a NetGraphXML text
     * @param exceptionList the list to append any exceptions to
     * @exception NetGraphParseException if an exception occures
     */
    public NetGraphObject(Element graphObjectDOM, NetGraphExceptionList exceptionList)
                              throws NetGraphParseException {
        if (graphObjectDOM == null) {
            throw new IllegalArgumentException("null graphObjectDOM");
        }

        if (exceptionList == null) {
            throw new IllegalArgumentException("null exceptionList");
        }

        // parse is called from this constructor, so a subclass override runs before that
        // subclass's field initializers and constructor body. Any value it assigns to a field that
        // has an initializer is then overwritten.
        parse(BucketXMLParser.getAttributes(graphObjectDOM), BucketXMLParser.getChildElements(graphObjectDOM),
                graphObjectDOM, exceptionList);
    }

    /**
     * Semantic equivalence is testing to see if if two NetGraphObjects are
     * equivalent.  Generally, equivalence would ignore the value of keys.
     * @param otherNetGraphObject the object to compare to
     * @return whether this object is equivalent to otherModelObject
     */
    public boolean isEquivalentTo(NetGraphObject otherNetGraphObject) {
        // By default equivalence is plain equals; a subclass that should ignore keys must override
        // this.
        return this.equals(otherNetGraphObject);
    }

    /**
     * Return the XML element name for this object.
     * @return an XML element name
     */
    public abstract String getXMLElementName();

    /**
     * Return a shallow copy of this object.
     * @return a shallow copy of this object
     */
    public NetGraphObject shallowCopy() {
        return (NetGraphObject) NetGraphUtility.copyByClone(this);
    }

    /**
     * Return a deep copy of this object.
     * @return a deep copy of this object
     */
    public NetGraphObject deepCopy() {
        return (NetGraphObject) NetGraphUtility.copyByConstructor(this);
    }

    /**
     * For debugging purpose.
     * @return a <code>String</code>
     */
    public String toString() {
        // Returns the full XML, so the result can be large for objects with many children.
        return toXML();
    }

    /**
     * For serialization purposes, this object's state is translated to
     * NetGraphXML.
     * @return a <code>String</code> suitable for transmission and receipt
     */
    public final String toXML() {
        // Indent 0 puts the open and close tags at the start of the line.
        return toXML(0);
    }

    /**
     * For serialization purposes, this object's state is translated to
     * NetGraphXML.  If indent is non-zero, the output will be indented.
     * @param indent values greater than 0 indicate the degree of indenting
     * @return a <code>String</code> suitable for transmission and receipt
     */
    public final String toXML(int indent) {
        StringBuffer stringBuffer = new StringBuffer();
        toXML(stringBuffer, indent);
        return stringBuffer.toString();
    }

    /**
     * For serialization purposes, this object's state is translated to
     * NetGraphXML.  If indent is non-zero, the output will be indented.
     * @param stringBuffer a StringBuffer to hold the resulting XML.
     * @param indent values greater than 0 indicate the degree of indenting
     */
    public void toXML(StringBuffer stringBuffer, int indent) {
        // Get the XML element name
        String xmlElementName = getXMLElementName();

        // Write the open tag
        indent(stringBuffer, indent);
        // Example: element "node" at indent 1 with no data and no children gives "\t<node/>\n".
        // With data "x\n" it gives "\t<node>\nx\n\t</node>\n".
        stringBuffer.append("<");
        stringBuffer.append(xmlElementName);

        // Append the attributes
        appendAttributeXML(stringBuffer);

        // Construct the data
        StringBuffer dataBuffer = new StringBuffer();
        // Data and child elements share one buffer, so child XML always follows the data. This
        // combined buffer being empty is what makes the element self-closing.
        appendDataXML(dataBuffer, indent);

        // Append the child elements
        appendChildElementXML(dataBuffer, indent);

        // Determine if the close tag can in the open tag
        if (dataBuffer.length() == 0) {
            // Yes, so close the open tag
            stringBuffer.append("/>\n");
        } else {
            // No, so write the data out now
            String dataString = dataBuffer.toString();
            // CDATA content is placed directly after '>', and the close tag follows it without
            // indentation, so no extra whitespace surrounds the character data.
            boolean doCDATA = dataString.startsWith("<![CDATA[");

            // Close the open tag
            stringBuffer.append(">");

            // Write a line feed after the open tag unless doCDATA is true
            if (!doCDATA) {
                // Non-CDATA data should end with its own newline, because the indented close tag
                // is appended right after it.
                stringBuffer.append("\n");
            }

            // Append the data
            stringBuffer.append(dataString);

            // Indent the close tag unless doCDATA is true
            if (!doCDATA) {
                indent(stringBuffer, indent);
            }

            // Write the close tag
            stringBuffer.append("</");
            stringBuffer.append(xmlElementName);
            // Every element ends with a newline, so the next sibling starts on a fresh line.
            stringBuffer.append(">\n");
        }
    }

    /**
     * A HTML string version of this object.
     * @return a <code>String</code>
     */
    public String toHTML() {
        return toXML();
    }

    /**
     * The serialized version of this object (if this object supports serialization).
     * @return the serialized <code>String</code> version of this object
     * @exception IOException In this case, this object was not serializable.
     */
    public String toObjectString() throws IOException {
        return ObjectStringSerializer.objectToString(this);
    }

    /**
     * Parses a <code>NetGraphObject</code> from a XML DOM Element.
     * @param attributes the attributes from the NetGraphXML DOM Element
     * @param childElements the child elements from the NetGraphXML DOM Element
     * @param graphObjectDOM the NetGraphXML DOM Element
     * @param exceptionList the list to append any exceptions to
     * @exception NetGraphParseException if an exception occures
     */
    protected void parse(XMLAttributeBucketList attributes, XMLElementBucketList childElements,
                             Element graphObjectDOM, NetGraphExceptionList exceptionList)
                                 throws NetGraphParseException {
        // The base parse reads nothing; overrides that call super still get these null checks.
        if (attributes == null) {
            throw new IllegalArgumentException("null attributes");
        }

        if (childElements == null) {
            throw new IllegalArgumentException("null childElements");
        }

        if (graphObjectDOM == null) {
            throw new IllegalArgumentException("null graphObjectDOM");
        }

        if (exceptionList == null) {
            throw new IllegalArgumentException("null exceptionList");
        }
    }

    /**
     * Appends an XML attribute to <code>stringBuffer</code>.
     * @param stringBuffer a StringBuffer to hold the resulting XML.
     * @param attribute the name of the XML attribute
     * @param value the value of the XML attribute
     */
    protected final void appendAttributeXML(StringBuffer stringBuffer, String attribute, String value) {
        // Quotes and XML markup characters in the value are escaped. A null value appends the
        // text "null".
        stringBuffer.append(" ");
        stringBuffer.append(attribute);
        stringBuffer.append("=\"");
        // Example: attribute "id" with value "n1" appends ` id="n1"`. The leading space separates
        // it from the element name or the previous attribute.
        stringBuffer.append(escapeXML(String.valueOf(value)));
        stringBuffer.append("\"");
    }

    /**
     * Returns the given text with XML markup characters and quotes replaced by entities, so it
     * can stand in element text or in a quoted attribute value.
     */
    protected static String escapeXML(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Appends all the XML attributes for this object to <code>stringBuffer</code>.
     * The default responsibility for this method is to do nothing.  Informed subclasses
     * may choose to override.
     * @param stringBuffer a StringBuffer to hold the resulting XML.
     */
    protected void appendAttributeXML(StringBuffer stringBuffer) {
        // To be implemented by subclass
    }

    /**
     * Appends all the XML data for this object to <code>stringBuffer</code>.
     * The default responsibility for this method is to do nothing.  Informed subclasses
     * may choose to override.
     * @param stringBuffer a StringBuffer to hold the resulting XML.
     * @param indent values greater than 0 indicate the degree of indenting
     */
    protected void appendDataXML(StringBuffer stringBuffer, int indent) {
        // To be implemented by subclass
    }

    /**
     * Appends all the XML child elements for this object to <code>stringBuffer</code>.
     * The default responsibility for this method is to do nothing.  Informed subclasses
     * may choose to override.
     * @param stringBuffer a StringBuffer to hold the resulting XML.
     * @param indent values greater than 0 indicate the degree of indenting
     */
    protected void appendChildElementXML(StringBuffer stringBuffer, int indent) {
        // To be implemented by subclass
    }

    /**
     * Shallow copy this object using <code>Object.clone()</code>.
     * @return a shallow copy of this object
     * @exception NetGraphRunTimeException If the <code>Object.clone()</code> failed.
     */
    protected NetGraphObject superShallowCopy() {
        try {
            // NetGraphSerializable extends Cloneable, so Object.clone copies every field by
            // reference. The checked exception is rethrown as unchecked.
            return (NetGraphObject) super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new NetGraphRunTimeException(cloneNotSupportedException.getMessage());
        }
    }

    /**
     * Appends XML document indentations to <code>stringBuffer</code>.
     * @param stringBuffer a StringBuffer to hold the resulting XML.
     * @param indent values greater than 0 indicate the degree of indenting
     */
    protected final void indent(StringBuffer stringBuffer, int indent) {
        // One tab per level; zero or a negative value appends nothing.
        for (int indentCount = 0; indentCount < indent; indentCount++) {
            stringBuffer.append("\t");
        }
    }

    /**
     * Tests whether two <code>Strings</code> are the same using <code>.equal()</code>,
     * taking null values into account.
     * @param first the first String
     * @param second the second String
     * @return whether the first String is the same value of the second String
     */
    protected static final boolean same(String first, String second) {
        // Absolute same?
        if (first == second) {
            // Yes, they are the same
            return true;
        }

        // Any null?
        if ((first == null) || (second == null)) {
            // Yes, they are not the same
            return false;
        }

        // No, so test the whitespace trimmed values
        return first.trim().equals(second.trim());
    }

    /**
     * Tests whether two <code>Booleans</code> are the same using <code>.equal()</code>,
     * taking null values into account.
     * @param first the first Boolean
     * @param second the second Boolean
     * @return whether the first Boolean is the same value of the second Boolean
     */
    protected static final boolean same(Boolean first, Boolean second) {
        // Absolute same?
        if (first == second) {
            // Yes, they are the same
            return true;
        }

        // Any null?
        if ((first == null) || (second == null)) {
            // Yes, they are not the same
            return false;
        }

        // No, so test the effective values
        return first.equals(second);
    }

    /**
     * Tests whether two <code>Integers</code> are the same using <code>.equal()</code>, taking
     * null values into account.
     * @param first the first Integer
     * @param second the second Integer
     * @return whether the first Integer is the same value of the second Integer
     */
    protected static final boolean same(Integer first, Integer second) {
        // Absolute same?
        if (first == second) {
            // Yes, they are the same
            return true;
        }

        // Any null?
        if ((first == null) || (second == null)) {
            // Yes, they are not the same
            return false;
        }

        // No, so test the effective values
        return first.equals(second);
    }

    /**
     * Tests whether two <code>Doubles</code> are the same using <code>.equal()</code>, taking
     * null values into account.
     * @param first the first Double
     * @param second the second Double
     * @return whether the first Double is the same value of the second Double
     */
    protected static final boolean same(Double first, Double second) {
        // Absolute same?
        if (first == second) {
            // Yes, they are the same
            return true;
        }

        // Any null?
        if ((first == null) || (second == null)) {
            // Yes, they are not the same
            return false;
        }

        // No, so test the effective values
        return first.equals(second);
    }

    /**
     * Tests whether two <code>Point2D.Doubles</code> are the same using <code>.equal()</code>, taking
     * null values into account.
     * @param first the first Double
     * @param second the second Double
     * @return whether the first Double is the same value of the second Double
     */
    protected static final boolean same(Point2D.Double first, Point2D.Double second) {
        // Absolute same?
        if (first == second) {
            // Yes, they are the same
            return true;
        }

        // Any null?
        if ((first == null) || (second == null)) {
            // Yes, they are not the same
            return false;
        }

        // No, so test the effective values
        return first.equals(second);
    }

    /**
     * Adds the given object to the given model.
     * @param newNetGraphModelObject the object to add
     * @param model the <code>NetGraphModel</code> to add to
     */
    protected static final void addObjectToModel(NetGraphModelObject newNetGraphModelObject,
                                                         NetGraphModel model) {
        // Only the model is checked here; the object is handed to the model unchecked.
        if (model == null) {
            throw new IllegalArgumentException("model is null");
        }

        // These static helpers let subclasses in other packages reach package-private model
        // operations.
        model.packagePrivateAdd(newNetGraphModelObject);
    }

    /**
     * Removes this object from the model.
     * @param oldNetGraphModelObject the object to remove
     * @param model the <code>NetGraphModel</code> to remove from
     */
    protected static final void removeObjectFromModel(NetGraphModelObject oldNetGraphModelObject,
                                                              NetGraphModel model) {
        if (model == null) {
            throw new IllegalArgumentException("model is null");
        }

        // Only the model is checked here; the object is handed to the model unchecked.
        model.packagePrivateRemove(oldNetGraphModelObject);
    }

    /**
     * Adds this list member objects to the model.
     * @param netGraphModelObjectList the object to add
     * @param model the <code>NetGraphModel</code> to add to
     */
    protected static final void addListToModel(NetGraphModelObjectList netGraphModelObjectList,
                                                       NetGraphModel model) {
        // Both arguments are checked here, before the list's own loop runs.
        if (netGraphModelObjectList == null) {
            throw new IllegalArgumentException("modelObjectList is null");
        }

        if (model == null) {
            throw new IllegalArgumentException("model is null");
        }

        netGraphModelObjectList.packagePrivateAddToModel(model);
    }

    /**
     * Removes list member objects from the model.
     * @param netGraphModelObjectList the object to remove
     * @param model the <code>NetGraphModel</code> to remove from
     */
    protected static final void removeListFromModel(NetGraphModelObjectList netGraphModelObjectList,
                                                            NetGraphModel model) {
        if (netGraphModelObjectList == null) {
            throw new IllegalArgumentException("modelObjectList is null");
        }

        if (model == null) {
            throw new IllegalArgumentException("model is null");
        }

        netGraphModelObjectList.packagePrivateRemoveFromModel(model);
    }

    /**
     * Given a <code>NetGraphModelObject</code>, this method notifies its model listeners
     * that the object has changed.
     * @param modelObject the object that changed
     */
    protected static final void notifyModelObjectChanged(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("modelObject is null");
        }

        // Exposes the package-private change notification to subclasses outside this package.
        modelObject.packagePrivateNotifyModelObjectChanged();
    }

    /**
     * Given a <code>NetGraphModelObject</code>, this method returns the remote instance, if it exists.
     * @param modelObject The <code>NetGraphModelObject</code> to query
     * @return The <code>NetGraphModelObject</code> remote instance
     */
    protected static final NetGraphModelObject getRenderableInstance(NetGraphModelObject modelObject) {
        if (modelObject == null) {
            throw new IllegalArgumentException("modelObject is null");
        }

        // Exposes the package-private accessor to subclasses outside this package.
        return modelObject.packagePrivateGetRenderableInstance();
    }

    /**
     * Causes one model object, the <code>overridee</code>, to override the appearance of <code>overrider</code>.
     * @param overridee the <code>NetGraphModelObject</code> that will be used as the style source for overrider
     * @param overrider the <code>NetGraphModelObject</code> that will be given the temporary override styles of overridee
     */
    protected static final void override(NetGraphModelObject overridee, NetGraphModelObject overrider) {
        if (overridee == null) {
            throw new IllegalArgumentException("overridee is null");
        }

        if (overrider == null) {
            throw new IllegalArgumentException("overrider is null");
        }

        // The call is made on overridee, with overrider as the argument; overridee is the style
        // source. Swapping the arguments reverses which object's appearance changes.
        overridee.packagePrivateOverride(overrider);
    }
}
