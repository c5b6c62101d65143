package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutKey;
import com.hp.ov.ui.netgraph.style.NetGraphLayoutStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import org.w3c.dom.Element;

/**
 * Represents a NetGraph Layout object, whose type and parameters
 * are taken from its <code>{@link NetGraphLayoutStyle}</code>.
 */
public class NetGraphLayout extends NetGraphStyledDataObject {

  /* XML constants: */

  //--- <Layout> ----------------------------------------------
  protected static final String LAYOUT = "Layout";

  /* constants: */

  static Class layoutKeyClass = null;
  /**
   * Filled on first use by styleKeyClass and styleClass; null means not looked up yet.
   */
  static Class layoutStyleKeyClass = null;
  static Class layoutStyleClass = null;

  /* constructor: */

  /** Default constructor. */
  public NetGraphLayout() {
    super();
    // initializeNetGraphLayout is protected, so an override in a subclass runs here, before that
    // subclass's own field initializers.
    initializeNetGraphLayout();
  }

  /**
   * Creates a <code>NetGraphLayout</code> having given <code>LayoutKey</code> as key.
   *
   * @param tk
   *      the layout key
   */
  public NetGraphLayout(NetGraphLayoutKey tk) {
    super(tk);
    initializeNetGraphLayout();
  }

  /**
   * Creates a <code>NetGraphLayout</code> from given XML data and its surrounding document.
   *
   * @param rootElement
   *      the XML Layout element
   *
   * @param nge
   *      the <code>NetGraphExceptionList</code> to store non-fatal exceptions
   */
  public NetGraphLayout(Element rootElement, NetGraphModel model, NetGraphExceptionList nge)
      throws NetGraphParseException {
    super(rootElement, model, nge);
  }

  /**
   * Copy constructor.
   *
   * @param l
   *      the object to be copied
   */
  public NetGraphLayout(NetGraphLayout l) {
    super(l);
    initializeNetGraphLayout();
  }

  /**
   * Initializes the data specific to <code>NetGraphLayout</code>;
   * there is none to set.
   */
  protected void initializeNetGraphLayout() {}

  //---------- DATA OBJECT METHODS -------------------------------

  /**
   * Re-initializes this object to the factory default;
   * there is nothing to set here.
   */

  protected void initializeToFactoryDefault() {}

  //---------- PUBLIC STATIC CLASS METHODS ----------------------

  /**
   * Returns the class of the <code>NetGraphLayout</code>'s key.
   *
   * @return
   *      the class of the <code>NetGraphLayout</code>'s key
   */
  public static Class keyClass() {
    // Looked up by name on the first call and cached, so later calls return the same Class. A
    // missing class surfaces as NoClassDefFoundError.
    return layoutKeyClass == null
           ? layoutKeyClass = classForName("com.hp.ov.ui.netgraph.key.NetGraphLayoutKey")
           : layoutKeyClass;
  }

  /**
   * Returns the class of the <code>NetGraphLayout</code>'s style.
   *
   * @return
   *      the class of the <code>NetGraphLayout</code>'s style
   */
  public static Class styleClass() {
    return layoutStyleClass == null
           ? layoutStyleClass =
                 classForName("com.hp.ov.ui.netgraph.style.NetGraphLayoutStyle")
           : layoutStyleClass;
  }

  /**
   * Returns the class of the <code>NetGraphLayout</code>'s style key.
   *
   * @return
   *      the class of the <code>NetGraphLayout</code>'s style key
   */
  public static Class styleKeyClass() {
    return layoutStyleKeyClass == null
           ? layoutStyleKeyClass =
                 classForName("com.hp.ov.ui.netgraph.key.NetGraphLayoutStyleKey")
           : layoutStyleKeyClass;
  }

  /**
   * Returns a <code>NetGraphLayout</code> object having the
   * factory default style.
   * 
   * @return
   *      a <code>NetGraphLayout</code> instance
   */
  public static NetGraphObject factoryDefaultInstance() {
    NetGraphLayout l = new NetGraphLayout();
    // initializeToFactoryDefault sets nothing in this class, so the result equals a
    // default-constructed layout. Each call returns a new instance.
    l.initializeToFactoryDefault();
    return l;
  }

  //---------- PUBLIC INSTANCE METHODS --------------------------

  /**
   * Returns the <code>Type</code>.
   *
   * @return
   *      a <code>NetGraphLayoutType</code>
   */
  public NetGraphLayoutType getType() {
    // The type is not stored on this object. It is read from the style stack's condensed style on
    // every call, and the cast needs that style to be a NetGraphLayoutStyle.
    return ((NetGraphLayoutStyle) styleStack.getCondensedStyle()).getType();
  }

  /**
   * Returns the <code>Parameters</code>.
   *
   * @return
   *      <code>NetGraphLayoutParameters</code>
   */
  public NetGraphLayoutParameters getParameters() {
    // Like getType, this is read from the condensed style on every call.
    return ((NetGraphLayoutStyle) styleStack.getCondensedStyle()).getParameters();
  }

  //---------- INHERITED INSTANCE METHODS ----------------------

  /** {@inheritDoc} */
  public NetGraphObject getFactoryDefaultInstance() {
    return factoryDefaultInstance();
  }

  /** {@inheritDoc} */
  public NetGraphStyleObject getFactoryDefaultStyle() {
    return NetGraphLayoutStyle.factoryDefaultInstance();
  }

  /** {@inheritDoc} */
  public Class getStyleKeyClass() {
    return styleKeyClass();
  }

  /** {@inheritDoc} */
  public Class getStyleClass() {
    return styleClass();
  }

  /** {@inheritDoc} */
  public Class getKeyClass() {
    return keyClass();
  }

  /** {@inheritDoc} */
  protected NetGraphModelObject override(NetGraphModelObject modelObject) {
    // The type check runs before super.override, so a wrong argument throws without changing this
    // object.
    if (!(modelObject instanceof NetGraphLayout)) {
      throw new IllegalArgumentException("modelObject is not of type NetGraphLayout");
    }
    super.override(modelObject);
    return this;
  }

  /** {@inheritDoc} */
  public String getXMLElementName() {
    return LAYOUT;
  }

  /**
   * Returns the XML element name of this object.
   *
   * @return
   *      the XML element name of this object.
   */
  public static String xmlElementName() {
    return LAYOUT;
  }

  /* HELPER METHODS */

  static Class classForName(String name) {
    try {
      // ClassNotFoundException is checked. Rethrowing it as NoClassDefFoundError, an Error, lets
      // the cached getters call this without a throws clause.
      return Class.forName(name);
    }
    catch (ClassNotFoundException declared) {
      throw new NoClassDefFoundError(declared.getMessage());
    }
  }
}
