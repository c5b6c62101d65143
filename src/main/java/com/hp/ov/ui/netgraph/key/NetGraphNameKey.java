package com.hp.ov.ui.netgraph.key;

/**
 * The abstract superclass of keys for names.
 * Every concrete subclass thereof must implement <code>getKeyClass</code>,
 * <code>getDescription</code>, <code>getNextAutomaticKey</code>,
 * and <code>adjustNextAutomaticKey</code>.
 */
public abstract class NetGraphNameKey extends NetGraphStyledDataKey
{

    /**
     * These only pass through. The counter each one touches belongs to the concrete subclass being
     * built.
     */
    public NetGraphNameKey()
    {
        super();
    }

    public NetGraphNameKey(long key)
    {
        super(key);
    }

    public NetGraphNameKey(String key)
    {
        super(key);
    }

    public NetGraphNameKey(NetGraphNameKey other)
    {
        super(other);
    }
}
