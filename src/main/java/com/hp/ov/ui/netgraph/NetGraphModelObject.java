package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryDataContainer;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryDataReference;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryDataTable;
import com.hp.ov.ui.netgraph.data.NetGraphDataObject;
import com.hp.ov.ui.netgraph.data.NetGraphDataObjectList;
import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;
import com.hp.ov.ui.netgraph.style.NetGraphStyleObject;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.BucketXMLParser;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.Element;

/**
 * Base abstract class for objects that will be added to a NetGraphModel.
 */
public abstract class NetGraphModelObject extends NetGraphObject implements NetGraphAuxiliaryDataContainer {

	/**
	 * The model that contains this object, or null.
	 */
	protected NetGraphModel             model;

	/**
	 * The unique key for this object in the model.
	 */
	protected NetGraphKey               key;

	/**
	 * The auxiliary data table for this object
	 */
	protected NetGraphAuxiliaryDataTable auxiliaryData;

	/**
	 * Cached copy of this object to be drawn; cleared whenever the object changes.
	 */
	protected NetGraphModelObject       cachedRenderableInstance;

	/**
	 * Set the model object to be the owner of the data object.
	 **/
	protected static final void setOwner
		(final NetGraphDataObject dataObject, final NetGraphModelObject modelObject) {
		// A null owner is passed through, so this can also detach a data object.
		if (dataObject == null) {
			throw new IllegalArgumentException("dataObject is null");
		}
		((NetGraphModelObject) dataObject).setOwner(modelObject);
	}

	/**
	 * Set the model object to be the owner of the data object list.
	 **/
	protected static final void setOwner
		(final NetGraphDataObjectList dataObjectList, final NetGraphModelObject modelObject) {
		// The list must be a NetGraphModelObjectList, or the cast below throws ClassCastException.
		if (dataObjectList == null) {
			throw new IllegalArgumentException("dataObjectList is null");
		}
		((NetGraphModelObjectList) dataObjectList).packagePrivateSetOwner(modelObject);
	}

	/**
	 * Default constructor.
	 */
	public NetGraphModelObject
		() {

		// With no key, the model generates one when the object is added.
		initializeNetGraphModelObject(null, null, null);
	}

	/**
	 * Constructor with a key, which must not be null.
	 */
	public NetGraphModelObject
		(final NetGraphKey netgraphModelObjectKey) {
		// A null key is rejected here, although setKey accepts null later.
		if (netgraphModelObjectKey == null) {
			throw new IllegalArgumentException("null Key");
		}

		initializeNetGraphModelObject(null, netgraphModelObjectKey, null);
	}

	/**
	 * Parses the key and auxiliary data from the element.
	 *
	 * @param netgraphModelObjectDOMElement
	 * 		the element to parse
	 */
	public NetGraphModelObject
		(final Element netgraphModelObjectDOMElement, final NetGraphModel netgraphModel, final NetGraphExceptionList exceptionList) throws NetGraphParseException {
		if (netgraphModelObjectDOMElement == null) {
			throw new IllegalArgumentException("null graphObjectDOM");
		}
		if (exceptionList == null) {
			throw new IllegalArgumentException("null exceptionList");
		}

		// grab the attributes
		final XMLAttributeBucketList bucketAtts = BucketXMLParser.getAttributes(netgraphModelObjectDOMElement);
		// grab the child elements
		final XMLElementBucketList bucketChildElements = BucketXMLParser.getChildElements(netgraphModelObjectDOMElement);

		// parse is overridable and runs from this constructor, before subclass field initializers.
		parse(bucketAtts, bucketChildElements, netgraphModelObjectDOMElement, netgraphModel, exceptionList);
	}

