package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphCoordinateSystemType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundAnnotationKey;
import com.hp.ov.ui.netgraph.style.NetGraphBackgroundAnnotationStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import org.w3c.dom.Element;

/**
A NetGraphBackgroundAnnotation represents an annotation that will be displayed as part of the background
of the window. It can include a label, an image, and/or a shape.
*/
public class NetGraphBackgroundAnnotation extends NetGraphAnnotation
{

    /***************** static operations ***************************/

    //
    // XML names
    //

    protected static final String BACKGROUND_ANNOTATION =  "BackgroundAnnotation";


    /**
    Return the factory default instance of this class.
    <p>
    @return the factory default instance of this class
    @see #getFactoryDefaultInstance
    */
    public static NetGraphObject factoryDefaultInstance()
    {
        // Each call returns a new, separately initialized object, so callers may change it freely.
        NetGraphBackgroundAnnotation factoryDefaultBackgroundAnnotation = new NetGraphBackgroundAnnotation();
        factoryDefaultBackgroundAnnotation.initializeToFactoryDefault();
        return factoryDefaultBackgroundAnnotation;
    }


    /**
    Return the xml element name used by objects of this class.
    <p>
    @return the XML element name of the objects of this class
    @see #getXMLElementName
    */
    public static String xmlElementName()
    {
        return BACKGROUND_ANNOTATION;
    }


    /**
    Return the class object used as the key class for this class
    <p>
    @return the backgroundAnnotation key class
    @see #getKeyClass
    */
    public static Class keyClass()
    {
        // The key class is looked up by name only while the cache is null, then reused on later
        // calls.
        return
            (annotationKeyClass == null) ? 
				(annotationKeyClass = classForName("com.hp.ov.ui.netgraph.key.NetGraphBackgroundAnnotationKey")) 
				: annotationKeyClass;
    }
	/**
	 * Cache for keyClass(). It stays null until the first call and is shared by all instances.
	 */
	static Class annotationKeyClass;
    

    /**
    Return the class object used as the style class for this class
    <p>
    @return the backgroundAnnotation style class
    @see #getStyleClass
    */
    public static Class styleClass()
    {
		// The style class is looked up by name once and cached in annotationStyleClass.
		return
			(annotationStyleClass == null) ?
				(annotationStyleClass = classForName("com.hp.ov.ui.netgraph.style.NetGraphBackgroundAnnotationStyle"))
				: annotationStyleClass;
    }
	static Class annotationStyleClass;


    /**
    Return the class object used as the style key class for this class
    <p>
    @return the backgroundAnnotation style key class
    @see #getStyleKeyClass
    */
    public static Class styleKeyClass()
    {
        // The style key class is not cached here. It comes from the style class's own keyClass().
        return NetGraphBackgroundAnnotationStyle.keyClass();
    }


    /******* construction *******/

    /**
    Constructs a NetGraphBackgroundAnnotation without data interface, image, label, or shape
    object.
    <p>
    Creation without a data interface object is typically used when the
    NetGraphBackgroundAnnotation is being created as a prototype or for the bootstrap operation
    of creating the data interface object.
    */
    public NetGraphBackgroundAnnotation()
    {
        super();
    }


    /**
    Constructs a NetGraphBackgroundAnnotation with the given data interface object.
    <p>
    Creation with a data interface object is typically used when the
    NetGraphBackgroundAnnotation is being created as a window model object is created.
    <p>
    @param dataInterfaceObject the data interface object for this
                               NetGraphBackgroundAnnotation.
    */
    public NetGraphBackgroundAnnotation(NetGraphBackgroundAnnotationKey dataInterfaceObject)
    {
        super(dataInterfaceObject);
    }


