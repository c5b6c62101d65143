package com.hp.ov.ui.netgraph.utility;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements a hash table that's sensitive to object class types.
 *
 */
public class ClassSensitiveHashtable implements Serializable {
    
    /**
     * Creates an empty <i>ClassSensitiveHashtable</i>.
     */
    public ClassSensitiveHashtable() {
    }
    
    /**
     * Removes all entries.
     */
    public void clear() {
        // Replaces the outer table. Enumerations obtained earlier from elements(Class) or
        // keys(Class) stay bound to the old inner tables.
        hashtable = new Hashtable();
    }
    
    /**
     * Removes all entries that use a specified key class. If the class isn't
     * used as a key, then this method does nothing.
     * @param keyClass the key class (null not allowed)
     */
    public void clear(Class keyClass) {
        // A bucket is replaced by an empty one only if it existed, so clearing an unused class
        // creates nothing.
        if (keyClass != null && hashtable.remove(keyClass) != null) {
            hashtable.put(keyClass, new Hashtable());
        }
    }
    
    /**
     * Tests whether or not the <i>ClassSensitiveHashtable</i> contains
     * an entry with the specified class and key.
     *
     * @param key key (null not allowed)
     * @return true if the <i>ClassSensitiveHashtable</i> contains the specified key
     * @see Hashtable#containsKey
     */
    public boolean containsKey(Object key) {
        if (key != null) {
            // Lookup uses the key's exact runtime class. An Integer 1 and a Long 1 are therefore
            // separate entries, and a key is found only in the bucket for its own class.
            Hashtable subHashtable = (Hashtable)hashtable.get(key.getClass());
            if (subHashtable != null) {
                return subHashtable.containsKey(key);
            }
        }
        return false;
    }
    
