package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.key.NetGraphPortStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;

import org.w3c.dom.Element;

/**
 * This class controls how a {@link com.hp.ov.ui.netgraph.NetGraphPort} is rendered.
 * It extends {@link NetGraphVertexStyle}.
 * 
 * @see NetGraphVertexStyle, NetGraphPort
 * 
 */
public class NetGraphPortStyle extends NetGraphVertexStyle
{
   
   // The factory default width, if not specified by Style or User
   protected static final Integer factoryDefaultPortWidth = new Integer(10);
   
   // The factory default height, if not specified by Style or User
   protected static final Integer factoryDefaultPortHeight = new Integer(10);

   /**
    * Returns the String that is the name of the XML element that represents
    * <em>NetGraphPortStyle</em>.
    * 
    * @see NetGraphModelObject
    */
   public static String xmlElementName()
   {
      return PORT_STYLE;
   }
   
   /**
    * Returns the Java class that is the "Key" for <em>NetGraphPortStyle</em>.
    * 
    * @see NetGraphObject
    */
   public static Class keyClass()
   {
      // The key class is looked up by name once and then cached in portStyleKeyClass. A failed
      // lookup surfaces as NoClassDefFoundError from classForName.
      return portStyleKeyClass == null ?
                  (portStyleKeyClass = classForName(
                        "com.hp.ov.ui.netgraph.key.NetGraphPortStyleKey")) : portStyleKeyClass;
   }
   
   /**
    * Returns the Java class of the data model object for which this
    * <em>NetGraphPortStyle</em> provides rendering directives.
    * 
    * @see NetGraphStyleObject
    */
   public static Class styleUserKeyClass()
   {
      return NetGraphPort.keyClass();
   }
   
   /**
    * Returns an instance of <em>NetGraphPortStyle</em> initialized to the
    * factory default values.
    * This instance is used as a default value when the corresponding property
    * of some other <em>NetGraphPortStyle</em> instance is not set.
    * 
    * @see NetGraphStyleObject
    */
   public static NetGraphStyleObject factoryDefaultInstance()
   {
      NetGraphPortStyle instance = new NetGraphPortStyle();
      
      // Each call builds a new instance, so callers may change the result without affecting other
      // callers.
      instance.initializeToFactoryDefault();
      
      return instance;
   }

   
   /**
    * Default constructor.
    */
   public NetGraphPortStyle()
   {
      super();
   }

   public NetGraphPortStyle(
            NetGraphPortStyleKey key)
   {
      super(key);
   }


   public NetGraphPortStyle(
               NetGraphImage image)
   {
      super(image);
   }

   public NetGraphPortStyle(
            NetGraphPortStyleKey key,
            NetGraphImage image)
   {
      super(key, image);
   }
   
   public NetGraphPortStyle(
            Element element,
            NetGraphModel model,
            NetGraphExceptionList exceptionList) throws NetGraphParseException
   {
      super(element, model, exceptionList);
   }

   public NetGraphPortStyle(
               NetGraphPortStyle source)
   {
      super(source);
   }

   public boolean isDimensionSpecified()
   {
       // The width and height checks compare Integer objects by reference, not by value. The
       // dimension counts as specified only when the superclass says so and at least one of width
       // or height is a different object from the shared factory-default constants. A separate
       // Integer holding 10 therefore counts as specified.
       return super.isDimensionSpecified() && (width != factoryDefaultPortWidth || height != factoryDefaultPortHeight);
   }
   
   protected void initializeToFactoryDefault()
   {
      // The superclass defaults are applied first, so the port's 10 by 10 size replaces any width
      // or height the superclass set.
      super.initializeToFactoryDefault();

      width = factoryDefaultPortWidth;
      height = factoryDefaultPortHeight;
   }

   /**
    * Returns the Java Class of the object that this examines to
    * determine what rendering properties to apply.
    * 
    * @see NetGraphStyleObject
    */
   public Class getStyleUserKeyClass()
   {
      return styleUserKeyClass();
   }


   protected NetGraphModelObject override(
            NetGraphModelObject modelObject)
   {
      // Ports add no properties of their own, so after the type check the merge is entirely the
      // superclass's.
      if(!(modelObject instanceof NetGraphPortStyle))
      {
         throw(new IllegalArgumentException(
                     "modelObject is not of type NetGraphPortStyle"));
      }
      
      super.override(modelObject);
      
      return(this);
   }
   
   public NetGraphObject getFactoryDefaultInstance()
   {
      return factoryDefaultInstance();
   }

   /**
    * Returns the String that is the name of the XML element that represents
    * this.
    * 
    * @see NetGraphModelObject
    */
   public String getXMLElementName()
   {
      return PORT_STYLE;
   }

   
   protected NetGraphModelObject getRenderableInstance()
   {
      if(cachedRenderableInstance == null)
      {
         // The superclass builds and stores cachedRenderableInstance. The port-specific size fixes
         // below must run after it and only once, while the cache is still empty.
         super.getRenderableInstance();
         
         NetGraphPortStyle portRenderableInstance =
               (NetGraphPortStyle)cachedRenderableInstance;
         
         // isDimensionSpecified is asked of this style, not of the merged renderable instance. An
         // image with no explicit size is always forced to 10 by 10, even if the merge supplied a
         // width or height.
         if(portRenderableInstance.image != null && !isDimensionSpecified())
         {
            // for image, assume width=height=10 unless overridden
            portRenderableInstance.width = new Integer(factoryDefaultPortWidth.intValue());
            portRenderableInstance.height = new Integer(factoryDefaultPortHeight.intValue());
         }
         else
         {
            // Without an image, or with an explicit size, only missing values fall back to 10. A
            // width of 30 with no height renders as 30 by 10.
            if(portRenderableInstance.width == null)
            {
               portRenderableInstance.width =
                  factoryDefaultPortWidth;
            }
            
            if(portRenderableInstance.height == null)
            {
               portRenderableInstance.height =
                  factoryDefaultPortHeight;
            }
         }   
      }
      
      return(cachedRenderableInstance);
   }

   /**
    * Returns the Java class that is the "Key" for this.
    * 
    * @see NetGraphObject
    */
   public Class getKeyClass()
   {
      return keyClass();
   }

   static Class classForName(
         String name)
   {
      try
      {
         // The checked ClassNotFoundException becomes an Error, so the static keyClass accessor
         // needs no throws clause.
         return(Class.forName(name));
      }
      catch (ClassNotFoundException e)
      {
         // Should never occur
         throw(new NoClassDefFoundError(e.getMessage()));
      }
   }

   
   /**
    * The element name is derived from the port's own element name, so it changes whenever
    * NetGraphPort.xmlElementName() changes.
    */
   private static final String PORT_STYLE =
            NetGraphConverter.elementToStyleElement(NetGraphPort.xmlElementName());
 
   static Class portStyleKeyClass;
}
