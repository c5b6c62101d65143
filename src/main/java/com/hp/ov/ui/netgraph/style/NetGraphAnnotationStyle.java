/*
 * Holds an annotation style's placement settings: origin X and Y, width and height as Doubles,
 * plus a layer value. A null setting means the value is not given. Settings arrive through the
 * constructors, through the setters (which notify the model on change), or through parse(), which
 * reads XML attributes and records bad values in the exception list instead of stopping.
 * override() lays another style's non-null settings over this one, and getRenderableInstance()
 * fills the settings that are still null from the factory defaults. appendAttributeXML() writes
 * only the non-null settings, so a parsed style is written back without gaining defaults.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.data.NetGraphAnnotation;
import com.hp.ov.ui.netgraph.key.NetGraphAnnotationStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.text.NumberFormat;

import org.w3c.dom.Element;

/**
 ** Base style for annotation styles.
 ** Subclasses supporting a different set of attributes than the
 ** NetGraphAnnotationStyle class override initializeToFactoryDefault()
 ** and override() to provide proper factory defaults.
 **/

public class NetGraphAnnotationStyle extends NetGraphStyleObject {


    /**
     * Factory defaults are an origin of 0.0, 0.0 and the layer InFrontOf; width and height have no
     * default, so they stay null even after defaults are applied.
     */
    protected static final Double factoryDefaultRelativeOriginX = new Double(0.0);
    protected static final Double factoryDefaultRelativeOriginY = new Double(0.0);
    protected static final Double factoryDefaultRelativeWidth = null;
    protected static final Double factoryDefaultRelativeHeight = null;
    protected static final NetGraphRelativeLayerType factoryDefaultRelativeLayer = NetGraphRelativeLayerType.InFrontOf;

    protected static final int PRECISION = 1;

    protected static final String ANNOTATION_STYLE = NetGraphConverter.elementToStyleElement(NetGraphAnnotation.xmlElementName());

    /**
     * These attribute names are shared by parse() and appendAttributeXML(), so a written style
     * reads back under the same names.
     */
    protected static final String RELATIVE_ORIGIN_X = "relativeOriginX";
    protected static final String RELATIVE_ORIGIN_Y = "relativeOriginY";
    protected static final String RELATIVE_WIDTH = "relativeWidth";
    protected static final String RELATIVE_HEIGHT = "relativeHeight";
    protected static final String RELATIVE_LAYER = "relativeLayer";

    /// Instance variables ////////////////////////////////////////////////////////

    protected Double relativeOriginX;
    protected Double relativeOriginY;
    protected Double relativeWidth;
    protected Double relativeHeight;
    protected NetGraphRelativeLayerType relativeLayer;

    /// Class accessors ///////////////////////////////////////////////////////////

    static Class annotationStyleKeyClass;

    public static String xmlElementName() {
	return ANNOTATION_STYLE;
    }

    /**
     * Loads the key class by name on the first call and caches it in annotationStyleKeyClass, so
     * later calls return the cached Class.
     */
    public static Class keyClass() {
	return annotationStyleKeyClass == null ?
	    (annotationStyleKeyClass = loadClass("com.hp.ov.ui.netgraph.key.NetGraphAnnotationStyleKey")) :
	    annotationStyleKeyClass;
    }

    public static Class styleUserKeyClass() {
	return NetGraphAnnotation.keyClass();
    }

    /**
     * Unlike the no-arg constructor, which leaves all five settings null, this returns an instance
     * with the origin at 0.0, 0.0, the layer InFrontOf, and width and height null.
     */
    public static NetGraphStyleObject factoryDefaultInstance() {
	NetGraphAnnotationStyle retVal = new NetGraphAnnotationStyle();
	retVal.initializeToFactoryDefault();
	return retVal;
    }

    /// Constructors //////////////////////////////////////////////////////////////

    public NetGraphAnnotationStyle() {
	super();
	// All five settings start null, so override() and getRenderableInstance() treat each of them
	// as not given.
	initializeNetGraphAnnotationStyle(null, null, null, null, null);
    }

    public NetGraphAnnotationStyle(NetGraphAnnotationStyleKey key) {
	super(key);
	initializeNetGraphAnnotationStyle(null, null, null, null, null);
    }

    public NetGraphAnnotationStyle(NetGraphAnnotationStyleKey key,
				   double relativeOriginX, double relativeOriginY,
				   double relativeWidth, double relativeHeight) {
	super(key);
	// The layer is left null here, so it becomes InFrontOf only when the renderable instance is
	// built.
	initializeNetGraphAnnotationStyle(new Double(relativeOriginX),
					  new Double(relativeOriginY),
					  new Double(relativeWidth),
					  new Double(relativeHeight),
					  null);
    }

