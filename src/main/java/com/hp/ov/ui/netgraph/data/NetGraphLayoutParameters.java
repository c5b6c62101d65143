package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutOrientationType;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * Represents a NetGraph Layout Parameters object. A
 * <code>NetGraphLayoutParameters</code> is the abstract base
 * of the parameters of each layout type.
 */
public abstract class NetGraphLayoutParameters extends NetGraphObject {

  /* constants */

  //------- layout parameters classes ----------------
  protected static final Class[] parameterClasses = {
    hierarchicLayoutParametersClass = classForName(
        "com.hp.ov.ui.netgraph.data.NetGraphHierarchicLayoutParameters"),
    springLayoutParametersClass = classForName(
        "com.hp.ov.ui.netgraph.data.NetGraphSpringLayoutParameters"),
    organicLayoutParametersClass = classForName(
        "com.hp.ov.ui.netgraph.data.NetGraphOrganicLayoutParameters"),
    circularLayoutParametersClass = classForName(
        "com.hp.ov.ui.netgraph.data.NetGraphCircularLayoutParameters"),
    gridLayoutParametersClass = classForName(
        "com.hp.ov.ui.netgraph.data.NetGraphGridLayoutParameters"),
  };

  //------- defaults ----------------
  protected static final NetGraphLayoutOrientationType factoryDefaultOrientation =
      null;

  /* XML constants */

  //------- common attributes ----------------
  protected static final String ORIENTATION = "orientation";

  /* attributes */

  NetGraphLayoutOrientationType orientation;

  /* static members */

  static Class hierarchicLayoutParametersClass;
  /**
   * These fields, like hierarchicLayoutParametersClass above, are assigned while parameterClasses
   * is built, earlier in static initialization. They must stay without an initializer, since an "=
   * null" here would run afterwards and clear them.
   */
  static Class springLayoutParametersClass;
  static Class organicLayoutParametersClass;
  static Class circularLayoutParametersClass;
  static Class gridLayoutParametersClass;

  /**
   * Unlike the fields above, these are only assigned in getInstance, so their null initializers
   * clear nothing.
   */
  static Class elementClass = null;
  static Class exceptionListClass = null;

  /**
   * Creates the layout parameters found in the given element data, trying
   * each known parameters class in turn.
   */
  public static final NetGraphLayoutParameters getInstance(XMLElementBucketList parameterData,Element rootElement, NetGraphExceptionList nge) 
      throws NetGraphParseException {
    NetGraphLayoutParameters newInstance = null;
    Element[] parameters;
    NetGraphLayoutType type;
    parse_loop:
    for (int counter = 0; counter < parameterClasses.length; counter++) {
      // Each parameters class is asked for its layout type through its layoutType method.
      // type.toString() is the element name looked up in parameterData.
      type = (NetGraphLayoutType) NetGraphUtility.invokeMethod(parameterClasses[
          counter], "layoutType", null, null);
      if ((parameters = parameterData.getValue(type.toString())) != null &&
          parameters.length >= 1) {
        try {
          // Only parameters[0] is passed to the class's (Element, NetGraphExceptionList)
          // constructor. When elements of several types are present, each later success replaces
          // newInstance, so the order of parameterClasses decides the result.
          newInstance = (NetGraphLayoutParameters) NetGraphUtility.createObject(parameterClasses[
              counter],
              new Class[] {elementClass == null
                           ? elementClass = classForName("org.w3c.dom.Element")
                           : elementClass,
                           exceptionListClass == null
                           ? exceptionListClass = classForName(
              "com.hp.ov.ui.netgraph.common.NetGraphExceptionList")
                           : exceptionListClass},
              new Object[] {parameters[0], nge});
        }
        catch (Exception exc) {
          // A NetGraphParseException is recorded in nge as is, and any other exception is recorded
          // as a NetGraphParseException carrying its description.
          // Either way the loop stops and returns the last instance built so far, possibly null.
          if (exc instanceof NetGraphParseException) {
            nge.add((NetGraphParseException)exc);
          }
          else {
            nge.add(new NetGraphParseException("cannot create " + type + " parameters: " + exc));
          }
          break parse_loop;
        }
        // Extra elements of one type are reported once, and the search stops there, so types later
        // in parameterClasses are not tried.
        if (parameters.length > 1) {
          // only the first one of same type is read
          nge.add(new NetGraphParseException("ignoring additional " + type +
                                             " elements"));
          break parse_loop;
        }
      }
    }
    return newInstance;
  }

  /* constructor: */

  /** Default constructor. */
  public NetGraphLayoutParameters() {
    super();
    // null is also the factory default orientation.
    initializeNetGraphLayoutParameters(null);
  }

