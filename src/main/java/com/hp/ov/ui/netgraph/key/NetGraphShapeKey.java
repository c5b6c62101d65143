/*
 * Concrete styled-data key for shapes. Automatic ids come from its own static counter, and
 * keyClass() returns the class cached during static initialization.
 */
package com.hp.ov.ui.netgraph.key;

/**
 * A key for a shape.
 */
public class NetGraphShapeKey extends NetGraphStyledDataKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Shape";

    /**
     * Runs after keyClass's initializer and resets any count taken while generateKeyClass built
     * its instance.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphShapeKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphShapeKey()
    {
        super();
    }

    public NetGraphShapeKey(long key)
    {
        super(key);
    }

    public NetGraphShapeKey(String key)
    {
        super(key);
    }

    public NetGraphShapeKey(NetGraphShapeKey other)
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
        // With the counter at 5, key 5 is not greater, so nothing changes.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
