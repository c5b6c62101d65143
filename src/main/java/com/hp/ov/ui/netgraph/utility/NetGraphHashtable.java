package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.NetGraphModelObject;
import com.hp.ov.ui.netgraph.key.NetGraphKey;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A Hashtable using the NetGraphKey as the key and the NetGraphModelObject as the value.
 */
public class NetGraphHashtable implements Serializable {
    /**
     * Return the number of key / value pairs in the Hashtable.
     * @return The number of key / value pairs in the Hashtable.
     */
    //----------------------------------------------------------------------------------------
    public int size() {
        return storage.size();
    }

    /**
     * Return the number of key / value pairs in the Hashtable for the given key class.
     * @return The number of key / value pairs in the Hashtable for the given key class.
     */
    //---------------------------------------------------------------------------------------------------
    public int size(Class keyClass) {
        return storage.size(keyClass);
    }

    /**
     * Return true if the NetGraphKey exists in the Hashtable, false otherwise.
     * @param netGraphKey The NetGraphKey to check.
     * @return True if the NetGraphKey exists in the Hashtable, false otherwise.
     */
    //------------------------------------------------------------------------------------------
    public boolean containsKey(NetGraphKey netGraphKey) {
        // Null keys are rejected with IllegalArgumentException before reaching storage, here and
        // in every keyed method below.
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        return storage.containsKey(netGraphKey);
    }

    /**
     * Return true if the NetGraphModelObject exists, as the value of a key / value pair in the Hashtable,
     * false otherwise. Note - the NetGraphModelObject is not checked for equality, just the key inside
     * the NetGraphModelObject. Thus if the stored NetGraphKey is equal to the NetGraphKey in the passed
     * NetGraphModelObject, true is returned.  Use get(netGraphObject.getKey()) to retrieve the stored value.
     * @param netGraphObject The NetGraphModelObject to check.
     * @return True if the NetGraphModelObject exists, as the value of a key / value pair in the Hashtable,
     * false otherwise.
     */
    //------------------------------------------------------------------------------------------------------
    public boolean containsValue(NetGraphModelObject netGraphObject) {
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }
        
