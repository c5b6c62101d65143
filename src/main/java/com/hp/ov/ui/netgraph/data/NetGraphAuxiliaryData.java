package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 *   <p>  Class <CODE>NetGraphAuxiliaryData</CODE> is the
 *   abstract base class from which all <I>auxiliary</I>
 *   NetGraphData classes MUST subclass.
 *
 *   <P>  To determine if any given class is an auxiliary data class, simply
 *   determine if it extends class <CODE>NetGraphAuxiliaryData</CODE>.
 *
 *   <P>  Class <CODE>NetGraphAuxiliaryData</CODE> Preserved Properties
 *   DTD:
 *   <PRE><CODE>
 *
 *   &lt;?xml version='1.0' encoding='UTF-8'?&gt;
 *
 *   &lt;!-- The classes to which this DTD applies are: --&gt;
 *   &lt;!-- AuxiliaryData --&gt;
 *
 *   &lt;!ELEMENT AuxiliaryData (#PCDATA)&gt;
 *   &lt;!ATTLIST AuxiliaryData 
 *      name              CDATA           #REQUIRED
 *      className         CDATA           #IMPLIED&gt;
 *
 *   &lt;!ENTITY % static-preserved-properties    SYSTEM "properties.dtd"&gt;
 *
 *   %static-preserved-properties;
 *
 *   </CODE></PRE>
 **/
public abstract class NetGraphAuxiliaryData extends NetGraphObject
{
   /******************************
    *                            *
    * ---  Class Constants  ---  *
    *                            *
    ******************************/

   protected static final String
   DEFAULT_AUXILIARY_DATA_CLASS_NAME = "com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData",
   AUXILIARY_DATA                    = "AuxiliaryData",
   NAME                              = "name",
   CLASS_NAME                        = "className";

   /*************************************
    *                                   *
    * ---  Definition of Properties  ---  *
    *                                   *
    *************************************/

   protected String
   name,
   className;

   // Cached parameter types of the DOM constructor.
   static Class
   elementClass,
   exceptionListClass;

   /********************************
    *                              *
    * ---  Static Constructors  ---  *
    *                              *
    ********************************/

   /**
    *  Creates a suitable concrete implementation of the
    *  <CODE>NetGraphAuxiliaryData</CODE> class based on the
    *  provided DOM object.  If an appropriate class cannot
    *  be found or an object cannot be created from it, a
    *  NetGraphParseException
    *  will be thrown.
    *  @param  graphObjectDOM         DOM from which to create the desired object
    *  @param  exceptionList          an exception list it should add any problems to
    *  @exception  NetGraphParseException       problem parsing <I>graphObjectDOM</I>
    **/
   public static NetGraphAuxiliaryData createAuxiliaryData(
                      final Element    graphObjectDOM,
                      final NetGraphExceptionList exceptionList)
                      throws NetGraphParseException
   {
      // Both arguments are handed unchanged to the subclass's DOM constructor through reflection,
      // so they are checked here, before any class lookup is done.
      if (graphObjectDOM == null)
         throw new IllegalArgumentException("null graphObjectDOM");
      if (exceptionList == null)
         throw new IllegalArgumentException("null exceptionList");

      // The optional className attribute picks the concrete subclass to build. This is the same
      // attribute that appendAttributeXML writes when className is set.
      String auxiliaryDataClassName = BucketXMLParser.getAttributeValue(
                     graphObjectDOM, CLASS_NAME);
      // Only a missing attribute falls back to the text class. Any value that is present goes to
      // loadClass as written.
      if (auxiliaryDataClassName == null)
         auxiliaryDataClassName = DEFAULT_AUXILIARY_DATA_CLASS_NAME;

      Class auxiliaryDataClass = null;

      // A class that loads but does not extend this one is rejected with a parse exception. This
      // check is made only when loadClass returned a class.
      auxiliaryDataClass = NetGraphUtility.loadClass(auxiliaryDataClassName);
      if (auxiliaryDataClass != null
          && !NetGraphAuxiliaryData.class.isAssignableFrom(auxiliaryDataClass))
         throw new NetGraphParseException(
                        "class " + auxiliaryDataClassName
                        + " is not a NetGraphAuxiliaryData class");
      // The types are resolved once and cached in the static fields. They must match the (Element,
      // NetGraphExceptionList) constructor that each concrete subclass declares, or createObject
      // cannot find the constructor.
      Class[] parameterTypes = { elementClass == null
                                 ? elementClass = classForName("org.w3c.dom.Element")
                                 : elementClass,
                                 exceptionListClass == null
                                 ? exceptionListClass = classForName("com.hp.ov.ui.netgraph.common.NetGraphExceptionList")
                                 : exceptionListClass
                               };
      // The order must match parameterTypes: DOM first, exception list second.
      Object  [] parameters = { graphObjectDOM, exceptionList };
      // For any class that was loaded, the isAssignableFrom check above guarantees this cast.
      return (NetGraphAuxiliaryData)NetGraphUtility
                     .createObject(auxiliaryDataClass, parameterTypes, parameters);
   }

   /*****************************************************
    *                                                   *
    * ---  Documented XML-Related Inquiry Operations  ---  *
    *                                                   *
    *****************************************************/

   /**
    *  Returns the XML Element Name used to identify the auxiliary data classes.
    *
    *  @return                     the XML Element Name used to identify the auxiliary data classes
    **/
   public static String xmlElementName()
   {
      // Every subclass shares this one element name. The concrete class is told apart only by the
      // className attribute.
      return AUXILIARY_DATA;
   } // End of xmlElementName().

   /****************************************
    *                                      *
    * ---  Constructors and Initializers ---  *
    *                                      *
    ****************************************/

   /**
    *   Constructor.
    **/
   private NetGraphAuxiliaryData()
   {
      // This constructor leaves both properties null.
      initializeNetGraphAuxiliaryData(null, null);
   } // End of constructor.

   /**
    *   Constructor.
    *   @param  name                value of the name property
    **/
   public NetGraphAuxiliaryData(final String name)
   {
      // The name is required here, in line with the #REQUIRED name attribute in the DTD. className
      // stays null, so no className attribute is written for this instance, and parsing it back
      // selects the default text class.
      if (name == null)
         throw new IllegalArgumentException("null name");
      initializeNetGraphAuxiliaryData(name, null);
   } // End of constructor.

   /**
    *   Constructs an <CODE>NetGraphAuxiliaryData</CODE> object from the provided
    *   DOM object.
    *   <P>  This constructor should rarely (if ever) be used directly.
    *   Rather, the static utility operation
    *   <CODE><A HREF="#createAuxiliaryData(Element, NetGraphExceptionList)">createAuxiliaryData</A></CODE>
    *   will use reflection to create a new instance of the proper concrete
    *   class.
    *   <BR>   @param graphObjectDOM         DOM from which to create the desired object
    *   @param exceptionList          an exception list it should add any problems to
    *   @exception NetGraphParseException       problem parsing graphObjectDOM
    **/
   public NetGraphAuxiliaryData(final Element          graphObjectDOM,
                               final NetGraphExceptionList  exceptionList)
                  throws NetGraphParseException
   {
      // This constructor assigns no fields itself. name and className are assigned only through
      // initializeNetGraphAuxiliaryData, which parse calls.
      super(graphObjectDOM, exceptionList);
   } // End of constructor.

   /**
    *   Initialize the <CODE>NetGraphAuxiliaryData</CODE> object.
    *   @param name           new value of the name property
    *   @param className      new value of the class name property
    **/
   private void initializeNetGraphAuxiliaryData(
                  final String name,
                  final String className)
   {
      // This is the only place either field is written. The setters below only return an error
      // message, so the values stay as construction or parsing left them.
      this.name       = name;
      this.className  = className;
   } // End of initializeNetGraphAuxiliaryData(String, String).


   /***********************************
    *                                 *
    * ---  Equivalence Operations  ---  *
    *                                 *
    ***********************************/

   /**
    *  Compares <I>this</I> object to the specified object.  The result
    *  is <I>true</I> if both objects are equivalent.
    *  <P>
    *  This method is not like <CODE>equals</CODE>, but rather just checks
    *  for <I>equivalence between two objects of the same type</I>.
    *
    *  @param notherNetGraphObject  object which to compare with <I>this</I> object
    *  @return                    <I>true</I> if equivalent; <I>false</I> if not
    **/
   public boolean isEquivalentTo(final NetGraphObject notherNetGraphObject)
   {
      // The argument must not be null: the getClass() call below would throw on null.
      if (this == notherNetGraphObject)
         return true;

      // Make sure the classes match:
      if (getClass() != notherNetGraphObject.getClass())
         return false;

      // Once the exact classes match, this test always holds. The comparison then covers name,
      // className and whatever the subclass returns from getValue.
      if (notherNetGraphObject instanceof NetGraphAuxiliaryData)
      {
         final NetGraphAuxiliaryData
         notherAuxiliaryData = (NetGraphAuxiliaryData)notherNetGraphObject;

         // Each field goes through NetGraphUtility.equals, so how value objects compare is decided
         // by the objects each subclass returns from getValue.
         if (NetGraphUtility.equals(name, notherAuxiliaryData.name)
             &&
             NetGraphUtility.equals(className, notherAuxiliaryData.className)
             &&
             NetGraphUtility.equals(getValue(), notherAuxiliaryData.getValue())
            )
            return true;
      }

      // Any mismatch in class, name, className or value ends here.
      return false;
   } // End of isEquivalentTo(Object).

   /**************************************
    *                                    *
    * ---  Basic Property Operations  ---  *
    *                                    *
    **************************************/

   /**
    *  Returns the value of the name property.
    *  @return value of the name property
    **/
   public String getName() {return name;}
   /**
    *  Sets the value of the name property, and
    *  returns any error message (or null).
    *  This property is <I>immutable</I>.
    *  @param name the new value of the name property
    *  @return the name property with any error message (or null)
    **/
   private final String setName(final String name)
   {return "NetGraphAuxiliaryData is immutable";}

   /**
    *  Returns the value of the class name property.
    *  @return value of the class name property
    **/
   public String getClassName() {return className;}
   /**
    *  Sets the value of the class name property, and
    *  returns any error message (or null).
    *  This property is <I>immutable</I>.
    *  <P>  Note that this name is for internal purposes
    *  only and that a new instance of the specified class
    *  will be created by any parsing operations.
    *  @param className the new value of the class name property
    *  @return the class name property with any error message (or null)
    **/
   private final String setClassName(final String className)
   {return "NetGraphAuxiliaryData is immutable";}

   /*****************************************
    *                                       *
    * ---  NetGraphAuxiliaryData Operations  ---  *
    *                                       *
    *****************************************/

   /**
    *   Returns the associated <CODE>Element</CODE> tree, or null.
    *   If the value of the object has been generated from XML, the
    *   DOM representing that specification is returned.  If the
    *   value of the object has been transformed into a more concrete
    *   programmatic representation of the data, an appropriate
    *   <CODE>Element</CODE> tree (built by the object at the time
    *   that the DOM is requested) is the required return value.
    *   Finally, if the implementation class does not have or can
    *   not generate an appropriate DOM, then an attempt may be made
    *   to generate one, but if it is unable to do so, the return
    *   value must be null.
    *   @return                     an appropriate DOM, or null
    **/
   public abstract Element getDOMElement();

   /**
    *   First checks to see if there is either a "value" or "content"
    *   property subclass specialization defined for <I>this</I> instance.
    *   If there is a "value" property defined for <I>this</I> instance,
    *   it returns the value of that property.  Otherwise, if there is
    *   a "content" property defined for <I>this</I> instance, it returns
    *   the value of that property.  If neither property exists for
    *   <I>this</I> instance, then <I>null</I> is returned.
    *   <P>  It is an error if both properties are defined for this
    *   instance (although not necessarily for all instances of this
    *   class).
    *
    *   @return                     the value or content of this instance, or null
    **/
   public abstract Object getValue();

   /**
    *   First checks to see if there is either a "value" or "content"
    *   property subclass specialization defined for <I>this</I> instance.
    *   If there is a "value" property defined for <I>this</I> instance,
    *   it returns the value of that property.  Otherwise, if there is
    *   a "content" property defined for <I>this</I> instance, it returns
    *   the value of that property.  If neither property exists for
    *   <I>this</I> instance, then <I>null</I> is returned.
    *   <P>  This method will return any object associated as <I>content</I>
    *   of the <CODE>NetGraphAuxiliaryData</CODE> object.  If a
    *   <CODE>NetGraphData</CODE> object, then that object is returned.
    *   However, if the object is a <CODE>NetGraphSimpleValue</CODE>,
    *   the <CODE>NetGraphSimpleValue</CODE> is dereferenced and the
    *   embedded object returned.
    *
    *   @return                     the value or content of this instance, or null
    *   @see #getValue()
    **/
   public abstract Object getContent();

   /*********************************
    *                               *
    * ---  Documented Internals  ---  *
    *                               *
    *********************************/

   /**
    *   Appends the attribute XML for <I>this</I> object to the string buffer
    *   specified.  Note that the "main" element begin tag has already
    *   been added, and that, in most cases, the corresponding "main"
    *   element end tag will be added by the "caller."  The intent
    *   is that the following utility operations can be used:
    *   <BR><CODE><A HREF="#appendAttributeXML(StringBuffer, String, int)">
    *   appendAttributeXML(StringBuffer, String, int)</A></CODE>
    *   <BR><CODE><A HREF="#appendAttributeXML(StringBuffer, String, long)">
    *   appendAttributeXML(StringBuffer, String, long)</A></CODE>
    *   <BR><CODE><A HREF="#appendAttributeXML(StringBuffer, String, boolean)">
    *   appendAttributeXML(StringBuffer, String, boolean)</A></CODE>
    *   <BR><CODE><A HREF="#appendAttributeXML(StringBuffer, String, String)">
    *   appendAttributeXML(StringBuffer, String, String)</A></CODE>
    *   <BR><CODE><A HREF="#appendAttributeXML(StringBuffer, String, String[])">
    *   appendAttributeXML(StringBuffer, String, String[])</A></CODE>
    *   <P>  [Note:  The method in the class hierarchy that is at the lowest level
    *   of the hierarchy appends the "main" element begin and end tag.
    *   The method in each superclass appends that class's attribute XML.]
    *
    *   @param stringBuffer         the string buffer to which the XML is to be appended
    **/
   protected void appendAttributeXML(final StringBuffer stringBuffer)
   {
      // The superclass attributes are written first, so name and className follow them in the
      // begin tag. A null property is left out entirely, not written as an empty attribute.
      super.appendAttributeXML(stringBuffer);
      if (name != null)
         appendAttributeXML(stringBuffer, NAME, name);

      if (className != null)
         appendAttributeXML(stringBuffer, CLASS_NAME, className);
   } // End of appendAttributeXML(StringBuffer).

   ////////////////////////////////////////////////////////////
   // NetGraphObject
   ////////////////////////////////////////////////////////////

   /**
    *   Returns the name used with element tag to represent the object's
    *   XML element name.
    *   <P>  This method must not add any NetGraphException objects to any NetGraphExceptionList it might have.
    *   @return                       name used with element tag
    **/
   public String getXMLElementName()
   {
      // This matches xmlElementName(), so every subclass writes the same tag.
      return AUXILIARY_DATA;
   } // End of getXMLElementName().

   /**
    *   Parses the NetGraphObject from the given DOM.
    *   Any problems with parsing are to be reported by adding NetGraphException objects into the specified NetGraphExceptionList.
    *   Objects representing attributes, value, content, and children will already have been removed from the given
    *   XMLBucketList, which are to be interpreted by this method.
    *   @param xmlAttributeBucketList   attributes already in separate list
    *   @param xmlElementBucketList     XMLElements not matching attributes, value, and contents within complete list
    *   @param element                object parsing is to be based on
    *   @param exceptionList          list any problems should be added to
    **/
   protected void parse(final XMLAttributeBucketList xmlAttributeBucketList,
                                   final XMLElementBucketList   xmlElementBucketList,
                                   final Element              element,
                                   final NetGraphExceptionList     exceptionList)
                  throws NetGraphParseException

   {
      // The base class parses first; only then are this class's attributes read.
      super.parse(xmlAttributeBucketList, xmlElementBucketList,
                  element, exceptionList);

      // Verify name:
      final String name = xmlAttributeBucketList.getValue(NAME);
      // A missing name is a hard parse error here, which matches the public constructor that
      // rejects a null name.
      if (name == null)
         throw new NetGraphParseException("null name");

      // className is kept as written and may be null. It records the attribute only:
      // createAuxiliaryData has already chosen the class that was built.
      initializeNetGraphAuxiliaryData(name, xmlAttributeBucketList.getValue(CLASS_NAME));
   } // End of parse(XMLAttributeBucketList, XMLBucketList, Element, NetGraphExceptionList).

   /////////////////////////////////////////////////////////////////
   // Utility
   /////////////////////////////////////////////////////////////////

   /**
    *    Loads the class with the specified name, turning a
    *    <CODE>ClassNotFoundException</CODE> into a <CODE>NoClassDefFoundError</CODE>.
    *    @param  className           fully qualified name of the class
    *    @return                     the loaded class
    **/
   static Class classForName(final String className)
   {
      // This is used inside the expression in createAuxiliaryData, which declares no checked
      // exception. The checked ClassNotFoundException is therefore rethrown as an Error.
      try{
         // Both names requested in this file are types that this file imports.
         return Class.forName(className);
      }
      catch (final ClassNotFoundException classNotFoundException) {
         // Only the message is kept. The original exception is not attached as a cause.
         throw new NoClassDefFoundError(classNotFoundException.getMessage());
      }
   } // End of classForName(String).

} // End of NetGraphAuxiliaryData class.
