package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphBendPointType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphBendPointKey;
import com.hp.ov.ui.netgraph.style.NetGraphBendPointStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

/**
 * Class NetGraphBendPoint. Represents a BendPoint XML element.
 */
public class NetGraphBendPoint extends NetGraphStyledDataObject
{
	//--------------------------------------------------------
	// Constants
	//--------------------------------------------------------
	public static String xmlElementName()		{	return (BEND_POINT);	}

	/**
	 * Both factory defaults are null, so a factory default bend point has no coordinates and
	 * appendAttributeXML writes neither x nor y for it.
	 */
	protected static final Double factoryDefaultX = null;
	protected static final Double factoryDefaultY = null;

	protected static final String BEND_POINT		= "BendPoint";
	protected static final String X 				= "x";
	protected static final String Y 				= "y";

	/**
	 * Caches for keyClass() and styleClass(), filled on first call.
	 */
	static Class keyClassCache = null;
	static Class styleClassCache = null;

	public static Class keyClass()	{
		if (keyClassCache == null) {
			// Loaded by name rather than by class literal; a missing class surfaces as
			// NoClassDefFoundError from classForName().
			keyClassCache = classForName("com.hp.ov.ui.netgraph.key.NetGraphBendPointKey");
		}
		return keyClassCache;
	}

	public static Class styleClass()	{
		if (styleClassCache == null) {
			styleClassCache = classForName("com.hp.ov.ui.netgraph.style.NetGraphBendPointStyle");
		}
		return styleClassCache;
	}

	public static Class styleKeyClass()	{
		return NetGraphBendPointStyle.keyClass();
	}

	/**
	 * Built through the no-argument constructor, then reset to the factory defaults without
	 * sending a change notification.
	 */
	public static NetGraphObject factoryDefaultInstance(){
		NetGraphBendPoint bendPoint = new NetGraphBendPoint();
		bendPoint.initializeToFactoryDefault();
		return bendPoint;
	}

	//--------------------------------------------------------
	// Member Variables
	//--------------------------------------------------------
	protected Double x;
	/**
	 * A null coordinate means "use the default"; getX() and getY() return it unchanged.
	 */
	protected Double y;

	//--------------------------------------------------------
	// Constructors
	//--------------------------------------------------------
	public NetGraphBendPoint() {
		super();
		initializeNetGraphBendPoint(null, null);
	}

	public NetGraphBendPoint(NetGraphBendPointKey key, double X, double Y) {
		super(key);
		// The primitive coordinates are boxed; the constructors without coordinates leave x and y
		// null.
		initializeNetGraphBendPoint(new Double(X), new Double(Y));
	}

	public NetGraphBendPoint(NetGraphBendPointKey key) {
		super(key);
		initializeNetGraphBendPoint(null, null);
	}

	public NetGraphBendPoint(double X, double Y) {
		super();
		initializeNetGraphBendPoint(new Double(X), new Double(Y));
	}

   /**
    * Create a NetGraphBendPoint from its associated DOM element.
    * Used by the parsing code to create NetGraphObjects from DOM.
    * 
    * @param element The DOM element.
    * @param model The model being populated by the parser.
    * @param exceptionList The list of exceptions encountered during parsing.
    * @exception NetGraphParseException if a serious error occurs.
    */
	public NetGraphBendPoint(org.w3c.dom.Element element, NetGraphModel model, NetGraphExceptionList exceptionList) 
		throws NetGraphParseException
	{
		// No coordinate initialization follows super(). Anything parse() stores while the
		// superclass constructor runs therefore survives, which also needs x and y to carry no
		// field initializers.
		super(element, model, exceptionList);
	}

   /**
    * Copy constructor to create a deep copy of this NetGraphBendPoint.
    * 
    * @param source The NetGraphBendPoint to be copied.
    */
	public NetGraphBendPoint(NetGraphBendPoint source) {
		super(source);
		// Double is immutable, so sharing the source's references is a full copy of the
		// coordinates.
		initializeNetGraphBendPoint(source.x, source.y);
	}

	//--------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------
   /**
    * Set model object member variables to their factory default values for this class.
    * Intended to be called by this class or its subclasses without notification of the change.
    */
	protected void initializeToFactoryDefault() {
		x = factoryDefaultX;
		y = factoryDefaultY;
	}

