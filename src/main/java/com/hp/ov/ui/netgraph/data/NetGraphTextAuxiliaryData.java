package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/** Auxiliary data holding a text value.
  *
  */
public class NetGraphTextAuxiliaryData extends NetGraphAuxiliaryData {

	// The text value of this object.
	protected String value;

	protected static final String TEXT_SEPARATOR = " ";

	/** Initialize this instance.
	  *
	  * @param name  The specified name attribute.
	  * @param value The specified string.
	  */
	public NetGraphTextAuxiliaryData (String name, String value) {
	    super (name);
	    // Rejecting null lets toString and appendDataXML use value directly. The parse path always
	    // stores a non-null, possibly empty, string.
	    if (value == null) {
		throw new IllegalArgumentException ("null 'value'");
	    }
	    initializeNetGraphTextAuxiliaryData (value);
	}

	/** Initialize this instance using the specified DOM <code>Element</code>.
	  *
	  * @param element The specified DOM <code>Element</code>.
	  * @exception NetGraphParseException
	  */
	public NetGraphTextAuxiliaryData (Element element, NetGraphExceptionList exceptions)
	    throws NetGraphParseException {
	    super (element, exceptions);
	}

	// Initialize the receiver.
	private void initializeNetGraphTextAuxiliaryData (String value) {
	    this.value = value;
	}

	/** Answer this this receiver's DOM Element equivalent.
	  */
	public org.w3c.dom.Element getDOMElement () {
	    // REMIND: This is not yet implemented.
	    throw new IllegalArgumentException ("getDOMElement not yet implemented");
	}

	/** Answer this receiver's content.
	  */
	public Object getValue () {
	    return value;
	}

	// Same as getValue.
	public Object getContent () {
	    return getValue();
	}

	/** Answer a <code>String</code> representation of this object data.
	  */
	public String toString () {
	    return value;
	}

	// Parse the attributes and content.
	protected void parse (XMLAttributeBucketList attrList, XMLElementBucketList elementList,
			      Element element, NetGraphExceptionList exceptions)
		throws NetGraphParseException {
	    super.parse (attrList, elementList, element, exceptions);

	    String[] lines = BucketXMLParser.getData (element);

	    // Combine multiple text fragments into a single string separated
	    // by "TEXT_SEPARATOR".

	    StringBuffer newContent = new StringBuffer ();

	    // Blank and null fragments are skipped, and the separator is added only after earlier
	    // output. For example, {" a ", "", "b"} gives "a b", and {"", "b"} gives "b".
	    if (lines != null && lines.length > 0) {
		for (int i = 0; i < lines.length; i++) {
		    if (lines[i] != null && lines[i].trim ().length () > 0) {
			if (newContent.length () > 0) {
			    newContent.append (TEXT_SEPARATOR);
			}
			newContent.append (lines[i].trim ());
		    }
		}
	    }
	    initializeNetGraphTextAuxiliaryData (newContent.toString ());
	}

	// Append the XML text, which is all information besides the attributes nested 
	// within the parent object.
	protected void appendDataXML (StringBuffer buffer, int tabs) {
	    super.appendDataXML (buffer, tabs);
	    // A value containing "<html>" in any letter case is wrapped in CDATA with no indent or
	    // trailing newline. Other values are written escaped on their own indented line.
	    if (value.toLowerCase ().indexOf ("<html>") >= 0) {
		buffer.append ("<![CDATA[");
		buffer.append (value);
		buffer.append ("]]>");
	    } else {
		indent (buffer, tabs + 1);
		buffer.append (escapeXML (value));
		buffer.append ("\n");
	    }
	}
}
