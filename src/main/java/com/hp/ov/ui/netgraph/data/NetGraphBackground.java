package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphBackgroundKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

/**
A NetGraphBackground is the background for the window.

It is part of the data model. It can attach objects to the data model and
generate notifications on them.

@see NetGraphModelObject
*/
public class NetGraphBackground extends NetGraphDataObject
{

    /***************** static operations ***************************/
    protected static final Color  factoryDefaultColor = Color.white;
    
    //
    // XML names
    //

    protected static final String BACKGROUND =  "Background";
    /**
     * Attribute name for the optional color. When the color is null the attribute is left out, and
     * a missing attribute parses back as null.
     */
    protected static final String COLOR      =  "color";


	/**
	Return the xml element name used by objects of this class.
	<p>
	@return the XML element name of the objects
	*/
	public static String xmlElementName()
	{
	    return BACKGROUND;
	}

	
	/**
	Return the class of the associated key.
	<p>
	@return the class object for the associated key class
	@see #getKeyClass
	*/
	public static Class keyClass()
	{
	    // The class is looked up by name only while the cache is null. Later calls return the same
	    // cached Class object.
	    return
	        (backgroundKeyClass == null) ? 
	               (backgroundKeyClass = classForName("com.hp.ov.ui.netgraph.key.NetGraphBackgroundKey")) 
	             : backgroundKeyClass;
	}
	/**
	 * Cache for keyClass(). It stays null until the first call and is shared by every instance.
	 */
	static Class backgroundKeyClass;

	
	/**
	Return an instance which is the factory default for this class.
	<p>
	This object may only be used as a prototype. It should not be added to a
	model.
	<p>
	@return the factory default instance
	@see #getFactoryDefaultInstance
	*/
	public static NetGraphObject factoryDefaultInstance()
	{
		// Each call builds a new object, so a caller can change its copy without affecting any
		// other caller.
		NetGraphBackground modelObject = new NetGraphBackground();
		modelObject.initializeToFactoryDefault();
		return modelObject;
    }

    //
    // Instance members
    //

    protected Color color;
    protected NetGraphBackgroundImage backgroundImage;


    /***************** constructors ***************************/
    /**
    Construct a background with no data interface object.
    <p>
    The background will probably be replaced with one with a data interface
    object later.
    */
    public NetGraphBackground()
    {
        super();
        // Color and image both start as null. A null color means "not set": override keeps the
        // existing value, and the renderable instance falls back to white.
        initializeNetGraphBackground(null, null);
    }
    
    
    /**
    Construct a background with the given data interface object (key).
    <p>
    @param key the data interface object
    */
    public NetGraphBackground(NetGraphBackgroundKey key)
    {
        super(key);
        initializeNetGraphBackground(null, null);
    }


    /**
    Construct a background with the given color and image.
    <p>
    The internal data interface object is null.
    <p>
    @param color the color of the background
    @param backgroundImage the image of the background
    */
    public NetGraphBackground(Color color, NetGraphBackgroundImage backgroundImage)
    {
        super();
        initializeNetGraphBackground(color, backgroundImage);
    }


    /**
    Construct a background with the given data interface object (key), color,
    and image.
    <p>
    @param key the data interface object
    @param color the color of the background
    @param backgroundImage the image of the background
    */
    public NetGraphBackground(NetGraphBackgroundKey key, 
                              Color color, 
                              NetGraphBackgroundImage backgroundImage)
    {
        super(key);
        initializeNetGraphBackground(color, backgroundImage);
    }


    /**
    Construct a background from the given XML element. This does not create a key
    or add the element to the model.
    <p>
    @param xmlElement the XML representation of the background
    @param model the NetGraph model
    @param exceptionList the list of exceptions thrown while parsing
    */
    public NetGraphBackground(Element xmlElement, 
                              NetGraphModel model, 
                              NetGraphExceptionList exceptionList)
                throws NetGraphParseException
    {
        // No initialize call is made here. parse ends with initializeNetGraphBackground, which
        // sets the parsed color and image.
        super(xmlElement, model, exceptionList);
    }


    /**
    Construct a new background from an existing background. This clones the
    existing background by cloning all state into new objects.
    <p>
    @param netGraphBackground the background to clone
    */
    public NetGraphBackground(NetGraphBackground netGraphBackground)
    {
        // Color is immutable, so the copy shares it. The image is copied so that the clone gets an
        // image of its own, owned by the clone.
        super(netGraphBackground);

        //
        // Keep color, clone image.

        initializeNetGraphBackground(netGraphBackground.color, 
                                     (netGraphBackground.backgroundImage == null)  ?  
                                         null  :  
                                         new NetGraphBackgroundImage(netGraphBackground.backgroundImage));
    }


    /**
    Initialize the background.
    <p>
    @param color the color of the background
    @param backgroundImage the image of the background
    */
    protected void initializeNetGraphBackground(Color color, NetGraphBackgroundImage backgroundImage)
    {
        // This makes this background the image's owner but does not add the image to a model.
        // addedToModel does that later. A null image skips ownership.
        if (backgroundImage != null)
            setOwner(backgroundImage, this);
        this.color = color;
        this.backgroundImage = backgroundImage;
    }