  /**
   * Creates a <code>NetGraphLayoutParameters</code> from the given XML data.
   *
   * @param parmsElement
   *      the XML parameters element
   *
   * @param nge
   *      the <code>NetGraphExceptionList</code> to store non-fatal exceptions
   */
  public NetGraphLayoutParameters(Element parmsElement, NetGraphExceptionList nge)
      throws NetGraphParseException {
    super(parmsElement, nge);
  }

  /**
   * Copy constructor.
   *
   * @param lp
   *      the object to be copied
   */
  public NetGraphLayoutParameters(NetGraphLayoutParameters lp) {
    super(lp);
    // The orientation reference is shared with lp.
    initializeNetGraphLayoutParameters(lp.orientation);
  }

  /* methods: */

  /** Initializes the shared data with the given values. */
  protected void initializeNetGraphLayoutParameters(
      NetGraphLayoutOrientationType orientation) {
    this.orientation = orientation;
  }

  /** {@inheritDoc} */
  public boolean isEquivalentTo(NetGraphObject o) {
    if (this == o) {
      return true;
    }
    if (o instanceof NetGraphLayoutParameters) {
      NetGraphLayoutParameters r = (NetGraphLayoutParameters) o;
      // Only orientation is compared, with ==. Any two parameters objects holding the same
      // orientation object count as equivalent at this level, whatever their layout type.
      return orientation == r.orientation;
    }
    return false;
  }
  
  /**
   * Returns the <code>Type</code>.
   *
   * @return
   *      a <code>NetGraphLayoutType</code> constant
   */
  public abstract NetGraphLayoutType getType();

  /**
   * Returns the <code>Orientation</code> of the
   * dominant <code>{@link NetGraphLayoutType}</code> this
   * <code>NetGraphLayoutParameters</code> refers to.
   *
   * @return
   *      the <code>LayoutOrientationType</code> object
   */
  public NetGraphLayoutOrientationType getOrientation() {
    return orientation;
  }

  /**
   * Sets or changes the <code>Orientation</code> of the
   * dominant <code>{@link NetGraphLayoutType}</code> this
   * <code>NetGraphLayoutParameters</code> refers to.
   * Passing <code>null</code> is allowed: it sets the
   * default value.
   *
   * @return
   *      the replaced <code>LayoutOrientationType</code> object
   */
  public NetGraphLayoutOrientationType setOrientation(NetGraphLayoutOrientationType orientation) {
    // null is allowed and equals the factory default. The previous value is returned even when
    // nothing changes.
    NetGraphLayoutOrientationType old = this.orientation;
    if (orientation != this.orientation) {
      this.orientation = orientation;
    }
    return old;
  }

  /**
   * Re-initializes this object to the factory default
   * values.
   */
  protected void initializeToFactoryDefault() {
    orientation = factoryDefaultOrientation;
  }

  /**
   * Populate the shared data using the data from the given XML data.
   *
   * @param attributeData
   *      an object containing all the attributes of the XML element
   *
   * @param elementData
   *      an object containing all the sub elements of the XML element
   *
   * @param parmsElement
   *      the DOM element
   *
   * @param nge
   *      the list of eventual exception to report
   */
  protected void parse(XMLAttributeBucketList attributeData,
                       XMLElementBucketList elementData,
                       Element parmsElement, NetGraphExceptionList nge)
      throws NetGraphParseException {
    super.parse(attributeData,elementData,parmsElement,nge);
    String s;
    NetGraphLayoutOrientationType localOrientation = null;
    // A missing attribute leaves the orientation null. An unparsable value is recorded in nge and
    // also leaves it null, so parsing goes on.
    if ((s = attributeData.getValue(ORIENTATION)) != null) {
      try {
        localOrientation = NetGraphLayoutOrientationType.parse(s);
      }
      catch (NetGraphParseException pe) {
        nge.add(pe);
      }
    }
    // This always runs, so any orientation set before parse is replaced.
    initializeNetGraphLayoutParameters(localOrientation);
  }

  /**
   * Appends to the given <code>StringBuffer</code> the XML attribute data
   * of this object.
   *
   * @param out
   *      the output stream to write XML attribute data
   */
  protected void appendAttributeXML(StringBuffer out) {
    super.appendAttributeXML(out);
    // A null orientation writes no attribute, which parse reads back as null.
    if (orientation != null) {
      appendAttributeXML(out, ORIENTATION, orientation.toString());
    }
  }

  static Class classForName(String name) {
    try {
      // An Error thrown from a static initializer is not wrapped, so a missing parameters class
      // fails initialization of this class with NoClassDefFoundError.
      return Class.forName(name);
    }
    catch (ClassNotFoundException declared) {
      throw new NoClassDefFoundError(declared.getMessage());
    }
  }
}