	/**
	 * Copy constructor.
	 *
	 * @see NetGraphObject(NetGraphObject)
	 */
	public NetGraphModelObject
		(final NetGraphModelObject templateNetGraphModelObject) {
		// Do the superclass part
		super(templateNetGraphModelObject);

		// Do the NetGraphModelObject part
		initializeNetGraphModelObject(null, null, (templateNetGraphModelObject.auxiliaryData == null ? null : new NetGraphAuxiliaryDataTable(templateNetGraphModelObject.auxiliaryData)));
	}

	/**
	 * Initialize the model, key, auxiliary data and cached renderable instance.
	 */
	protected void initializeNetGraphModelObject
		(final NetGraphModel netgraphModel, final NetGraphKey netgraphModelObjectKey, final NetGraphAuxiliaryDataTable netgraphModelObjectAuxiliaryData) {

		// The copy constructor passes null here, so a copy starts outside any model and with no
		// key.
		model = netgraphModel;
		key = netgraphModelObjectKey;

		// A null table is replaced by an empty one. After initialization auxiliaryData is never
		// null, which numberOfAuxiliaryData and the XML output rely on.
		auxiliaryData = (netgraphModelObjectAuxiliaryData == null)
			? (new NetGraphAuxiliaryDataTable())
			: (netgraphModelObjectAuxiliaryData);

		// Reinitializing drops any renderable copy made from earlier state.
		cachedRenderableInstance = null;
	}

	/**
	 * Answer whether or not the receiver and the parameter have the same key.
	 * Answer false if either object's key is not set.
	 **/
	public boolean equalsByKey
		(final NetGraphModelObject modelObject) {
		// Two distinct objects that both have null keys are never equal by key.
		if (this == modelObject) {
			return true;
		}

		final NetGraphKey otherModelObjectKey = modelObject.getKey();
		if ((key != null) && (otherModelObjectKey != null)) {
			return key.equals(otherModelObjectKey);
		} else {
			return false;
		}
	}

	/**
	 * Answer whether or not, ignoring any instance-specific model contents, the receiver and 
	 * the parameter are the same objects or are both of the same class and have the same properties.
	 **/
	public boolean isEquivalentTo
		(final NetGraphObject netgraphObject) {
		if (netgraphObject == this) {
			return true;
		}

		// The classes must match exactly, so an instance of a subclass is never equivalent.
		if ((netgraphObject == null) || (getClass() != netgraphObject.getClass())) {
			return false;
		}

		final NetGraphModelObject otherNGMO = (NetGraphModelObject) netgraphObject;
		// Key and model are ignored; only auxiliary data is compared.
		return NetGraphUtility.areEquivalent(auxiliaryData, otherNGMO.auxiliaryData);
	}

	/**
	 * Answer the factory default instance for this object.
	 */
	public abstract NetGraphObject getFactoryDefaultInstance();

	/**
	 * Answer the key class for this object.
	 */
	public abstract Class getKeyClass();

	/**
	 * Method to get this NetGraphModelObject's Key
	 */
	public NetGraphKey getKey
		() {
		return key;
	}

	/**
	 * Method to set this NetGraphModelObject's Key, if it is not already in a model.
	 * The previous key is returned.
	 *
	 * @param newKey
	 * 		Key
	 * @return previous key
	 */
	public NetGraphKey setKey
		(final NetGraphKey newKey) {

		// The model stores the object by its key, so the key is frozen while the object is in a
		// model.
		if (model != null) {
			throw new IllegalStateException("Can't change key; object is already in a model");
		}
		// Null is allowed. Otherwise the key's class must equal getKeyClass() exactly, and a
		// subclass of it is rejected.
		if ((newKey != null) && (newKey.getClass() != getKeyClass())) {
			throw new IllegalArgumentException("Expected key of type " + getKeyClass());
		}

		final NetGraphKey prevKey = key;
		key = newKey;
		return prevKey;
	}

	/**
	 * Method to get the model that contains the NetGraphModelObject.
	 */
	public NetGraphModel getModel
		() {
		return model;
	}

