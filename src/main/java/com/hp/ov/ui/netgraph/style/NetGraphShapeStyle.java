package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.common.NetGraphShapeType;
import com.hp.ov.ui.netgraph.data.NetGraphShape;
import com.hp.ov.ui.netgraph.key.NetGraphShapeStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * This class controls how a {@link com.hp.ov.ui.netgraph.data.NetGraphShape} is rendered.
 * It extends {@link NetGraphStyleObject}.
 * 
 * @see NetGraphStyleObject, NetGraphShape
 * 
 */
public class NetGraphShapeStyle extends NetGraphStyleObject
{
   // A marker color representing an invisible shape
   protected static final Color INVISIBLE = new Color(255, 255, 255, 0);
   
   // The factory default type, if not specified by Style or User
   protected static final NetGraphShapeType factoryDefaultType = NetGraphShapeType.Circle;

   // The factory default color, if not specified by Style or User
   protected static final Color factoryDefaultColor = INVISIBLE;
   
   // The factory default borderType, if not specified by Style or User
   protected static final NetGraphLineType factoryDefaultBorderType = NetGraphLineType.Solid;
   
   // The factory default borderColor, if not specified by Style or User
   protected static final Color factoryDefaultBorderColor = Color.black;
   
   // The factory default borderThickness, if not specified by Style or User
   protected static final Integer factoryDefaultBorderThickness = new Integer(1);

   /**
    * Returns the String that is the name of the XML element that represents
    * <em>NetGraphShapeStyle</em>.
    * 
    * @see NetGraphModelObject
    */
   public static String xmlElementName()
   {
      return SHAPE_STYLE;
   }
   
   /**
    * Returns the Java class that is the "Key" for <em>NetGraphShapeStyle</em>.
    * 
    * @see NetGraphObject
    */
   public static Class keyClass()
   {
      // The key class is looked up by name once and then cached in shapeStyleKeyClass.
      return shapeStyleKeyClass == null ?
                  (shapeStyleKeyClass = classForName(
                        "com.hp.ov.ui.netgraph.key.NetGraphShapeStyleKey")) : shapeStyleKeyClass;
   }
   
   /**
    * Returns the Java class of the data model object for which this
    * <em>NetGraphShapeStyle</em> provides rendering directives.
    * 
    * @see NetGraphStyleObject
    */
   public static Class styleUserKeyClass()
   {
      return NetGraphShape.keyClass();
   }
   
   /**
    * Returns an instance of <em>NetGraphShapeStyle</em> initialized to the
    * factory default values.
    * This instance is used as a default value when the corresponding property
    * of some other <em>NetGraphShapeStyle</em> instance is not set.
    * 
    * @see NetGraphStyleObject
    */
   public static NetGraphStyleObject factoryDefaultInstance()
   {
      NetGraphShapeStyle instance = new NetGraphShapeStyle();
      
      instance.initializeToFactoryDefault();
      
      return instance;
   }

   
   /**
    * Default constructor.  Leaves all properties unset.
    */
   public NetGraphShapeStyle()
   {
      super();
      
      initializeNetGraphShapeStyle(
               null,
               null,
               null,
               null,
               null);
   }

   public NetGraphShapeStyle(
            NetGraphShapeStyleKey key)
   {
      super(key);
      
      // A null property means unset: it inherits through override and falls back to the factory
      // default only when rendered.
      initializeNetGraphShapeStyle(
               null,
               null,
               null,
               null,
               null);
   }

   /**
    * Constructs <em>NetGraphShapeStyle</em> from XML.
    */
   public NetGraphShapeStyle(
            Element element,
            NetGraphModel model,
            NetGraphExceptionList exceptionList) throws NetGraphParseException
   {
      super(element, model, exceptionList);
   }

   public NetGraphShapeStyle(
               NetGraphShapeStyle source)
   {
      super(source);
      
      // Values are copied by reference. Color is immutable, so the copy and the source can share
      // them.
      initializeNetGraphShapeStyle(
               source.type,
               source.color,
               source.borderType,
               source.borderColor,
               source.borderThickness);
   }

   /**
    * Sets all shape style properties at once.
    */
   protected void initializeNetGraphShapeStyle(
            NetGraphShapeType type,
            Color color,
            NetGraphLineType borderType,
            Color borderColor,
            Integer borderThickness)
   {
      this.type = type;
      this.color = color;
      this.borderType = borderType;
      this.borderColor = borderColor;
      this.borderThickness = borderThickness;
   }

