package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the edge object keys
 *
 */
public class NetGraphEdgeKey extends NetGraphStructureObjectKey {

    /**
     * Built while the class initializes, before the counter below is set to 0.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Edge";
    /**
     * Shared by every edge key. NetGraphEdgeGroupKey keeps its own.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphEdgeKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphEdgeKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphEdgeKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphEdgeKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphEdgeKey(NetGraphEdgeKey key) {
        super(key);
    }

    @Override
    public Class getKeyClass() {
        return keyClass;
    }

    //accessing the description

    @Override
    protected String getDescription() {
        return DESCRIPTION;
    }

    //methods to generate and update the next automatic key

    @Override
    protected long getNextAutomaticKey() {
        // Pre-increment, so the first automatic edge key is 1.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Only raises the counter. At 0, adjusting to 3 makes the next key 5.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
