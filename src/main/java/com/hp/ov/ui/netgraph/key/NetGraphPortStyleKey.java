/*
 * Concrete vertex-style key for ports. It numbers automatic ids from a counter separate from those
 * of node style keys and the other key classes here.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphPortStyleKey extends NetGraphVertexStyleKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Port Style";

    /**
     * This zero is set after keyClass's initializer, so generateKeyClass's instance cannot leave
     * the counter raised.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphPortStyleKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphPortStyleKey()
    {
        super();
    }

    public NetGraphPortStyleKey(long key)
    {
        super(key);
    }

    public NetGraphPortStyleKey(String key)
    {
        super(key);
    }

    public NetGraphPortStyleKey(NetGraphPortStyleKey other)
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
        // With the counter at 3, key 7 sets it to 8, so the next automatic id is 9.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