	/**
	Return true if this object is equivalent to the given object, false
	otherwise.
	<p>
	@param compareToObject the other object to compare intrinsic state with
	@return true if this object is equivalent to the given object, false
		otherwise
	*/
	public boolean isEquivalentTo(NetGraphObject compareToObject)
	{
        if (super.isEquivalentTo(compareToObject))
        {
            // The cast requires the superclass check to pass only for a NetGraphBackground. Any
            // other type would throw ClassCastException here.
            NetGraphBackground background = (NetGraphBackground)compareToObject;

            // Color is compared for equality and the image for equivalence. Two backgrounds with
            // separately built but matching images are therefore equivalent.
            return NetGraphUtility.equals(color, background.color)  &&  
                   NetGraphUtility.areEquivalent(backgroundImage, background.backgroundImage);
        }

        return false;
	}



    /**
    Returns the color of the background.
    <p>
    @return the color of the background
    @see #setColor
    */
    public Color getColor()
    {
        return color;
    }


    /**
    Set the color of the background. Return the previous value.
    <p>
    @param color the new color of the background
    @return the previous color
    @see #getColor
    */
    public Color setColor(Color color)
    {
        Color oldColor = this.color;

        // This is a reference test, not equals. For example, setting new Color(255,255,255) on a
        // Color.white background still replaces the color and sends a notification.
        if (color != this.color)
        {

            this.color = color;
            notifyModelObjectChanged();
        }
        // The previous color is returned even when nothing changed.
        return oldColor;
    }


    /**
    Return the image of the background.
    <p>
    @return the image of the background.
    @see #setBackgroundImage
    */
    public NetGraphBackgroundImage getBackgroundImage()
    {
        return backgroundImage;
    }


    /**
    Sets the image of the background. Return the previous image.
    <p>
    @param backgroundImage the image of the background.
    @return the previous image.
    @see #getBackgroundImage
    */
    public NetGraphBackgroundImage setBackgroundImage(NetGraphBackgroundImage backgroundImage)
    {
        NetGraphBackgroundImage oldImage = this.backgroundImage;

        //
        // Add new image to model.

        if (this.backgroundImage != backgroundImage)
        {
            // Order matters here. The new image joins the model and gets its owner before the
            // field is switched, and the old image is released only afterwards. Passing the
            // current image is a no-op with no notification. Passing null removes the old image.
            if (backgroundImage != null)
            {
                // With no model yet, the image is added later by addedToModel.
                if (model != null)
                    addObjectToModel(backgroundImage, model);
                setOwner(backgroundImage, this);
            }


            this.backgroundImage = backgroundImage;

            //
            // Remove old image from model.

            if (oldImage != null)
            {
                setOwner(oldImage, null);
                if (model != null)
                    removeObjectFromModel(oldImage, model);
            }
            // One notification covers the whole swap, including the removal of the old image.
            notifyModelObjectChanged();
        }
        return oldImage;
    }


	/**
	Initialize the background to the factory default.
	*/
	protected void initializeToFactoryDefault()
	{
	    // The factory default is white with no image. No owner is set, because there is no image
	    // to own.
	    color = factoryDefaultColor;
	    backgroundImage = null;
	}


	/**
	Return the renderable instance associated with this modelObject. If there
	is an object in the model for this key then this object is returned,
	otherwise the factory default is returned with any non-null values from
	this object overriding the values from the factory default.
	<p>
	@return the renderable instance associated with this modelObject
	*/
	protected NetGraphModelObject getRenderableInstance()
	{
		// The renderable instance is built only while the cache is null. After that the cached
		// object is returned unchanged.
		if (cachedRenderableInstance == null)
		{
            super.getRenderableInstance();
            NetGraphBackground cachedRenderableBackground = 
                (NetGraphBackground)cachedRenderableInstance;
	        // If no source supplied a color, white is filled in. The cached renderable instance
	        // therefore starts with a color.
	        if (cachedRenderableBackground.color == null)
                cachedRenderableBackground.color = factoryDefaultColor;
		}
		return cachedRenderableInstance;
	}


	/**
	Return the factory default instance of this class.
	<p>
	@return the factory default instance.
	*/
	public NetGraphObject getFactoryDefaultInstance()
	{
		return factoryDefaultInstance();
	}


	/**
	Return the class object for the associated key class.
	<p>
	@return the Class for the associated key class.
	@see #keyClass()
	@see #getKeyClass()
	*/
	public Class getKeyClass()
	{
		return keyClass();
	}


    /**
    Notification to the object that it has been added to the model.
    <p>
    Do whatever the super class does and additionally add the backgroundImage
    to the model.
    <p>
    @param model the NetGraphModel that the object has been added to
    */
    protected void addedToModel(NetGraphModel model)
    {
        // The superclass runs first. The background image then follows its owner into the same
        // model.
        super.addedToModel(model);

        if (backgroundImage != null)
            addObjectToModel(backgroundImage, model);
    }


