/*
 * Key for port groups. It subclasses NetGraphPortKey but hides that class's statics, so port group
 * ids count separately from plain port ids.
 */
package com.hp.ov.ui.netgraph.key;

/**
 * Because NetGraphKey.equals compares exact classes, a port group key never equals a port key with
 * the same id.
 */
public class NetGraphPortGroupKey extends NetGraphPortKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Port Group";

    /**
     * Reset after keyClass, so generateKeyClass's instance leaves no count behind.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphPortGroupKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphPortGroupKey()
    {
        super();
    }

    public NetGraphPortGroupKey(long key)
    {
        super(key);
    }

    public NetGraphPortGroupKey(String key)
    {
        super(key);
    }

    public NetGraphPortGroupKey(NetGraphPortGroupKey other)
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
        // With the counter at 5, key 5 is not greater and changes nothing.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
