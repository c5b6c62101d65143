package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 *   <p>  Class <CODE>NetGraphAuxiliaryDataReference</CODE> is the
 *   default class which may be used to store a reference to an
 *   existing <CODE>NetGraphAuxiliaryData</CODE>. The reason to use a
 *   reference instead of the actual data object is to achieve various
 *   organization goals (e.g., sharing of common predefined objects),
 *   though this implementation does not really provide much more than storing
 *   the name-oriented reference.
 *
 *   <P>  Class <CODE>NetGraphAuxiliaryDataReference</CODE> Preserved
 *   Properties DTD:
 *
 *   <PRE><CODE>
 *
 *   &lt;?xml version='1.0' encoding='UTF-8'?&gt;
 *
 *   &lt;!-- The classes to which this DTD applies are: --&gt;
 *   &lt;!-- AuxiliaryDataReference --&gt;
 *
 *   &lt;!ELEMENT AuxiliaryDataReference (#PCDATA)&gt;
 *   &lt;!ATTLIST AuxiliaryDataReference 
 *      name              CDATA           #REQUIRED&gt;
 *
 *   &lt;!ENTITY % static-preserved-properties    SYSTEM "properties.dtd"&gt;
 *
 *   %static-preserved-properties;
 *
 *   </CODE></PRE>
 **/
public class NetGraphAuxiliaryDataReference extends NetGraphObject
{
   /******************************
    *                            *
    * ---  Class Constants  ---  *
    *                            *
    ******************************/

   protected static final String
   NAME                              = "name",
   ALTERNATE_REFERENCE               = "AlternateReference",
   AUXILIARY_DATA_REFERENCE          = "AuxiliaryDataReference",
   IMMUTABLE_ERROR_STRING            = "NetGraphAuxiliaryDataReference is immutable";

   /*************************************
    *                                   *
    * ---  Definition of Properties  ---  *
    *                                   *
    *************************************/

   protected String
   name;

   /**
    * This is never null after initialization: a null argument becomes an empty array, so the loops
    * below need no null check. The array passed in is stored itself, and getAlternateNames returns
    * that same array.
    */
   protected String[]
   alternateNames;

   /**
    * A constructor may supply any object, or null. A parsed reference always gets a non-null
    * String here, the joined text content. That text may have no characters, but it still counts
    * as a default in resolveAuxiliaryDataReference.
    */
   protected Object
   defaultValue;

   /*****************************************************
    *                                                   *
    * ---  Documented XML-Related Inquiry Operations  ---  *
    *                                                   *
    *****************************************************/

   /**
    *  Returns the XML Element Name used to identify the XML specification for
    *  this class.
    *
    *  @return                     the XML Element Name used to identify instances of this class
    **/
   public static String xmlElementName()
   {
      // This matches getXMLElementName().
      return AUXILIARY_DATA_REFERENCE;
   } // End of xmlElementName().

   /****************************************
    *                                      *
    * ---  Constructors and Initializers ---  *
    *                                      *
    ****************************************/

   /**
    *   Constructor.
    **/
   private NetGraphAuxiliaryDataReference()
   {
      // This constructor leaves the name null and the default null, with no alternate names.
      initializeNetGraphAuxiliaryDataReference(null, null, null);
   } // End of constructor.

   /**
    *   Constructor.
    *   @param  name                value of the name property
    **/
   public NetGraphAuxiliaryDataReference(final String name)
   {
      // Unlike NetGraphAuxiliaryData, this constructor accepts a null name.
      initializeNetGraphAuxiliaryDataReference(name, null, null);
   } // End of constructor.

   /**
    *   Constructor.
    *   @param  name                value of name property
    *   @param  defaultValue        the default value of this object
    **/
   public NetGraphAuxiliaryDataReference(
                  final String name, final Object defaultValue)
   {
      // There are no alternate names. The default is used only when the name does not resolve.
      initializeNetGraphAuxiliaryDataReference(name, null, defaultValue);
   } // End of constructor.

   /**
    *   Constructor.
    *   @param  name                value of name property
    *   @param  alternateNames      array of alternate names to be set
    **/
   public NetGraphAuxiliaryDataReference(
                  final String name, final String[] alternateNames)
   {
      // Without a default, resolution may return null.
      initializeNetGraphAuxiliaryDataReference(name,
                     alternateNames, null);
   } // End of constructor.

   /**
    *   Constructor.
    *   @param  name                value of name property
    *   @param  alternateNames      array of alternate names to be set
    *   @param  defaultValue        value for this object
    **/
   public NetGraphAuxiliaryDataReference(
                  final String name, final String[] alternateNames,
                  final Object defaultValue)
   {
      // A null alternateNames array is stored as an empty array.
      initializeNetGraphAuxiliaryDataReference(name,
                     alternateNames, defaultValue);
   } // End of constructor.

   /**
    *   Constructs an <CODE>NetGraphAuxiliaryDataReference</CODE> object
    *   from the provided DOM object.
    *   <BR>   @param  graphObjectDOM  DOM from which to create the desired object
    *   @param  exceptionList       an exception list it should add any problems to
    *   @exception  NetGraphParseException
    *                                  problem parsing <I>graphObjectDOM</I>
    **/
   public NetGraphAuxiliaryDataReference(
                  final Element               graphObjectDOM,
                  final NetGraphExceptionList exceptionList)
                  throws NetGraphParseException
   {
      // This constructor assigns no fields itself. They are set only by
      // initializeNetGraphAuxiliaryDataReference, which parse calls.
      super(graphObjectDOM, exceptionList);
   } // End of constructor.

   /**
    *   Initialize the <CODE>NetGraphAuxiliaryDataReference</CODE> object.
    *   @param name           name of this object
    *   @param alternateNames       alternate names of this object, or null for none
    *   @param defaultValue         default value of this object
    **/
   private void initializeNetGraphAuxiliaryDataReference(
                  final String   name,
                  final String[] alternateNames,
                  final Object   defaultValue)
   {
      this.name          = name;
      this.defaultValue  = defaultValue;
      // A null array becomes an empty one, which keeps alternateNames non-null for resolution and
      // XML output.
      if (alternateNames != null)
         this.alternateNames = alternateNames;
      else
         this.alternateNames = new String[0];
   } // End of initializeNetGraphAuxiliaryDataReference(String, String[], Object).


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
      // The same instance is always equivalent.
      if (this == notherNetGraphObject)
         return true;

      // instanceof accepts subclasses and returns false for null, so a null argument gives false
      // rather than an exception. Only the three fields declared here are compared.
      if (notherNetGraphObject instanceof NetGraphAuxiliaryDataReference)
      {
         final NetGraphAuxiliaryDataReference
         notherAuxiliaryDataReference =
         (NetGraphAuxiliaryDataReference)notherNetGraphObject;

         // Verify all of the information is there:
         if (
            NetGraphUtility.equals(
            name,
            notherAuxiliaryDataReference.name)
            &&
            NetGraphUtility.equals(
            alternateNames,
            notherAuxiliaryDataReference.alternateNames)
            &&
            NetGraphUtility.equals(
            defaultValue,
            notherAuxiliaryDataReference.defaultValue)
         )
            return true;
      }

      // This is reached for a non-reference argument or for any field mismatch.
      return false;
   } // End of isEquivalentTo(Object).

   /**************************************
    *                                    *
    * ---  Basic Property Operations  ---  *
    *                                    *
    **************************************/

   /**
    *  Returns the value of the name property.
    *  <P>  [Note:  The name need not specify a valid existing auxiliary data object.]</P>
    *  @return value of the name property
    **/
   public String getName() {return name;}

   /**
    *   Resolves a reference to auxiliary data into an
    *   <CODE>NetGraphAuxiliaryData</CODE> object.  First the
    *   primary name is used to seek a dereference, then each
    *   alternate name in order specified.  If no dereference
    *   is found for any of these names, but a default value
    *   has been specified, the default value is used.
    *   <P>  In all cases, note that it is possible for all
    *   these dereferences to fail; in which case, a null
    *   reference is returned.
    *   <BR>   @param  container            dictionary against which resolution is performed
    *   @return                     appropriate resolution of auxiliary data, or null
    **/
   public NetGraphAuxiliaryData resolveAuxiliaryDataReference(
                  final NetGraphAuxiliaryDataContainer container)
   {
      // A null container is rejected before any lookup.
      if (container == null)
         throw new IllegalArgumentException("null container");
      NetGraphAuxiliaryData auxiliaryData       = null;

      // Try to dereference primary name:
      auxiliaryData = container.getAuxiliaryData(name);

      // The lookup order is the primary name, then each alternate in array order. The first hit
      // wins, and later names are not consulted.
      if (auxiliaryData == null)
      {
         // Try to dereference the alternate names:
         for (int index = 0; index < alternateNames.length; ++index)
         {
            // Entries are passed as stored. parse never stores a null entry, but the constructors
            // do not check them.
            auxiliaryData = container.getAuxiliaryData(alternateNames[index]);
            if (auxiliaryData != null)
               break;
         }
      }

      // The default is used only when every name has failed. A NetGraphAuxiliaryData default is
      // returned as the same object. Any other default is wrapped under the primary name: a
      // default of Integer 42 gives a new text datum named by name whose text is "42".
      if (auxiliaryData == null && defaultValue != null)
      {
         // Last dereference is its default value
         // Construct an auxiliary data object equivalent to
         // result of the reference dereferencing:
         if (defaultValue instanceof NetGraphAuxiliaryData)
            auxiliaryData = ((NetGraphAuxiliaryData) defaultValue);
         else
            auxiliaryData = new NetGraphTextAuxiliaryData(
                                 name, defaultValue.toString());
      }

      // Could be null.
      return auxiliaryData;
   } // End of resolveAuxiliaryDataReference(NetGraphAuxiliaryDataContainer).

   /**
    *  Returns the associated array of alternate names,
    *  where the first (i.e., 0th) element in the array
    *  is first alternate name to be checked, etc.
    *  @return array of alternative names
    **/
   public String[] getAlternateNames()
   {
      // The caller receives the internal array, not a copy.
      return alternateNames;
   } // End of getAlternateNames.

   /**
    *  Returns the default value.
    *  @return the default value, or null
    **/
   public Object getDefaultValue()
   {
      // This may be null only for references built by a constructor; a parsed reference always has
      // a String here.
      return defaultValue;
   } // End of getDefaultValue().

   /**
    * Sets the value, and returns any error message (or null). This property
    * is set when <I>this</I> instance is created.
    *
    * @param  defaultValue   the new value arbitrary
    * @return                the value with any error message (or null)
    **/
   private String setDefaultValue(final Object defaultValue)
   {
      // The default cannot be changed after construction; this method only reports that.
      return IMMUTABLE_ERROR_STRING;
   } // End of setDefaultValue(Object).

   /**************************************************
    *                                                *
    * ---  Operations for Alternate Names Property ---  *
    *                                                *
    **************************************************/
   /**
    *   Would add an alternate name.
    *   <P>  This property is <I>immutable</I>, so only an error message is returned.
    *   <BR>   @param  alternateName          name associated with alternate reference
    *   @return                     any error message (or null)
    **/
   private String addAlternateName(final String alternateName)
   {
      // The alternate names are fixed when the reference is created.
      return IMMUTABLE_ERROR_STRING;
   } // End of addAlternateName(String).

   /**
    *   Would remove an alternate name.
    *   <P>  This property is <I>immutable</I>, so only an error message is returned.
    *   <BR>   @param  alternateName          name associated with alternate reference
    *   @return                     any error message (or null)
    **/
   private String removeAlternateName(final String alternateName)
   {
      // Nothing is removed; only the error text is returned.
      return IMMUTABLE_ERROR_STRING;
   } // End of removeAlternateName(String).

   /********************************************
    *                                          *
    * ---  Documented Basic XML Operations  ---  *
    *                                          *
    ********************************************/

   /**
    *   Returns the name used with element tag to represent the object's
    *   XML element name.
    *   <P>  This method must not add any NetGraphException objects to any NetGraphExceptionList it might have.
    *   @return                       name used with element tag
    **/
   public String getXMLElementName() {return AUXILIARY_DATA_REFERENCE;}

   /*********************************
    *                               *
    * ---  Documented Internals  ---  *
    *                               *
    *********************************/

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
      // The base class parses first, then this class reads its own attribute, data and children.
      super.parse(xmlAttributeBucketList, xmlElementBucketList,
                  element, exceptionList);

      // The name may be null here and is stored as is.
      final String name = xmlAttributeBucketList.getValue(NAME);

      // The text chunks are trimmed and joined with no separator: "  a " and " b" become "ab".
      // Whitespace-only chunks add nothing.
      final StringBuffer valueBuffer = new StringBuffer();
      final String[] data = BucketXMLParser.getData(element);
      if (data != null && data.length > 0)
      {
         for (int index = 0; index < data.length; ++index)
         {
            // A null chunk and a whitespace-only chunk are skipped alike.
            if (data[index] != null && data[index].trim().length() > 0)
               valueBuffer.append(data[index].trim());
         }
      }

      // Get alternate names:
      Element[] elementArray  = null;
      // The alternate names come from AlternateReference child elements in document order. That
      // order becomes the resolution order.
      String    aName         = null;

      final ArrayList
      arrayList = new ArrayList();

      // A null result means there are no AlternateReference children, which leaves the array
      // empty.
      elementArray = xmlElementBucketList.getValue(
                     ALTERNATE_REFERENCE);
      if (elementArray != null)
         for (int index = 0; index < elementArray.length; ++index)
            if (elementArray[index] != null)
            {
               // Only the name attribute of each child is read.
               aName = BucketXMLParser.getAttributeValue(
                              elementArray[index], NAME);
               // A child with no name is reported and skipped. Parsing continues with the
               // remaining children.
               if (aName == null)
                  exceptionList.add(
                                 new NetGraphException(
                                 "No name specified for " + "Alternate " +
                                 AUXILIARY_DATA_REFERENCE));
               else
                  arrayList.add(aName);
            }

      // A missing primary name is not reported as an error.
      initializeNetGraphAuxiliaryDataReference(name,
                     (String[])arrayList.toArray(
                     new String[arrayList.size()]),
                     valueBuffer.toString());
   } // End of parse(XMLAttributeBucketList, XMLBucketList, Element, NetGraphExceptionList).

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
      // Only the primary name is an attribute. The alternate names are written as child elements
      // and the default as data.
      super.appendAttributeXML(stringBuffer);
      if (name != null)
         appendAttributeXML(stringBuffer, NAME, name);
   } // End of appendAttributeXML(StringBuffer).

   /**
    *   Appends the default value, if any, as data XML to the given string buffer.
    *   @param stringBuffer         the string buffer to which the XML is to be appended
    *   @param indentation          text of that many amount of spaces is inserted at the beginning of each line
    **/
   protected void appendDataXML(final StringBuffer stringBuffer,
                                          final int          indentation)
   {
      // The base class data comes first.
      super.appendDataXML(stringBuffer, indentation);
      // With no default, no data text is written. Parsing that back still yields a non-null
      // default with no characters.
      if (defaultValue != null)
      {
         // The text is indented one level deeper than the element tag.
         indent(stringBuffer, indentation + 1);
         // The default is written in its String form. parse reads it back as a String, so a
         // non-String default, including a NetGraphAuxiliaryData, returns as plain text.
         stringBuffer.append(escapeXML(defaultValue.toString()));
         stringBuffer.append("\n");
      }
   } // End of appendDataXML(StringBuffer, int).

   /**
    *   Appends child element XML to the given string buffer.  The data must be
    *   appended in valid XML format!
    *   @param stringBuffer         the string buffer to which the XML is to be appended
    *   @param indentation          text of that many amount of spaces is inserted at the beginning of each line
    **/
   protected void appendChildElementXML(final StringBuffer stringBuffer,
                                                  final int          indentation)
   {
      // The base class children come before the alternate references.
      super.appendChildElementXML(stringBuffer, indentation);

      // Emit alternate names in order:
      for (int index = 0; index < alternateNames.length; ++index)
      {
         // Each alternate name becomes one self-closing AlternateReference element, in array
         // order. parse reads them back in the same order.
         indent(stringBuffer, indentation + 1);
         stringBuffer.append("<");
         stringBuffer.append(ALTERNATE_REFERENCE);
         // The name is written as stored, with XML markup characters escaped.
         appendAttributeXML(stringBuffer, NAME, alternateNames[index]);
         stringBuffer.append("/>\n");
      }
   } // End of appendChildElementXML(StringBuffer, int).

} // End of NetGraphAuxiliaryDataReference class.