   /**
    * Test two <em>NetGraph</em> objects for equivalence of data.
    * @param other A reference to the <em>NetGraph</em> object to be compared.
    * @return True if both objects represent the same data, false otherwise.
    */
   public boolean isEquivalentTo(
            NetGraphObject other)
   {
      if(super.isEquivalentTo(other))
      {
         // This cast relies on super.isEquivalentTo returning true only for another
         // NetGraphShapeStyle. Otherwise it throws ClassCastException.
         NetGraphShapeStyle otherShapeStyle = (NetGraphShapeStyle)other;
         
         if(NetGraphUtility.equals(type, otherShapeStyle.type) &&
            NetGraphUtility.equals(color, otherShapeStyle.color) &&
            NetGraphUtility.equals(borderType, otherShapeStyle.borderType) &&
            NetGraphUtility.equals(borderColor, otherShapeStyle.borderColor) &&
            NetGraphUtility.equals(borderThickness, otherShapeStyle.borderThickness))
         {
            return(true);
         }
      }
      
      return(false);
   }
   
   
   /**
    * Returns the shapeType of shapes.
    * @return shapeType of shapes.
    * @see #setType(NetGraphShapeType)
    */
   public NetGraphShapeType getType()
   {
      return(type);
   }

   /**
    * Sets the shapeType of shapes represented by this instance of <em>NetGraphShapeStyle</em>.
    * @param type The shapeType of the shapes represented by this.
    * @return The previous shapeType.
    * @see #getType()
    */
   public NetGraphShapeType setType(
            NetGraphShapeType type)
   {
      NetGraphShapeType oldType = this.type;
      
      // The setters compare by reference, so assigning an equal but distinct object still notifies
      // listeners. The previous value is returned whether or not anything changed.
      if(this.type != type)
      {
         this.type = type;
         
         notifyModelObjectChanged();
      }
      
      return(oldType);
   }

   /**
    * Returns the color of shapes.
    * @return color of shapes.
    * @see #setColor(Color)
    */
   public Color getColor()
   {
      return(color);
   }

   /**
    * Sets the color of shapes represented by this instance of <em>NetGraphShapeStyle</em>.
    * @param color The color of the shapes represented by this.
    * @return The previous color.
    * @see #getColor()
    */
   public Color setColor(
            Color color)
   {
      Color oldColor = this.color;
      
      if(this.color != color)
      {
         this.color = color;
         
         notifyModelObjectChanged();
      }
      
      return(oldColor);
   }

   /**
    * Returns the borderType of shapes.
    * @return borderType of shapes.
    * @see #setBorderType(NetGraphLineType)
    */
   public NetGraphLineType getBorderType()
   {
      return(borderType);
   }

   /**
    * Sets the borderType of shapes represented by this instance of <em>NetGraphShapeStyle</em>.
    * @param borderType The borderType of the shapes represented by this.
    * @return The previous borderType.
    * @see #getBorderType()
    */
   public NetGraphLineType setBorderType(
            NetGraphLineType borderType)
   {
      NetGraphLineType oldBorderType = this.borderType;
      
      if(this.borderType != borderType)
      {
         this.borderType = borderType;
         
         notifyModelObjectChanged();
      }
      
      return(oldBorderType);
   }

   /**
    * Returns the borderColor of shapes.
    * @return borderColor of shapes.
    * @see #setBorderColor(Color)
    */
   public Color getBorderColor()
   {
      return(borderColor);
   }

   /**
    * Sets the borderColor of shapes represented by this instance of <em>NetGraphShapeStyle</em>.
    * @param borderColor The borderColor of the shapes represented by this.
    * @return The previous borderColor.
    * @see #getBorderColor()
    */
   public Color setBorderColor(
            Color borderColor)
   {
      Color oldBorderColor = this.borderColor;
      
      if(this.borderColor != borderColor)
      {
         this.borderColor = borderColor;
         
         notifyModelObjectChanged();
      }
      
      return(oldBorderColor);
   }

   /**
    * Returns the borderThickness of shapes.
    * @return borderThickness of shapes.
    * @see #setBorderThickness(Integer)
    */
   public Integer getBorderThickness()
   {
      return(borderThickness);
   }

