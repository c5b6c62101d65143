package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * A list of NetGraphModelObjects.
 */
public abstract class NetGraphModelObjectList implements Serializable, Cloneable {
    /** Always use accessors.  Never use directly. */
    protected ArrayList list;

    /**
     * Constructor for use by subclass only.  The internal ArrayList
     * is created lazily when first needed.
     */
    public NetGraphModelObjectList() {
        // list stays null until verifyListExists creates it. size(), toXML and the model
        // add/remove loops all treat null as empty, so any new reader of list must check for null
        // too.
        list = null;
    }

    /**
     * Deep copy constructor.  This constructor correctly populates
     * this object's internal ArrayList with deep copies from the
     * passed in NetGraphModelObjectList. 
     * @param modelObjectList the object to be copied
     */
    public NetGraphModelObjectList(NetGraphModelObjectList modelObjectList) {
        if (modelObjectList == null)
            throw new IllegalArgumentException("null modelObjectList");

        // A null source list stays null in the copy, while an empty source list gives an empty,
        // non-null one.
        list = null;
        if (modelObjectList.list != null) {
            // Sized to the source, but null members are dropped below, so the copy can be shorter
            // and its indexes can differ from the source's.
            list = new ArrayList(modelObjectList.list.size());
            Object object = null;
            for (int i = 0; i < modelObjectList.list.size(); i++) {
                object = modelObjectList.list.get(i);
               if (object != null) {
                   // Each member is deep-copied, so the two lists share no model objects. One
                   // non-model member aborts the whole copy, and the message names its index.
                   if (object instanceof NetGraphModelObject)
                       list.add(((NetGraphModelObject) object).deepCopy());
                   else
                       throw new IllegalArgumentException("modelObjectList[" + i + "] is not a NetGraphModelObject");
               }
           }
        }
    }

    /**
     * Clones this object.
     * @return a <code>Object</code> value
     */
    protected Object clone() {
        NetGraphModelObjectList newNetGraphModelObjectList = null;
        try {
            newNetGraphModelObjectList = (NetGraphModelObjectList) super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            cloneNotSupportedException.printStackTrace(System.err);
        }
        // The ArrayList is cloned but its members are not. The copy shares model objects with this
        // list, yet adding or removing members in one does not affect the other.
        newNetGraphModelObjectList.list = (this.list == null) ? null : (ArrayList) this.list.clone();
        return newNetGraphModelObjectList;
    }

    /**
     * Return a copy of this object.  The copy's ArrayList will
     * be cloned.
     */
    public NetGraphModelObjectList shallowCopy() {
        // Relies on clone() above, so the copy gets its own ArrayList holding the same members.
        return (NetGraphModelObjectList) NetGraphUtility.copyByClone(this);
    }

    /**
     * Return a new copy of this object.  The copy's ArrayList
     * will be populated with NetGraphModelObject deep copies.
     */
    public NetGraphModelObjectList deepCopy() {
        return (NetGraphModelObjectList) NetGraphUtility.copyByConstructor(this);
    }

    public boolean equals(Object otherObject) {
        if (this == otherObject)
            return true;

        if (otherObject instanceof NetGraphModelObjectList) {
            NetGraphModelObjectList otherModelObjectList = (NetGraphModelObjectList) otherObject;
            if (otherModelObjectList == null)
                return false;

            // An exact class match is required, so two different subclasses holding the same
            // members are never equal.
            if (getClass() != otherModelObjectList.getClass())
                return false;

            if (!NetGraphUtility.equals(list, otherModelObjectList.list))
                return false;

            return true;
        }

        return false;
    }

    /**
     * Whether this list is semantically equivalent to the other
     * passed in NetGraphModelObjectList.  Semantic equivalence is
     * testing to see if if two NetGraphModelObject lists contain
     * objects that are equivalent.  
     * <code>NetGraphUtility.areEquivalent()</code>
     * is used to determine equivalence.
     * @param otherModelObjectList the object to compare to
     * @return whether each list member is equivalent
     */
    public boolean isEquivalentTo(NetGraphModelObjectList otherModelObjectList) {
        return NetGraphUtility.areEquivalent(list, otherModelObjectList.list);
    }

    /**
     * The number of curently managed objects.
     * @return the number of objects
     */
    public int size() {
        // A list that was never created, or was cleared, reports 0.
        return list == null ? 0 : list.size();
    }

    /**
     * Clear this list of all objects.
     */
    public void clear() {
        // Drops the ArrayList instead of emptying it, which returns to the null state a new
        // instance starts in. Members are not removed from any model here.
        list = null;
    }

    /**
     * Returns a XML string version of this object.
     * @return a <code>String</code>
     */
    public String toXML() {
        // Members are written back to back with no enclosing element; a null or empty list gives
        // an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        toXML(stringBuffer, 0);
        return stringBuffer.toString();
    }

