/*
 * Gives a title object the identity of the name object it extends: its XML element name "Title",
 * its own key and style classes, and the title style as its factory default. The constructors and
 * parsing come unchanged from the parent. The relative origin, size and layer getters read the
 * condensed style from the style stack. The key and style classes are looked up by name on first
 * use and kept in static fields.
 */
package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.common.NetGraphRelativeLayerType;
import com.hp.ov.ui.netgraph.key.NetGraphTitleKey;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.style.NetGraphTitleStyle;

import org.w3c.dom.Element;

public class NetGraphTitle extends NetGraphName {

	protected static final String TITLE = "Title";

	// NetGraphStaticModelObject methods

	// Answer this receiver's fully qualified factory default instance.
	public static NetGraphObject factoryDefaultInstance () {
	    // Each call builds and initializes a fresh instance, so callers never share a default
	    // object.
	    NetGraphTitle it = new NetGraphTitle ();
	    it.initializeToFactoryDefault ();
	    return it;
	}

	// Answer this receiver's XML element name.
	public static String xmlElementName () {
	    return TITLE;
	}

	// Answer this receiver's key class.
	static Class titleKeyClass;

	public static Class keyClass () {
	    // The first call loads the class by name, and later calls return the cached Class.
	    if (titleKeyClass == null) {
		titleKeyClass = classForName ("com.hp.ov.ui.netgraph.key.NetGraphTitleKey");
	    }                          

	    return titleKeyClass;
	}

	// Answer this receiver's style class.
	static Class titleStyleClass;

	public static Class styleClass () {
	    if (titleStyleClass == null) {
		titleStyleClass = classForName ("com.hp.ov.ui.netgraph.style.NetGraphTitleStyle");
	    }
	    return titleStyleClass;
	}

	// Answer this receiver's style key class.
	public static Class styleKeyClass () {
	    // Delegates to the title style, so the style key class follows NetGraphTitleStyle rather
	    // than being held here.
	    return NetGraphTitleStyle.keyClass ();
	}

	// Constructors

	public NetGraphTitle () {
	    super();
	}

	public NetGraphTitle (NetGraphTitle name) {
	    super(name);
	}

	public NetGraphTitle (NetGraphTitleKey nameKey) {
	    super(nameKey);
	}

	public NetGraphTitle (Element element, NetGraphModel model, NetGraphExceptionList exceptions) 
	    throws NetGraphParseException {
	    super(element, model, exceptions);
	}

	public NetGraphTitle (NetGraphTitleKey nameKey, NetGraphText shortText) {
	    super(nameKey, shortText);
	}

	public NetGraphTitle (NetGraphText shortText) {
	    super(shortText);
	}

	public Double getRelativeOriginX () {
	    // The cast assumes the condensed style is a NetGraphTitleStyle; any other style type
	    // raises a ClassCastException.
	    return ((NetGraphTitleStyle) styleStack.getCondensedStyle()).getRelativeOriginX ();
	}

	public Double getRelativeOriginY () {
	    return ((NetGraphTitleStyle) styleStack.getCondensedStyle()).getRelativeOriginY ();
	}

	public Double getRelativeWidth () {
	    return ((NetGraphTitleStyle) styleStack.getCondensedStyle()).getRelativeWidth ();
	}

	public Double getRelativeHeight () {
	    return ((NetGraphTitleStyle) styleStack.getCondensedStyle()).getRelativeHeight ();
	}

	public NetGraphRelativeLayerType getRelativeLayer () {
	    return ((NetGraphTitleStyle) styleStack.getCondensedStyle()).getRelativeLayer ();
	}

	// NetGraphModelObject methods

	public String getXMLElementName () {
	    // The instance methods below forward to the static versions, so both paths give the same
	    // answer.
	    return xmlElementName ();
	}


	public NetGraphStyleObject getFactoryDefaultStyle () {
	    return NetGraphTitleStyle.factoryDefaultInstance ();
	}

	public Class getKeyClass () {
	    return keyClass ();
	}

	public Class getStyleKeyClass () {
	    return styleKeyClass ();
	}

	public Class getStyleClass () {
	    return styleClass ();
	}

	public NetGraphObject getFactoryDefaultInstance () {
	    return factoryDefaultInstance ();
	}

	static Class classForName (String className) {
	    try {
		// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
		// keyClass and styleClass need no throws clause.
		return Class.forName (className);
	    } catch (ClassNotFoundException exception) {
		throw new NoClassDefFoundError (exception.getMessage ());
	    }
	}    
}