    /** Same as above except a key is not supplied. */
    public NetGraphAnnotationStyle(double relativeOriginX, double relativeOriginY,
				   double relativeWidth, double relativeHeight) {
	// There is no explicit super call, so the superclass no-arg constructor runs and no key is
	// set.
	initializeNetGraphAnnotationStyle(new Double(relativeOriginX),
					  new Double(relativeOriginY),
					  new Double(relativeWidth),
					  new Double(relativeHeight),
					  null);
    }

    public NetGraphAnnotationStyle(Element element, NetGraphModel model, NetGraphExceptionList exceptions ) 
	throws NetGraphParseException {
	super(element, model, exceptions);
    }

    /** Copy constructor. */
    public NetGraphAnnotationStyle(NetGraphAnnotationStyle original) {
	super(original);
	// Double is immutable, so sharing these references between the original and the copy cannot
	// let one change the other; the layer reference is shared as well.
	initializeNetGraphAnnotationStyle(original.relativeOriginX,
					  original.relativeOriginY,
					  original.relativeWidth,
					  original.relativeHeight,
					  original.relativeLayer);
    }

    /**
     * Sets all five fields at once without calling notifyModelObjectChanged, which suits
     * construction and parsing; later changes should go through the setters so the model is told.
     */
    protected void initializeNetGraphAnnotationStyle(Double relativeOriginX,
						     Double relativeOriginY,
						     Double relativeWidth,
						     Double relativeHeight,
						     NetGraphRelativeLayerType relativeLayer) {
	this.relativeOriginX = relativeOriginX;
	this.relativeOriginY = relativeOriginY;
	this.relativeWidth = relativeWidth;
	this.relativeHeight = relativeHeight;
	this.relativeLayer = relativeLayer;
    }

    public boolean isEquivalentTo(NetGraphObject test) {
	// The five placement settings are compared pairwise with NetGraphUtility.equals only after the
	// superclass finds the common settings equivalent; any difference returns false.
	if (super.isEquivalentTo(test)) {
	    NetGraphAnnotationStyle testStyle = (NetGraphAnnotationStyle)test;
	    if (NetGraphUtility.equals(relativeOriginX, testStyle.relativeOriginX) &&
		NetGraphUtility.equals(relativeOriginY, testStyle.relativeOriginY) &&
		NetGraphUtility.equals(relativeWidth, testStyle.relativeWidth) &&
		NetGraphUtility.equals(relativeHeight, testStyle.relativeHeight) &&
		NetGraphUtility.equals(relativeLayer, testStyle.relativeLayer)) {
		return true;
	    }
	}
	return false;
    }

    /// Accessors /////////////////////////////////////////////////////////////////

    public Double getRelativeOriginX() {
	return(relativeOriginX);
    }

    public Double setRelativeOriginX(Double relativeOriginX)
    {
	// Returns the previous value either way, and notifies the model only when NetGraphObject.same
	// reports that the new value is not the same as the stored one.
	Double oldValue = this.relativeOriginX;
	if(!NetGraphObject.same(relativeOriginX, this.relativeOriginX))
	{
	    this.relativeOriginX = relativeOriginX;
	    notifyModelObjectChanged();
	}


	return(oldValue);
    }

    public Double setRelativeOriginX(double relativeOriginX)
    {
	// Wrapping the primitive means this overload can never clear the setting; passing a null
	// Double to the other overload does that.
	return(setRelativeOriginX(new Double(relativeOriginX)));
    }

    public Double getRelativeOriginY() {
	return(relativeOriginY);
    }

    public Double setRelativeOriginY(Double relativeOriginY)
    {
	Double oldValue = this.relativeOriginY;
	if(!NetGraphObject.same(relativeOriginY, this.relativeOriginY))
	{
	    this.relativeOriginY = relativeOriginY;
	    notifyModelObjectChanged();
	}


	return(oldValue);
    }

    public Double setRelativeOriginY(double relativeOriginY)
    {
	return(setRelativeOriginY(new Double(relativeOriginY)));
    }

    public Double getRelativeWidth() {
	return(relativeWidth);
    }

    public Double setRelativeWidth(Double relativeWidth)
    {
	Double oldValue = this.relativeWidth;
	if(!NetGraphObject.same(relativeWidth, this.relativeWidth))
	{
	    this.relativeWidth = relativeWidth;
	    notifyModelObjectChanged();
	}


	return(oldValue);
    }

