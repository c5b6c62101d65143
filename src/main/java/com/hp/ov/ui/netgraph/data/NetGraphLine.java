package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphLineType;
import com.hp.ov.ui.netgraph.key.NetGraphLineKey;
import com.hp.ov.ui.netgraph.style.NetGraphLineStyle;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;

import java.awt.Color;

import org.w3c.dom.Element;

/**
 * Represents a NetGraph Line object. A <code>NetGraphLine</code> is
 * a visual object whose type, thickness and color come from its style.
 */
public class NetGraphLine extends NetGraphStyledDataObject {

  /* XML constants: */

  //----- <Line> ---------------------------------------------------
  protected static final String LINE = "Line";

  /* static members */

  static Class lineKeyClass = null;
  /**
   * Both caches are filled on first use; null means not looked up yet.
   */
  static Class lineStyleClass = null;

  /**
   * Gives the same name as getXMLElementName without needing an instance.
   */
  public static String xmlElementName() {
    return LINE;
  }

  public static Class keyClass() {
    // Looked up by name once, then the cached Class is returned.
    return lineKeyClass == null
           ? lineKeyClass = classForName("com.hp.ov.ui.netgraph.key.NetGraphLineKey")
           : lineKeyClass;
  }

  public static Class styleClass() {
    return lineStyleClass == null
           ? lineStyleClass =
                 classForName("com.hp.ov.ui.netgraph.style.NetGraphLineStyle")
           : lineStyleClass;
  }

  public static Class styleKeyClass() {
    // Unlike keyClass and styleClass, the style key class comes from NetGraphLineStyle and is not
    // cached here.
    return NetGraphLineStyle.keyClass();
  }

  public static NetGraphLine factoryDefaultInstance() {
    // initializeToFactoryDefault sets nothing in this class, so the result equals a
    // default-constructed line. Each call returns a new instance.
    NetGraphLine l = new NetGraphLine();
    l.initializeToFactoryDefault();
    return l;
  }

  /* constructors */

  /** Default constructor. */
  public NetGraphLine() {
    super();
    initializeNetGraphLine();
  }

  /**
   * Creates a <code>NetGraphLine</code> with the given key.
   *
   * @param lk
   *      the line key
   */
  public NetGraphLine(NetGraphLineKey lk) {
    super(lk);
    initializeNetGraphLine();
  }

  /**
   * Creates a <code>NetGraphLine</code> from given XML data and its surrounding document.
   *
   * @param rootElement
   *      the XML Line element
   *
   * @param nge
   *      the <code>NetGraphExceptionList</code> to store non-fatal exceptions
   */
  public NetGraphLine(Element rootElement, NetGraphModel model, NetGraphExceptionList nge)
      throws NetGraphParseException {
    super(rootElement, model, nge);
  }

  /**
   * Copy constructor.
   *
   * @param l
   *      the object to be copied
   */
  public NetGraphLine(NetGraphLine l) {
    super(l);
    initializeNetGraphLine();
  }

  /* methods: */

  /**
   * Re-initializes this object to the factory default
   * values; there is nothing to set here.
   */
  protected void initializeToFactoryDefault() {}

  /**
   * Initializes the data specific to this object; there is none to set.
   */
  protected void initializeNetGraphLine() {}

  /**
   * Returns the <code>Type</code>.
   *
   * @return
   *      a <code>NetGraphLineType</code>
   */
  public NetGraphLineType getType() {
    // Type, thickness and color are not stored on the line. Each getter reads the condensed style
    // on every call, and the cast needs that style to be a NetGraphLineStyle.
    return ((NetGraphLineStyle) styleStack.getCondensedStyle()).getType();
  }

  /**
   * Returns the <code>Thickness</code>.
   *
   * @return
   *      an <code>Integer</code> value
   */
  public Integer getThickness() {
    return ((NetGraphLineStyle) styleStack.getCondensedStyle()).getThickness();
  }

  /**
   * Returns the <code>Color</code>.
   *
   * @return
   *      a <code>java.awt.Color</code> value
   */
  public Color getColor() {
    return ((NetGraphLineStyle) styleStack.getCondensedStyle()).getColor();
  }

  /** {@inheritDoc} */
  public NetGraphObject getFactoryDefaultInstance() {
    return factoryDefaultInstance();
  }

  /** {@inheritDoc} */
  public NetGraphStyleObject getFactoryDefaultStyle() {
    return NetGraphLineStyle.factoryDefaultInstance();
  }

  public Class getStyleKeyClass() {
    return styleKeyClass();
  }

  public Class getStyleClass() {
    return styleClass();
  }

  public String getXMLElementName() {
    return LINE;
  }

  public Class getKeyClass() {
    return keyClass();
  }

  /** {@inheritDoc} */
  protected NetGraphModelObject override(NetGraphModelObject modelObject) {
    // The type check runs before super.override, so a wrong argument leaves this line unchanged.
    if (!(modelObject instanceof NetGraphLine)) {
      throw new IllegalArgumentException("modelObject is not of type NetGraphLine");
    }
    super.override(modelObject);
    return this;
  }

  /* HELPER METHODS */

  static Class classForName(String name) {
    try {
      // A checked ClassNotFoundException becomes NoClassDefFoundError, so the static getters need
      // no throws clause.
      return Class.forName(name);
    }
    catch (ClassNotFoundException declared) {
      throw new NoClassDefFoundError(declared.getMessage());
    }
  }
}
