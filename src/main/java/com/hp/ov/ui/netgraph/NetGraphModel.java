package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphAnswerType;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.event.NetGraphModelEvent;
import com.hp.ov.ui.netgraph.event.NetGraphModelListener;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.utility.NetGraphConverter;
import com.hp.ov.ui.netgraph.utility.NetGraphHashtable;
import com.hp.ov.ui.netgraph.utility.ObjectStringSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.w3c.dom.Element;

/**
 * This base class represents a model that acts as a hashtable for NetGraphModelObjects, keyed by
 * their NetGraphKeys, and notifies registered NetGraphModelListeners of changes.
 */
public abstract class NetGraphModel implements NetGraphSet, NetGraphSerializable {

	/**
	 * The model objects of this model, stored by key.
	 **/
	protected NetGraphHashtable storage;

	/**
	 * List of NetGraphModelListeners.
	 */
	protected ArrayList         modelListeners;

	/**
	 * Default constructor for the object.
	 **/
	public NetGraphModel
		() {
		// Listeners start out null and are only created on the first addModelListener call.
		initializeNetGraphModel();
	}

	/**
	 * Checks the parameters and initializes the model; the element itself is not parsed here.
	 **/
	public NetGraphModel
		(final Element netgraphDOMElement, final NetGraphExceptionList exceptionList) throws NetGraphParseException {
		// Both checks run before initialization, so a rejected call never builds the storage.
		if (netgraphDOMElement == null) {
			throw new IllegalArgumentException("null netgraphDOM");
		}

		if (exceptionList == null) {
			throw new IllegalArgumentException("null exceptionList");
		}
		// The element is not read here; parsing it is left to subclasses.
		initializeNetGraphModel();
	}

	/**
	 * Initializes the NetGraphModel properties (storage and modelListeners). Subclasses should normally
	 * override this method if they either need to do some more initialization of their own, or
	 * if they need to override one of the superclass's default initializations.
	 **/
	protected void initializeNetGraphModel
		() {

		// This runs from the constructors, so an override runs before the subclass's own field
		// initializers. Anything an override sets there may be overwritten afterwards.
		storage = new NetGraphHashtable();
		// Null means "no listeners yet". Every method that walks the list must test for null
		// first.
		modelListeners = null;
	}

	/**
	 * Answer the XML element name of this model.
	 */
	public abstract String getXMLElementName
		();

	/**
	 * Answer an unused key object.
	 */
	public NetGraphKey generateKey
		(Class keyClass) {
		if (keyClass == null) {
			throw new IllegalArgumentException("null keyClass");
		}

		// Keys are drawn again until one is not yet in storage. The returned key is not reserved,
		// so two calls made before an add may return the same key.
		NetGraphKey tempKey = NetGraphKey.createKey(keyClass);
		while (storage.containsKey(tempKey)) {
			tempKey = NetGraphKey.createKey(keyClass);
		}

		return tempKey;
	}

	/**
	 * Answer whether or not the collection contains the NetGraphModelObject that
	 * has the specified key.  A null key will always return false.
	 */
	public boolean contains
		(final NetGraphKey key) {
		// A null key answers false here, while get() throws for a null key.
		if (key != null) {
			return storage.containsKey(key);
		} else {
			return false;
		}
	}

	/**
	 * Answer the NetGraphModelObject that has the specified key.
	 * If none is found, return null.
	 */
	public NetGraphModelObject get
		(final NetGraphKey key) {
		if (key == null) {
			throw new IllegalArgumentException("null key");
		}

		return storage.get(key);
	}

	/**
	 * Answer array of all NetGraphModelObjects currently in the collection.
	 **/
	public NetGraphModelObject[]
		getAllModelObjects
		() {

		// Null values from storage are skipped. An empty model yields an empty array, never null.
		ArrayList v = new ArrayList();
		NetGraphModelObject mObj;

		Enumeration e = storage.getAll();
		while (e.hasMoreElements()) {
			mObj = (NetGraphModelObject) e.nextElement();
			if (mObj != null) {
				v.add(mObj);
			}
		}

		NetGraphModelObject[] mObjs = new NetGraphModelObject[v.size()];
		// The array is presized with the element type, so the cast on the toArray result holds.
		return (NetGraphModelObject[]) v.toArray(mObjs);
	}

