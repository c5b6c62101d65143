/*
 * Concrete styled-data key for lines, with its own static counter for automatic ids. keyClass() is
 * a static route to the same class that getKeyClass() returns.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphLineKey extends NetGraphStyledDataKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Line";

    /**
     * Static initializers run in textual order, so this reset follows generateKeyClass and
     * discards any count it took.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    public static Class keyClass()
    {
        return keyClass;
    }

    protected static Class generateKeyClass()
    {
        return new NetGraphLineKey().getClass();
    }

    public NetGraphLineKey()
    {
        super();
    }

    public NetGraphLineKey(long key)
    {
        super(key);
    }

    public NetGraphLineKey(String key)
    {
        super(key);
    }

    public NetGraphLineKey(NetGraphLineKey other)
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
        // With the counter at 2, key 9 sets it to 10, so the next id is 11.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
