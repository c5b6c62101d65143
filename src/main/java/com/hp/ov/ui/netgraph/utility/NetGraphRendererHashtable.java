package com.hp.ov.ui.netgraph.utility;

import com.hp.ov.ui.netgraph.key.NetGraphKey;
import com.hp.ov.ui.netgraph.renderer.NetGraphModelObjectRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * A Hashtable using the NetGraphKey as the key and the NetGraphModelObjectRenderer as the value.
 * The difference with the NetGraphHashtable is that all of the NetGraphKeys are the same, only 
 * the value is different (a renderer vs. a NetGraphModelObject).
 */
public class NetGraphRendererHashtable implements Serializable {
    /**
     * Return true if the NetGraphKey exists in the Hashtable, false otherwise.
     * @param netGraphKey The NetGraphKey to check.
     * @return True if the NetGraphKey exists in the Hashtable, false otherwise.
     */
    //------------------------------------------------------------------------------------------
    public boolean containsKey(NetGraphKey netGraphKey) {
        // Null keys are rejected with IllegalArgumentException before reaching storage.
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        return storage.containsKey(netGraphKey);
    }

    /**
     * Add this NetGraphModelObjectRenderer to the Hashtable with the specified
     * key if it does not already exist by comparing NetGraphKeys. If it does, it is replaced. 
     * Return the old renderer or null if this is the first add.
     * @param netGraphKey The NetGraphKey to use.
     * @param netGraphObjectRenderer The NetGraphModelObjectRenderer to add.
     * @return The old renderer or null if this is the first add.
     */
    //------------------------------------------------------------------------------------------------------------
    public NetGraphModelObjectRenderer add(
        NetGraphKey netGraphKey, NetGraphModelObjectRenderer netGraphObjectRenderer) {
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        if (netGraphObjectRenderer == null) {
            throw new IllegalArgumentException(
                "null netGraphObjectRenderer");
        }

        // The key is supplied separately rather than taken from the renderer, so one key can map
        // to a model object in NetGraphHashtable and to its renderer here.
        return (NetGraphModelObjectRenderer) storage.put(netGraphKey, netGraphObjectRenderer);
    }

    /**
     * Remove the NetGraphModelObjectRenderer with this NetGraphKey. Return the removed 
     * NetGraphModelObjectRenderer or null if the NetGraphKey was not found.
     * @param netGraphKey The NetGraphKey to remove.
     * @return The removed NetGraphModelObjectRenderer or null if the NetGraphKey was not found.
     */
    //------------------------------------------------------------------------------------------
    public NetGraphModelObjectRenderer remove(NetGraphKey netGraphKey) {
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        // Returns null when no renderer is stored under this key.
        return (NetGraphModelObjectRenderer) storage.remove(netGraphKey);
    }

    /**
     * Return the NetGraphModelObjectRenderer with this NetGraphKey or null if the NetGraphKey was not found.
     * @param netGraphKey The NetGraphKey to get.
     * @return The NetGraphModelObjectRenderer with this NetGraphKey or null if the NetGraphKey was not found.
     */
    //------------------------------------------------------------------------------------------
    public NetGraphModelObjectRenderer get(NetGraphKey netGraphKey) {
        if (netGraphKey == null) {
            throw new IllegalArgumentException("null netGraphKey");
        }

        return (NetGraphModelObjectRenderer) storage.get(netGraphKey);
    }

    /**
     * Return the NetGraphModelObjectRenderers in the Hashtable or null if none found.
     * @return The NetGraphModelObjectRenderers in the Hashtable or null if none found.
     */
    //------------------------------------------------------------------------------------
    public NetGraphModelObjectRenderer[] getAll() {
        ArrayList list = new ArrayList();
        Enumeration elements = storage.elements();

        // A null enumeration is treated the same as an empty table.
        if (elements != null) {
            NetGraphModelObjectRenderer renderer = null;

            while (elements.hasMoreElements()) {
                renderer = (NetGraphModelObjectRenderer) elements.nextElement();

                // Null entries are left out of the result.
                if (renderer != null) {
                    list.add(renderer);
                }
            }
        }

        // An empty result is null, not a zero-length array, so callers must check for null before
        // indexing.
        if (list.size() <= 0) {
            return null;
        }

        NetGraphModelObjectRenderer[] renderers = 
        	new NetGraphModelObjectRenderer[list.size()];

        // A new array is made on each call, but its elements are the stored renderers themselves.
        for (int i = 0; i < list.size(); i++) {
            renderers[i] = (NetGraphModelObjectRenderer) list.get(i);
        }

        return renderers;
    }
    
    /**
     * Return an enumeration of NetGraphModelObjectRenderers with this keyClass instance type.
     * Not copies, but the actual objects.
     * @param keyClass The NetGraphKey instance type.
     * @return An enumeration of NetGraphModelObjectRenderers with this keyClass instance type.
     */
    //---------------------------------------------------------------------------------------
    public Enumeration get(Class keyClass) {
        if (keyClass == null) {
            throw new IllegalArgumentException("null keyClass");
        }

        // Only keys of exactly this class are included. getAll(Class) also takes subclasses.
        return storage.elements(keyClass);
    }

    /**
     * Return an enumeration of NetGraphModelObjectRenderers with these keyClass instance types.
     * Not copies, but the actual objects.
     * @param keyClasses The NetGraphKey instance types.
     * @return An enumeration of NetGraphModelObjectRenderers with these keyClass instance types.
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

        return storage.elements(keyClasses);
    }

    /**
     * Return an enumeration of all NetGraphModelObjectRenderers with this keySuperClass instance type.
     * Any NetGraphModelObjectRenderers  with a keySuperClass of this keySuperClass are also included, along 
     * with the NetGraphModelObjectRenderers having this keySuperClass. Not copies, but the actual objects.
     * @param keySuperClass The NetGraphKey instance type.
     * @return An enumeration of all NetGraphModelObjectRenderers with this keySuperClass instance type.
     */
    //--------------------------------------------------------------------------------------------
    public Enumeration getAll(Class keySuperClass) {
        if (keySuperClass == null) {
            throw new IllegalArgumentException("null keySuperClass");
        }

        return storage.allElements(keySuperClass);
    }

    /**
     * Return an enumeration of all NetGraphModelObjectRenderers with these keySuperClass instance types.
     * Any NetGraphModelObjectRenderers with a keySuperClass of these keySuperClasses are also included, 
     * along with the NetGraphModelObjectRenderers having these keySuperClasses.
     * Not copies, but the actual objects.
     * @param keySuperClasses The NetGraphKey instance types.
     * @return An enumeration of all NetGraphModelObjectRenderers with these keySuperClass instance types.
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
     * Clear the Hashtable.
     */
    //------------------------------------------------
    public void clear() {
        // Every renderer is removed. There is no per-class clear here, unlike in
        // NetGraphHashtable.
        storage.clear();
    }

    //------------------------------------------------------------------------------------------------------------------
    protected ClassSensitiveHashtable storage = new ClassSensitiveHashtable();
}
