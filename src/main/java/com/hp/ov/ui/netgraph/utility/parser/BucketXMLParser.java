package com.hp.ov.ui.netgraph.utility.parser;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphParseException;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Static helpers that sort DOM child elements and attributes into bucket lists keyed by name.
 * Variants that take names collect only nodes whose bucket exists beforehand; the variants without
 * names create a bucket for every name they meet.
 */
public class BucketXMLParser implements Serializable {
	/**
	 * This one parser is shared by all callers and is set through setXMLParser. getRootElement
	 * fails with NetGraphException until it is set.
	 */
	public static XMLStringParser parser = null;

	public static void setXMLParser(XMLStringParser newParser) {
		if (newParser == null) {
			throw new IllegalArgumentException("null parser");
		}
		parser = newParser;
	}
	public static Element getRootElement(String content) throws SAXException, NetGraphParseException, NetGraphException {
		if (parser == null) {
			throw new NetGraphException("parser has not been set");
		}
		return parser.parse(content).getDocumentElement();
	}
	public static Element getRootElement(String content, String dtdFileName) throws SAXException, NetGraphParseException, NetGraphException {
		if (parser == null) {
			throw new NetGraphException("parser has not been set");
		}
		return parser.parse(content, dtdFileName).getDocumentElement();
	}
	public static XMLElementBucketList getChildElements(Element parent) {
		// Pre: nothing
		// Post: returns a new XMLElementBucketList of the immediate 
		// child elements from the given parent
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		XMLElementBucketList result = new XMLElementBucketList();
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			return result;
		}
		Node child = null;
		String childName = null;
		for (int i = 0; i < children.getLength(); ++i) {
			child = children.item(i);
			// Only element children are taken; text, comments and processing instructions between
			// them are skipped. Elements are added in document order, grouped by tag name.
			if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
				childName = child.getNodeName();
				if (childName != null) {
					if (result.containsBucket(childName) == false) {
						// The bucket was not created in advance; create it now
						result.addBucket(childName);
					}
					result.add(childName, (Element)child);
				}
			}
		}
		return result;
	}
	public static XMLAttributeBucketList getAttributes(Element element) {
		// Pre: nothing
		// Post: returns a new XMLAttributeBucketList of the element's attributes
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		XMLAttributeBucketList result = new XMLAttributeBucketList();
		NamedNodeMap attributes = element.getAttributes();
		if (attributes == null || attributes.getLength() <= 0) {
			return result;
		}
		Attr attribute = null;
		String attributeName = null;
		for (int i = 0; i < attributes.getLength(); ++i) {
			// An element's attribute map holds only Attr nodes, so the cast holds.
			attribute = (Attr)attributes.item(i);
			if (attribute != null) {
				attributeName = attribute.getName();
				if (attributeName != null) {
					if (result.containsBucket(attributeName) == false) {
						// The bucket was not created in advance; create it now
						result.addBucket(attributeName);
					}
					result.add(attributeName, attribute);
				}
			}
		}
		return result;
	}
	public static XMLElementBucketList getChildElements(Element parent, String childName) {
		// Pre: nothing
		// Post: returns a new XMLElementBucketList of the immediate 
		// child elements from the given parent
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		if (childName == null) {
			throw new IllegalArgumentException("null childName");
		}
		String[] elementNames = new String[1];
		elementNames[0] = childName;
		// The single name is wrapped in an array so that only children with that tag are
		// collected.
		return getChildElements(parent, elementNames);
	}
	public static XMLElementBucketList getChildElements(Element parent, String[] elementNames) {
		// Pre: nothing
		// Post: returns a new XMLElementBucketList of the immediate 
		// child elements from the given parent
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		if (elementNames == null) {
			throw new IllegalArgumentException("null elementNames");
		}
		if (elementNames.length <= 0) {
			throw new IllegalArgumentException("Empty elementNames");
		}
		// Prepare a bucket list for the possible names of results
		XMLElementBucketList result = createElementParsingBucketList(elementNames);
		getChildElements(parent, result);
		return result;
	}
	public static void getChildElements(Element parent, XMLElementBucketList elementBucket) {
		// Pre: nothing
		// Post: adds to the given XMLElementBucketList any immediate 
		// child elements from the given parent
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		if (elementBucket == null) {
			throw new IllegalArgumentException("null elementBucket");
		}
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			return;
		}
		Node child = null;
		for (int i = 0; i < children.getLength(); ++i) {
			child = children.item(i);
			if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
				// add drops any child whose tag has no bucket, so names not prepared in
				// elementBucket are ignored rather than rejected.
				add(elementBucket, (Element)child);
			}
		}
		return;
	}
	public static XMLAttributeBucketList getAttributes(Element element, String[] attributeNames) {
		// Pre: nothing
		// Post: returns a new XMLAttributeBucketList for attributes of the element
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		if (attributeNames == null) {
			throw new IllegalArgumentException("null attributeNames");
		}
		if (attributeNames.length <= 0) {
			throw new IllegalArgumentException("Empty attributeNames");
		}
		// Prepare a bucket list for the possible names of results
		XMLAttributeBucketList result = createAttributeParsingBucketList(attributeNames);
		getAttributes(element, result);
		return result;
	}
	public static void getAttributes(Element element, XMLAttributeBucketList attributeBucket) {
		// Pre: nothing
		// Post: adds to a given XMLAttributeBucketList with any attributes of the element
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		if (attributeBucket == null) {
			throw new IllegalArgumentException("null attributeBucket");
		}
		NamedNodeMap attributes = element.getAttributes();
		if (attributes == null || attributes.getLength() <= 0) {
			return;
		}
		Attr attribute = null;
		for (int i = 0; i < attributes.getLength(); ++i) {
			attribute = (Attr)attributes.item(i);
			if (attribute != null) {
				// Attributes whose names have no bucket are skipped by add without error.
				add(attributeBucket, attribute);
			}
		}
		return;
	}
	public static String[] getData(Element element) {
		// Pre: nothing
		// Post: returns an array of the given element's data (if any)
		ArrayList result = getChildrenTextList(element);
		// Text values come first and CDATA values after, so their original interleaving is lost.
		// For example, <e>a<![CDATA[b]]>c</e> gives {"a", "c", "b"}. Only immediate children are
		// read.
		result.addAll(getChildrenCDataList(element));
		return (String[])result.toArray(new String[result.size()]);
	}
	protected static String[] getChildrenText(Element parent) {
		// Pre: nothing
		// Post: returns an array of the given elements text (if any) from its immediate children
		ArrayList result = getChildrenTextList(parent);
		return (String[])result.toArray(new String[result.size()]);
	}
	protected static String[] getChildrenCData(Element parent) {
		// Pre: nothing
		// Post: returns an array of the given elements CDATA (if any) from its immediate children
		ArrayList result = getChildrenCDataList(parent);
		return (String[])result.toArray(new String[result.size()]);
	}
	public static String getCombinedChildrenData(Element element, String separator) {
		// Pre: nothing
		// Post: returns a string combining all text and cdata data of the given element (if any), or null
		String childrenText = getCombinedChildrenText(element, separator);
		String childrenCData = getCombinedChildrenCData(element, separator);
		// Each part already starts with the separator, so joining them adds another. With "," text
		// pieces a and b give ",a,b", CDATA x gives ",x", and the result is ",a,b,,x".
		if (childrenText != null && childrenCData != null) {
			return childrenText+separator+childrenCData;
		}
		else if (childrenText == null && childrenCData != null) {
			return childrenCData;
		}
		else if (childrenText != null && childrenCData == null) {
			return childrenText;
		}
		else {
			// childrenText == null && childrenCData == null
			return null;
		}
	}
	public static String getCombinedChildrenText(Element parent, String separator) {
		// Pre: nothing
		// Post: returns a string combining all text data of the given parent (if any), or null
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		if (separator == null) {
			throw new IllegalArgumentException("null separator");
		}
		StringBuffer data = new StringBuffer();
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			return null;
		}
		int numberChildren = children.getLength();
		Node child = null;
		for (int i = 0; i < numberChildren; ++i) {
			child = children.item(i);
			if (child != null && child.getNodeType() == Node.TEXT_NODE) {
				// The separator is prepended to every piece, including the first, so the result
				// begins with it: "|" with pieces a and b gives "|a|b". With an empty separator
				// and only empty text nodes, the buffer stays empty and null is returned.
				data.append(separator+((Text)child).getData());
			}
		}
		if (data.length() == 0) {
			return null;
		}
		return data.toString();
	}
	public static String getCombinedChildrenCData(Element parent, String separator) {
		// Pre: nothing
		// Post: returns a string combining all cdata data of the given parent (if any) or null
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		if (separator == null) {
			throw new IllegalArgumentException("null separator");
		}
		StringBuffer data = new StringBuffer();
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			return null;
		}
		int numberChildren = children.getLength();
		Node child = null;
		for (int i = 0; i < numberChildren; ++i) {
			child = children.item(i);
			if (child != null && child.getNodeType() == Node.CDATA_SECTION_NODE) {
				data.append(separator+((CDATASection)child).getData());
			}
		}
		// This follows the same prefixing rule as getCombinedChildrenText, applied to CDATA
		// sections only.
		if (data.length() == 0) {
			return null;
		}
		return data.toString();
	}
	public static String getAttributeValue(Element element, String attributeName) {
		// Pre: nothing
		// Post: returns the given element attribute value.
		//			If the element does not have the attribute
		//			or the attribute has a zero length, then null is returned.
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		if (attributeName == null) {
			throw new IllegalArgumentException("null attributeName");
		}
		// DOM getAttribute returns an empty string when the attribute is absent. Absent and empty
		// values therefore both come back as null.
		String result = element.getAttribute(attributeName);
		if (result != null && result.length() == 0) {
			result = null;
		}
		return result;
	}
	public static boolean hasChildElement(Element parent) {
		// Pre: nothing
		// Post: returns true if the parent has any immediate child node;
		//			otherwise false
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		boolean hasChildElement = false;
		NodeList children = parent.getChildNodes();
		// This counts any child node, including whitespace text and comments, so it can be true
		// for an element that has no child elements.
		if (children != null && children.getLength() > 0) {
			hasChildElement = true;
		}
		return hasChildElement;
	}
	public static boolean hasChildElement(Element parent, String childName) {
		// Pre: nothing
		// Post: returns true if the parent has an immediate child element with the given name;
		//			otherwise false
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		if (childName == null) {
			throw new IllegalArgumentException("null childName");
		}
		boolean hasChildElement = false;
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			return false;
		}
		int numberChildren = children.getLength();
		Node child = null;
		for (int i = 0; i < numberChildren; ++i) {
			child = children.item(i);
			if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
				// getNodeName is the qualified name, so a prefixed child such as x:item matches
				// only "x:item".
				if (child.getNodeName().equals(childName)) {
					hasChildElement = true;
					break;
				}
			}
		}
		return hasChildElement;
	}
	public static boolean hasAttribute(Element element) {
		// Pre: nothing
		// Post: returns true if the given element has an attribute;
		//			otherwise false
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		boolean hasAttribute = false;
		NamedNodeMap attributes = element.getAttributes();
		if (attributes != null && attributes.getLength() > 0) {
			hasAttribute = true;
		}
		return hasAttribute;
	}
	public static boolean hasAttribute(Element element, String attributeName) {
		// Pre: nothing
		// Post: returns true if the given element has an attribute with the given name;
		//			otherwise false
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		if (attributeName == null) {
			throw new IllegalArgumentException("null attributeName");
		}
		// Unlike getAttributeValue, this counts an attribute that is present with an empty value.
		return element.hasAttribute(attributeName);
	}
	public static String getAttributeValue(Attr attribute) {
		// Pre: nothing
		// Post: returns the given attribute value.
		//			If the attribute value has a zero length, then null is returned.
		if (attribute == null) {
			throw new IllegalArgumentException("null attribute");
		}
		String result = attribute.getValue();
		// Empty values collapse to null, matching getAttributeValue(Element, String).
		if (result != null && result.length() <= 0) {
			return null;
		}
		return result;
	}
	/**
	 * toString returns the String representation from the given element.
	 *
	 * @param element Element - the given element.
	 *
	 * @throws IllegalArgumentException
	 * @throws IOException
	 *
	 * @return String
	 */
    public static String toString(Element element) throws IOException{
		if (element == null) {
			throw new IllegalArgumentException("null element");
		}
		StringWriter writer = new StringWriter();		/* Uses javax.xml.transform API	*/
		try {
			DOMSource domSource = new DOMSource(element);
			TransformerFactory tFactory = TransformerFactory.newInstance();
			// A transformer created without a stylesheet copies the element unchanged into the
			// writer.
			Transformer transformer = tFactory.newTransformer();
			StreamResult result = new StreamResult(writer);
			transformer.transform(domSource, result);
		}
		catch (Exception error) {
			// Transformation failures are only printed. The caller then receives whatever was
			// written so far, possibly an empty string.
			error.printStackTrace();
		}
		writer.flush();
		return writer.toString();
    }
	protected static  XMLAttributeBucketList createAttributeParsingBucketList(String[] attributeNames) {
		// Pre: nothing
		// Post: prepare a bucket list for the possible names of attributes
		if (attributeNames == null) {
			throw new IllegalArgumentException("null attributeNames");
		}
		if (attributeNames.length <= 0) {
			throw new IllegalArgumentException("Empty attributeNames");
		}
		XMLAttributeBucketList attributeBucket = new XMLAttributeBucketList();
		for (int i = 0; i < attributeNames.length; ++i) {
			// A null name at any index aborts with its index in the message, so no partly built
			// list is returned.
			if (attributeNames[i] == null) {
				throw new IllegalArgumentException("null attributeNames["+i+"]");
			}
			attributeBucket.addBucket(attributeNames[i]);
		}
		return attributeBucket;
	}
	protected static  XMLElementBucketList createElementParsingBucketList(String[] elementNames) {
		// Pre: nothing
		// Post: prepare a bucket list for the possible names of elements
		if (elementNames == null) {
			throw new IllegalArgumentException("null elementNames");
		}
		if (elementNames.length <= 0) {
			throw new IllegalArgumentException("Empty elementNames");
		}
		XMLElementBucketList elementBucket = new XMLElementBucketList();
		for (int i = 0; i < elementNames.length; ++i) {
			if (elementNames[i] == null) {
				throw new IllegalArgumentException("null elementNames["+i+"]");
			}
			elementBucket.addBucket(elementNames[i]);
		}
		return elementBucket;
	}
	protected static void add(XMLAttributeBucketList bucketList, Attr attribute) {
		// Pre: bucketList != null, attribute != null
		// Post: adds the given attribute to the bucket list
		//			if the bucket contains its name
		if (bucketList.containsBucket(attribute.getName())) {
			bucketList.add(attribute.getName(), attribute);
		}
	}
	protected static void add(XMLElementBucketList bucketList, Element element) {
		// Pre: bucketList != null, element != null
		// Post: adds the given element to the bucket list
		//			if the bucket contains its name
		if (bucketList.containsBucket(element.getNodeName())) {
			bucketList.add(element.getNodeName(), element);
		}
	}
	protected static boolean same(Element oneElement, Element anotherElement, String keyAttributeName) {
		// Pre: oneElement, anotherElement, keyAttributeName != null
		// Post: returns whether the two elements are the same
		if (oneElement == null) {
			throw new IllegalArgumentException("null oneElement");
		}
		if (anotherElement == null) {
			throw new IllegalArgumentException("null anotherElement");
		}
		if (keyAttributeName == null) {
			throw new IllegalArgumentException("null keyAttributeName");
		}
		String elementTagName = oneElement.getNodeName();
		String anotherElementTagName = anotherElement.getNodeName();
		if (elementTagName == null || anotherElementTagName == null ||
			elementTagName.equals(anotherElementTagName) == false)
		{
			// The elements have different tag names
			return false;
		}
		// At this point the tag names are the same
		String elementKeyValue = oneElement.getAttribute(keyAttributeName);
		String anotherElementKeyValue = anotherElement.getAttribute(keyAttributeName);
		if (elementKeyValue != null && anotherElementKeyValue != null &&
			elementKeyValue.equals(anotherElementKeyValue))
		{
			// The key values are not unique
			return true;
		}
		// At this point the tag names are the same but the key values are different
		return false;
	}
	protected static boolean same(Element oneElement, Element anotherElement) {
		// Pre: oneElement, anotherElement != null
		// Post: returns whether the two elements are the same
		if (oneElement == null) {
			throw new IllegalArgumentException("null oneElement");
		}
		if (anotherElement == null) {
			throw new IllegalArgumentException("null anotherElement");
		}
		// Only tag names are compared; attributes and children play no part.
		String elementTagName = oneElement.getNodeName();
		String anotherElementTagName = anotherElement.getNodeName();
		if (elementTagName == null || anotherElementTagName == null ||
			elementTagName.equals(anotherElementTagName) == false)
		{
			// The elements have different tag names
			return false;
		}
		// At this point the tag names are the same
		return true;
	}
	protected static ArrayList getChildrenTextList(Element parent) {
		// Pre: nothing
		// Post: returns an ArrayList of the String text values found
		//			from the given element's immediate children
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		// Default the size of the ArrayList to 1 on the assumption that
		// most instances will only produce a single string.
		ArrayList childrenTextList = new ArrayList(1);
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			// There is no data here
			return childrenTextList;
		}
		int numberChildren = children.getLength();
		Node child = null;
		for (int i = 0; i < numberChildren; ++i) {
			child = children.item(i);
			// Only direct TEXT_NODE children are collected. CDATA sections are gathered by
			// getChildrenCDataList, and text inside nested elements is not read.
			if (child != null && child.getNodeType() == Node.TEXT_NODE) {
				childrenTextList.add(((Text)child).getData());
			}
		}
		return childrenTextList;
	}
	protected static ArrayList getChildrenCDataList(Element parent) {
		// Pre: nothing
		// Post: returns an ArrayList of the String CDATA values found
		//			from the given element's immediate children
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		}
		// Default the size of the ArrayList to 1 on the assumption that
		// most instances will only produce a single string.
		ArrayList childrenCDataList = new ArrayList(1);
		NodeList children = parent.getChildNodes();
		if (children == null || children.getLength() <= 0) {
			// There is no data here
			return childrenCDataList;
		}
		int numberChildren = children.getLength();
		Node child = null;
		for (int i = 0; i < numberChildren; ++i) {
			child = children.item(i);
			if (child != null && child.getNodeType() == Node.CDATA_SECTION_NODE) {
				childrenCDataList.add(((CDATASection)child).getData());
			}
		}
		return childrenCDataList;
	}
}