	/**
	 * Answer array of all NetGraphModelObjects currently in the collection
	 * that have the same key class as the parameter.
	 **/
	public NetGraphModelObject[]
		getAllModelObjects
		(final Class modelObjectKeyClass) {

		if (modelObjectKeyClass == null) {
			throw new IllegalArgumentException("null modelObjectKeyClass");
		}
		// Only key classes are accepted; passing a model object class is rejected here.
		if (!NetGraphKey.class.isAssignableFrom(modelObjectKeyClass)) {
			throw new IllegalArgumentException("not a " + NetGraphKey.class.getName());
		}
		ArrayList v = new ArrayList();
		NetGraphModelObject mObj;

		Enumeration e = storage.getAll(modelObjectKeyClass);
		while (e.hasMoreElements()) {
			mObj = (NetGraphModelObject) e.nextElement();
			if (mObj != null) {
				v.add(mObj);
			}
		}

		NetGraphModelObject[] mObjs = new NetGraphModelObject[v.size()];
		return (NetGraphModelObject[]) v.toArray(mObjs);
	}

	/**
	 * Clear all elements.
	 */
	public void clear
		() {
		// Storage is emptied without notifying listeners or the removed objects. Those objects
		// keep their model reference.
		storage.clear();
	}

	/**
	 * Adds a NetGraphModelListener to the Model if the parameter is not
	 * already in it.  Null parameters are not allowed and will be ignored.
	 **/
	public void addModelListener
		(final NetGraphModelListener listener) {
		if (listener != null) {
			// The list is created lazily, so a model that never gets listeners never allocates
			// one.
			if (modelListeners == null) {
				modelListeners = new ArrayList(1);
			}

			// contains uses equals, so a listener equal to one already registered is not added a
			// second time.
			if (!modelListeners.contains(listener)) {
				modelListeners.add(listener);
			}
		}
	}

	/**
	 * Removes a NetGraphModelListener from the Model if it is in it and
	 * not null.  Will return a reference to the object that was removed or
	 * null if the object was not removed.
	 **/
	public NetGraphModelListener removeModelListener
		(final NetGraphModelListener listener) {

		NetGraphModelListener modelListener = null;

		if ((listener != null) && (modelListeners != null)) {
			// Matching uses equals. The stored element is returned, which may be a different
			// instance from the argument.
			int oldPos = modelListeners.indexOf(listener);
			if (oldPos >= 0) {
				modelListener = (NetGraphModelListener) modelListeners.remove(oldPos);
			}
		}

		return modelListener;
	}

	/**
	 * Add this object's XML representation to the supplied StringBuffer.
	 **/
	public abstract void toXML
		(StringBuffer sbuffy);

	/**
	 * Return the difference between this set and the parameter, or null if
	 * the difference cannot be computed.
	 **/
	public NetGraphSet difference
		(final NetGraphSet set) {
		return null;
	}

	/**
	 * Return the intersection of this set and the parameter, or null if
	 * the intersection cannot be computed.
	 **/
	public NetGraphSet intersection
		(final NetGraphSet set) {
		return null;
	}

	/**
	 * Return the union of this set and the parameter, or null if
	 * the union cannot be computed.
	 **/
	public NetGraphSet union
		(final NetGraphSet set) {
		return null;
	}

	/**
	 * Return the cardinality of this set, or -1 if the cardinality cannot be
	 * computed.
	 **/
	public int cardinality
		() {
		return -1;
	}

	/**
	 * Return an array of NetGraphModelObjects containing the contents of this set,
	 * or null if the array cannot be created.
	 **/
	public NetGraphModelObject[]
		toArray
		() {
		return null;
	}