    /**
    Notification to the object that it is about to be removed from the model.
    <p>
    Do whatever the super class does and additionally remove the backgroundImage
    from the model.
    <p>
    @param model the NetGraphModel that the object is about to be removed
    from
    */
    protected void removedFromModel(NetGraphModel model)
    {
        super.removedFromModel(model);

        // The image leaves the model together with its owner. Its ownership stays with this
        // background.
        if (backgroundImage != null)
            removeObjectFromModel(backgroundImage, model);
    }
    
    
    public String getXMLElementName()
    {
        return xmlElementName();
    }


	/**
	Parse the attributes and child elements from this Element into this
	modelObject.
	<p>
	@param attributes the attributes
	@param elements the child elements
	@param xmlElement the XML representation of the object to parse
	@param model the NetGraph model
	@param exceptionList the list of exceptions thrown while parsing
	@exception NetGraphParseException if there was a parse error
	*/
	protected void parse(XMLAttributeBucketList attributes, 
	                     XMLElementBucketList elements, 
	                     Element xmlElement, 
	                     NetGraphModel model,
	                     NetGraphExceptionList exceptionList)
	            throws NetGraphParseException
	{
        super.parse(attributes, elements, xmlElement, model, exceptionList);

        //
        // color (optional)

        Color color = null;
        // The color is optional. If the attribute is missing, color stays null. If the value is
        // bad, the error is recorded, color stays null, and parsing continues.
        String value = attributes.getValue(COLOR);
        if (value != null)
        {
            try
            {
                color = NetGraphConverter.stringToColor(value);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }
        }

        //
        // child background image (optional)

        NetGraphBackgroundImage backgroundImage = null;
        // Only the first BackgroundImage child is parsed. A parse failure there is recorded and
        // leaves the image null.
        Element[] imageChildren = elements.getValue(NetGraphBackgroundImage.xmlElementName());

        if (imageChildren != null  &&  imageChildren.length > 0)
        {
            try
            {
                backgroundImage = new NetGraphBackgroundImage(imageChildren[0], model, exceptionList);
            }
            catch (NetGraphParseException exception)
            {
                exceptionList.add(exception);
            }

            //
            // More than one background image.
            if (imageChildren.length > 1)
                exceptionList.add(new NetGraphParseException("There " +
                                                             "should be exactly one background image"));
        }

        // Fields are assigned once, after all parsing, so the parsed image also gets this
        // background as its owner.
        initializeNetGraphBackground(color, backgroundImage);
	}


    protected void appendAttributeXML(StringBuffer xml)
    {
        super.appendAttributeXML(xml);
        
        // A null color writes no attribute, so "not set" survives a round trip through XML.
        if (color != null)
            appendAttributeXML(xml, COLOR, NetGraphConverter.colorToString(color));
    }


    protected void appendChildElementXML(StringBuffer xml, int depth)
	{
	    super.appendChildElementXML(xml, depth);
	    
	    if (backgroundImage != null)
	        backgroundImage.toXML(xml, depth+1);
	}


	/**
	Override the state of this modelObject with the state of the overrideObject
	and return the result. If a value from the overrideObject is null then
	the value from this modelObject is kept. Otherwise, the value from the
	overrideObject overrides (replaces) the value from this modelObject. The
	modelObject is permanently changed and is returned. This method is not
	thread-safe since it changes internal state. It is best to call it on a new
	modelObject that is not in a model.
	<p>
	@param overrideModelObject the Modelobject to use for overriding
	@return the newly changed Modelobject
	*/
	protected NetGraphModelObject override(NetGraphModelObject overrideModelObject)
	{
        // A null argument also fails this test, so it throws IllegalArgumentException too.
        if ( ! (overrideModelObject instanceof NetGraphBackground))
            throw new IllegalArgumentException("modelObject is not of type NetGraphBackground");
            
        super.override(overrideModelObject);

        NetGraphBackground overrideBackground = (NetGraphBackground)overrideModelObject;

        // Only non-null values from the override replace values here.
        if (overrideBackground.color != null)
            color = overrideBackground.color;
        if (overrideBackground.backgroundImage != null)
        {
            // If this background has no image, a blank one owned by this background is created for
            // the merge. It is not added to any model here.
            if (backgroundImage == null)
            {
                backgroundImage = new NetGraphBackgroundImage();
                setOwner(backgroundImage, this);
            }
            NetGraphObject.override(this.backgroundImage, overrideBackground.backgroundImage);
        }

        return this;
	}



	/**
	 * ClassNotFoundException is checked, so it is turned into NoClassDefFoundError. keyClass() can
	 * then be called without a throws clause.
	 */
	static Class classForName(String className)
	{
        try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
            throw new NoClassDefFoundError(exception.getMessage());
        }
	}

}
