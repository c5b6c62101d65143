package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

/**
 * Class NetGraphCircularLayoutParameters. Represents a Circular XML element.
 */
public class NetGraphCircularLayoutParameters extends NetGraphLayoutParameters
{
	//--------------------------------------------------------
	// Constants
	//--------------------------------------------------------	
	protected static final String CIRCULAR_LAYOUT_PARAMETERS		= "Circular";
	/**
	 * XML attribute name, used both for parsing and for writing.
	 */
	protected static final String OPTIMIZE_ROTATION 				= "optimizeRotation";

	/**
	 * Only the factory default instance gets false. Plain constructed or parsed instances hold
	 * null, meaning "use the default".
	 */
	protected static final Boolean factoryDefaultOptimizeRotation = Boolean.FALSE;


   /**
    * Obtain a factory default instance of this class.
    * 
    * @return The factory default instance.
    */
	public static NetGraphObject factoryDefaultInstance(){
		NetGraphCircularLayoutParameters layoutParameters = new NetGraphCircularLayoutParameters();
		layoutParameters.initializeToFactoryDefault();
		return layoutParameters;
	}

   /**
    * Obtain a String containing the XML element name of this class.
    * 
    * @return The String containing the XML element name.
    */
	public static String xmlElementName() {
		return (CIRCULAR_LAYOUT_PARAMETERS);
	}

   /**
    * Obtain the layout type of this class.
    * 
    * @return The layout type.
    */
	public static NetGraphLayoutType layoutType() {
		return (NetGraphLayoutType.Circular);
	}

	//--------------------------------------------------------
	// Member Variables
	//--------------------------------------------------------

   /**
    * Whether or not the rotation of circular layouts will be optimized
    */
	protected Boolean optimizeRotation;

	//--------------------------------------------------------
	// Constructors
	//--------------------------------------------------------
   /**
    * Simple constructor which creates an empty instance of NetGraphCircularLayoutParameters.
    */
	public NetGraphCircularLayoutParameters() {
		super();
		initializeNetGraphCircularLayoutParameters(null);
	}

   /**
    * Create a NetGraphCircularLayoutParameters from its associated DOM element.
    * Used by the parsing code to create NetGraphObjects from DOM.
    *
    * @param element The DOM element.
    * @param exceptionList The list of exceptions encountered during parsing.
    * @exception NetGraphParseException if a serious error occurs.
    */
	public NetGraphCircularLayoutParameters(org.w3c.dom.Element element, NetGraphExceptionList exceptionList)
												throws NetGraphParseException {
		// No initialization follows super(), so a value parse() stores while the superclass
		// constructor runs is kept.
		super(element, exceptionList);
	}

   /**
    * Copy constructor to create a deep copy of this NetGraphCircularLayoutParameters.
    * 
    * @param source The NetGraphCircularLayoutParameters to be copied.
    */
	public NetGraphCircularLayoutParameters(NetGraphCircularLayoutParameters source) {
		super(source);
		// Boolean is immutable, so copying the reference copies the value.
		initializeNetGraphCircularLayoutParameters(
			source.optimizeRotation);
	}

	//--------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------
   /**
    * Set model object member variables to given values.
    * Intended to be called by this class or its subclasses without notification of the change.
    */
	protected void initializeNetGraphCircularLayoutParameters(Boolean optimizeRotation) {
		this.optimizeRotation = optimizeRotation;
	}


   /**
    *	Determine whether another NetGraphObject is effectively the same as this
    *	NetGraphCircularLayoutParameters.
    *
    * @param The NetGraphObject to be compared.
    * @return true If equivalent, otherwise false.
    */
	public boolean isEquivalentTo(NetGraphObject netGraphObject) {
		if (super.isEquivalentTo(netGraphObject)) {
			NetGraphCircularLayoutParameters layoutParms = (NetGraphCircularLayoutParameters) netGraphObject;
			if (NetGraphUtility.equals(optimizeRotation, layoutParms.optimizeRotation))
				return true;
		}
		return false;
	}

