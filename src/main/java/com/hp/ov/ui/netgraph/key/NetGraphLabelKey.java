/*
 * Concrete name key for labels. Its ids are numbered from a static counter that no other key class
 * here shares, and its class object is cached once at load time.
 */
package com.hp.ov.ui.netgraph.key;

/**
 * A key for labels.
 */
public class NetGraphLabelKey extends NetGraphNameKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Label";

    /**
     * Declared after keyClass, so this reset undoes any count taken by generateKeyClass's
     * instance.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphLabelKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphLabelKey()
    {
        super();
    }

    public NetGraphLabelKey(long key)
    {
        super(key);
    }

    public NetGraphLabelKey(String key)
    {
        super(key);
    }

    public NetGraphLabelKey(NetGraphLabelKey other)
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
        // Pre-increment: from 0, the first call returns 1 and stores 1.
        return ++NEXT_AUTOMATIC_KEY;
    }

    protected void adjustNextAutomaticKey(long key)
    {
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
