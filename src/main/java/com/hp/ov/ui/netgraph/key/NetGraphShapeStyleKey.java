/*
 * Concrete style key for shape styles, with a static counter of its own for automatic ids. Its
 * class object is cached once at load time.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphShapeStyleKey extends NetGraphStyleKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Shape Style";

    /**
     * Static fields initialize in textual order, so this reset follows generateKeyClass and drops
     * any count it took.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass()
    {
        return new NetGraphShapeStyleKey().getClass();
    }

    public static Class keyClass()
    {
        return keyClass;
    }

    public NetGraphShapeStyleKey()
    {
        super();
    }

    public NetGraphShapeStyleKey(long key)
    {
        super(key);
    }

    public NetGraphShapeStyleKey(String key)
    {
        super(key);
    }

    public NetGraphShapeStyleKey(NetGraphShapeStyleKey other)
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
        // With the counter at 0, key 4 sets it to 5, so the next automatic id is 6.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
