/*
 * Base class for every style. It tracks whether a style is an unfilled placeholder and lets one
 * style override another. It links a style to a model without making it a component of any owner,
 * and it can write a style as a key reference element.
 */
package com.hp.ov.ui.netgraph.style;

import com.hp.ov.ui.netgraph.NetGraphIllegalOperationException;
import com.hp.ov.ui.netgraph.NetGraphModel;
import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphStyleKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;

import org.w3c.dom.Element;

public abstract class  NetGraphStyleObject extends NetGraphModelObject {

	/**
	 * Creates the placeholder style for an owner by reflectively instantiating the owner's style
	 * class. Any failure, including a missing owner or class, surfaces as an
	 * IllegalStateException.
	 */
	public final static NetGraphStyleObject createEmptyStyle(NetGraphStyleContainer owner) {
		if (owner == null) {
			throw new IllegalStateException("null owner ");
		}

		Class styleClass = owner.getStyleClass();
		if (styleClass == null) {
			throw new IllegalStateException("null style class");
		}
		
		NetGraphStyleObject emptyStyle = null;
		try {
			emptyStyle = (NetGraphStyleObject)styleClass.newInstance();
		}
		catch (InstantiationException e) {
			throw new IllegalStateException("Style doesn't have default constructor");
		}
		catch (IllegalAccessException e) {
			throw new IllegalStateException("Style doesn't have public constructor");		
		}
			
		if (emptyStyle == null) {
			throw new IllegalStateException("null empty style");
		}
		
		// Set after construction because initializeNetGraphStyleObject resets the flag to false in
		// every constructor.
		emptyStyle.isEmpty = true;

		return emptyStyle;
	}

	/**
	 * True only for styles made by createEmptyStyle, and only until override clears it.
	 */
	protected boolean isEmpty;
	
	// Constructors
	public NetGraphStyleObject() {
		super();
		initializeNetGraphStyleObject();
	}

	public NetGraphStyleObject(NetGraphStyleKey styleKey) {
		super(styleKey);
		initializeNetGraphStyleObject();
	}

	public NetGraphStyleObject(NetGraphStyleObject style) {
		super(style);
		initializeNetGraphStyleObject();
	}

	public NetGraphStyleObject(Element element, NetGraphModel model, NetGraphExceptionList exceptionList) throws NetGraphParseException {
		super(element, model, exceptionList);
		initializeNetGraphStyleObject();
	}

	protected void initializeNetGraphStyleObject() {
		isEmpty = false;
	}

	// Methods
	public abstract Class getStyleUserKeyClass();

	protected abstract void initializeToFactoryDefault();

	// Property access

	public final boolean isEmpty() {
		return isEmpty;
	}

	public final boolean isUserDefault() {
		String keyString;
		// True only when the key exists and its string form equals the user default id.
		return key != null  && (keyString = key.toString()) != null && keyString.equals(NetGraphStyleContainer.USER_DEFAULT_STYLE_ID);
	}

	// NetGraphModelObject implementation
	NetGraphStyleObject packagePrivateOverride(NetGraphStyleObject style) {
		// Null is rejected here, before override runs, with an IllegalArgumentException.
		if (style == null) {
			throw new IllegalArgumentException("null style");
		}
		override(style);
		return this;
	}

	protected NetGraphModelObject override(NetGraphModelObject modelObject) {
		if (modelObject == null) {
			throw new IllegalArgumentException("null modelObject");
		}
		if (!(modelObject instanceof NetGraphStyleObject)) {
			throw new IllegalArgumentException("modelObject is not of type NetGraphStyleObject");
		}

		NetGraphStyleObject style = (NetGraphStyleObject) modelObject;

		// Entries from the overriding style are added to this style's auxiliary data.
		if (style.auxiliaryData.size()>0) {
			auxiliaryData.putAll(style.auxiliaryData);
		}

		NetGraphModel styleModel = style.getModel();
		// The other style's model is adopted only when this style has none, so an existing
		// association is never replaced.
		if (this.model == null && styleModel != null) {
			this.model = styleModel;
		}

		// Any override clears the empty flag, even one that carries no values.
		isEmpty = false;
		return this;
	}

	protected final void setOwner(NetGraphModelObject owner) {
		// Always throws, because styles are linked to a model through associateWithModel and never
		// have an owner.
		throw new NetGraphIllegalOperationException("Style objects have no owner");
	}

	void packagePrivateAssociateWithModel(NetGraphModel model) {
		associateWithModel(model);
	}

	// Associate a style object with a model without adding it as a component
	protected void associateWithModel(NetGraphModel model) {
		this.model = model;
	}

	// XML output
	void toReferenceXML(StringBuffer parent, int indentation) {
		// A style without a key writes nothing. Otherwise it writes one self-closing reference
		// element that holds only the key's XML.
		if (key != null) {
			String referenceName = NetGraphConverter.elementToElementReference(getXMLElementName());

			indent(parent, indentation);
			parent.append("<");
			parent.append(referenceName);
			parent.append(" ");
			parent.append(key.toXML());
			parent.append("/>\n");
		}
	}
}
