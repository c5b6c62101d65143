package com.hp.ov.ui.netgraph.key;

/**
 * The abstract superclass of keys for denoting structure elements.
 * Every concrete subclass thereof must implement <code>getKeyClass</code>,
 * <code>getDescription</code>, <code>getNextAutomaticKey</code>,
 * and <code>adjustNextAutomaticKey</code>.
 */
public abstract class NetGraphStructureObjectKey extends NetGraphKey
{
    /**
     * These only pass through to NetGraphKey. Each constructor touches the counter of the concrete
     * subclass being built.
     */
    public NetGraphStructureObjectKey()
    {
        super();
    }

    public NetGraphStructureObjectKey(long key)
    {
        super(key);
    }

    public NetGraphStructureObjectKey(String key)
    {
        super(key);
    }

    public NetGraphStructureObjectKey(NetGraphStructureObjectKey other)
    {
        super(other);
    }
}