	/**
	 * Is the invoking object the focus owner of its model's focus manager?
	 */
	public boolean hasFocus
		() {
		boolean answer = false;
		// Assumes the model is a NetGraphViewModel
		if (model != null) {
            // The model must be a NetGraphViewModel here, or the cast throws ClassCastException.
            NetGraphFocusManager focusManager = ((NetGraphViewModel)model).getFocusManager();
        	if ( focusManager != null ) {
        		answer = (this == focusManager.getFocusOwner());
        	}
		}
		return answer;
	}
	
	/**
	 * Answer the number of auxiliary data.  This method is explicitly declared to implement the 
	 * NetGraphAuxiliaryDataContainer interface.
	 **/
	public int numberOfAuxiliaryData
		() {
		return auxiliaryData.size();
	}

	/**
	 * Get the NetGraphAuxiliaryData with the specified attribute name.  For "id" without stored
	 * data, a text auxiliary data holding the key is answered.  This method is 
	 * explicitly declared to implement the NetGraphAuxiliaryDataContainer interface.
	 **/
	public NetGraphAuxiliaryData getAuxiliaryData
		(final String attributeName) {
		NetGraphAuxiliaryData auxiliaryData = this.auxiliaryData.get(attributeName);

		// Stored "id" data wins. Otherwise a new text entry holding the key is built on each call
		// and is never stored.
		if ((auxiliaryData == null) && (key != null) && (attributeName != null) && attributeName.equals("id")) {
			auxiliaryData = new NetGraphTextAuxiliaryData("id", key.toString());
		}

		return auxiliaryData;
	}

	/**
	 * Answer the auxiliary data with the specified reference.  This method is 
	 * explicitly declared to implement the NetGraphAuxiliaryDataContainer interface.
	 **/
	public NetGraphAuxiliaryData getAuxiliaryData
		(final NetGraphAuxiliaryDataReference reference) {
		// The reference must not be null; resolving it is left to the reference itself.
		return reference.resolveAuxiliaryDataReference(this);
	}

	/**
	 * Put the NetGraphAuxiliaryData in the receiver.  This method is 
	 * explicitly declared to implement the NetGraphAuxiliaryDataContainer interface.
	 **/
	public NetGraphAuxiliaryData putAuxiliaryData
		(final NetGraphAuxiliaryData auxiliaryDataToPut) {
		// Change notification fires even if the put replaced an equal value.
		final NetGraphAuxiliaryData previousAuxData = auxiliaryData.put(auxiliaryDataToPut);
		// In case the attributes were changed.
		notifyModelObjectChanged();
		return previousAuxData;
	}

	/**
	 * Put all the NetGraphAuxiliaryData in the receiver, overwriting any that
	 * have the same attribute name.  This method is explicitly declared to 
	 * implement the NetGraphAuxiliaryDataContainer interface.
	 **/
	public void putAuxiliaryData
		(final NetGraphAuxiliaryDataTable auxiliaryDataToPut) {
		// All entries are merged first, then one change notification is sent.
		auxiliaryData.putAll(auxiliaryDataToPut);
		// In case the attributes were changed.
		notifyModelObjectChanged();
	}

	/**
	 * Remove the NetGraphAuxiliaryData with the specified attribute name.  If the receiver does
	 * not have auxiliary data with the specified attribute name, then null is returned by this method.
	 * This method is explicitly declared to implement the NetGraphAuxiliaryDataContainer interface.
	 **/
	public NetGraphAuxiliaryData removeAuxiliaryData
		(final String attributeName) {
		// Notification fires even when nothing was removed and null is returned.
		final NetGraphAuxiliaryData removedAuxiliaryData = auxiliaryData.remove(attributeName);
		// In case the attributes were changed.
		notifyModelObjectChanged();
		return removedAuxiliaryData;
	}

