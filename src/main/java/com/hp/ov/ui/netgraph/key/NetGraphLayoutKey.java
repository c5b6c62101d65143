/*
 * Concrete styled-data key for layouts. Each key class keeps its own NEXT_AUTOMATIC_KEY, so layout
 * ids count independently of lines, shapes and the other key types.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphLayoutKey extends NetGraphStyledDataKey
{
    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Layout";

    /**
     * Runs after generateKeyClass, so any effect its instance had on the counter is wiped and
     * counting restarts at 0.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    public static Class keyClass()
    {
        return keyClass;
    }

    protected static Class generateKeyClass()
    {
        return new NetGraphLayoutKey().getClass();
    }

    public NetGraphLayoutKey()
    {
        super();
    }

    public NetGraphLayoutKey(long key)
    {
        super(key);
    }

    public NetGraphLayoutKey(String key)
    {
        super(key);
    }

    public NetGraphLayoutKey(NetGraphLayoutKey other)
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
        // Keeps automatic ids above explicit ones: key 7 with the counter at 3 sets it to 8.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