   /**
    * Sets the borderThickness of shapes represented by this instance of <em>NetGraphShapeStyle</em>.
    * @param borderThickness The borderThickness of the shapes represented by this.
    * @return The previous borderThickness.
    * @see #getBorderThickness()
    * @throws IllegalArgumentException Thrown if the thickness of the border is negative.
    */
   public Integer setBorderThickness(
            Integer borderThickness)
   {
      // A null argument throws NullPointerException here, before any state changes. Zero is
      // accepted, and only negative values are rejected.
      if(borderThickness.intValue() < 0)
      {
         throw(new IllegalArgumentException("Negative borderThickness"));
      }
      
      Integer oldBorderThickness = this.borderThickness;
      
      if(!NetGraphObject.same(borderThickness, this.borderThickness))
      {
         this.borderThickness = borderThickness;
         
         notifyModelObjectChanged();
      }
      
      return(oldBorderThickness);
   }
   
   /**
    * Sets the borderThickness of shapes represented by this instance of <em>NetGraphShapeStyle</em>.
    * @param borderThickness The borderThickness of the shapes represented by this.
    * @return The previous borderThickness.  May be null.
    * @see #getBorderThickness()
    * @throws IllegalArgumentException Thrown if the thickness of the border is negative.
    */
   public Integer setBorderThickness(
            int borderThickness)
   {
      // The int is boxed and passed on, so the negative check above applies to it too.
      return setBorderThickness(new Integer(borderThickness));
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
      if(!(modelObject instanceof NetGraphShapeStyle))
      {
         throw(new IllegalArgumentException(
                     "modelObject is not of type NetGraphShapeStyle"));
      }
      
      // The superclass merges first. After that, only properties that other actually sets replace
      // ours, because null means "not set". For example, if this style is red and other has no
      // color but a borderThickness of 3, the color stays red and the thickness becomes 3.
      super.override(modelObject);

      NetGraphShapeStyle other = (NetGraphShapeStyle)modelObject;
      
      if(other.type != null)
      {
         type = other.type;
      }

      if(other.color != null)
      {
         color = other.color;
      }

      if(other.borderType != null)
      {
         borderType = other.borderType;
      }

      if(other.borderColor != null)
      {
         borderColor = other.borderColor;
      }

      if(other.borderThickness != null)
      {
         borderThickness = other.borderThickness;
      }

      return(this);
   }
   
   public NetGraphObject getFactoryDefaultInstance()
   {
      return factoryDefaultInstance();
   }

   protected void initializeToFactoryDefault()
   {
      // These are the values a shape gets when no style sets them: a circle filled with fully
      // transparent white, with a solid black border 1 pixel thick.
      type = factoryDefaultType;
      color = factoryDefaultColor;
      borderType = factoryDefaultBorderType;
      borderColor = factoryDefaultBorderColor;
      borderThickness = factoryDefaultBorderThickness;
   }
   
   protected NetGraphModelObject getRenderableInstance()
   {
      // The merge and default filling run once. Later calls return the cached instance until
      // cachedRenderableInstance is cleared.
      if(cachedRenderableInstance == null)
      {
         super.getRenderableInstance();
         
         NetGraphShapeStyle shapeRenderableInstance =
               (NetGraphShapeStyle)cachedRenderableInstance;
         
         // Every property still unset after the merge gets its factory default, so the renderable
         // instance never holds null for these five fields.
         if(shapeRenderableInstance.type == null)
         {
            shapeRenderableInstance.type = factoryDefaultType;
         }
         
         if(shapeRenderableInstance.color == null)
         {
            // An unset fill color becomes INVISIBLE, which has an alpha of 0. The interior shows
            // through while the border is still drawn.
            shapeRenderableInstance.color = factoryDefaultColor;
         }
         
         if(shapeRenderableInstance.borderType == null)
         {
            shapeRenderableInstance.borderType = factoryDefaultBorderType;
         }
         
         if(shapeRenderableInstance.borderColor == null)
         {
            shapeRenderableInstance.borderColor = factoryDefaultBorderColor;
         }
         
         if(shapeRenderableInstance.borderThickness == null)
         {
            shapeRenderableInstance.borderThickness = factoryDefaultBorderThickness;
         }
      }
      
      return(cachedRenderableInstance);
   }