    public Double setRelativeWidth(double relativeWidth)
    {
	return(setRelativeWidth(new Double(relativeWidth)));
    }

    public Double getRelativeHeight() {
	return(relativeHeight);
    }

    public Double setRelativeHeight(Double relativeHeight) 
    {
	Double oldValue = this.relativeHeight;
	if(!NetGraphObject.same(relativeHeight, this.relativeHeight))
	{
	    this.relativeHeight = relativeHeight;
	    notifyModelObjectChanged();
	}


	return(oldValue);
    }

    public Double setRelativeHeight(double relativeHeight)
    {
	return(setRelativeHeight(new Double(relativeHeight)));
    }

    public NetGraphRelativeLayerType getRelativeLayer() {
	return(relativeLayer);
    }

    public NetGraphRelativeLayerType setRelativeLayer(NetGraphRelativeLayerType relativeLayer)
    {
	NetGraphRelativeLayerType oldValue = this.relativeLayer;

	// Compares by reference rather than with same(), so the model is notified whenever a different
	// layer instance is passed, and passing the current instance changes nothing.
	if(
	    (this.relativeLayer != relativeLayer))
	{
	    this.relativeLayer = relativeLayer;
	    notifyModelObjectChanged();
	}


	return(oldValue);
    }

    public Class getStyleUserKeyClass() {
	return styleUserKeyClass();
    }

    /**
     * Overlays the non-null settings of modelObject onto this style and returns this; null
     * settings in the source leave this style's values alone. For example, if this style's origin
     * is (0.0, 0.0) and the source has origin X 5.0 with everything else null, the result's origin
     * is (5.0, 0.0). The type check runs first, so a mismatched object throws before the
     * superclass override changes anything.
     */
    protected NetGraphModelObject override(NetGraphModelObject modelObject) {

	if (!(modelObject instanceof NetGraphAnnotationStyle)) {
	    throw new IllegalArgumentException("modelObject" +
					       " is not of type NetGraphAnnotationStyle");
	}

	super.override(modelObject);

	NetGraphAnnotationStyle source = (NetGraphAnnotationStyle)modelObject;

	if (source.relativeOriginX != null) {
	    relativeOriginX = source.relativeOriginX;
	}
	if (source.relativeOriginY != null) {
	    relativeOriginY = source.relativeOriginY;
	}
	if (source.relativeWidth != null) {
	    relativeWidth = source.relativeWidth;
	}
	if (source.relativeHeight != null) {
	    relativeHeight = source.relativeHeight;
	}
	if (source.relativeLayer != null) {
	    relativeLayer = source.relativeLayer;
	}

	return this;
    }

    /**
     * Width and height are set to null, their factory default, so calling this clears any width or
     * height that was already set.
     */
    protected void initializeToFactoryDefault() {
	relativeOriginX = factoryDefaultRelativeOriginX;
	relativeOriginY = factoryDefaultRelativeOriginY;
	relativeWidth = factoryDefaultRelativeWidth;
	relativeHeight = factoryDefaultRelativeHeight;
	relativeLayer = factoryDefaultRelativeLayer;
    }

    /**
     * Builds the renderable copy only on the first call. The superclass call fills
     * cachedRenderableInstance, and each null setting of that copy is then replaced with its
     * factory default. Width and height remain null when unset, because their defaults are null.
     */
    protected NetGraphModelObject getRenderableInstance() {
	if (cachedRenderableInstance == null) {
	    super.getRenderableInstance();
	    NetGraphAnnotationStyle localRenderable = (NetGraphAnnotationStyle)cachedRenderableInstance;
 	    if (localRenderable.relativeOriginX == null) {
		localRenderable.relativeOriginX = factoryDefaultRelativeOriginX;
	    }
	    if (localRenderable.relativeOriginY == null) {
		localRenderable.relativeOriginY = factoryDefaultRelativeOriginY;
	    }
	    if (localRenderable.relativeWidth == null) {
		localRenderable.relativeWidth = factoryDefaultRelativeWidth;
	    }
	    if (localRenderable.relativeHeight == null) {
		localRenderable.relativeHeight = factoryDefaultRelativeHeight;
	    }
	    if (localRenderable.relativeLayer == null) {
		localRenderable.relativeLayer = factoryDefaultRelativeLayer;
	    }
	}
	return cachedRenderableInstance;
    }

