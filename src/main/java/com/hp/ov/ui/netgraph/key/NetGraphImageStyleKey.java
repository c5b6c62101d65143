/*
 * Concrete style key for images. Automatic ids come from this class's own static counter, and both
 * keyClass() and getKeyClass() return the class object cached when the class loads.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphImageStyleKey extends NetGraphStyleKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Image Style";

    /**
     * Static fields initialize in textual order, so this runs after keyClass is set and resets any
     * count drawn while generateKeyClass built its instance.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphImageStyleKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphImageStyleKey()
    {
        super();
    }

    public NetGraphImageStyleKey(long key)
    {
        super(key);
    }

    public NetGraphImageStyleKey(String key)
    {
        super(key);
    }

    public NetGraphImageStyleKey(NetGraphImageStyleKey other)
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
