package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphTextKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.style.NetGraphTextStyle;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/** The object for rendering textual information.
  * 
  * <p>Full and short text can be specified and stored as <code>Strings</code>,
  * references to <code>NetGraphAuxiliaryData</code> or a combination.
  *
  */
public class NetGraphText extends NetGraphStyledDataObject {

	/**
	 * Null, so a factory default instance has neither full nor short content and renders as "".
	 */
	protected static final Object[] factoryDefaultContent = null;

	protected static final String AUXILIARY_DATA_REFERENCE = "auxiliaryDataReference";
	protected static final String TEXT                     = "Text";
	protected static final String FULL                     = "Full";
	protected static final String SHORT                    = "Short";

	// Attributes: The full and short text of this object.  This text is stored
	// in an array where the elements are either type "String" or
	// "NetGraphAuxiliaryDataReference".
	protected Object[] fullContent;
	protected Object[] shortContent;

	// NetGraphStaticModelObject methods

	// Answer this receiver's fully qualified factory default instance.
	public static NetGraphObject factoryDefaultInstance () {

	    NetGraphText it = new NetGraphText ();
	    it.initializeToFactoryDefault ();
	    return it;
	}

	// Answer this receiver's XML element name.
	public static String xmlElementName () {
	    return TEXT;
	}

	// Answer this receiver's key class.
	static Class textKeyClass;

	/**
	 * The class is resolved by name on first call and cached; a missing class surfaces as
	 * NoClassDefFoundError.
	 */
	public static Class keyClass () {
	    if (textKeyClass == null) {
		textKeyClass = classForName ("com.hp.ov.ui.netgraph.key.NetGraphTextKey");
	    }                          

	    return textKeyClass;
	}

	// Answer this receiver's style class.
	static Class textStyleClass;

	public static Class styleClass () {
	    if (textStyleClass == null) {
		textStyleClass = classForName ("com.hp.ov.ui.netgraph.style.NetGraphTextStyle");
	    }
	    return textStyleClass;
	}

	// Answer this receiver's style key class.
	public static Class styleKeyClass () {
	    return NetGraphTextStyle.keyClass ();
	}

	// Initialize this instance and set its style and key to <code>null</code>.
	public NetGraphText () {
	    super();
	    initializeNetGraphText (null, null);
	}

	/** Initialize this instance to the specified <code>key</code.
	  *
	  *  @param key The specified <code>key</code>.
	  */
	public NetGraphText (NetGraphTextKey key) {
	    super(key);
	    initializeNetGraphText (null, null);
	}

	/** Initialize this instance to the specified <code>text</code.
	  *
	  * @param key  The specified key.
	  * @param text The specified text.
	  */
	public NetGraphText (NetGraphTextKey key, String text) {
	    super(key);
	    Object[] content = new Object[1];
	    // A null text becomes a one-element array holding null. The content counts as present, and
	    // getText(container) would prefer it as short content, yet it renders as "".
	    content[0] = text;
	    initializeNetGraphText (content, null);
	}

	/** Initialize this instance to the specified <code>text</code.
	  *
	  *  @param text The specified text.
	  */
	public NetGraphText (String text) {
	    super();
	    Object[] content = new Object[1];
	    content[0] = text;
	    initializeNetGraphText (content, null);
	}

	/** Initialize this instance to the specified short text.
	  *
	  * @param key       The specified key.
	  * @param fullText  The specified full text.
	  * @param shortText The specified short text.
	  */
	public NetGraphText (NetGraphTextKey key, String fullText, String shortText) {
	    super(key);
	    Object[] fullContent = new Object[1];
	    fullContent[0] = fullText;
	    Object[] shortContent = new Object[1];
	    shortContent[0] = shortText;
	    initializeNetGraphText (fullContent, shortContent);
	}

	/** Initialize this instance to the specified short text.
	  *
	  * @param fullText  The specified full text.
	  * @param shortText The specified short text.
	  */
	public NetGraphText (String fullText, String shortText) {
	    super();
	    Object[] fullContent = new Object[1];
	    fullContent[0] = fullText;
	    Object[] shortContent = new Object[1];
	    shortContent[0] = shortText;
	    initializeNetGraphText (fullContent, shortContent);
	}

	/** Initialize this instance using the specified DOM <code>Element</code>.
	  *
	  * @param element The specified DOM <code>Element</code>.
	  * @param model   The parent model.
	  * @exception NetGraphParseException
	  */
	public NetGraphText (Element element, NetGraphModel model,
			     NetGraphExceptionList exceptions) throws NetGraphParseException {
	    super (element, model, exceptions);
	}

