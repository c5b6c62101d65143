package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.key.NetGraphKey;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of NetGraphModelObjects.
 */
public class NetGraphList implements Serializable {
    /**
     * Return true if the NetGraphKey exists in the list, false otherwise.
     * @param netGraphKey The NetGraphKey to check.
     * @return True if the NetGraphKey exists in the list, false otherwise.
     */
    //------------------------------------------------------------------------------------------
    public boolean contains(NetGraphKey netGraphKey) {
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        // Null keys are rejected with IllegalArgumentException before reaching storage, in every
        // keyed method of this class.
        return storage.containsKey(netGraphKey);
    }

    /**
     * Return true if the NetGraphModelObject exists in the list, false otherwise.
     * Note - the NetGraphModelObject is not checked for equality, just the key inside
     * the NetGraphModelObject.
     * @param netGraphObject The NetGraphModelObject to check.
     * @return True if the NetGraphModelObject exists in the list, false otherwise.
     */
    //----------------------------------------------------------------------------------------------------
    public boolean contains(NetGraphModelObject netGraphObject) {
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }

        return storage.containsKey(netGraphObject.getKey());
    }

    /**
     * Add this netGraphObject to the list if it does not already exist by
     * comparing NetGraphKeys. If it does, it is replaced.
     * Return the old object or null if this is the first add.
     * @param netGraphObject The NetGraphModelObject to add.
     * @return The old object or null if this is the first add.
     */
    //----------------------------------------------------------------------------------------------------
    public NetGraphModelObject add(NetGraphModelObject netGraphObject) {
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }

        // When the list has a type, only objects of exactly that class are accepted. Subclass
        // instances throw here.
        if (!isTypeCompatible(netGraphObject)) {
            throw new IllegalArgumentException("netGraphObject is not type compatible");
        }

        // An object whose key is already present replaces the stored one and the old one is
        // returned.
        return (NetGraphModelObject) storage.put(netGraphObject.getKey(), netGraphObject);
    }

    /**
     * Remove this NetGraphModelObject. Return the removed 
     * NetGraphModelObject or null if the NetGraphModelObject was not found.
     * @param netGraphObject The NetGraphModelObject to remove.
     * @return The removed NetGraphModelObject or null if the NetGraphModelObject was not found.
     */
    //---------------------------------------------------------------------------------------------------------
    public NetGraphModelObject remove(NetGraphModelObject netGraphObject) {
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }

        // Removal goes by the object's current key, not by object identity.
        return (NetGraphModelObject) storage.remove(netGraphObject.getKey());
    }

    /**
     * Remove the NetGraphModelObject with this NetGraphKey. Return the removed 
     * NetGraphModelObject or null if the NetGraphKey was not found.
     * @param netGraphKey The NetGraphKey to remove.
     * @return The removed NetGraphModelObject or null if the NetGraphKey was not found.
     */
    //------------------------------------------------------------------------------------------
    public NetGraphModelObject remove(NetGraphKey netGraphKey) {
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        return (NetGraphModelObject) storage.remove(netGraphKey);
    }

    /**
     * Replace the NetGraphModelObject with this existingKey.  
     * Replace it with the newObject.  Return the old NetGraphModelObject
     * or null if there was a problem.
     * @param existingKey The NetGraphKey of the old NetGraphModelObject.
     * @param newObject The NetGraphModelObject to replace the old NetGraphModelObject.
     * @return The old NetGraphModelObject  or null if there was a problem.
     */
    //------------------------------------------------------------------------------------------------------------
    public NetGraphModelObject replace(NetGraphKey existingKey, NetGraphModelObject newObject) {
        if (existingKey == null) {
            throw new IllegalArgumentException("null existingKey");
        }

        if (newObject == null) {
            throw new IllegalArgumentException("null newObject");
        }

        // The type check runs before the lookup, so a wrong type throws even when existingKey is
        // absent.
        if (!isTypeCompatible(newObject)) {
            throw new IllegalArgumentException("newObject is not type compatible");
        }

        // The position is taken before removal, so the new object is put back in the old object's
        // slot.
        int index = storage.indexOfKey(existingKey);

        if (index < 0) {
            // An unknown key returns null and leaves the list unchanged. newObject is not added.
            return null;
        }

        NetGraphModelObject oldObject = (NetGraphModelObject) storage
            .remove(existingKey);

        // newObject is stored under its own key, which may differ from existingKey, so the entry
        // is re-keyed in place.
        storage.put(index, newObject.getKey(), newObject);

        return oldObject;
    }

    /**
     * Replace this existingObject.  
     * Replace it with the newObject.  Return the old NetGraphModelObject
     * or null if there was a problem.
     * @param existingObject The old NetGraphModelObject.
     * @param newObject The NetGraphModelObject to replace the old NetGraphModelObject.
     * @return The old NetGraphModelObject or null if there was a problem. 
     */
    //------------------------------------------------------------------------------------------------------------
    public NetGraphModelObject replace(NetGraphModelObject existingObject,
        NetGraphModelObject newObject) {
        if (existingObject == null) {
            throw new IllegalArgumentException("null existingObject");
        }

        if (newObject == null) {
            throw new IllegalArgumentException("null newObject");
        }

        // existingObject must also match the list's type, even though it is only used to find the
        // entry.
        if (!isTypeCompatible(existingObject)) {
            throw new IllegalArgumentException("existingObject is not type compatible");
        }
        
        if (!isTypeCompatible(newObject)) {
            throw new IllegalArgumentException("newObject is not type compatible");
        }

        int index = storage.indexOf(existingObject);

        if (index < 0) {
            return null;
        }

        NetGraphModelObject oldObject = (NetGraphModelObject) storage
            .remove(existingObject.getKey());

        storage.put(index, newObject.getKey(), newObject);

        return oldObject;
    }

    /**
     * Return the NetGraphModelObject with this NetGraphKey or null if the NetGraphKey was not found.
     * @param netGraphKey The NetGraphKey to get.
     * @return The NetGraphModelObject with this NetGraphKey or null if the NetGraphKey was not found.
     */
    //------------------------------------------------------------------------------------------
    public NetGraphModelObject get(NetGraphKey netGraphKey) {
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        return (NetGraphModelObject) storage.get(netGraphKey);
    }

    /**
     * Return the list.
     * @return The list.
     */
    //------------------------------------------------
    public ArrayList getList() {
        return storage.values();
    }

    //------------------------------------------------------------------------------------------------------------------
    public NetGraphList() {
        // A null type means objects of any class are accepted.
        type = null;
    }

    public NetGraphList(Class type) {
        this.type = type;
    }

    protected boolean isTypeCompatible(Class type) {
        // With no type set, every class passes, including a null argument.
        if (this.type == null) {
            return true;
        }

        return (this.type == type);
    }

    protected boolean isTypeCompatible(Object object) {
        if (object == null) {
            // A null object is never compatible, even when the list has no type.
            return false;
        }

        if (type == null) {
            return true;
        }
        
        // The comparison is exact class identity, so a subclass of type does not match.
        return (type == object.getClass());
    }

    protected RandomAndSequentialAccessList storage =
        new RandomAndSequentialAccessList();
    protected Class        type;
}