    /**
     * Tests whether or not the <i>ClassSensitiveHashtable</i> contains
     * an entry with the specified element.
     *
     * @param element element (null not allowed)
     * @return true if the <i>ClassSensitiveHashtable</i> contains the specified element
     * @see Hashtable#containsValue
     */
    public boolean containsValue(Object element) {
        if (element != null) {
            // Scans every bucket, so the cost grows with the total number of entries.
            Enumeration elements = hashtable.elements();
            Hashtable subHashtable = null;
            while (elements.hasMoreElements()) {
                subHashtable = (Hashtable)elements.nextElement();
                if (subHashtable != null && subHashtable.containsValue(element)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Tests whether or not the <i>ClassSensitiveHashtable</i> contains
     * an entry with the specified element and class. This implies that some
     * element must have been previously stored with a class that is the same
     * as the class parameter specified for this method.
     *
     * @param element element (null not allowed)
     * @param elementClass class of the element
     * @return true if the <i>ClassSensitiveHashtable</i> contains the specified element with the specified class
     * @see Hashtable#containsValue
     */
    public boolean containsValue(Object element, Class elementClass) {
        if (elementClass == null || element == null) {
            return false;
        }
        // elementClass selects the bucket by key class, since put() files entries under
        // key.getClass(). The element's own class is not consulted.
        Hashtable subHashtable = (Hashtable)hashtable.get(elementClass);
        if (subHashtable != null) {
            return subHashtable.containsValue(element);
        }
        return false;
    }
    
    /**
     * Returns an enumeration of all the elements in the <i>ClassSensitiveHashtable</i>.
     *
     * @return an enumeration of all the elements in the <i>ClassSensitiveHashtable</i>.
     * @see Hashtable#elements
     */
    public Enumeration elements() {
        // Elements are copied into a Vector, so the enumeration is a snapshot unaffected by later
        // put or remove. Order is unspecified.
        Vector combinedElements = new Vector();
        Enumeration elements = hashtable.elements();
        Hashtable subHashtable = null;
        Enumeration subHashtableElements = null;
        Object element = null;
        while (elements.hasMoreElements()) {
            subHashtable = (Hashtable)elements.nextElement();
            if (subHashtable != null) {
                subHashtableElements = subHashtable.elements();
                while (subHashtableElements.hasMoreElements()) {
                    element = subHashtableElements.nextElement();
                    if (element != null) {
                        combinedElements.add(element);
                    }
                }
            }
        }
        return combinedElements.elements();
    }
    
    /**
     * Returns an enumeration of all the elements in the <i>ClassSensitiveHashtable</i>
     * with the specified class.
     *
     * @param elementClass the element class (null not allowed)
     * @return an enumeration of all the elements in the <i>ClassSensitiveHashtable</i> with the specified class
     * @see Hashtable#elements
     */
    public Enumeration elements(Class elementClass) {
        if (elementClass != null) {
            // Matches the exact class only; subclasses need allElements. Unlike elements(), the
            // enumeration runs over the bucket itself, not a copy.
            Hashtable subHashtable = (Hashtable)hashtable.get(elementClass);
            if (subHashtable != null) {
                return subHashtable.elements();
            }
        }
        // An unknown or null class yields an empty enumeration, never null.
        return new Vector().elements();
    }
    
    /**
     * Returns an enumeration of all the elements in the <i>ClassSensitiveHashtable</i>
     * with the specified classes.
     *
     * @param elementClasses the element classes (null is allowed and treated as a vector of length zero)
     * @return an enumeration of all the elements in the <i>ClassSensitiveHashtable</i> that have any one of the specified classes
     * @see Hashtable#elements
     */
    public Enumeration elements(Class[] elementClasses) {
        Vector combinedElements = new Vector();
        if (elementClasses != null) {
            Enumeration elements = null;
            Hashtable subHashtable = null;
            Object element = null;
            // A class listed twice contributes its elements twice. Null entries in the array are
            // skipped.
            for (int i = 0; i < elementClasses.length; i++) {
                if (elementClasses[i] != null) {
                    subHashtable = (Hashtable)hashtable.get(elementClasses[i]);
                    if (subHashtable != null) {
                        elements = subHashtable.elements();
                        while (elements.hasMoreElements()) {
                            element = elements.nextElement();
                            if (element != null) {
                                combinedElements.add(element);
                            }
                        }
                    }
                }
            }
        }
        return combinedElements.elements();
    }
    
    /**
     * Considers the collection of all the classes used to store elements
     * in this <i>ClassSensitiveHashtable</i>. Then returns an enumeration of
     * all the elements in the <i>ClassSensitiveHashtable</i> for those classes
     * which are either the same as, or subclasses of, the specified class.
     *
     * @param elementClass the element class (null not allowed)
     * @return an enumeration of all the elements in the <i>ClassSensitiveHashtable</i> for those classes which are either the same as, or a subclass of, the specified class
     * @see Hashtable#elements
     */
    public Enumeration allElements(Class elementClass) {
        Vector combinedElements = new Vector();
        if (elementClass != null) {
            Enumeration classes = hashtable.keys();
            Class currentKeyClass = null;
            Hashtable subHashtable = null;
            Enumeration subHashtableElements = null;
            Object element = null;
            while (classes.hasMoreElements()) {
                currentKeyClass = (Class)classes.nextElement();
                // isAssignableFrom matches the class itself, its subclasses and, for an interface,
                // its implementors. For example, Number.class collects the buckets for Integer and
                // Long keys.
                if (currentKeyClass != null &&
                    elementClass.isAssignableFrom(currentKeyClass)) {
                    
                    subHashtable = (Hashtable)hashtable.get(currentKeyClass);
                    if (subHashtable != null) {
                        subHashtableElements = subHashtable.elements();
                        while (subHashtableElements.hasMoreElements()) {
                            element = subHashtableElements.nextElement();
                            if (element != null) {
                                combinedElements.add(element);
                            }
                        }
                    }
                }
            }
        }
        return combinedElements.elements();
    }
    
    /**
     * Considers the collection of all the classes used to store elements
     * in this <i>ClassSensitiveHashtable</i>. Then returns an enumeration of
     * all the elements in the <i>ClassSensitiveHashtable</i> for those classes
     * which are either the same as, or subclasses of, any one of the specified
     * classes.
     *
     * @param elementClasses the element classes (null is allowed and treated as a vector of length zero)
     * @return an enumeration of all the elements in the <i>ClassSensitiveHashtable</i> for those classes which are either the same as, or a subclass of, any one of the specified classes
     * @see Hashtable#elements
     */
    public Enumeration allElements(Class[] elementClasses) {
        Vector combinedElements = new Vector();
        if (elementClasses != null && elementClasses.length > 0) {
            Enumeration classes = hashtable.keys();
            Class currentKeyClass = null;
            boolean keyClassIsOfAppropriateType = false;
            Hashtable subHashtable = null;
            Enumeration subHashtableElements = null;
            Object element = null;
            while (classes.hasMoreElements()) {
                currentKeyClass = (Class)classes.nextElement();
                keyClassIsOfAppropriateType = false;
                if (currentKeyClass != null) {
                    for (int i = 0; i < elementClasses.length; i++) {
                        // break stops at the first match, so each bucket is added at most once
                        // even when several listed classes match it.
                        if (elementClasses[i] != null &&
                            elementClasses[i].isAssignableFrom(currentKeyClass)) {
                            
                            keyClassIsOfAppropriateType = true;
                            break;
                        }
                    }
                }
                if (keyClassIsOfAppropriateType) {
                    subHashtable = (Hashtable)hashtable.get(currentKeyClass);
                    if (subHashtable != null) {
                        subHashtableElements = subHashtable.elements();
                        while (subHashtableElements.hasMoreElements()) {
                            element = subHashtableElements.nextElement();
                            if (element != null) {
                                combinedElements.add(element);
                            }
                        }
                    }
                }
            }
        }
        return combinedElements.elements();
    }
    
    /**
     * Returns the value to which the <i>ClassSensitiveHashtable</i> maps the
     * specified class and key.
     *
     * @param key the key (null not allowed)
     * @return the value to which the key is mapped in the <i>ClassSensitiveHashtable</i>; null if the key is not mapped to any value in the <i>ClassSensitiveHashtable</i>
     * @see Hashtable#get
     */
    public Object get(Object key) {
        if (key != null) {
            Hashtable subHashtable = (Hashtable)hashtable.get(key.getClass());
            if (subHashtable != null) {
                return subHashtable.get(key);
            }
        }
        return null;
    }
    
    /**
     * Tests if the <i>ClassSensitiveHashtable</i> maps no keys to values.
     *
     * @return true if the <i>ClassSensitiveHashtable</i> maps no keys to values; false otherwise
     * @see Hashtable#isEmpty
     */
    public boolean isEmpty() {
        // Also true when buckets exist but are all empty, as after clear(Class) or after removing
        // every key.
        if (!hashtable.isEmpty()) {
            Enumeration subHashtables = hashtable.elements();
            Hashtable subHashtable = null;
            while (subHashtables.hasMoreElements()) {
                subHashtable = (Hashtable)subHashtables.nextElement();
                if (subHashtable != null && !subHashtable.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Tests if the specified key class has no keys mapped to values in the
     * <i>ClassSensitiveHashtable</i>.
     *
     * @return true if the specified key class has no keys mapped to values in the <i>ClassSensitiveHashtable</i>; false otherwise
     * @see Hashtable#isEmpty
     */
    public boolean isEmpty(Class keyClass) {
        if (keyClass != null) {
            Hashtable subHashtable = (Hashtable)hashtable.get(keyClass);
            if (subHashtable != null) {
                return subHashtable.isEmpty();
            }
        }
        // A class with no bucket counts as empty.
        return true;
    }
    
    /**
     * Returns an enumeration of the keys in the <i>ClassSensitiveHashtable</i>.
     *
     * @return an enumeration of the keys in the <i>ClassSensitiveHashtable</i>.
     * @see Hashtable#keys
     */
    public Enumeration keys() {
        // Keys are copied into a Vector, so the result is a snapshot across all buckets.
        Vector combinedElements = new Vector();
        Enumeration elements = hashtable.elements();
        Hashtable subHashtable = null;
        Enumeration subHashtableElements = null;
        Object element = null;
        while (elements.hasMoreElements()) {
            subHashtable = (Hashtable)elements.nextElement();
            if (subHashtable != null) {
                subHashtableElements = subHashtable.keys();
                while (subHashtableElements.hasMoreElements()) {
                    element = subHashtableElements.nextElement();
                    if (element != null) {
                        combinedElements.add(element);
                    }
                }
            }
        }
        return combinedElements.elements();
    }
    
    /**
     * Returns an enumeration of the keys in the <i>ClassSensitiveHashtable</i> for
     * the specified key class..
     *
     * @param keyClass the key class (null not allowed)
     * @return an enumeration of the keys in the <i>ClassSensitiveHashtable</i> for the specified key class.
     * @see Hashtable#keys
     */
    public Enumeration keys(Class keyClass) {
        if (keyClass != null) {
            Hashtable subHashtable = (Hashtable)hashtable.get(keyClass);
            if (subHashtable != null) {
                // Returns an enumeration over the bucket itself, not a copy.
                return subHashtable.keys();
            }
        }
        return new Vector().elements();
    }
    
    /**
     * Puts the specified element into the <i>ClassSensitiveHashtable</i>, using the
     * specified key class and key. The element may be retrieved by calling the
     * {@link #get} method with the same key and class.
     *
     * @param key the key in the <i>ClassSensitiveHashtable</i> (null not allowed)
     * @param element  the element we wish to add (null not allowed)
     * @return the previous element associated with <i>key</i>, or null if there was no previous association
     * @see Hashtable#put
     */
    public Object put(Object key, Object element) {
        // A null key or element is ignored and returns null, the same result as a new key, so the
        // return value cannot tell the two apart.
        if (key != null && element != null) {
            Hashtable subHashtable = (Hashtable)hashtable.get(key.getClass());
            // Buckets are created lazily, on the first key of each class.
            if (subHashtable == null) {
                subHashtable = new Hashtable();
                hashtable.put(key.getClass(), subHashtable);
            }
            return subHashtable.put(key, element);
        } else {
            return null;
        }
    }
    
    /**
     * Removes the element corresponding to the specified key from the
     * <i>ClassSensitiveHashtable</i>. Does nothing if the key isn't present in the
     * <i>ClassSensitiveHashtable</i>.
     *
     * @param key the key that refers to the element to be removed
     * @return the previous value associated with <i>key</i>, or null if there was no previous association
     * @see Hashtable#remove
     */
    public Object remove(Object key) {
        if (key != null) {
            Hashtable subHashtable = (Hashtable)hashtable.get(key.getClass());
            if (subHashtable != null) {
                // An emptied bucket stays in place; size and isEmpty still report correctly.
                return subHashtable.remove(key);
            }
        }
        return null;
    }
    
    /**
     * Returns the number of elements contained in the <i>ClassSensitiveHashtable</i>.
     *
     * @return the number of elements contained in the <i>ClassSensitiveHashtable</i>
     * @see Hashtable#size
     */
    public int size() {
        int size = 0;
        if (!hashtable.isEmpty()) {
            Enumeration subHashtables = hashtable.elements();
            Hashtable subHashtable = null;
            while (subHashtables.hasMoreElements()) {
                subHashtable = (Hashtable)subHashtables.nextElement();
                if (subHashtable != null) {
                    // Sums over all buckets. For example, 2 String keys and 3 Integer keys give 5.
                    size += subHashtable.size();
                }
            }
        }
        return size;
    }
    
    /**
     * Returns the number of elements contained in the <i>ClassSensitiveHashtable</i>
     * that are associated with the specified key class.
     *
     * @param keyClass the key class (null not allowed)
     * @return the number of elements contained in the <i>ClassSensitiveHashtable</i> that are associated with the specified key class.
     * @see Hashtable#size
     */
    public int size(Class keyClass) {
        if (keyClass != null) {
            Hashtable subHashtable = (Hashtable)hashtable.get(keyClass);
            if (subHashtable != null) {
                return subHashtable.size();
            }
        }
        return 0;
    }
    
    /**
     * This field is public, so outer values must stay Hashtables; every method casts them, and
     * anything else fails with ClassCastException. Serializing also requires every key and element
     * to be serializable.
     */
    public Hashtable hashtable = new Hashtable();
}