        // The lookup is by key only. A different object whose key equals a stored key counts as
        // present. contains() below is the same check.
        return storage.containsKey(netGraphObject.getKey());
    }

    /**
     * Return true if the NetGraphModelObject exists, as the value of a key / value pair in the Hashtable,
     * false otherwise.
     * @param netGraphObject The NetGraphModelObject to check.
     * @return True if the NetGraphModelObject exists, as the value of a key / value pair in the Hashtable,
     * false otherwise.
     */
    //----------------------------------------------------------------------------------------------------
    public boolean contains(NetGraphModelObject netGraphObject) {
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }

        // This is identical to containsValue, and both answer for key equality.
        return storage.containsKey(netGraphObject.getKey());
    }

    /**
     * Add this netGraphObject to the Hashtable if it does not already exist by
     * comparing NetGraphKeys. If it does, it is replaced. Its NetGraphKey is
     * used as the key.
     * Return the old object or null if this is the first add.
     * @param netGraphObject The NetGraphModelObject to add.
     * @return The old object or null if this is the first add.
     */
    //----------------------------------------------------------------------------------------------------
    public NetGraphModelObject add(NetGraphModelObject netGraphObject) {
        if (netGraphObject == null) {
            throw new IllegalArgumentException("null netGraphObject");
        }

        // The key is read from the object at the time of the call. If the object's key changes
        // after adding, later lookups by remove(object) or contains(object) use the new key and
        // will not find the stored entry.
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

        // Removal goes by the current key of the object passed. Whatever is stored under an equal
        // key is removed and returned, even if it is a different object.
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

        // Returns null when no entry has this key, so a null result cannot tell "absent" from
        // anything else.
        return (NetGraphModelObject) storage.remove(netGraphKey);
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
     * Return an enumeration of NetGraphModelObjects with this keyClass instance type.
     * Not copies, but the actual objects.
     * @param keyClass The NetGraphKey instance type.
     * @return An enumeration of NetGraphModelObjects with this keyClass instance type.
     */
    //---------------------------------------------------------------------------------------
    public Enumeration get(Class keyClass) {
        // A null class is rejected here. clearClass(Class) passes its argument straight through
        // without this check.
        if (keyClass == null) {
            throw new IllegalArgumentException("null keyClass");
        }

        return storage.elements(keyClass);
    }

    /**
     * Return an enumeration of NetGraphModelObjects with these keyClass instance types.
     * Not copies, but the actual objects.
     * @param keyClasses The NetGraphKey instance types.
     * @return An enumeration of NetGraphModelObjects with these keyClass instance types.
     */
    //-------------------------------------------------------------------------------------------------------
    public Enumeration get(Class[] keyClasses) {
        if (keyClasses == null) {
            throw new IllegalArgumentException("null keyClasses");
        }

        // An empty array is rejected rather than answered with an empty enumeration.
        if (keyClasses.length <= 0) {
            throw new IllegalArgumentException("Empty keyClasses");
        }

        // The elements are the stored objects themselves, so changes made through them affect what
        // this table holds.
        return storage.elements(keyClasses);
    }

    /**
     * Return an enumeration of all NetGraphModelObjects with this keySuperClass instance type.
     * Any NetGraphModelObjects  with a keySuperClass of this keySuperClass are also included, along 
     * with the NetGraphModelObjects having this keySuperClass. Not copies, but the actual objects.
     * @param keySuperClass The NetGraphKey instance type.
     * @return An enumeration of all NetGraphModelObjects with this keySuperClass instance type.
     */
    //--------------------------------------------------------------------------------------------
    public Enumeration getAll(Class keySuperClass) {
        if (keySuperClass == null) {
            throw new IllegalArgumentException("null keySuperClass");
        }

        // Unlike get(Class), this covers keys of subclasses of keySuperClass too.
        return storage.allElements(keySuperClass);
    }

    /**
     * Return an enumeration of all NetGraphModelObjects with these keySuperClass instance types.
     * Any NetGraphModelObjects with a keySuperClass of these keySuperClasses are also included, 
     * along with the NetGraphModelObjects having these keySuperClasses.
     * Not copies, but the actual objects.
     * @param keySuperClasses The NetGraphKey instance types.
     * @return An enumeration of all NetGraphModelObjects with these keySuperClass instance types.
     */
    //----------------------------------------------------------------------------------------------------------
    public Enumeration getAll(Class[] keySuperClasses) {
        if (keySuperClasses == null) {
            throw new IllegalArgumentException("null keySuperClasses");
        }

        // As with get(Class[]), an empty array is an error, not an empty result.
        if (keySuperClasses.length <= 0) {
            throw new IllegalArgumentException("Empty keySuperClasses");
        }

        return storage.allElements(keySuperClasses);
    }

    /**
     * Return an enumeration of all NetGraphModelObjects in the Hashtable.
     * Not copies, but the actual objects.
     * @return An enumeration of all NetGraphModelObjects in the Hashtable.
     */
    //-----------------------------------------------------------------------------------
    public Enumeration getAll() {
        // No argument, so nothing to check. This covers every key class.
        return storage.elements();
    }

    /**
     * Clear the Hashtable.
     */
    //------------------------------------------------
    public void clear() {
        storage.clear();
    }

    /**
     * Clear the Hashtable for this keyClass instance type.
     */
    //-------------------------------------------------------------------
    public void clearClass(Class keyClass) {
        // Only entries for this key class are cleared. Other classes stay.
        storage.clear(keyClass);
    }

    //------------------------------------------------------------------------------------------------------------------
    protected ClassSensitiveHashtable storage = new ClassSensitiveHashtable();
}