	/**
	 * Remove the NetGraphAuxiliaryData with the same value and attribute name as the parameter.  
	 * If the receiver does not have auxiliary data with same value and attribute name, then null is 
	 * returned by this method.  This method is explicitly declared to implement the 
	 * NetGraphAuxiliaryDataContainer interface.
	 **/
	public NetGraphAuxiliaryData removeAuxiliaryData
		(final NetGraphAuxiliaryData auxiliaryDataToRemove) {
		final NetGraphAuxiliaryData removedAuxiliaryData = auxiliaryData.remove(auxiliaryDataToRemove);
		// In case the attributes were changed.
		notifyModelObjectChanged();
		return removedAuxiliaryData;
	}

	/**
	 * Parse the NetGraphModelObject from XML.
	 */
	protected void parse
		(final XMLAttributeBucketList bucketAtts, final XMLElementBucketList bucketChildElements,
		final Element netgraphModelObjectDOMElement, final NetGraphModel netgraphModel,
		final NetGraphExceptionList exceptionList) throws NetGraphParseException {
		// Superclass attributes are parsed first; the key and auxiliary data below are applied
		// afterwards.
		super.parse(bucketAtts, bucketChildElements, netgraphModelObjectDOMElement, exceptionList);

		NetGraphKey netgraphModelObjectKey = null;

		// First, scan the attributes
		String thisAttValue = bucketAtts.getValue("id");
		if (thisAttValue != null) {
			try {
				// Any failure while building the key becomes a parse exception naming the key
				// class and the value. The original cause is not kept.
				netgraphModelObjectKey = NetGraphKey.createKey(getKeyClass(), thisAttValue);
			} catch (Exception e) {
				// If the key cannot be created, this method cannot parse the XML.
				throw new NetGraphParseException("Could not instantiate " + (getKeyClass().getName()) + " " + thisAttValue);
			}
		} else {
			// By default a missing id is allowed, leaving the key null so one is generated when
			// the object is added.
			if (idMustBeSpecified()) {
				throw new NetGraphParseException("no id specified");
			}
		}

		NetGraphAuxiliaryDataTable netgraphModelObjectAuxiliaryData = null;

		// Second. scan the child elements
		final Element[] thisChildElement = bucketChildElements.getValue(NetGraphAuxiliaryData.xmlElementName());
		// Without auxiliary data elements the table stays null, and initialization then installs
		// an empty one.
		if (thisChildElement != null) {
			netgraphModelObjectAuxiliaryData = new NetGraphAuxiliaryDataTable();

			netgraphModelObjectAuxiliaryData.populate(thisChildElement, exceptionList);
		}

		// Reinitializing sets model to null, so a parsed object starts outside any model.
		initializeNetGraphModelObject(null, netgraphModelObjectKey, netgraphModelObjectAuxiliaryData);
	}

	/**
	 * Answer this node's attribute portion of XML.
	 */
	protected void appendAttributeXML
		(final StringBuffer sbuffy) {
		super.appendAttributeXML(sbuffy);

		// The key is written as the "id" attribute, the same name parse reads, so the key survives
		// a round trip. A null key writes no attribute.
		if (key != null) {
			appendAttributeXML(sbuffy, "id", key.toString());
		}
	}

	protected void appendDataXML
		(StringBuffer sbuffy, int depth) {
		super.appendDataXML(sbuffy, depth);
	}

	/**
	 * Add this object's child elements, including its auxiliary data, to the supplied StringBuffer.
	 */
	protected void appendChildElementXML
		(final StringBuffer sbuffy, int depth) {
		super.appendChildElementXML(sbuffy, depth);
		// Auxiliary data is nested one level deeper than this element's other children.
		auxiliaryData.toXML(sbuffy, depth + 1);
	}

