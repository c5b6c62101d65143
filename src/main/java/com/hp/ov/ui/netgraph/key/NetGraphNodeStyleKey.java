/*
 * Concrete vertex-style key for nodes, with a counter of its own for automatic ids. equals
 * compares exact classes, so it never matches a port style key with the same id.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphNodeStyleKey extends NetGraphVertexStyleKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Node Style";

    /**
     * Assigned after keyClass, so this zero overrides any count that generateKeyClass's instance
     * took.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphNodeStyleKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphNodeStyleKey()
    {
        super();
    }

    public NetGraphNodeStyleKey(long key)
    {
        super(key);
    }

    public NetGraphNodeStyleKey(String key)
    {
        super(key);
    }

    public NetGraphNodeStyleKey(NetGraphNodeStyleKey other)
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
        // From 0, the first call returns 1.
        return ++NEXT_AUTOMATIC_KEY;
    }

    protected void adjustNextAutomaticKey(long key)
    {
        // With the counter at 1, key 8 sets it to 9.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
