/*
 * Key for node groups. It subclasses NetGraphNodeKey but hides that class's statics, which gives
 * node groups a counter and cached class separate from plain node keys.
 */
package com.hp.ov.ui.netgraph.key;

/**
 * NetGraphKey.equals compares exact classes, so a node group key never equals a NetGraphNodeKey
 * with the same id.
 */
public class NetGraphNodeGroupKey extends NetGraphNodeKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Node Group";

    /**
     * Hides NetGraphNodeKey's counter. It is reset after keyClass so that generateKeyClass's
     * instance leaves no count behind.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphNodeGroupKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphNodeGroupKey()
    {
        super();
    }

    public NetGraphNodeGroupKey(long key)
    {
        super(key);
    }

    public NetGraphNodeGroupKey(String key)
    {
        super(key);
    }

    public NetGraphNodeGroupKey(NetGraphNodeGroupKey other)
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
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