   /**
    * Set model object member variables to given values.
    * Intended to be called by this class or its subclasses without notification of the change.
    */
	protected void initializeNetGraphBendPoint(Double x, Double y) {
		this.x = x;
		this.y = y;
	}

   /**
    *	Determine whether another NetGraphObject is effectively the same as this NetGraphBendPoint.
    *
    * @param The NetGraphObject to be compared.
    * @return true If equivalent, otherwise false.
    */
	public boolean isEquivalentTo(NetGraphObject netGraphObject) {
		if (super.isEquivalentTo(netGraphObject)) {
			NetGraphBendPoint bendPoint = (NetGraphBendPoint) netGraphObject;
			if ((NetGraphUtility.equals(x, bendPoint.x)) &&
				(NetGraphUtility.equals(y, bendPoint.y)))
				return true;
		}
		return false;
	}

   /**
    * Retrieve the current value of the 'x' property, which represents the X-coordinate of this NetGraphBendPoint.
    * This value is in model coordinate space.
    * 
    * @return The value - or null if the default value should be used.
    */
	public Double getX () {
		return x;
	}

   /**
    * Set the 'x' property, which represents the X-coordinate of this NetGraphBendPoint.
    * This value is in model coordinate space.
    * 
    * @param x The new value - or null if the default value should be used. 
    * @return The previous value - or null.
    */
	public Double setX (Double x) {
		Double oldX = this.x;
		// Notifies only on a real change, so setting the same value, including null over null,
		// fires nothing. The previous value is returned either way.
		if (!NetGraphObject.same(x, this.x)) {
			this.x = x;
			notifyModelObjectChanged();
		}
		return oldX;
	}

   /**
    * Set the 'x' property, which represents the X-coordinate of this NetGraphBendPoint.
    * This value is in model coordinate space.
    * 
    * @param x The new value. 
    * @return The previous value - or null.
    */
	public Double setX (double x) {
		return setX(new Double(x));
	}

   /**
    * Retrieve the current value of the 'y' property, which represents the Y-coordinate of this NetGraphBendPoint.
    * This value is in model coordinate space.
    * 
    * @return The value - or null if the default value should be used.
    */
	public Double getY () {
		return y;
	}

   /**
    * Set the 'y' property, which represents the Y-coordinate of this NetGraphBendPoint.
    * This value is in model coordinate space.
    * 
    * @param y The new value - or null if the default value should be used. 
    * @return The previous value - or null.
    */
	public Double setY (Double y) {
		Double oldY = this.y;
		if (!NetGraphObject.same(y, this.y)) {
			this.y = y;
			notifyModelObjectChanged();
		}
		return oldY;
	}

   /**
    * Set the 'y' property, which represents the Y-coordinate of this NetGraphBendPoint.
    * This value is in model coordinate space.
    * 
    * @param y The new value. 
    * @return The previous value - or null.
    */
	public Double setY (double y) {
		return setY(new Double(y));
	}

	public NetGraphBendPointType getType() {
		// Type, thickness and color are not stored on the bend point. They come from the condensed
		// style on the style stack, so changing them means changing a style.
		return ((NetGraphBendPointStyle)this.styleStack.getCondensedStyle()).getType();
	}

	public Integer getThickness() {
		return ((NetGraphBendPointStyle)this.styleStack.getCondensedStyle()).getThickness();
	}

	public Color getColor() {
		return ((NetGraphBendPointStyle)this.styleStack.getCondensedStyle()).getColor();
	}


	//--------------------------------------------------------
	// Getters/Setters/Resetters for Factory Default Instances
	//--------------------------------------------------------

   /**
    * Obtain the factory default style for this type.
    */
	public NetGraphStyleObject getFactoryDefaultStyle() {
		return(NetGraphBendPointStyle.factoryDefaultInstance());
	}

   /**
    * Obtain the class of the NetGraphStyleKey for this type.
    */
	public Class getStyleKeyClass() {
		return(styleKeyClass());
	}

   /**
    * Obtain the class of the NetGraphStyle for this type.
    */
	public Class getStyleClass() {
		return(styleClass());
	}

