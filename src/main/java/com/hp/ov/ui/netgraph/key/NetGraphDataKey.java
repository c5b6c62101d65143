package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of all data keys
 *
 */
public abstract class NetGraphDataKey extends NetGraphKey {

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphDataKey() {
        // This class is abstract. Concrete subclasses such as NetGraphBackgroundKey declare their
        // own key class, description and counter.
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphDataKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphDataKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphDataKey(NetGraphDataKey key) {
        super(key);
    }

}
