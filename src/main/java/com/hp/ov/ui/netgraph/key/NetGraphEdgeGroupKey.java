package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the edge group object keys
 * <p/>
 *
 */
public class NetGraphEdgeGroupKey extends NetGraphEdgeKey {

    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Edge Group";
    /**
     * Hides the NetGraphEdgeKey counter, so edge group keys are numbered apart from edge keys.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphEdgeGroupKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphEdgeGroupKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphEdgeGroupKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphEdgeGroupKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphEdgeGroupKey(NetGraphEdgeGroupKey key) {
        super(key);
    }

    /**
     * Overridden so an edge group key reports its own class rather than NetGraphEdgeKey's.
     */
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
        // This must stay in this class. The inherited method would advance the NetGraphEdgeKey
        // counter instead of this one.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
