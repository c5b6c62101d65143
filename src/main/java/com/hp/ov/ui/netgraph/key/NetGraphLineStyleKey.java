/*
 * Concrete style key for line styles. It numbers its automatic ids from a counter that no other
 * key class here touches, and its class object is computed once at load time.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphLineStyleKey extends NetGraphStyleKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Line Style";

    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        // Always yields this class itself, found by constructing one instance during static
        // initialization.
        return new NetGraphLineStyleKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphLineStyleKey()
    {
        super();
    }

    public NetGraphLineStyleKey(long key)
    {
        super(key);
    }

    public NetGraphLineStyleKey(String key)
    {
        super(key);
    }

    public NetGraphLineStyleKey(NetGraphLineStyleKey other)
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
        // With the counter at 6, key 6 is not greater, so nothing changes and the next id is 7.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
