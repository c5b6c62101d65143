package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.common.NetGraphShapeType;
import com.hp.ov.ui.netgraph.key.NetGraphShapeKey;
import com.hp.ov.ui.netgraph.style.NetGraphShapeStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * Shape whose look comes only from its style stack: the getters cast the condensed style to
 * NetGraphShapeStyle, so every style stacked here must be of that class.
 */
public class NetGraphShape extends NetGraphStyledDataObject
{
   // Types for introspection and/or creation...
   protected static final String SHAPE = "Shape";
   /**
    * Both are filled on first use. Two threads calling at once may each do the lookup, and both
    * get the same Class.
    */
   static Class keyClassCache;
   static Class styleClassCache;

   /**
    * XML element name for this class.
    * @return XML element name <code>String</code>.
    */
   public static String xmlElementName () { return SHAPE; }
   /**
    * Class of the NetGraphObject key.
    * @return key <code>Class</code>.
    */
   public static Class keyClass () { if (keyClassCache == null) return keyClassCache = classForName("com.hp.ov.ui.netgraph.key.NetGraphShapeKey"); return keyClassCache; }
   /**
    * Class of the NetGraphObject style.
    * @return style <code>Class</code>.
    */
   public static Class styleClass () { if (styleClassCache == null) return styleClassCache = classForName("com.hp.ov.ui.netgraph.style.NetGraphShapeStyle"); return styleClassCache; }
   /**
    * Class of the NetGraphObject style key.
    * @return style key <code>Class</code>.
    */
   public static Class styleKeyClass ()
   {
      // Not cached here. The style class owns this lookup.
      return com.hp.ov.ui.netgraph.style.NetGraphShapeStyle.keyClass();
   }
   /**
    * Factory default instance of this class.
    * @return factory default instance of <code>NetGraphShape</code>.
    */
   public static NetGraphObject factoryDefaultInstance ()
   {
      // The instance is built through the no-arg constructor, then given defaults. Those defaults
      // are empty here, so factory values come only from the factory default style.
      NetGraphShape retval = new NetGraphShape();
      retval.initializeToFactoryDefault();
      return retval;
   }

   public NetGraphShape () { super(); initializeNetGraphShape(); }
   public NetGraphShape (NetGraphShape source) { super(source); initializeNetGraphShape(); }
   public NetGraphShape (NetGraphShapeKey key) { super(key); initializeNetGraphShape(); }
   /**
    * Unlike the other constructors, this one does not call initializeNetGraphShape. That changes
    * nothing while that method is empty.
    */
   public NetGraphShape (Element element, NetGraphModel model, NetGraphExceptionList warnings) throws NetGraphParseException { super(element, model, warnings); }
   protected void initializeToFactoryDefault () { }
   protected void initializeNetGraphShape ()
   {
   }
   /**
    * Type of this NetGraphShape.
    * @return Type <code>NetGraphShapeType</code>.
    */
   public NetGraphShapeType getType () { return ((NetGraphShapeStyle) styleStack.getCondensedStyle()).getType(); }
   /**
    * Color of this NetGraphShape.
    * @return color.
    */
   public Color getColor () { return ((NetGraphShapeStyle) styleStack.getCondensedStyle()).getColor(); }
   /**
    * Border thickness of this NetGraphShape, in pixels.
    * @return border thickness.
    */
   public Integer getBorderThickness () { return ((NetGraphShapeStyle) styleStack.getCondensedStyle()).getBorderThickness(); }
   /**
    * Border color of this NetGraphShape.
    * @return border color.
    */
   public Color getBorderColor () { return ((NetGraphShapeStyle) styleStack.getCondensedStyle()).getBorderColor(); }
   /**
    * Type of border line for this NetGraphShape.
    * @return border line type <code>NetGraphLineType</code>.
    */
   public NetGraphLineType getBorderType () { return ((NetGraphShapeStyle) styleStack.getCondensedStyle()).getBorderType(); }
   /**
    * XML element name for instances of this class.
    * @return XML element name <code>String</code>.
    */
   public String getXMLElementName () { return xmlElementName(); }
   /**
    * Factory default style instance of this class.
    * @return factory default <code>NetGraphShapeStyle</code>.
    */
   public NetGraphStyleObject getFactoryDefaultStyle () { return NetGraphShapeStyle.factoryDefaultInstance(); }
   /**
    * Class of the NetGraphObject key.
    * @return key <code>Class</code>.
    */
   public Class getKeyClass () { return keyClass(); }
   /**
    * Class of the NetGraphObject style key.
    * @return style key <code>Class</code>.
    */
   public Class getStyleKeyClass () { return styleKeyClass(); }
   /**
    * Class of the NetGraphObject style.
    * @return style <code>Class</code>.
    */
   public Class getStyleClass () { return styleClass(); }
   /**
    * Factory default instance of this class.
    * @return factory default instance of <code>NetGraphShape</code>.
    */
   public NetGraphObject getFactoryDefaultInstance () { return factoryDefaultInstance(); }
   /**
    * Only another NetGraphShape may be merged in. Anything else is rejected before super.override
    * touches this object. Returns this so calls can be chained.
    */
   protected NetGraphModelObject override (NetGraphModelObject source)
   { 
      if ((source instanceof NetGraphShape) == false)
         throw new IllegalArgumentException("modelObject is not of type NetGraphShape");
      super.override(source);
      return this;
   }
   /**
    * Turns the checked ClassNotFoundException into an Error, so the static accessors need no
    * throws clause. The names passed in are literals, so this fails only when the class is absent
    * at run time.
    */
   static Class classForName (String className) { try { return Class.forName(className); } catch ( java.lang.ClassNotFoundException x) { throw new java.lang.NoClassDefFoundError(x.getMessage()); } }
}
