package com.hp.ov.ui.netgraph.key;

import com.hp.ov.ui.netgraph.NetGraphSerializable;
import com.hp.ov.ui.netgraph.utility.NetGraphObjectFactory;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.ObjectStringSerializer;

import java.io.IOException;

/**
 * The abstract superclass of keys for most objects handled by NetGraph.
 * Every concrete subclass thereof must implement <code>getKeyClass</code>,
 * <code>getDescription</code>, <code>getNextAutomaticKey</code>,
 * and <code>adjustNextAutomaticKey</code>.
 */
public abstract class NetGraphKey
    implements NetGraphSerializable
{
    /**
     * The same attribute name that toXML writes before the value.
     */
    public static final String ID = "id";

    /**
     * Creates a new key of the specified class with an automatically generated value.
     *
     * @param keyClass the class of key to create.
     *
     * @return a new <code>NetGraphKey</code> of the specified class.
     */
    public static NetGraphKey createKey(Class keyClass)
    {
        // Checked up front so a null class fails with this message.
        if ( keyClass == null )
            throw new IllegalArgumentException("null keyClass");

        // The created object is cast, so anything but a NetGraphKey raises ClassCastException
        // here.
        return (NetGraphKey)NetGraphUtility.createObject(keyClass);
    }

    /**
     * Creates a new key of the specified class with the specified numeric value.
     *
     * @param keyClass the class of key to create.
     * @param value the numeric value of the new key.
     *
     * @return a new <code>NetGraphKey</code> of the specified class.
     */
    public static NetGraphKey createKey(Class keyClass, long value)
    {
        // Goes through the String form, so subclasses need only their String constructor here; 42
        // becomes "42".
        return createKey(keyClass, String.valueOf(value));
    }

    /**
     * Turns the checked lookup failure into an Error so callers need no throws clause.
     */
    private static Class classForName(String keyClassName)
    {
        try
        {
            return Class.forName(keyClassName);
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily cached Class for java.lang.String, the parameter type of the constructor that
     * createKey selects. Concurrent first calls may each do the lookup, and they store the same
     * Class object.
     */
    static Class stringClass;

    /**
     * Creates a new key of the specified class with the specified string value.
     *
     * @param keyClass the class of key to create.
     * @param value the string value of the new key.
     *
     * @return a new <code>NetGraphKey</code> of the specified class.
     */
    public static NetGraphKey createKey(Class keyClass, String value)
    {
        if ( keyClass == null )
            throw new IllegalArgumentException("null keyClass");

        // Selects the constructor taking one String, which every subclass must declare.
        return (NetGraphKey)NetGraphUtility.createObject(keyClass,
                new Class[] { stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass },
                new Object[] { value });
    }

    /**
     * Creates a new key of the specified class with the specified string value.
     *
     * @param keyClassName the class name of the key to create.
     * @param value the string value of the new key.
     *
     * @return a new <code>NetGraphKey</code> of the specified class.
     */
    public static NetGraphKey createKey(String keyClassName, String value)
    {
        return NetGraphObjectFactory.createKey(keyClassName, value);
    }

    /**
     * The <code>id</code> of the <code>NetGraphKey</code>.
     */
    protected String id;
    protected int hashCode;

    /**
     * A constructor to create a new <code>NetGraphKey</code> with an automatically generated value.
     * Each subclass must have a constructor with a single <code>String</code> argument,
     * which <code>createKey</code> uses.
     */
    public NetGraphKey()
    {
        // Calls the concrete subclass's getNextAutomaticKey, so each class draws from its own
        // counter, and the first key of a class is "1".
        this.id = String.valueOf(getNextAutomaticKey());
    }

    /**
     * Creates a new <code>NetGraphKey</code> with the specified string value.
     *
     * @param id the string value of the <code>NetGraphKey</code> to be created.
     */
    public NetGraphKey(String id)
    {
        if ( id == null ) throw new IllegalArgumentException("null id");
        this.id = id;
        // After this, later automatic keys of this class are greater than a numeric id.
        // Non-numeric ids such as "node-a" leave the counter alone.
        adjustNextAutomaticKey(id);
    }

    /**
     * Creates a new <code>NetGraphKey</code> with the specified numeric value.
     *
     * @param id the numeric value of the <code>NetGraphKey</code> to be created.
     */
    public NetGraphKey(long id)
    {
        // A negative id never moves the counter, because the counter only grows from 0.
        adjustNextAutomaticKey(id);
        this.id = String.valueOf(id);
    }

    /**
     * A copy constructor for <code>NetGraphKey</code>.
     * Note that <code>Strings</code> are immutable, so it is not necessary, or appropriate,
     * to clone <code>id</code> of the specified <code>NetGraphKey</code>.
     *
     * @param other the <code>NetGraphKey</code> to copy.
     */
    public NetGraphKey(NetGraphKey other)
    {
        if ( other == null ) throw new IllegalArgumentException("null key");

        // Strings are immutable, so we can just reference the original's value instead of cloning it.
        this.id = other.id;
        // Keeps this class's counter ahead of the copied id, as the String constructor does.
        adjustNextAutomaticKey(other.id);
    }

    /**
     * Returns the concrete key class of this key.
     * This method must be implemented by every concrete subclass.
     *
     * @return the concrete key class of this key.
     */
    public abstract Class getKeyClass();

    /**
     * Returns the string value of this key.
     *
     * @return the string value of this key.
     */
    public String asString()
    {
        return id;
    }

    /**
     * Returns the numeric value of this key.
     *
     * @return the numeric value of this key.
     *
     * @throws NumberFormatException if the value cannot be properly
     * converted to an integer.
     */
    public long asLong()
        throws NumberFormatException
    {
        // Throws for ids built from non-numeric strings, and "007" returns 7.
        return Long.parseLong(id);
    }

    /**
     * Returns a boolean indicating whether this <code>NetGraphKey</code> is equivalent to the specified object.
     *
     * @param other the object with which to compare this <code>NetGraphkey</code>.
     *
     * @return <code>true</code> if this <code>NetGraphKey</code> represents the same value
     * as the argument; <code>false</code> otherwise.
     */
    public boolean equals(Object other)
    {
        if ( this == other )
            return true;
        else if ( other == null || getClass() != other.getClass() )
            return false;

        NetGraphKey o = (NetGraphKey)other;

        // Compared as strings, so "007" and "7" are different keys even though both parse to 7.
        return this.id.equals(o.id);
    }

    /**
     * Shallow copies this <code>NetGraphKey</code> into a new <code>NetGraphKey</code> and returns it.
     *
     * @return a clone of this instance.
     */
    public NetGraphKey shallowCopy()
    {
        return (NetGraphKey)NetGraphUtility.copyByClone(this);
    }

    /**
     * Deep copies this <code>NetGraphKey</code> into a new <code>NetGraphKey</code> and returns it.
     *
     * @return a clone of this instance.
     */
    public NetGraphKey deepCopy()
    {
        return (NetGraphKey)NetGraphUtility.copyByConstructor(this);
    }

    /**
     * Returns a hash code value for the object, compatible with the <code>equals</code> method.
     *
     * @return a hash code value for the <code>NetGraphKey</code>.
     */
    public int hashCode()
    {
        // Uses only id, which matches equals. Keys of different classes with the same id share a
        // hash code but stay unequal.
        return id.hashCode();
    }

    /**
     * Returns a <code>String</code> representation of this <code>NetGraphKey</code>.
     *
     * @return a <code>String</code> representation of this <code>NetGraphKey</code>.
     */
    public String toString()
    {
        return id;
    }

    /**
     * Creates a string that represents the key.
     * 
     * @return the string created.
     */
    public String toXML()
    {
        StringBuffer sb = new StringBuffer();

        // For id 42 this yields id="42".
        sb.append(ID).append("=\"").append(id).append("\"");

        return sb.toString();
    }

    /**
     * Creates an HTML string that represents the key.
     * 
     * @return the string created.
     */
    public String toHTML()
    {
        // HTML output is the same attribute text as toXML.
        return toXML();
    }

    /**
     * Serializes this key into a string.
     *
     * @return the string created.
     */
    public String toObjectString()
        throws IOException
    {
        return ObjectStringSerializer.objectToString(this);
    }

    /**
     * Only ids that parse as a long affect the counter; "12" can raise it, while null and "node-a"
     * are ignored.
     */
    protected void adjustNextAutomaticKey(String key)
    {
        if ( key != null )
        {
            try
            {
                adjustNextAutomaticKey(Long.parseLong(key));
            }
            catch ( NumberFormatException e )
            {
                // Ignore, because it is not a number.
            }
        }
    }

    /**
     * Returns the description of the kind of object this key denotes, such as "Node".
     */
    protected abstract String getDescription();

    /**
     * Returns the value for the next automatically-generated key.
     * 
     * @return The value for the next automatically-generated key.
     */
    protected abstract long getNextAutomaticKey();

    /**
     * Modifies the value of the next automatic generated key if necessary.
     * 
     * @param key The current key.
     */
    protected abstract void adjustNextAutomaticKey(long key);
}