	/** Initialize this instance to a copy of the specified instance.
	  */
	public NetGraphText (NetGraphText text) {
	    super (text);
	    // The arrays are shared with the source, not copied. Element changes show in both objects,
	    // while the setters replace arrays and so affect only one.
	    initializeNetGraphText (text.fullContent, text.shortContent);
	}

	// Initialization/copy support methods

	// Initialize the receiver.
	protected void initializeNetGraphText (Object[] fullContent, Object[] shortContent) {
	    this.fullContent  = fullContent;
	    this.shortContent = shortContent;
	}

	/** Answer whether this object contains equivalent attributes
	  * to the attributes of the specified object.  This method is
	  * different from <code>equals</code> be layer attribute
	  * is not tested and be parent attribute not necessarily tested.
	  *
	  * @param obj A specified <code>NetGraphObject</code>.
	  */
	public boolean isEquivalentTo (NetGraphObject obj) {
	    // The cast throws ClassCastException if obj passes the superclass check without being a
	    // NetGraphText.
	    if (super.isEquivalentTo (obj)) {
		NetGraphText netGraphText = (NetGraphText) obj;
		return NetGraphUtility.areEquivalent (fullContent, netGraphText.fullContent) &&
			  NetGraphUtility.areEquivalent (shortContent, netGraphText.shortContent);
	    }
	    return false;
	}

	/** Set the receiver's content to the specified  reference to
	  * <code>NetGraphAuxiliaryData</code>.  Answer <code>null</code>.
	  *
	  * @param data The specified reference.
	  */
	public NetGraphAuxiliaryDataReference setAuxiliaryDataReference (NetGraphAuxiliaryDataReference data) {
	    // The previous content is discarded, and the answer is always null rather than the old
	    // value. Listeners are notified, unlike setFullContent.
	    fullContent   = null;
	    Object[] full = new Object[1];
	    full[0]       = data;
	    fullContent   = full;
	    notifyModelObjectChanged ();
	    return null;
	}

	/** Set the receiver's full content to the specified  reference to
	  * <code>NetGraphAuxiliaryData</code>.  Answer <code>null</code>.
	  *
	  * @param data The specified reference.
	  */
	public NetGraphAuxiliaryDataReference setFullAuxiliaryDataReference (NetGraphAuxiliaryDataReference data) {
	    return setAuxiliaryDataReference (data);
	}

	/** Answer this receiver's text by concatenating any text and the
	  * result of asking any references for an auxiliary data string.
	  *
	  * @param container A <code>NetGraphAuxiliaryDataContainer</code> where 
	  *                  the reference may be resolved; if <code>null</code> all
	  *                  auxiliary data references will resolve to <code>null</code>.
	  */
	public String getText (NetGraphAuxiliaryDataContainer container) {
	    // Choice order: a selected structure object with full content shows full text. Otherwise
	    // short content wins when present, else full text. For example, unselected with short
	    // content null gives the full text, or "" when both are null.
	    if (container instanceof NetGraphStructureObject
		&& ((NetGraphStructureObject) container).isSelected ()
		&&  fullContent != null) {
		return getFullText (container);
	    } else if (shortContent != null) {
		return getShortText (container);
	    } else {
		return getFullText (container);
	    }
	}

	/** Answer this receiver's full text by concatenating any text and the
	  * result of asking any references for an auxiliary data string.
	  *
	  * @param container A <code>NetGraphAuxiliaryDataContainer</code> where 
	  *                  the reference may be resolved; if <code>null</code> all
	  *                  auxiliary data references will resolve to <code>null</code>.
	  */
	public String getFullText (NetGraphAuxiliaryDataContainer container) {
	    return getText (container, fullContent);
	}

	/**
	 * A null array yields "". References that resolve to null and elements of any other type add
	 * nothing. For example, {"CPU ", ref resolving to "85%"} gives "CPU 85%".
	 */
	protected String getText (NetGraphAuxiliaryDataContainer container, Object[] contents) {
	    StringBuffer buffer = new StringBuffer ();

	    if (contents == null) {
	      return "";
	    }

	    for (int i = 0; i < contents.length; i++) {
		if (contents[i] instanceof NetGraphAuxiliaryDataReference) {
		    NetGraphAuxiliaryDataReference ref = (NetGraphAuxiliaryDataReference) contents[i];
		    NetGraphAuxiliaryData data         = ref.resolveAuxiliaryDataReference (container);
		    if (data != null) {
			buffer.append (data.toString ());
		    }
		} else if (contents[i] instanceof String) {
		    buffer.append ((String) contents[i]);
		}
	    }    

	    if (buffer.length () == 0) {
		return "";
	    }

	    return buffer.toString ();
	}

