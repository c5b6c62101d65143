package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphImage;
import com.hp.ov.ui.netgraph.key.NetGraphNodeStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;

import org.w3c.dom.Element;

//--- class NetGraphNodeStyle ----------------------------------------------------------------------------------------

/**
 * A NetGraph node style defines the style of a node.  Style values set on an overriding style replace the
 * corresponding values of this style; unset values fall back to factory defaults when rendering.
 *
 * @see NetGraphNode
 */
public class NetGraphNodeStyle extends NetGraphVertexStyle {

// public

	// Styles

	/** NetGraph node style element name */
									public static String						xmlElementName() {return NODE_STYLE;}
	/** NetGraph node style key class */
									public static Class							keyClass() {return NetGraphNodeStyleKey.class;}
	/** Instance equivalent of keyClass() */
	public							Class									getKeyClass() {return keyClass();} 
	/** styled NetGraph user key class */
									public static Class							styleUserKeyClass() {return NetGraphNode.keyClass();}


	/**
	 * Returns a new NetGraphNodeStyle initialized to the factory default values.
	 *
	 * @return NetGraphNodeStyle A copy of the factory default node style
	 */
	public static NetGraphStyleObject			factoryDefaultInstance() {
													// Vertex defaults come from the superclass, then
													// width and height are set to the shared 40 by 40
													// node defaults.
													NetGraphNodeStyle newStyle = new NetGraphNodeStyle();
													newStyle.initializeToFactoryDefault();
													return newStyle;
												}

	// Constructors

	public                                      NetGraphNodeStyle() {
													super();
												}

	public                                      NetGraphNodeStyle(NetGraphNodeStyleKey key) {
													super(key);
												}

	public                                      NetGraphNodeStyle(NetGraphImage icon) {super(icon);}

	public                                      NetGraphNodeStyle(NetGraphNodeStyleKey key, NetGraphImage icon) {
													super(key, icon);
												}

	public                              		NetGraphNodeStyle(Element elem, NetGraphModel model,
                                                    NetGraphExceptionList list) throws NetGraphParseException {
							    						super(elem, model, list);
							    					}

	/**
	 * Performs a copy of the NetGraph node style specified by the argument.
	 *
	 * @param source The node style being copied
	 */
	public                                      NetGraphNodeStyle(NetGraphNodeStyle source) {
		                                            super(source);
		                                        }

	// Own methods
	/**
	 * Returns true if a dimension is specified and width and height are not both the factory default node
	 * dimension objects.
	 *
	 * @return boolean Whether a non-default dimension is specified
	 */
	public boolean							    isDimensionSpecified() {
													// This is an identity test against the shared
													// factory default Integer objects, not a value test.
													// A style holding those exact objects counts as
													// unspecified. One holding new Integer(40) for both
													// sides counts as specified even though the numbers
													// match.
													return super.isDimensionSpecified() && !(this.width ==
                                                        factoryDefaultNodeWidth && this.height ==
                                                        factoryDefaultNodeHeight);
												}

	public                              		Class									getStyleUserKeyClass() {return NetGraphNodeStyle.styleUserKeyClass();}

	protected                                   NetGraphModelObject override(NetGraphModelObject modelObject) {
													if (!(modelObject instanceof NetGraphNodeStyle))
														throw new IllegalArgumentException("modelObject is not of type NetGraphNodeStyle");
													// Adds only the type check, and the superclass
													// merges the vertex fields.
													super.override(modelObject);
													return this;
												}

	/** {@inheritDoc} */
	public										NetGraphObject							getFactoryDefaultInstance() {return factoryDefaultInstance();} 

	protected									void									initializeToFactoryDefault() {
													super.initializeToFactoryDefault();
													// The shared default objects are assigned so that
													// isDimensionSpecified reports false for a factory
													// default node style.
													this.width = factoryDefaultNodeWidth;
													this.height = factoryDefaultNodeHeight;
												}

	public                              		String									getXMLElementName() {return xmlElementName();}

	protected                                   NetGraphModelObject getRenderableInstance() {
													if (this.cachedRenderableInstance == null) {
														super.getRenderableInstance();
														NetGraphNodeStyle newInstance =
                                                            (NetGraphNodeStyle) this.cachedRenderableInstance;
														// With an image and no specified dimension, both
														// sides become 40 by 40. New Integer objects are
														// used rather than the shared defaults, so the
														// identity test in isDimensionSpecified no longer
														// matches them.
														if (newInstance.image != null && !newInstance.isDimensionSpecified()) {
															newInstance.width = new Integer(factoryDefaultNodeWidth.intValue());	// Default to factory node dimensions
															newInstance.height = new Integer(factoryDefaultNodeHeight.intValue());
														}
														else {
															// Otherwise only missing sides get the shared 40
															// defaults, and a side that was given explicitly is
															// kept.
															if (newInstance.width == null)
																newInstance.width = factoryDefaultNodeWidth;
															if (newInstance.height == null)
																newInstance.height = factoryDefaultNodeHeight;
														}
													}
													return this.cachedRenderableInstance;
												}

// protected

    // Styles

	/** Factory default node width */
	protected static final Integer				factoryDefaultNodeWidth                     = new Integer(40);
	/** Factory default node height */
	protected static final Integer				factoryDefaultNodeHeight                    = new Integer(40);

// private

	// Constants

	/** Node style XML element name */
	private static final String					NODE_STYLE                                  = NetGraphConverter.
                                                        elementToStyleElement(NetGraphNode.xmlElementName());

//--- class NetGraphNodeStyle ----------------------------------------------------------------------------------------
}