   /**
    * Parse the XML attributes of the associated DOM element.
    * 
    * @param xmlAttrList List of attributes from the associated DOM element.
    * @param xmlElemList List of child elements from the associated DOM element.
    * @param element The associated DOM element.
    * @param model The model being populated by the parser.
    * @param exceptionList The list of exceptions encountered during parsing.
    * @exception NetGraphParseException if a serious error occurs.
    */
	protected void parse(XMLAttributeBucketList xmlAttrList, XMLElementBucketList xmlElemList,
				org.w3c.dom.Element element, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {

		super.parse(xmlAttrList, xmlElemList, element, model, exceptionList);

		Double initX = null;
		// A missing attribute leaves x null. An unparseable one, such as x="abc", adds one wrapped
		// exception to exceptionList and also leaves x null, so parsing carries on.
		String xStr = xmlAttrList.getValue(X);
		if (xStr != null) {
			try {
				initX = new Double(xStr);
			}
			catch (NumberFormatException nfe) {
				exceptionList.add(new NetGraphWrappedException("Can't parse x", nfe));
			}
		}

		Double initY = null;
		String yStr = xmlAttrList.getValue(Y);
		if (yStr != null) {
			try {
				initY = new Double(yStr);
			}
			catch (NumberFormatException nfe) {
				exceptionList.add(new NetGraphWrappedException("Can't parse y", nfe));
			}
		}
		
		// Set directly rather than through setX/setY, so parsing sends no change notification.
		initializeNetGraphBendPoint(initX,initY);
		
	}

   /**
    * Append the XML-compatible string for each of the XMLish attributes of this NetGraphModelObject to the given StringBuffer.
    * Intended to be called only by subclasses of NetGraphModelObject.  Must be called in the order the attributes are to be written.
    * Sends requests to parent classes - to have their attributes written into the XML - prior to writing its own attributes.
    * 
    * @param buf A StringBuffer to extend with the text of the model object's attributes.
    */
	protected void appendAttributeXML(StringBuffer buf) {
		super.appendAttributeXML(buf);
		// Null coordinates are omitted and read back as null. Double.toString gives text that new
		// Double parses to the same value, for example 12.5 as "12.5" and 10000000 as "1.0E7".
		if (x != null) 
			appendAttributeXML(buf, X, x.toString());
		if (y != null) 
			appendAttributeXML(buf, Y, y.toString());
	}

	/**
	 * Obtain the XML element name for this type.
	 */
	public String getXMLElementName() {
		return(NetGraphBendPoint.xmlElementName());
	}

	/**
	 * Obtain the class of the NetGraphKey for this type.
	 */
	public Class getKeyClass() {
		return(keyClass());
	}

	/**
	 * Obtain the factory default instance of this type.
	 */
	public NetGraphObject getFactoryDefaultInstance() {
		return (factoryDefaultInstance());
	}

	/**
	 * Retrieve the NetGraphModelObject that represents a deep copy of this
	 * NetGraphModelObject, with style and pseudo-style applied to it.
	 * Missing coordinates of the result are set to their factory defaults.
	 *
	 */
	protected NetGraphModelObject getRenderableInstance() {
		// Apply the style and pseudo-style
		if (cachedRenderableInstance == null) {
			// The superclass fills cachedRenderableInstance. Only the first call applies the
			// coordinate defaults; later calls return the cached copy as it is.
			super.getRenderableInstance();
			NetGraphBendPoint temp = (NetGraphBendPoint) cachedRenderableInstance;

			// If an X or Y value is null, set it to the factory default
			if (temp.x == null)
				temp.x = factoryDefaultX;

			if (temp.y == null)
				temp.y = factoryDefaultY;
		}
		return (cachedRenderableInstance);
	}

   /**
    * Override this model object's relevant data members with the non-null ones of the given model object.
    * Does not send an update notification.
    *
    * @param modelObject The model object whose values override this one - must be a NetGraphBendPoint.
    */
	protected NetGraphModelObject override(NetGraphModelObject modelObject) {
		// Checked before super.override so a wrong type fails before any superclass member is
		// overwritten.
		if (!(modelObject instanceof NetGraphBendPoint))
			throw new IllegalArgumentException("modelObject is not of type NetGraphBendPoint");

		super.override(modelObject);

		NetGraphBendPoint bp = (NetGraphBendPoint) modelObject;

		// Only non-null coordinates override, so a null in modelObject keeps this object's value.
		// For example, this (3, 4) overridden by (null, 9) gives (3, 9).
		if (bp.x != null) {
			this.x = bp.x;
		}

		if (bp.y != null) {
			this.y = bp.y;
		}
		
		return this;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so keyClass() and styleClass() need
	 * no throws clause.
	 */
	static Class classForName(String className) {
		try {
			return java.lang.Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException cnfe) {
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