	/** Set the receiver's content to the specified <code>String</code>.
	  * Answer <code>null</code>.
	  *
	  * @param text The specified <code>String</code>..
	  */
	public String setText (String text) {
	    fullContent   = null;
	    Object[] full = new Object[1];
	    full[0]       = text;
	    fullContent   = full;
	    notifyModelObjectChanged ();
	    return null;
	}

	/** Set the receiver's full text to the specified <code>String</code>.
	  * Answer <code>null</code>.
	  *
	  * @param text The specified <code>String</code>..
	  */
	public String setFullText (String text) {
	    return setText (text);
	}

	/** Set the receiver's short content to the specified  reference to
	  * <code>NetGraphAuxiliaryData</code>.  Answer <code>null</code>.
	  *
	  * @param data The specified reference.
	  */
	public NetGraphAuxiliaryDataReference setShortAuxiliaryDataReference (NetGraphAuxiliaryDataReference data) {
	    shortContent = null;
	    Object[] content = new Object[1];
	    content[0] = data;
	    shortContent = content;
	    notifyModelObjectChanged ();
	    return null;
	}

	/** Answer thie receiver's short text by concatenating all contents.
	  *
	  * @param container A <code>NetGraphAuxiliaryDataContainer</code> where 
	  *                  the reference may be resolved; if <code>null</code> all
	  *                  auxiliary data references will resolve to <code>null</code>.
	  */
	public String getShortText (NetGraphAuxiliaryDataContainer container) {
	    return getText (container, shortContent);
	}

	/** Set the receiver's short content to the specified <code>String</code>.
	  * Answer <code>null</code>.
	  *
	  * @param text The specified <code>String</code>..
	  */
	public String setShortText (String text) {
	    shortContent = null;
	    Object[] content = new Object[1];
	    content[0] = text;
	    shortContent = content;
	    notifyModelObjectChanged ();
	    return null;
	}

	/** Answer the contents of this receiver (either <code>String</code> or 
	  * reference to <code>NetGraphAuxiliaryData</code>).
	  */
	public Object[] getFullContent () {
	    return fullContent;
	}

	/** Set the receiver's contents to the specified contents.
	  * Answer the previous contents.
	  *
	  * @param contents The specified contents array.
	  */
	public Object[] setFullContent (Object[] contents) {
	    // Validation runs before assignment, so a rejected array leaves the old content in place.
	    // A null array is accepted and clears the content. Unlike setText, no change notification
	    // is sent.
	    Object[] oldContents = fullContent;
	    verifyContent (contents);
	    fullContent = contents;
	    return oldContents;
	}

	/** Set the receiver's contents to the specified <code>String</code>.
	  * Answer the previous contents.
	  *
	  * @param text The specified <code>String</code>.
	  */
	public Object[] setFullContent (String text) {
	    Object[] oldContent = fullContent;
	    Object[] contents   = new Object[1];
	    contents[0]         = text;
	    // A null text here throws IllegalArgumentException, because a null element fails both
	    // instanceof tests; setText(null) accepts it.
	    verifyContent (contents);
	    fullContent = contents;
	    return oldContent;
	}

	/** Set the receiver's contents to the specified reference to a 
	  * <code>NetGraphAuxiliaryData</code is defined in a <code>NetGraphAuxiliaryDataContainer</code>.
	  * Answer the previous contents.
	  *
	  * @param ref The specified reference.
	  */
	public Object[] setFullContent (NetGraphAuxiliaryDataReference ref) {
	    Object[] oldContent = fullContent;
	    Object[] contents   = new Object[1];
	    contents[0]         = ref;
	    verifyContent (contents);
	    fullContent = contents;
	    return oldContent;
	}

	/** Answer the short contents of this receiver (either <code>String</code> or 
	  * reference to <code>NetGraphAuxiliaryData</code>).
	  */
	public Object[] getShortContent () {
	    return shortContent;
	}

	/** Set the receiver's short contents to the specified contents.
	  * Answer the previous contents.
	  *
	  * @param contents The specified contents array.
	  */
	public Object[] setShortContent (Object[] contents) {
	    Object[] oldContents = shortContent;
	    verifyContent (contents);
	    shortContent = contents;
	    return oldContents;
	}

