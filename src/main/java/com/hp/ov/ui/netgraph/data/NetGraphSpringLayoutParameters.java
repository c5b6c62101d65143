/*
 * Holds the four tuning values of a spring layout (preferred edge length, iteration factor and two
 * optimize flags), each of which may be null to mean unset. The no-argument constructor leaves all
 * four null, factoryDefaultInstance fills them from the static defaults, and the copy constructor
 * takes the source's values. parse reads them from XML attributes and turns bad values into
 * warnings rather than exceptions, while appendAttributeXML writes back only the non-null ones, so
 * an unset value is stored as an absent attribute. Setters return the previous value, and the two
 * numeric setters reject values that are not positive.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphWrappedException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import java.text.NumberFormat;

import org.w3c.dom.Element;

public class NetGraphSpringLayoutParameters extends NetGraphLayoutParameters
{
   // Types for introspection and/or creation...
   protected static final String SPRING_LAYOUT_PARAMETERS = "Spring";
   // Attributes
   protected static final String PREFERRED_EDGE_LENGTH = "preferredEdgeLength";
   protected static final String ITERATION_FACTOR = "iterationFactor";
   protected static final String OPTIMIZE_SUBTREES = "optimizeSubtrees";
   protected static final String OPTIMIZE_ROTATION = "optimizeRotation";
   // Factory default fields
   protected static final Integer factoryDefaultPreferredEdgeLength = new Integer(80);
   protected static final Double factoryDefaultIterationFactor = new Double(3.0);
   protected static final Boolean factoryDefaultOptimizeSubtrees = Boolean.TRUE;
   protected static final Boolean factoryDefaultOptimizeRotation = Boolean.FALSE;
   // Attributes
   protected Integer preferredEdgeLength;
   protected Double iterationFactor;
   protected Boolean optimizeSubtrees;
   protected Boolean optimizeRotation;

   /**
    * Built with the no-argument constructor, so all fields are null until
    * initializeToFactoryDefault overwrites them with 80, 3.0, true and false.
    */
   public static NetGraphObject factoryDefaultInstance ()
   {
      NetGraphSpringLayoutParameters retval = new NetGraphSpringLayoutParameters();
      retval.initializeToFactoryDefault();
      return retval;
   }
   public static String xmlElementName () { return SPRING_LAYOUT_PARAMETERS; }
   public static NetGraphLayoutType layoutType () { return NetGraphLayoutType.Spring; }
   public NetGraphSpringLayoutParameters () { super(); initializeNetGraphSpringLayoutParameters(null, null, null, null); }
   /**
    * Unlike the other constructors it does not call initializeNetGraphSpringLayoutParameters; the
    * fields get values only when parse runs and assigns all four at the end.
    */
   public NetGraphSpringLayoutParameters (Element element, NetGraphExceptionList warnings) throws NetGraphParseException { super(element, warnings); }
   /**
    * Copies the source's references; Integer, Double and Boolean are immutable, so sharing them
    * between the two objects cannot leak changes.
    */
   public NetGraphSpringLayoutParameters (NetGraphSpringLayoutParameters source) { super(source); initializeNetGraphSpringLayoutParameters(source.preferredEdgeLength, source.iterationFactor, source.optimizeSubtrees, source.optimizeRotation); }
   protected void initializeNetGraphSpringLayoutParameters (Integer preferredEdgeLength, Double iterationFactor, Boolean optimizeSubtrees, Boolean optimizeRotation)
   {
      this.preferredEdgeLength = preferredEdgeLength;
      this.iterationFactor = iterationFactor;
      this.optimizeSubtrees = optimizeSubtrees;
      this.optimizeRotation = optimizeRotation;
   }
   /**
    * The cast assumes super.isEquivalentTo has already returned false for any source that is not
    * of this class.
    */
   public boolean isEquivalentTo (NetGraphObject source)
   {
      if (super.isEquivalentTo(source) == false)
         return false;
      NetGraphSpringLayoutParameters sourceNetGraphSpringLayoutParameters = (NetGraphSpringLayoutParameters) source;
      return NetGraphUtility.equals(preferredEdgeLength, sourceNetGraphSpringLayoutParameters.preferredEdgeLength) &&
             NetGraphUtility.equals(iterationFactor, sourceNetGraphSpringLayoutParameters.iterationFactor) &&
             NetGraphUtility.equals(optimizeSubtrees, sourceNetGraphSpringLayoutParameters.optimizeSubtrees) &&
             NetGraphUtility.equals(optimizeRotation, sourceNetGraphSpringLayoutParameters.optimizeRotation);
   }
   public Integer getPreferredEdgeLength () { return preferredEdgeLength; }
   /**
    * Returns the old value, which may be null. The check runs only when the value changes, so
    * re-setting the same value never throws. For example, if the current value is 80, setting 0
    * throws and leaves 80, and setting null clears the field.
    */
   public Integer setPreferredEdgeLength (Integer newPreferredEdgeLength)
   {
      Integer retval = this.preferredEdgeLength;
      if (retval == null || retval.equals(newPreferredEdgeLength) == false)
      {
         if (newPreferredEdgeLength != null && newPreferredEdgeLength.intValue() <= 0)
            throw new IllegalArgumentException("preferredEdgeLength must be > 0");
         this.preferredEdgeLength = newPreferredEdgeLength;
      }
      return retval;
   }
   /**
    * Boxes the primitive, so passing 0 or a negative number throws just as the object form does.
    */
   public Integer setPreferredEdgeLength (int preferredEdgeLength)
   {
      return setPreferredEdgeLength(new Integer(preferredEdgeLength));
   }
   public Double getIterationFactor () { return iterationFactor; }
   /**
    * Same pattern as setPreferredEdgeLength. For example, 0.5 is accepted, while 0.0 or -1.5
    * throws and leaves the current value in place.
    */
   public Double setIterationFactor (Double newIterationFactor)
   {
      Double retval = this.iterationFactor;
      if (retval == null || retval.equals(newIterationFactor) == false)
      {
         if (newIterationFactor != null && newIterationFactor.doubleValue() <= 0.0)
            throw new IllegalArgumentException("iterationFactor must be > 0.0");
         this.iterationFactor = newIterationFactor;
      }
      return retval;
   }
   public Double setIterationFactor (double iterationFactor)
   {
      return setIterationFactor(new Double(iterationFactor));
   }
   public Boolean getOptimizeSubtrees () { return optimizeSubtrees; }
   /**
    * Needs no range check, because any Boolean or null is a valid value. The field is replaced
    * only when NetGraphObject.same reports a difference, and the previous value is returned either
    * way.
    */
   public Boolean setOptimizeSubtrees (Boolean newOptimizeSubtrees)
   {
      Boolean retval = this.optimizeSubtrees;
      if (NetGraphObject.same(newOptimizeSubtrees, this.optimizeSubtrees) == false)
         this.optimizeSubtrees = newOptimizeSubtrees;
      return retval;
   }
   public Boolean setOptimizeSubtrees (boolean optimizeSubtrees)
   {
      return setOptimizeSubtrees(new Boolean(optimizeSubtrees));
   }
   public Boolean getOptimizeRotation () { return optimizeRotation; }
   public Boolean setOptimizeRotation (Boolean newOptimizeRotation)
   {
      Boolean retval = this.optimizeRotation;
      if (NetGraphObject.same(newOptimizeRotation, this.optimizeRotation) == false)
         this.optimizeRotation = newOptimizeRotation;
      return retval;
   }
   public Boolean setOptimizeRotation (boolean optimizeRotation)
   {
      return setOptimizeRotation(new Boolean(optimizeRotation));
   }
   /**
    * Always Spring, whatever the field values are.
    */
   public NetGraphLayoutType getType () { return layoutType(); }
   protected void initializeToFactoryDefault ()
   {
      preferredEdgeLength = factoryDefaultPreferredEdgeLength;
      iterationFactor = factoryDefaultIterationFactor;
      optimizeSubtrees = factoryDefaultOptimizeSubtrees;
      optimizeRotation = factoryDefaultOptimizeRotation;
   }
   public NetGraphObject getFactoryDefaultInstance () { return factoryDefaultInstance(); }
   public String getXMLElementName () { return SPRING_LAYOUT_PARAMETERS; }
   /**
    * Each attribute is handled on its own. If it is absent the field becomes null. If it cannot be
    * parsed or is out of range, a warning is added and the field becomes null. For example,
    * preferredEdgeLength="abc" gives a wrapped NumberFormatException warning, and "-5" parses to
    * -5 but is then rejected with a warning.
    */
   protected void parse (XMLAttributeBucketList attributes, XMLElementBucketList elements, Element element, NetGraphExceptionList warnings) throws NetGraphParseException
   {
      super.parse(attributes, elements, element, warnings);
      String value;
      value = attributes.getValue(PREFERRED_EDGE_LENGTH);
      Integer newPreferredEdgeLength = null;
      if (value != null)
      {
         try
         {
            // If this throws, newPreferredEdgeLength keeps its null, so the catch block only has
            // to record the warning.
            newPreferredEdgeLength = new Integer(value);
            if (newPreferredEdgeLength.intValue() <= 0)
            {
               warnings.add(new NetGraphParseException(new StringBuffer().append("Illegal preferredEdgeLength ignored (must be > 0): ").append(newPreferredEdgeLength).toString()));
               newPreferredEdgeLength = null;
            }
         }
         catch (NumberFormatException x)
         {
            warnings.add(new NetGraphWrappedException("Can't parse preferredEdgeLength", x));
         }
      }
      value = attributes.getValue(ITERATION_FACTOR);
      Double newIterationFactor = null;
      if (value != null)
      {
         try
         {
            newIterationFactor = new Double(value);
            // An iterationFactor of "0" parses to 0.0 and fails this test, so it is dropped with a
            // warning.
            if (newIterationFactor.doubleValue() <= 0.0)
            {
               warnings.add(new NetGraphParseException(new StringBuffer().append("Illegal iterationFactor ignored (must be > 0.0): ").append(newIterationFactor).toString()));
               newIterationFactor = null;
            }
         }
         catch (NumberFormatException x)
         {
            warnings.add(new NetGraphWrappedException("Can't parse iterationFactor", x));
         }
      }
      value = attributes.getValue(OPTIMIZE_SUBTREES);
      Boolean newOptimizeSubtrees = null;
      if (value != null)
      {
         // stringToBoolean already reports failure as a NetGraphParseException, so that exception
         // is added to the warnings unwrapped.
         try { newOptimizeSubtrees = NetGraphConverter.stringToBoolean(value); } catch (NetGraphParseException x) { warnings.add(x); }
      }
      value = attributes.getValue(OPTIMIZE_ROTATION);
      Boolean newOptimizeRotation = null;
      if (value != null)
      {
         try { newOptimizeRotation = NetGraphConverter.stringToBoolean(value); } catch (NetGraphParseException x) { warnings.add(x); }
      }
      // Assigns all four at once, so any attribute that was missing or rejected resets its field
      // to null, even if it held a value before.
      initializeNetGraphSpringLayoutParameters(newPreferredEdgeLength, newIterationFactor, newOptimizeSubtrees, newOptimizeRotation);
   }
   /**
    * The superclass attributes are written first. Null fields are skipped, so parse reads them
    * back as null and the unset state survives a round trip.
    */
   protected void appendAttributeXML (StringBuffer xml)
   {
      super.appendAttributeXML(xml);
      java.text.NumberFormat format = java.text.NumberFormat.getInstance();
      format.setMaximumFractionDigits(4);
      if (preferredEdgeLength != null)
         appendAttributeXML(xml, PREFERRED_EDGE_LENGTH, preferredEdgeLength.toString());
      if (iterationFactor != null)
         appendAttributeXML(xml, ITERATION_FACTOR, iterationFactor.toString());
      if (optimizeSubtrees != null)
         appendAttributeXML(xml, OPTIMIZE_SUBTREES, optimizeSubtrees.toString());
      if (optimizeRotation != null)
         appendAttributeXML(xml, OPTIMIZE_ROTATION, optimizeRotation.toString());
   }
}