	/**
	 * Answer the key's class name without its package.  If the key is null, answer null.
	 **/
	protected String getKeyClassName
		(final NetGraphKey key) {
		if (key == null) {
			return null;
		}

		String keyClassName = key.getClass().getName();
		// For example "pkg.NodeKey" yields "NodeKey". A name without a period is returned whole.
		int periodPosn = keyClassName.lastIndexOf(".");
		if (periodPosn >= 0) {
			return keyClassName.substring(periodPosn + 1, keyClassName.length());
		}

		return keyClassName;
	}

	/**
	 * Answer whether or not the id attribute must be specified for this type of object.
	 * <code>false</code> by default.  Subclasses should override this method if they wish
	 * to return <code>true</code>.
	 **/
	protected boolean
		idMustBeSpecified
		() {
		return false;
	}

	/**
	 * Set the owner of the receiver.
	 *
	 * @param netgraphModelObject
	 */
	protected abstract void setOwner
		(final NetGraphModelObject netgraphModelObject);
	
	/**
	 * For use by this package only.  Answer the net graph model object that is to be drawn.
	 */
	NetGraphModelObject packagePrivateGetRenderableInstance
		() {
		return getRenderableInstance();
	}

	/**
	 * Answer the net graph model object that is to be drawn.  
	 */
	protected NetGraphModelObject
		getRenderableInstance
		() {
		// The copy is made lazily and reused until notifyModelObjectChanged or
		// notifyModelSelectionChanged clears it.
		if (cachedRenderableInstance == null) {
			cachedRenderableInstance = (NetGraphModelObject) superShallowCopy();
		}

		return cachedRenderableInstance;
	}

	/**
	 * For use by this package only.  Override the receiver with the parameter, as if
	 * the parameter has become highlighted and, therefore, now overrides the modelObject's contents.
	 **/
	NetGraphModelObject packagePrivateOverride
		(final NetGraphModelObject modelObject) {
		return override(modelObject);
	}

	/**
	 * Override the receiver with the parameter, as if the parameter has become 
	 * highlighted and, therefore, now overrides the modelObject's contents.
	 **/
	protected abstract NetGraphModelObject override
		(final NetGraphModelObject modelObject);


	/**
	 * For use by this package only.  Notify the receiver's model 
	 * that it has changed.  
	 **/
	void packagePrivateNotifyModelObjectChanged
		() {
		notifyModelObjectChanged();
	}
	
	/**
	 * Notify the receiver's model that it has changed.  
	 **/
	protected void
		notifyModelObjectChanged
		() {
		// Since the receiver has changed, the renderableInstance may not be valid.  Clear it.
		cachedRenderableInstance = null;
		// The cache is cleared even outside a model. The model is told only when the object is in
		// one and has a key.
		if ((model != null) && (key != null)) {
			model.packagePrivateObjectChanged(this);
		}
	}

	/**
	 * Notify the receiver's model that it has had its selection change.
	 **/
	protected void
		notifyModelSelectionChanged
		() {
		// Since the receiver has changed, the renderableInstance may not be valid.  Clear it.
		cachedRenderableInstance = null;
		// The model must be a NetGraphViewModel and this object a NetGraphStructureObject, or a
		// cast throws.
		if ((model != null)// Should only get called by viewModel
		) {
			((NetGraphViewModel) model).packagePrivateSelectionChanged((NetGraphStructureObject) this);
		}
	}

	/**
	 * Add this object to the NetGraphModel.
	 *
	 * @param netgraphModel
	 * 		Model
	 */
	protected void addToModel
		(final NetGraphModel netgraphModel) {

		if (netgraphModel == null) {
			throw new IllegalArgumentException("null model");
		}
		// This uses the strict add path, so a duplicate key or membership in another model throws.
		netgraphModel.packagePrivateAdd(this);
	}

	/**
	 * Do not call this method from anywhere but a NetGraphModel.
	 */
	final void packagePrivateAddedToModel
		(final NetGraphModel netgraphModel) {
		addedToModel(netgraphModel);
	}