   /**
    * Obtain the 'optimizeRotation' property, which identifies whether or not the rotation of
    * circular layouts will be optimized.
    * 
    * @return The value - or null if the default value should be used.
    */
	public Boolean getOptimizeRotation () {
		return optimizeRotation;
	}

   /**
    * Set the 'optimizeRotation' property, which identifies whether or not the rotation of
    * circular layouts will be optimized.
    * 
    * @param optimizeRotation
    * @return The previous value.
    */
	public Boolean setOptimizeRotation (Boolean optimizeRotation) {
		Boolean oldOptimizeRotation = this.optimizeRotation;
		// Assigns only when the value differs; the previous value is returned either way.
		if (!NetGraphObject.same(optimizeRotation, this.optimizeRotation)) {
			this.optimizeRotation = optimizeRotation;
		}
		return oldOptimizeRotation;
	}

   /**
    * Set the 'optimizeRotation' property, which identifies whether or not the rotation of
    * circular layouts will be optimized.
    * 
    * @param optimizeRotation
    * @return The previous value - or null.
    */
	public Boolean setOptimizeRotation (boolean optimizeRotation) {
		return setOptimizeRotation(new Boolean(optimizeRotation));
	}

   /**
    * Obtain the NetGraphLayoutType for this class.
    * 
    * @return The NetGraphLayoutType for this class.
    */
	public NetGraphLayoutType getType() {
		return layoutType();
	}

	//--------------------------------------------------------
	// Protected Methods
	//--------------------------------------------------------

   /**
    * Set model object member variables - other than the key - to their factory default
    * values for this class. Intended to be called by this class or its subclasses
    * without notification of the change.
    */
	protected void initializeToFactoryDefault() {
		this.optimizeRotation = factoryDefaultOptimizeRotation;
	}

   /**
    * Obtain a factory default instance of this class.
    * 
    * @return The factory default instance.
    */
	public NetGraphObject getFactoryDefaultInstance() {
		return factoryDefaultInstance();
	}

   /**
    * Obtain a String containing the XML element name of this class.
    * 
    * @return The String containing the XML element name.
    */
	public String getXMLElementName() {
		return xmlElementName();
	}

   /**
    * Parse the XML attributes of the associated DOM element.
    * 
    * @param xmlAttrList List of attributes from the associated DOM element.
    * @param xmlElemList List of child elements from the associated DOM element.
    * @param element The associated DOM element.
    * @param exceptionList The list of exceptions encountered during parsing.
	 * @exception NetGraphParseException if a serious error occurs.
    */
	protected void parse(XMLAttributeBucketList xmlAttrList, XMLElementBucketList xmlElemList,
				org.w3c.dom.Element element, NetGraphExceptionList exceptionList) 
	throws NetGraphParseException {

		super.parse(xmlAttrList, xmlElemList, element, exceptionList);

		Boolean initOptimizeRotation = null;

		// A missing attribute leaves null. An invalid value adds the converter's exception to
		// exceptionList and also leaves null, so parsing carries on.
		String attrStr = xmlAttrList.getValue(OPTIMIZE_ROTATION);
		if (attrStr != null) {
			try {
				initOptimizeRotation = NetGraphConverter.stringToBoolean(attrStr);
			}
			catch (NetGraphParseException npe) {
				exceptionList.add(npe);
			}
		}

		// Set directly, so parsing sends no change notification.
		initializeNetGraphCircularLayoutParameters(initOptimizeRotation);
	}

   /**
    * Append the XML-compatible string for each of the XMLish attributes of this NetGraphObject to the given StringBuffer.
    * Must be called in the order the attributes are to be written.
    * Sends requests to parent classes - to have their attributes written into the XML - prior to writing its own attributes.
    * 
    * @param buf A StringBuffer to extend with the text of the object's attributes.
    */
	protected void appendAttributeXML(StringBuffer buf) {
		// Superclass attributes are written first, keeping the attribute order fixed.
		super.appendAttributeXML(buf);
		// A null value is omitted, so it reads back as null.
		if (optimizeRotation != null) {
			appendAttributeXML(buf, OPTIMIZE_ROTATION, optimizeRotation.toString());
		}
	}
}