	/** Set the receiver's short contents to the specified <code>String</code>.
	  * Answer the previous contents.
	  *
	  * @param text The specified <code>String</code>.
	  */
	public Object[] setShortContent (String text) {
	    Object[] oldContent = shortContent;
	    Object[] contents   = new Object[1];
	    contents[0]         = text;
	    verifyContent (contents);
	    shortContent = contents;
	    return oldContent;
	}

	/** Set the receiver's short contents to the specified reference to a 
	  * <code>NetGraphAuxiliaryData</code is defined in a <code>NetGraphAuxiliaryDataContainer</code>.
	  * Answer the previous contents.
	  *
	  * @param ref The specified reference.
	  */
	public Object[] setShortContent (NetGraphAuxiliaryDataReference ref) {
	    Object[] oldContent = shortContent;
	    Object[] contents   = new Object[1];
	    contents[0]         = ref;
	    verifyContent (contents);
	    shortContent = contents;
	    return oldContent;
	}

	// Verify the specified content.
	private void verifyContent (Object[] objs) {
	    // A null array passes, but a null element does not.
	    if (objs != null) {
		for (int i = 0; i < objs.length; i++) {
		    if (!(objs[i] instanceof String)
			&& !(objs[i] instanceof NetGraphAuxiliaryDataReference)) {
			throw new IllegalArgumentException ("content must be of type String or NetGraphAuxiliaryDataReference");
		    }
		}
	    }
	}

	// Convenience methods for accessing attributes in the style of this object.

	/** Answer the default <code>Font</code> for modeling formatted
	  * textual data.
	  */
	public Font getFont () {
	    // Every style getter casts the condensed style; a style stack whose condensed style is not
	    // a NetGraphTextStyle fails with ClassCastException.
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getFont ();
	}

