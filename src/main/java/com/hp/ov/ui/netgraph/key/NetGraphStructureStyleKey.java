package com.hp.ov.ui.netgraph.key;

/**
 * The abstract superclass of keys for denoting structure styles.
 * Every concrete subclass thereof must implement <code>getKeyClass</code>,
 * <code>getDescription</code>, <code>getNextAutomaticKey</code>,
 * and <code>adjustNextAutomaticKey</code>.
 */
public abstract class NetGraphStructureStyleKey extends NetGraphStyleKey
{
    /**
     * These only pass through. Each one adjusts or draws from the counter of the concrete subclass
     * being built.
     */
    public NetGraphStructureStyleKey()
    {
        super();
    }

    public NetGraphStructureStyleKey(long key)
    {
        super(key);
    }

    public NetGraphStructureStyleKey(String key)
    {
        super(key);
    }

    public NetGraphStructureStyleKey(NetGraphStructureStyleKey other)
    {
        super(other);
    }
}