    /**
     * Returns the XML data representation for each list member.
     * @param stringBuffer a <code>StringBuffer</code> to append to
     * @param indent the XML indentation level
     */
    public final void toXML(StringBuffer stringBuffer, int indent) {
        if (list != null) {
            // Members are written in list order, all at the same indent, and each must be a
            // NetGraphModelObject for the cast to succeed.
            for (int modelObjectCount = 0, size = list.size(); modelObjectCount < size; modelObjectCount++)
                ((NetGraphModelObject) list.get(modelObjectCount)).toXML(stringBuffer, indent);
        }
    }

    /**
     * Create an object list from the array of DOM Elements.
     * @param modelObjectElements the array of Elements 
     * @param model the <code>NetGraphModel</code> to use to resolve key references
     * @param exceptionList the <code>NetGraphExceptionList</code> to store the exceptions
     */
    public void populate(Element[] modelObjectElements, NetGraphModel model, NetGraphExceptionList exceptionList) {
        // This base version parses nothing. It only checks its arguments and ensures the list
        // exists, with room for one entry per element.
        if (modelObjectElements == null)
            throw new IllegalArgumentException("null elements");

        if (model == null)
            throw new IllegalArgumentException("null model");

        if (exceptionList == null)
            throw new IllegalArgumentException("null parseExceptions");

        // If the list already exists, the capacity hint is ignored and existing members are kept.
        verifyListExists(modelObjectElements.length);
    }

    /**
     * Return an array of NetGraphModelObjects.
     * @param array the array to populate with objects selected from an ArrayList
     * @return a <code>NetGraphModelObject[]</code> value
     */
    protected NetGraphModelObject[] toArray(NetGraphModelObject[] array) {
        // Creating the list first means an empty list yields an empty array. As with
        // ArrayList.toArray, the given array is filled if it is large enough; otherwise a new
        // array of the same runtime type is returned.
        verifyListExists(0);
        return (NetGraphModelObject[]) list.toArray(array);
    }

    /**
     * Package private method to facilitate adding all objects in this list to the given model.
     * @param model the <code>NetGraphModel</code>
     */
    final void packagePrivateAddToModel(NetGraphModel model) {
        // Checked before the loop so a null model fails even when the list is empty.
        if (model == null)
            throw new IllegalArgumentException("null model");

        if (list != null) {
            NetGraphModelObject modelObject = null;
            for (int modelObjectCount = 0, size = list.size(); modelObjectCount < size; modelObjectCount++) {
                modelObject = (NetGraphModelObject) list.get(modelObjectCount);
                // Null members are skipped rather than passed to the model.
                if (modelObject != null)
                    model.packagePrivateAdd(modelObject);
            }
        }
    }

    /**
     * Package private method to facilitate removing all objects in this list from the given model.
     * @param model the <code>NetGraphModel</code>
     */
    final void packagePrivateRemoveFromModel(NetGraphModel model) {
        if (model == null)
            throw new IllegalArgumentException("null model");

        if (list != null) {
            NetGraphModelObject modelObject = null;
            for (int modelObjectCount = 0, size = list.size(); modelObjectCount < size; modelObjectCount++) {
                modelObject = (NetGraphModelObject) list.get(modelObjectCount);
                // Null members are skipped rather than passed to the model.
                if (modelObject != null)
                    model.packagePrivateRemove(modelObject);
            }
        }
    }

    /**
     * Package private method to set the owner of this list.
     * @param owner the <code>NetGraphModelObject</code> that owns this NetGraphModelObjectList.
     */
    final void packagePrivateSetOwner(NetGraphModelObject owner) {
        // Lets package code reach the protected abstract setOwner; each subclass decides what
        // ownership means.
        setOwner(owner);
    }

    abstract protected void setOwner(NetGraphModelObject owner);

    /**
     * Check to see if the list exists and create it if it does not.
     * @param initialCapacity the initial capacity if the list has to be created
     */
    protected void verifyListExists(int initialCapacity) {
        // initialCapacity matters only when the list is created; an existing list is left
        // untouched.
        if (list == null)
            list = new ArrayList(initialCapacity);
    }

    /**
     * Converts a passed in <code>NetGraphKey</code> to the index where the key can be found.
     * @param netGraphKey the key to find
     * @return the index corresponding to the key.  Returns <code>-1</code> if not found.
     */
    protected int keyToIndex(NetGraphKey netGraphKey) {
        // A missing list and a null key both give -1, so callers need only one not-found check.
        if ((list == null) || (netGraphKey == null))
            return -1;

        for (int index = 0, size = list.size(); index < size; index++) {
            // Linear scan using equals; if keys repeat, the first match wins.
            if (((NetGraphModelObject) list.get(index)).getKey().equals(netGraphKey))
                return index;
        }

        return -1;
    }
}
