/*
 * Concrete vertex key for nodes, numbered from its own static counter. NetGraphNodeGroupKey
 * extends it but keeps a separate counter by hiding these statics.
 */
package com.hp.ov.ui.netgraph.key;

/**
 * A key for a node.
 */
public class NetGraphNodeKey extends NetGraphVertexKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Node";

    /**
     * Reset after keyClass is set, which discards any count taken while generateKeyClass built its
     * instance.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphNodeKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphNodeKey()
    {
        super();
    }

    public NetGraphNodeKey(long key)
    {
        super(key);
    }

    public NetGraphNodeKey(String key)
    {
        super(key);
    }

    public NetGraphNodeKey(NetGraphNodeKey other)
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
        // With the counter at 3, key 12 sets it to 13, so the next id is 14.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