	/**
	 * Answer the XML string that represents this model.
	 */
	public String toString
		() {
		// Builds the full XML each time, so the cost grows with the size of the model.
		return toXML();
	}

	/**
	 * Answer the XML string that represents this model.
	 */
	public String toXML
		() {
		StringBuffer sbuffy = new StringBuffer();
		toXML(sbuffy);
		return sbuffy.toString();
	}

	/**
	 * Answer the XML string that represents this model.
	 */
	public String toHTML
		() {
		// HTML output is the same text as the XML output.
		return toXML();
	}

	/**
	 * Answer the object string that represents this model.
	 */
	public String toObjectString
		() throws IOException {
		return ObjectStringSerializer.objectToString(this);
	}

	/**
	 * Create a shallow copy of the receiver and answer it. The copy shares its field
	 * values, including the storage, with the receiver.
	 **/
	protected NetGraphModel
		superShallowCopy
		() {
		try {
			// The copy shares storage and the listener list with the receiver, so changes through
			// either are seen by both.
			return (NetGraphModel) super.clone();
		} catch (CloneNotSupportedException cnse) {
			// The checked exception becomes unchecked so callers need no throws clause; only its
			// message is kept.
			throw new NetGraphRunTimeException(cnse.getMessage());
		}
	}

	/**
	 * Add the NetGraphModelObject to the set.  This set will not allow multiple objects with
	 * the same key, so if there is already an object in the set that has the same key as the
	 * object being added, then the object being added will not be added.  This method is not
	 * part of the NetGraphSet interface.
	 **/
	protected void addToModel
		(final NetGraphModelObject addObject,
		final NetGraphAnswerType answerType) {

		if (addObject == null) {
			throw new IllegalArgumentException("null modelObject");
		}

		NetGraphModel modelObjectModel = addObject.getModel();
		if ((modelObjectModel != null) && (modelObjectModel != this)) {
			// Re-adding an object already in this model falls through both branches and does
			// nothing.
			throw new NetGraphAlreadyInModelException(addObject.getClass().getName() + ": modelObject is in another model");
		} else if (modelObjectModel == null) {
			// The modelObject isn't in a model yet

			NetGraphKey key = addObject.getKey();
			// The key must be set before addedToModel runs, because setKey throws once the object
			// has a model.
			if (key == null) {
				// Object's key isn't set; so we use the 
				// generateKey method to set a new key
				key = generateKey(addObject.getKeyClass());
				addObject.setKey(key);
			}
			// A duplicate key is ignored without any exception. packagePrivateAdd throws in the
			// same case.
			if (!storage.containsKey(key)) {
				// The object's key is not the same as any keys already in
				// the model, so we add it

				// Add the object to the set
				storage.add(addObject);

				// Tell the modelObject to update its model to be this model
				addObject.addedToModel(this);

				// Only notify subclasses and modelListeners when the answer
				// type says the model has been initialized
				if (answerType == NetGraphAnswerType.HasBeenInitialized) {
					// The subclass hook runs before listeners hear of the add, so its bookkeeping
					// is done when they react.
					objectAdded(addObject);
					fireModelObjectAddedEvent(addObject);
				}
			}
		}
	}

