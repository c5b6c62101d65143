/*
 * Concrete vertex key for ports, with its own static counter for automatic ids. Its class object
 * is cached once when the class loads.
 */
package com.hp.ov.ui.netgraph.key;

/**
 * A key for a port.
 */
public class NetGraphPortKey extends NetGraphVertexKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Port";

    /**
     * Declared after keyClass, so this reset discards any count drawn by generateKeyClass's
     * instance.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphPortKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphPortKey()
    {
        super();
    }

    public NetGraphPortKey(long key)
    {
        super(key);
    }

    /**
     * createKey(Class, String) finds this one-String constructor by reflection.
     */
    public NetGraphPortKey(String key)
    {
        super(key);
    }

    public NetGraphPortKey(NetGraphPortKey other)
    {
        super(other);
    }

    public Class getKeyClass()
    {
        return keyClass;
    }

    protected String getDescription()
    {
        return DESCRIPTION;
    }

    protected long getNextAutomaticKey()
    {
        return ++NEXT_AUTOMATIC_KEY;
    }

    protected void adjustNextAutomaticKey(long key)
    {
        // With the counter at 10, key 4 changes nothing, while key 20 sets it to 21.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
