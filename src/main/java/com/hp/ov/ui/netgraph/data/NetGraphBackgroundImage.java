package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphCoordinateSystemType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphPlacementType;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundImageKey;
import com.hp.ov.ui.netgraph.style.NetGraphBackgroundImageStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import org.w3c.dom.Element;

/**
A NetGraphBackgroundImage represents an image that will be displayed as part of the background
of the window.
*/
public class NetGraphBackgroundImage extends NetGraphImage
{

    /***************** static operations ***************************/

    //
    // XML names
    //

    protected static final String BACKGROUND_IMAGE =  "BackgroundImage";


    /**
    Return the factory default instance of this class.
    <p>
    @return the factory default instance of this class
    @see #getFactoryDefaultInstance
    */
    public static NetGraphObject factoryDefaultInstance()
    {
        // Each call returns a new factory-default object, so changing it affects no other caller.
        NetGraphBackgroundImage factoryDefaultBackgroundImage = new NetGraphBackgroundImage();
        factoryDefaultBackgroundImage.initializeToFactoryDefault();
        return factoryDefaultBackgroundImage;
    }


    /**
    Return the xml element name used by objects of this class.
    <p>
    @return the XML element name of the objects of this class
    @see #getXMLElementName
    */
    public static String xmlElementName()
    {
        return BACKGROUND_IMAGE;
    }


    /**
    Return the class object used as the key class for this class
    <p>
    @return the backgroundImage key class
    @see #getKeyClass
    */
    public static Class keyClass()
    {
        // The key class is looked up by name only while the cache is null, then reused.
        return
            (imageKeyClass == null) ? 
				(imageKeyClass = classForName("com.hp.ov.ui.netgraph.key.NetGraphBackgroundImageKey")) 
				: imageKeyClass;
    }
	/**
	 * Cache for keyClass(). It stays null until the first call and is shared by all instances.
	 */
	static Class imageKeyClass;
    

    /**
    Return the class object used as the style class for this class
    <p>
    @return the backgroundImage style class
    @see #getStyleClass
    */
    public static Class styleClass()
    {
		// The style class is looked up by name once and cached in imageStyleClass.
		return
			(imageStyleClass == null) ?
				(imageStyleClass = classForName("com.hp.ov.ui.netgraph.style.NetGraphBackgroundImageStyle"))
				: imageStyleClass;
    }
	static Class imageStyleClass;


    /**
    Return the class object used as the style key class for this class
    <p>
    @return the backgroundImage style key class
    @see #getStyleKeyClass
    */
    public static Class styleKeyClass()
    {
        // The style key class is not cached here. It comes from the style class's own keyClass().
        return NetGraphBackgroundImageStyle.keyClass();
    }


    /******* construction *******/

    /**
    Constructs a NetGraphBackgroundImage without data interface object, source or description.
    <p>
    Creation without a data interface object is typically used when the
    NetGraphBackgroundImage is being created as a prototype or for the bootstrap operation
    of creating the data interface object.
    */
    public NetGraphBackgroundImage()
    {
        super();
    }


    /**
    Constructs a NetGraphBackgroundImage with the given data interface object, no source or
	 description (null). 
    <p>
    Creation with a data interface object, but without a source or description, is
    typically used when the NetGraphBackgroundImage is being created as a window
    model object is created.
    <p>
    @param dataInterfaceObject the data interface object for this
                               NetGraphBackgroundImage.
    */
    public NetGraphBackgroundImage(NetGraphBackgroundImageKey dataInterfaceObject)
    {
        super(dataInterfaceObject);
    }


    /**
    Constructs a NetGraphBackgroundImage with the given source, and no description
	 (null).
    <p>
    This is typically used when the NetGraphBackgroundImage is being created as a
    window model object is being created.
    <p>
    The data interface object is null.
    <p>
    @param source the source for this NetGraphBackgroundImage
    */
    public NetGraphBackgroundImage(String source)
    {
        // The description is passed as null, so the image is built with a source only.
        super(source, null);
    }