	final void packagePrivateAdd
		(final NetGraphModelObject addObject) {
		if (addObject == null) {
			throw new IllegalArgumentException("null modelObject");
		}

		NetGraphModel modelObjectModel = addObject.getModel();
		if (modelObjectModel != null) {
			if (modelObjectModel == this) {
				// Adding an object that is already in this model is a no-op rather than an error.
				return;
			}
			throw new NetGraphAlreadyInModelException(addObject);
		}

		// The modelObject isn't in a model yet

		NetGraphKey key = addObject.getKey();
		if (key == null) {
			// setKey must come before packagePrivateAddedToModel, because it refuses to change a
			// key once a model is set.
			addObject.setKey(generateKey(addObject.getKeyClass()));
		} else {
			NetGraphModelObject object = storage.get(addObject.getKey());
			if (object != null) {
				// The same instance under its key but without a model means the model and the
				// object disagree about membership.
				if (object == addObject) {
					throw new IllegalStateException(NetGraphConverter.objectToClassName(addObject) + " " +
						addObject.getKey() + " found in model but its getModel() returned null!");
				}
				// Here a different object already holds this key.
				throw new NetGraphDuplicateKeyException(key);
			}
		}
		// Add the object to the set
		storage.add(addObject);

		// Tell the modelObject to update its model to be this model
		addObject.packagePrivateAddedToModel(this);

		// Call the pluggable protected method-call to do all necessary
		// unique things associated with adding this particular type of
		// modelObject
		objectAdded(addObject);
		// Unlike addToModel, this path always notifies, whatever the initialization state.
		fireModelObjectAddedEvent(addObject);
	}

	/**
	 * Called when an object is added to the receiver.
	 **/
	protected abstract void objectAdded
		(final NetGraphModelObject addedObject);

	/**
	 * Fire the event for an object added to the receiver.
	 **/
	protected abstract void fireModelObjectAddedEvent
		(final NetGraphModelObject addedObject);

	/**
	 * Called when an object has changed.
	 **/
	final void packagePrivateObjectChanged
		(final NetGraphModelObject changedObject) {
		// A null changed object is ignored without notifying anyone.
		if (changedObject != null) {
			objectChanged(changedObject);

			fireModelObjectChangedEvent(changedObject);
		}
	}

	/**
	 * Called when an object has changed.
	 **/
	protected abstract void objectChanged
		(final NetGraphModelObject changedObject);

	/**
	 * Fire the event for an object that has changed.
	 **/
	protected abstract void fireModelObjectChangedEvent
		(final NetGraphModelObject changedObject);

	/**
	 * Removes the NetGraphModelObject.  Will return a reference to the object that was removed or 
	 * null if the object was not removed.
	 **/
	final NetGraphModelObject packagePrivateRemove
		(final NetGraphModelObject removeObject) {

		if (removeObject == null) {
			throw new IllegalArgumentException("null modelObject");
		}

		// Remove the object from the set
		NetGraphModelObject removedModelObject = storage.remove(removeObject);
		// Hooks and events run only when storage actually held the object, so removing twice
		// notifies once.
		if (removedModelObject != null) {

			// Call the pluggable protected method-call to do all necessary
			// unique things associated with removing this particular type of
			// modelObject
			objectRemoved(removeObject);

			// Update the private variables of the removedModelObject
			removedModelObject.packagePrivateRemovedFromModel(this);

			// Fire the removed-from-model event
			fireModelObjectRemovedEvent(removedModelObject);
		}

		// Listeners receive the removed object after its model reference has been cleared.
		return removedModelObject;
	}

	/**
	 * Called when an object is removed from the receiver.
	 **/
	protected abstract void objectRemoved
		(final NetGraphModelObject removedObject);

	/**
	 * Fire the event for an object removed from the receiver.
	 **/
	protected abstract void fireModelObjectRemovedEvent
		(final NetGraphModelObject removedObject);

	/**
	 * Fires the model changed event to the array of listeners if it isn't null.  Requires all the listeners
	 * to implement the NetGraphModelListener interface.  Creates a new NetGraphModelEvent to be used.  This method
	 * is here so that subclasses can call this.
	 */
	protected void fireModelChangedEvent
		() {
		if (modelListeners != null)
		// This code will not execute if the modelListeners array has not been
		// constructed.
		{
			// One event instance is shared by every listener in this dispatch.
			NetGraphModelEvent modelEvent = new NetGraphModelEvent(this);

			for (int index = 0; index < modelListeners.size(); index++) {
				((NetGraphModelListener) modelListeners.get(index)).modelChanged(modelEvent);
			}
		}
	}
}