	/**
	 * Record which model this object is a member of. Subclasses which override this method should normally invoke
	 * super.addedToModel() as the first statement. Any other actions taken by the subclass should be taken after the
	 * this 'super' method returns.
	 *
	 * @param netgraphModel
	 * 		Model
	 */
	protected void addedToModel
		(final NetGraphModel netgraphModel) {

		if (netgraphModel == null) {
			throw new IllegalArgumentException("null model");
		}
		// Re-adding to the same model is accepted. The model is assigned only after both checks
		// pass.
		if (model != null && model != netgraphModel) {
			throw new IllegalArgumentException("object is already in another model");
		}
		model = netgraphModel;
	}

	/**
	 * Method to remove this NetGraphModelObject from the model.
	 */
	protected void removeFromModel
		() {
		if (model != null) {
			model.packagePrivateRemove(this);
		}
	}

	/**
	 * Do not call this method from anywhere but a NetGraphModel.
	 */
	final void packagePrivateRemovedFromModel
		(final NetGraphModel netgraphModel) {
		removedFromModel(netgraphModel);
	}

	/**
	 * The remove method of a NetGraphModel invokes this method after removing this
	 * object from its storage.  Any references to the model should be cleared here.
	 */
	protected void removedFromModel
		(final NetGraphModel netgraphModel) {
		if (netgraphModel == null) {
			throw new IllegalArgumentException("null model");
		}
		// An object whose model is already null is accepted, and it stays null.
		if (model != null && model != netgraphModel) {
			throw new IllegalArgumentException("object is not in the model");
		}
		model = null;
	}

	/**
	 * For use by this package only.  Add the style to the receiver.
	 **/
	final void packagePrivateStyleAdded
		(final NetGraphStyleObject addedStyle) {
		// The default styleAdded throws, so a subclass that receives style notifications must
		// override it.
		styleAdded(addedStyle);
	}

	/**
	 * Add the style to the receiver.
	 **/
	protected void
		styleAdded
		(final NetGraphStyleObject addedStyle) {
		// Implemented by subclasses; not supported here
		throw new NetGraphIllegalOperationException("styleAdded");
	}

	/**
	 * For use by this package only.  Change the changed style in the receiver.
	 **/
	final void packagePrivateStyleChanged
		(final NetGraphStyleObject changedStyle) {
		// The default styleChanged throws unless a subclass overrides it.
		styleChanged(changedStyle);
	}

	/**
	 * Change the changed style in the receiver.
	 **/
	protected void
		styleChanged
		(final NetGraphStyleObject changedStyle) {		
		// Implemented by subclasses; not supported here
		throw new NetGraphIllegalOperationException("styleChanged");
	}

	/**
	 * For use by this package only.  Remove the style from the receiver.
	 **/
	final void packagePrivateStyleRemoved
		(final NetGraphStyleObject removedStyle) {
		// The default styleRemoved throws unless a subclass overrides it.
		styleRemoved(removedStyle);
	}

	/**
	 * Remove the style from the receiver.
	 **/
	protected void
		styleRemoved
		(final NetGraphStyleObject removedStyle) {
		// Implemented by subclasses; not supported here
		throw new NetGraphIllegalOperationException("styleRemoved");
	}

	/**
	 * For use by this package only.  Replace all occurences of the pre-changed style in the 
	 * receiver with the post-changed style.
	 **/
	final void packagePrivateStyleReplaced
		(final NetGraphStyleObject originalStyle, final NetGraphStyleObject alternateStyle) {
		// The default styleReplaced throws unless a subclass overrides it.
		styleReplaced(originalStyle, alternateStyle);
	}

	/**
	 * Replace all occurences of the pre-changed style in the receiver with the post-changed style.
	 **/
	protected void
		styleReplaced
		(final NetGraphStyleObject originalStyle, final NetGraphStyleObject alternateStyle) {
		// Implemented by subclasses; not supported here
		throw new NetGraphIllegalOperationException("styleReplaced");
	}
}
