package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all edge style objects
 * <p/>
 *
 */
public class NetGraphEdgeStyleKey extends NetGraphStructureStyleKey {
    /**
     * Static initializers run top to bottom, so this instance is created before NEXT_AUTOMATIC_KEY
     * is set to 0.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Edge Style";
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphEdgeStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors
    
    /**
     * Zero args constructor
     */
    public NetGraphEdgeStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphEdgeStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphEdgeStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphEdgeStyleKey(NetGraphEdgeStyleKey key) {
        super(key);
    }

    //accessing the description

    @Override
    public Class getKeyClass() {
        return keyClass;
    }

    @Override
    protected String getDescription() {
        return DESCRIPTION;
    }

    //methods to generate and update the next automatic key

    @Override
    protected long getNextAutomaticKey() {
        // Keys start at 1, and the counter is one static value for all edge style keys.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // At 4, adjusting to 12 sets 13, so 13 itself is skipped and the next key is 14.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }
}