    /**
    Constructs a NetGraphBackgroundImage with the given data interface object and
    source, and no description (null).
    <p>
    This is typically used when the NetGraphBackgroundImage is being created as a
    window model object is being created.
    <p>
    @param dataInterfaceObject the data interface object for this
                               NetGraphBackgroundImage.
    @param source the source for this NetGraphBackgroundImage
    */
    public NetGraphBackgroundImage(NetGraphBackgroundImageKey dataInterfaceObject, String source)
    {
        // Key and source are set, and the description is null.
        super(dataInterfaceObject, source, null);
    }


    /**
    Constructs a NetGraphBackgroundImage with the given source and description.
    <p>
    The data interface object is null.
    <p>
    @param source the source for this NetGraphBackgroundImage
    @param description the description of this NetGraphBackgroundImage
    */
    public NetGraphBackgroundImage(String source, String description)
    {
        super(source, description);
    }


    /**
    Constructs a NetGraphBackgroundImage with the given data interface, source,
    and description.
    <p>
    @param dataInterfaceObject the data interface object for this
                               NetGraphBackgroundImage.
    @param source the source for this NetGraphBackgroundImage
    @param description the description of this NetGraphBackgroundImage
    */
    public NetGraphBackgroundImage(NetGraphBackgroundImageKey dataInterfaceObject, String source,
                                   String description)
    {
        super(dataInterfaceObject, source, description);
    }


    /**
    Construct a NetGraphBackgroundImage from the given XML element. This does not create a data interface
    object or add the element to the model.
    <p>
    @param modelObjectElement the XML representation of the NetGraphBackgroundImage
    @param model the NetGraph model
    @param exceptionList the list of exceptions thrown while parsing
    @exception NetGraphParseException if there was a parse error
    */
    public NetGraphBackgroundImage(Element modelObjectElement, NetGraphModel model, 
                                   NetGraphExceptionList exceptionList)
            throws NetGraphParseException
    {
        // No extra parsing is done at this level. The superclass reads the image's data from the
        // element.
        super(modelObjectElement, model, exceptionList);
    }


    /**
    Construct a new backgroundImage from an existing backgroundImage. This creates a
    backgroundImage from another backgroundImage by cloning all state into new objects.
    <p>
    @param bgBackgroundImage the background image to clone
    */
    public NetGraphBackgroundImage(NetGraphBackgroundImage bgBackgroundImage)
    {
        super(bgBackgroundImage);
    }


	/**
	Return the backgroundImage placement of this modelObject.
	<p>
	@return the backgroundImage placement of this modelObject
	*/
	public NetGraphPlacementType getPlacement()
	{
		// Placement is read from the condensed style on the style stack, not from a field. The
		// cast requires that style to be a NetGraphBackgroundImageStyle.
		return ((NetGraphBackgroundImageStyle)styleStack.getCondensedStyle()).getPlacement();
	}


	/**
	Return the backgroundImage coordinate system for this modelObject.
	<p>
	@return the backgroundImage coordinate system for this modelObject
	*/
	public NetGraphCoordinateSystemType getCoordinateSystem()
	{
		// The coordinate system also comes from the condensed style, under the same cast
		// requirement as placement.
		return ((NetGraphBackgroundImageStyle)styleStack.getCondensedStyle()).getCoordinateSystem();
	}


	/**
	Return the factory default style for this object.
	<p>
	@return the factory default style
	*/
	public NetGraphStyleObject getFactoryDefaultStyle()
	{
		return NetGraphBackgroundImageStyle.factoryDefaultInstance();
	}


	/**
	Return the styleKeyClass for this class
	<p>
	@return the styleKeyClass for this class
	*/
	public Class getStyleKeyClass()
	{
		return styleKeyClass();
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
	Return the data interface object class associated with this model object.
	<p>
	@return the data interface object class associated with this model object
	*/
	public Class getKeyClass()
	{
		return keyClass();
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
	 * This static helper hides the ones in the other classes. Unqualified calls here resolve to
	 * this one. The checked ClassNotFoundException becomes NoClassDefFoundError, so the static
	 * class getters need no throws clause.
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