    /**
    Constructs a NetGraphBackgroundAnnotation with the given data interface object,
    image, label, and shape.
    <p>
    Creation with a data interface object is typically used when the
    NetGraphBackgroundAnnotation is being created as a window model object is created.
    <p>
    @param dataInterfaceObject the data interface object for this
                               NetGraphBackgroundAnnotation.
    @param image the image associated with this NetGraphBackgroundAnnotation
    @param label the label associated with this NetGraphBackgroundAnnotation
    @param shape the shape associated with this NetGraphBackgroundAnnotation
    */
    public NetGraphBackgroundAnnotation(NetGraphBackgroundAnnotationKey dataInterfaceObject, NetGraphImage image, 
                                        NetGraphLabel label, NetGraphShape shape)
    {
        super(dataInterfaceObject, image, label, shape);
    }


    /**
    Constructs a NetGraphBackgroundAnnotation with the given image, label, and shape.
    <p>
    The internal data interface object is null.
    <p>
    @param image the image associated with this NetGraphBackgroundAnnotation
    @param label the label associated with this NetGraphBackgroundAnnotation
    @param shape the shape associated with this NetGraphBackgroundAnnotation
    */
    public NetGraphBackgroundAnnotation(NetGraphImage image, NetGraphLabel label, 
                                        NetGraphShape shape)
    {
        super(image, label, shape);
    }


    /**
    Construct a new backgroundAnnotation from an existing backgroundAnnotation. This creates a
    backgroundAnnotation from another backgroundAnnotation by cloning all state into new
    objects.
    <p>
    @param bgBackgroundAnnotation the background annotation to clone
    */
    public NetGraphBackgroundAnnotation(NetGraphBackgroundAnnotation bgBackgroundAnnotation)
    {
        super(bgBackgroundAnnotation);
    }


    /**
    Construct a NetGraphBackgroundAnnotation from the given XML element. This does not create a data interface
    object or add the element to the model.
    <p>
    @param modelObjectElement the XML representation of the
                              NetGraphBackgroundAnnotation
    @param model the NetGraph model
    @param exceptionList the list of exceptions thrown while parsing
    @exception NetGraphParseException if there was a parse error
    */
    public NetGraphBackgroundAnnotation(Element modelObjectElement, NetGraphModel model, 
                                        NetGraphExceptionList exceptionList)
            throws NetGraphParseException
    {
        // No extra parsing is done at this level. The superclass handles image, label and shape.
        super(modelObjectElement, model, exceptionList);
    }


	/**
	Return the coordinate system for this modelObject.
	<p>
	@return the coordinate system for this modelObject
	*/
	public NetGraphCoordinateSystemType getCoordinateSystem()
	{
		// The coordinate system is read from the condensed style on the style stack, not from a
		// field. The cast requires that style to be a NetGraphBackgroundAnnotationStyle.
		return ((NetGraphBackgroundAnnotationStyle)styleStack.getCondensedStyle()).getCoordinateSystem();
	}


	/**
	Return the xml element name associated with objects of this class.
	<p>
	@return the xml element name of the objects
	@see #xmlElementName()
	*/
	public String getXMLElementName()
	{
		return xmlElementName();
	}


	/**
	Return the factory default style for this object.
	<p>
	@return the factory default style
	*/
	public NetGraphStyleObject getFactoryDefaultStyle()
	{
		return NetGraphBackgroundAnnotationStyle.factoryDefaultInstance();
	}


	/**
	Return the data interface object class associated with this model object.
	<p>
	@return the data interface object class associated with this model object
	*/
	public Class getKeyClass()
	{
		return keyClass();
	}


	/**
	Return the styleClass for this class
	<p>
	@return the styleClass for this class
	*/
	public Class getStyleClass()
	{
		return styleClass();
	}


    /**
    Return the style key class for this class
    <p>
    @return the style key class for this class
    */
    public Class getStyleKeyClass()
    {
        return styleKeyClass();
    }


	/**
	Return the factory default instance for this class
	<p>
	@return the factory default instance for this class
	*/
	public NetGraphObject getFactoryDefaultInstance()
	{
		return factoryDefaultInstance();
	}


	
	/**
	 * This static helper hides the one in NetGraphBackground. Unqualified calls inside this class
	 * resolve to this one. The checked ClassNotFoundException becomes NoClassDefFoundError.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

}
