/*
 * Adds one more setting, the coordinate system, to the annotation style, using the same rule that
 * null means the value is not given. Each inherited step runs the base version first and then
 * handles coordinateSystem: construction, equivalence, override, factory defaults, the renderable
 * instance, parsing and XML writing. The coordinate system's factory default is World. The static
 * accessors and their instance wrappers are declared again because Java hides static methods
 * instead of overriding them, so the wrappers bind to this class's values.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphCoordinateSystemType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphBackgroundAnnotation;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundAnnotationStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

public class NetGraphBackgroundAnnotationStyle extends NetGraphAnnotationStyle {

    /**
     * Used both by initializeToFactoryDefault() and to fill a null coordinate system in the
     * renderable instance.
     */
    protected static final NetGraphCoordinateSystemType factoryDefaultCoordinateSystem = NetGraphCoordinateSystemType.World;

    protected static final String BACKGROUND_ANNOTATION_STYLE = NetGraphConverter.elementToStyleElement(NetGraphBackgroundAnnotation.xmlElementName());

    protected static final String COORDINATE_SYSTEM = "coordinateSystem";

    /// Instance variables ////////////////////////////////////////////////////////

    protected NetGraphCoordinateSystemType coordinateSystem;

    /// Class accessors ///////////////////////////////////////////////////////////

    static Class backgroundAnnotationStyleKeyClass;

    public static String xmlElementName() {
	return BACKGROUND_ANNOTATION_STYLE;
    }

    /**
     * Caches the key class in its own static field, separate from the base class cache, so each
     * class reports its own key class.
     */
    public static Class keyClass() {
	return backgroundAnnotationStyleKeyClass == null ?
	    (backgroundAnnotationStyleKeyClass = loadClass("com.hp.ov.ui.netgraph.key.NetGraphBackgroundAnnotationStyleKey")) : 
	    backgroundAnnotationStyleKeyClass;
    }

    public static Class styleUserKeyClass() {
	return NetGraphBackgroundAnnotation.keyClass();
    }

    /**
     * Creates this subclass, so the overriding initializeToFactoryDefault() runs and the result
     * has the base defaults plus the coordinate system World.
     */
    public static NetGraphStyleObject factoryDefaultInstance() {
	NetGraphBackgroundAnnotationStyle retVal = new NetGraphBackgroundAnnotationStyle();
	retVal.initializeToFactoryDefault();
	return retVal;
    }

    /// Constructors //////////////////////////////////////////////////////////////

    public NetGraphBackgroundAnnotationStyle() {
	super();
	// Left null like the inherited settings, so World applies only through getRenderableInstance()
	// or initializeToFactoryDefault().
	coordinateSystem = null;
    }

    public NetGraphBackgroundAnnotationStyle(NetGraphBackgroundAnnotationStyleKey key) {
	super(key);
	coordinateSystem = null;
    }

    public NetGraphBackgroundAnnotationStyle(NetGraphBackgroundAnnotationStyleKey key,
					     double relativeOriginX, double relativeOriginY,
					     double relativeWidth, double relativeHeight) {
	super(key, relativeOriginX, relativeOriginY, relativeWidth, relativeHeight);
	coordinateSystem = null;
    }

    /** Same as above except a key is not supplied. */
    public NetGraphBackgroundAnnotationStyle(double relativeOriginX, double relativeOriginY,
					     double relativeWidth, double relativeHeight) {
	super(relativeOriginX, relativeOriginY, relativeWidth, relativeHeight);
	coordinateSystem = null;
    }

    public NetGraphBackgroundAnnotationStyle(Element element, NetGraphModel model, NetGraphExceptionList exceptions ) 
	throws NetGraphParseException {
	super(element, model, exceptions);
    }

    /** Copy constructor. */
    public NetGraphBackgroundAnnotationStyle(NetGraphBackgroundAnnotationStyle original) {
	super(original);
	coordinateSystem = original.coordinateSystem;
    }

    /**
     * After the base class compares the five placement settings, the coordinate systems are
     * compared too, so two styles that differ only in coordinate system are not equivalent.
     */
    public boolean isEquivalentTo(NetGraphObject test) {
	if (super.isEquivalentTo(test)) {
	    NetGraphBackgroundAnnotationStyle testStyle = (NetGraphBackgroundAnnotationStyle)test;
	    if (NetGraphUtility.equals(coordinateSystem, testStyle.coordinateSystem)) {
		return true;
	    }
	}
	return false;
    }

    /// Accessors /////////////////////////////////////////////////////////////////

    public NetGraphCoordinateSystemType getCoordinateSystem() {
	return(coordinateSystem);
    }

    public NetGraphCoordinateSystemType setCoordinateSystem(NetGraphCoordinateSystemType p)
    {
	NetGraphCoordinateSystemType oldValue = coordinateSystem;
	// Reference comparison: the model is notified only when a different instance is passed, and
	// the old value is returned either way.
	if(
	    (coordinateSystem != p))
	{
	    coordinateSystem = p;
	    notifyModelObjectChanged();
	}


	return(oldValue);

    }


    public Class getStyleUserKeyClass() {
	return styleUserKeyClass();
    }

    /**
     * The type check runs before the base override, which would accept a plain annotation style.
     * Such a source therefore throws IllegalArgumentException before anything is copied. A null
     * coordinate system in the source keeps this style's value.
     */
    protected NetGraphModelObject override(NetGraphModelObject modelObject) {

	if (!(modelObject instanceof NetGraphBackgroundAnnotationStyle)) {
	    throw new IllegalArgumentException("modelObject" +
					       " is not of type NetGraphBackgroundAnnotationStyle");
	}

	super.override(modelObject);

	NetGraphBackgroundAnnotationStyle source = (NetGraphBackgroundAnnotationStyle)modelObject;

	if (source.coordinateSystem != null) {
	    coordinateSystem = source.coordinateSystem;
	}

	return this;
    }

    protected void initializeToFactoryDefault() {
	super.initializeToFactoryDefault();
	coordinateSystem = factoryDefaultCoordinateSystem;
    }

    protected NetGraphModelObject getRenderableInstance() {
	if (cachedRenderableInstance == null) {
	    // The base call builds and caches the copy and fills the placement defaults; only
	    // coordinateSystem is completed here, and only on the first call.
	    super.getRenderableInstance();
	    NetGraphBackgroundAnnotationStyle localRenderable = (NetGraphBackgroundAnnotationStyle)cachedRenderableInstance;
	    if (localRenderable.coordinateSystem == null) {
		localRenderable.coordinateSystem = factoryDefaultCoordinateSystem;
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

	super.parse(list, childList, element, model, exceptions);

	String coordinateSystemString;

	// An absent attribute gives null, and an unparsable value also gives null and adds the parse
	// exception to the list without stopping.
	coordinateSystemString = list.getValue(COORDINATE_SYSTEM);
	if(coordinateSystemString == null)
	{
	    coordinateSystem = null;
	}
	else
	{
	    try
	    {
		coordinateSystem = NetGraphCoordinateSystemType.parse(coordinateSystemString);
	    }
	    catch(NetGraphParseException e)
	    {
		coordinateSystem = null;
		exceptions.add(e);
	    }
	}
    }

    protected void appendAttributeXML(java.lang.StringBuffer targetBuffer)
    {
	super.appendAttributeXML(targetBuffer);

	String valueString;

	// Omitted when null, so a style with no coordinate system writes none and parses back to null.
	if(coordinateSystem != null)
	{
	    valueString = coordinateSystem.toString();
	    appendAttributeXML(targetBuffer, COORDINATE_SYSTEM, valueString);
	}
    }

    public String getXMLElementName() {
	return xmlElementName();
    }

    public Class getKeyClass() {
	return keyClass();
    }

    public NetGraphObject getFactoryDefaultInstance() {
	return factoryDefaultInstance();
    }

    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
