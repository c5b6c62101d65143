/*
 * Concrete style key for layout styles. Automatic ids come from a counter kept by this class, and
 * the class object is cached once during static initialization.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphLayoutStyleKey extends NetGraphStyleKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "LayoutStyle";

    /**
     * This zero is assigned after keyClass's initializer, so generateKeyClass's instance cannot
     * leave the counter raised.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    public static Class keyClass()
    {
        return keyClass;
    }

    protected static Class generateKeyClass()
    {
        return new NetGraphLayoutStyleKey().getClass();
    }

    public NetGraphLayoutStyleKey()
    {
        super();
    }

    public NetGraphLayoutStyleKey(long key)
    {
        super(key);
    }

    public NetGraphLayoutStyleKey(String key)
    {
        super(key);
    }

    public NetGraphLayoutStyleKey(NetGraphLayoutStyleKey other)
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
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