    protected void parse(XMLAttributeBucketList list,
			 XMLElementBucketList childList,
			 Element element,
			 NetGraphModel model,
			 NetGraphExceptionList exceptions)
	throws NetGraphParseException {

	// The superclass parses its own attributes first; the settings here are read into locals and
	// stored together at the end.
	super.parse(list, childList, element, model, exceptions);

	Double relativeOriginX = null;
	Double relativeOriginY = null;
	Double relativeWidth = null;
	Double relativeHeight = null;
	NetGraphRelativeLayerType relativeLayer = null;

	String parseString;

	// Each attribute is optional and parsed independently. A missing attribute leaves its local
	// null. A malformed one, such as relativeOriginX="abc", adds a wrapped NumberFormatException
	// to exceptions and leaves that setting null while the remaining attributes are still parsed.
	parseString = list.getValue(RELATIVE_ORIGIN_X);
	if(parseString != null)
	{
	    try
	    {
		relativeOriginX = new Double(parseString);
	    }
	    catch(NumberFormatException e)
	    {
		exceptions.add(new NetGraphWrappedException("Can't parse " + RELATIVE_ORIGIN_X, e));
	    }
	}

	parseString = list.getValue(RELATIVE_ORIGIN_Y);
	if(parseString != null)
	{
	    try
	    {
		relativeOriginY = new Double(parseString);
	    }
	    catch(NumberFormatException e)
	    {
		exceptions.add(new NetGraphWrappedException("Can't parse " + RELATIVE_ORIGIN_Y, e));
	    }
	}

	parseString = list.getValue(RELATIVE_WIDTH);
	if(parseString != null)
	{
	    try
	    {
		relativeWidth = new Double(parseString);
	    }
	    catch(NumberFormatException e)
	    {
		exceptions.add(new NetGraphWrappedException("Can't parse " + RELATIVE_WIDTH, e));
	    }
	}

	parseString = list.getValue(RELATIVE_HEIGHT);
	if(parseString != null)
	{
	    try
	    {
		relativeHeight = new Double(parseString);
	    }
	    catch(NumberFormatException e)
	    {
		exceptions.add(new NetGraphWrappedException("Can't parse " + RELATIVE_HEIGHT, e));
	    }
	}

	parseString = list.getValue(RELATIVE_LAYER);
	if(parseString != null)
	{
	    try
	    {
		// An unknown layer name adds the parser's NetGraphParseException to the list instead of
		// letting it propagate.
		relativeLayer = NetGraphRelativeLayerType.parse(parseString);
	    }
	    catch(NetGraphParseException e)
	    {
		exceptions.add(e);
	    }
	}

	// Overwrites all five fields, so a setting absent from the XML ends up null rather than
	// keeping an earlier value.
	initializeNetGraphAnnotationStyle(relativeOriginX,
					  relativeOriginY,
					  relativeWidth,
					  relativeHeight,
					  relativeLayer);
    }

    protected void appendAttributeXML(java.lang.StringBuffer targetBuffer)
    {
	// The superclass writes its attributes first; each null setting is then omitted, so an unset
	// value stays unset when parse() reads it back.
	super.appendAttributeXML(targetBuffer);

	NumberFormat format = NumberFormat.getInstance();
	format.setMaximumFractionDigits(PRECISION);

	String valueString;

	if(relativeOriginX != null)
	{
	    // Double.toString yields text that new Double(String) in parse() accepts; for example, 0.5
	    // is written as "0.5".
	    valueString = relativeOriginX.toString();
	    appendAttributeXML(targetBuffer, RELATIVE_ORIGIN_X, valueString);
	}

	if(relativeOriginY != null)
	{
	    valueString = relativeOriginY.toString();
	    appendAttributeXML(targetBuffer, RELATIVE_ORIGIN_Y, valueString);
	}

	if(relativeWidth != null)
	{
	    valueString = relativeWidth.toString();
	    appendAttributeXML(targetBuffer, RELATIVE_WIDTH, valueString);
	}

	if(relativeHeight != null)
	{
	    valueString = relativeHeight.toString();
	    appendAttributeXML(targetBuffer, RELATIVE_HEIGHT, valueString);
	}

	if(relativeLayer != null)
	{
	    valueString = relativeLayer.toString();
	    appendAttributeXML(targetBuffer, RELATIVE_LAYER, valueString);
	}
    }

    /**
     * Static methods are hidden rather than overridden, so subclasses redeclare this instance
     * wrapper to reach their own static name.
     */
    public String getXMLElementName() {
	return xmlElementName();
    }

    public Class getKeyClass() {
	return keyClass();
    }

    public NetGraphObject getFactoryDefaultInstance() {
	return factoryDefaultInstance();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so keyClass() need not
     * declare a checked exception.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