   protected void parse(
            XMLAttributeBucketList attributeBucketList,
            XMLElementBucketList elementBucketList,
            Element element,
            NetGraphModel model,
            NetGraphExceptionList exceptionList) throws NetGraphParseException
   {
      super.parse(
            attributeBucketList,
            elementBucketList,
            element,
            model,
            exceptionList);
      
      // Each attribute is parsed independently. A missing attribute leaves its property null
      // (unset). A malformed one is recorded in exceptionList, the property stays null, and
      // parsing continues with the next attribute.
      NetGraphShapeType type = null;
      String typeString = attributeBucketList.getValue(TYPE);

      if(typeString != null)
      {
         try
         {
            type = NetGraphShapeType.parse(typeString);
         }
         catch(NetGraphParseException e)
         {
            exceptionList.add(e);
         }
      }

      Color color = null;
      String colorString = attributeBucketList.getValue(COLOR);

      if(colorString != null)
      {
         try
         {
            color = NetGraphConverter.stringToColor(colorString);
         }
         catch(NetGraphParseException e)
         {
            exceptionList.add(e);
         }
      }

      NetGraphLineType borderType = null;
      String borderTypeString = attributeBucketList.getValue(BORDER_TYPE);

      if(borderTypeString != null)
      {
         try
         {
            borderType = NetGraphLineType.parse(borderTypeString);
         }
         catch(NetGraphParseException e)
         {
            exceptionList.add(e);
         }
      }

      Color borderColor = null;
      String borderColorString = attributeBucketList.getValue(BORDER_COLOR);

      if(borderColorString != null)
      {
         try
         {
            borderColor = NetGraphConverter.stringToColor(borderColorString);
         }
         catch(NetGraphParseException e)
         {
            exceptionList.add(e);
         }
      }

      Integer borderThickness = null;
      String borderThicknessString = attributeBucketList.getValue(BORDER_THICKNESS);

      if(borderThicknessString != null)
      {
         try
         {
            // The value must be a plain decimal integer. For example, "2" parses, while "2px" or
            // "2.5" throws NumberFormatException.
            borderThickness = new Integer(borderThicknessString);
         }
         catch(NumberFormatException e)
         {
            // The wrapped exception names the attribute so that the error list shows which value
            // failed.
            exceptionList.add(new NetGraphWrappedException("Can't parse " + BORDER_THICKNESS, e));
         }
      }

      // All five fields are assigned directly. This overwrites any earlier values, and no change
      // notification is sent.
      initializeNetGraphShapeStyle(
               type,
               color,
               borderType,
               borderColor,
               borderThickness);
   }
   
   protected void appendAttributeXML(
            StringBuffer xmlBuffer)
   {
      // Unset properties are left out of the XML entirely. Parsing that XML again leaves them
      // null, which keeps "unset" distinct from an explicit default through a save and reload.
      super.appendAttributeXML(xmlBuffer);

      if(type != null)
      {
         appendAttributeXML(
               xmlBuffer,
               TYPE,
               type.toString());
      }
      
      if(color != null)
      {
         appendAttributeXML(
               xmlBuffer,
               COLOR,
               NetGraphConverter.colorToString(color));
      }
      
      if(borderType != null)
      {
         appendAttributeXML(
               xmlBuffer,
               BORDER_TYPE,
               borderType.toString());
      }
      
      if(borderColor != null)
      {
         appendAttributeXML(
               xmlBuffer,
               BORDER_COLOR,
               NetGraphConverter.colorToString(borderColor));
      }
      
      if(borderThickness != null)
      {
         appendAttributeXML(
               xmlBuffer,
               BORDER_THICKNESS,
               borderThickness.toString());
      }
   }

   /**
    * Returns the String that is the name of the XML element that represents
    * this.
    * 
    * @see NetGraphModelObject
    */
   public String getXMLElementName()
   {
      return SHAPE_STYLE;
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

   
   protected NetGraphShapeType type;
   protected Color color;
   protected NetGraphLineType borderType;
   protected Color borderColor;
   protected Integer borderThickness;

   protected static final String SHAPE_STYLE =
            NetGraphConverter.elementToStyleElement(NetGraphShape.xmlElementName());
   /**
    * These attribute names are shared by parse and appendAttributeXML. Renaming one changes the
    * XML format that both reading and writing use.
    */
   protected static final String TYPE = "type";
   protected static final String COLOR = "color";
   protected static final String BORDER_TYPE = "borderType";
   protected static final String BORDER_COLOR = "borderColor";
   protected static final String BORDER_THICKNESS = "borderThickness";
   
   static Class shapeStyleKeyClass;
}