	/** Answer the default <code>Color</code> for modeling formatted
	  * textual data.
	  */
	public Color getColor () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getColor ();
	}

	/** Answer the default <code>Color</code> for modeling formatted
	  * textual background.
	  */
	public Color getBackgroundColor () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getBackgroundColor ();
	}

	/** Answer the default text size for modeling formatted
	  * textual data.
	  */
	public Integer getSize () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getSize ();
	}

	/** Answer the default minimum text size when rendering modeling-coordinate fonts.
	  */
	public Integer getMinimumSize () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getMinimumSize ();
	}

	/** Answer the default maximum text size when rendering modeling-coordinate fonts.
	  */
	public Integer getMaximumSize () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getMaximumSize ();
	}

	/** Answer whether the text is bold by default.
	  */
	public Boolean getBold () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getBold ();
	}

	/** Answer whether the text is italis by default.
	  */
	public Boolean getItalic () {
	    return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getItalic ();
	}

	/** Answer whether the text is underlined by default.
	  */
	public Boolean getUnderlined () {
		return ((NetGraphTextStyle) styleStack.getCondensedStyle()).getUnderlined ();
	}
	// NetGraphModelObject methods

	protected void initializeToFactoryDefault () {
	    fullContent  = factoryDefaultContent;
	    shortContent = factoryDefaultContent;
	}

	/**
	 * This work happens only while the cache is empty. Null content in the renderable copy is set
	 * to factoryDefaultContent.
	 */
	protected NetGraphModelObject getRenderableInstance () {
	    if (cachedRenderableInstance == null) {
		super.getRenderableInstance ();
		NetGraphText renderableText =  (NetGraphText) cachedRenderableInstance;
		if (renderableText.fullContent == null) {
		    renderableText.fullContent = factoryDefaultContent;
		} 
		if (renderableText.shortContent == null) {
		    renderableText.shortContent = factoryDefaultContent;
		}
	    }
	    return cachedRenderableInstance;
	}

	public NetGraphObject getFactoryDefaultInstance () {
	    return factoryDefaultInstance ();
	}

	public NetGraphStyleObject getFactoryDefaultStyle () {
	    return NetGraphTextStyle.factoryDefaultInstance ();
	}

	public Class getStyleKeyClass () {
	    return styleKeyClass ();
	}

	public Class getStyleClass () {
	    return styleClass ();
	}

	public Class getKeyClass () {
	    return keyClass ();
	}  

	public String getXMLElementName () {
	    return xmlElementName ();
	}

	/**
	 * Parsing keeps these rules: at most one <Full> and one <Short>. Loose text and top-level
	 * references are gathered as full content until a <Full> appears. After a <Full>, further
	 * loose text or references are reported and dropped.
	 */
	protected void parse (XMLAttributeBucketList attributes, 
			      XMLElementBucketList   elements,
			      Element element, NetGraphModel model, 
			      NetGraphExceptionList exceptions) throws NetGraphParseException {
	    super.parse (attributes, elements, element, model, exceptions);

	    NodeList children = element.getChildNodes ();      
	    int size          = 0;

	    if (children != null) {
		size          = children.getLength ();
	    }

	    ArrayList full      = new ArrayList ();
	    ArrayList shortParts = new ArrayList ();

	    boolean shortFound = false;
	    boolean fullFound     = false;
	    boolean textFound     = false;

	    for (int i = 0; i < size; i++) {
		Node child = children.item (i);
		switch (child.getNodeType ()) {
		    case Node.ELEMENT_NODE: {

			                        String elementName = child.getNodeName ();

						if (elementName.equals (FULL)) {

						    // Multiple <Full> elements not allowed.

						    if (fullFound) {
							exceptions.add (new NetGraphException ("There should be zero or one <Full> element"));
							// This break leaves the switch, so a second <Full> is reported but
							// never parsed, and the remaining children still get parsed.
							break;
						    } 

						    // Handle the case where there is a <full> element and non-element
						    // text data present.

						    fullFound = true;
						    // Loose text seen before <Full> is discarded here, so <Full> wins.
						    // Only the textFound flag triggers the clear, so references gathered
						    // before <Full> without any loose text stay ahead of the <Full>
						    // contents.
						    if (textFound) { 
							full.clear ();
							parseElement ((Element) child, exceptions, full);
							exceptions.add (new NetGraphException ("\"full\" text was multiply " +
											       "defined; <Full> element will override"));
						    } else {
							parseElement ((Element) child, exceptions, full);
						    }
						} else if (elementName.equals (SHORT)) {

						    // Multiple <Short> elements not allowed.

						    if (shortFound) { 
							exceptions.add (new NetGraphException ("There should be zero or one <Short> element"));
							break;
						    }

						    // Parse the <Short> element.

						    shortFound = true;
						    parseElement ((Element) child, exceptions, shortParts);	   
						} else if (elementName.equals (NetGraphAuxiliaryDataReference.xmlElementName ())) {
						    if (fullFound) {
							exceptions.add (new NetGraphException ("<Full> element is defined; " +
											       elementName + " element(s) must be defined within the " +
											       "<Full> </Full> tag"));
						    } else {
							full.add (new NetGraphAuxiliaryDataReference ((Element) child, exceptions));
						    }
						} else if (! elementName.equals (NetGraphConverter.elementToStyleElementReference(TEXT))) {
						    exceptions.add (new NetGraphParseException ("illegal element name " + elementName));
						}
						break;
		    }

		    case Node.TEXT_NODE: {
			                // Text is trimmed, so indentation and line breaks between elements
			                // never become content.
			                String text = ((Text) child).getData ().trim ();

			                // Add the text to the content of this object only if
			                // explicit <Full> elements are not defined; non-element
			                // text data should not exist if <Full> element is present.
								       
					if (text.length () != 0) {
					    if (fullFound) {
						exceptions.add (new NetGraphException ("\"full\" text was multiply " +
										       "defined; <Full> element will override"));
					    } else {
						textFound = true;
						full.add (new String(text));
					    }
					}
					break;
		    }

		    // CDATA sections, comments and processing instructions are not TEXT_NODE, so each is
		    // reported as unexpected rather than taken as text.
		    default:    exceptions.add (new NetGraphParseException (child.getNodeValue () +
									   " unexpected"));
		}
	    }

	    // Initialize the full and short contents based upon
	    // what was found during the parsing above.

	    Object[] fullContents  = null;
	    Object[] shortContents = null;

	    // Empty lists leave the content null rather than a zero-length array. A null array makes
	    // appendTextXML skip the element and lets getText fall through to the next choice.
	    if (full.size () > 0) {
		fullContents = full.toArray ();
	    }

	    if (shortParts.size () > 0) {
		shortContents = shortParts.toArray ();
	    }

	    // Parsed content replaces whatever the superclass constructor left in the fields.
	    initializeNetGraphText (fullContents, shortContents);
	}

	// Parse an element containing text and attributes.  The results
	// are added to the specified contents and can be either 
	// <code>String</code> or <code>NetGraphAuxiliaryDataReference</code>.
	protected void parseElement (Element element, NetGraphExceptionList exceptions,
				     ArrayList contents) throws NetGraphParseException {  

	    // Loop through the children of the element and parse.  There can be
	    // multiple sibling text nodes.
	    
	    NodeList children = element.getChildNodes ();
	    int size          = 0;

	    if (children != null) {
		size          = children.getLength ();
	    }

	    for (int i = 0; i < size; i++) {
		Node child = children.item (i);

		switch (child.getNodeType ()) {

		    // Add the reference to auxiliary data.

		    case Node.ELEMENT_NODE: {
		                                String elementName = child.getNodeName ();
						if (elementName.equals (NetGraphAuxiliaryDataReference.xmlElementName ())) {
						    // A reference that fails to parse inside <Full> or <Short> is recorded
						    // and skipped so its siblings still parse. At the top level (the add
						    // of a new reference) the exception propagates instead.
						    try { 
							contents.add (new NetGraphAuxiliaryDataReference ((Element) child, exceptions));
						    } catch (NetGraphParseException netGraphParseException) {
							exceptions.add (netGraphParseException);
						    }
						} else {
						    exceptions.add (new NetGraphParseException ("illegal element name" + elementName));
						}
						break;
		    }

		    // Add the text reference.

		    case Node.TEXT_NODE: {
			                String str = ((Text) child).getData ().trim ();
					if (str.length () > 0) {
					    contents.add (new String(str));
					}
					break;
		    }

		    default:    exceptions.add (new NetGraphParseException (child.getNodeValue () +
									   " unexpected"));
		}
	    }
	}

	// Append the XML text, which is all information besides the attributes nested 
	// within the parent object.
	protected void appendChildElementXML (StringBuffer buffer, int tabs) {
	    super.appendChildElementXML (buffer, tabs);
	    appendTextXML (buffer, tabs, FULL, fullContent);
	    appendTextXML (buffer, tabs, SHORT, shortContent);
	}

	// Append the text elements for the specified content.
	protected void appendTextXML (StringBuffer buffer, int tabs, String elementName, Object[] content) {
	    // Null content writes nothing, while a zero-length array writes an empty element pair.
	    // Strings are written one per line at one deeper indent.
	    if (content != null) {
		indent (buffer, tabs + 1);
		buffer.append ("<");
		buffer.append (elementName);
		buffer.append (">\n");

		// Add all elements to the buffer.  These elements 
		// can be either type "String" or "NetGraphAuxiliaryDataReference".

		for (int i = 0; i < content.length; i++) {
		    if (content[i] instanceof NetGraphAuxiliaryDataReference) {
			NetGraphAuxiliaryDataReference ref = (NetGraphAuxiliaryDataReference) content[i];
			ref.toXML (buffer, tabs + 2);
		    } else if (content[i] instanceof String) {
			String str = (String) content[i];
			if (str != null) {
			    indent (buffer, tabs + 2);
			    buffer.append (escapeXML (str));
			    buffer.append ("\n");
			}
		    } 
		}
		indent (buffer, tabs + 1);
		buffer.append ("</");
		buffer.append (elementName);
		buffer.append (">\n");
	    }    
	}

	// Modify this receiver using the specified overlay.  Answer
	// this receiver.  
	protected NetGraphModelObject override (NetGraphModelObject modelObject) {
	    // The type is checked before super.override so a wrong overlay fails before any inherited
	    // attribute is changed.
	    if (! (modelObject instanceof NetGraphText)) {
		throw new IllegalArgumentException ("modelObject is not of type NetGraphText");
	    }  

	    // Override any non-null attribute values.

	    super.override (modelObject);
	    NetGraphText overlay = (NetGraphText) modelObject;

	    // Only non-null overlay content replaces this content. The overlay's array is shared, not
	    // copied.
	    if (overlay.fullContent != null) {
		fullContent = overlay.fullContent;
	    }

	    if (overlay.shortContent != null) {
		shortContent = overlay.shortContent;
	    }
	    return this;
	}

	/**
	 * The checked exception becomes an Error so keyClass and styleClass need no throws clause.
	 */
	static Class classForName (String className) {
	    try {
		return Class.forName (className);
	    } catch (ClassNotFoundException exception) {
		throw new NoClassDefFoundError (exception.getMessage ());
	    }
	}
}
