package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of the graph annotation keys
 * <p/>
 *
 */
public class NetGraphGraphAnnotationKey extends NetGraphDataKey {

    /**
     * Builds an instance during class initialization, before NEXT_AUTOMATIC_KEY is set to 0 below.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Graph Annotation";
    /**
     * Separate from NetGraphAnnotationKey's counter. This class extends NetGraphDataKey, not
     * NetGraphAnnotationKey.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphGraphAnnotationKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphGraphAnnotationKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphGraphAnnotationKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphGraphAnnotationKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphGraphAnnotationKey(NetGraphGraphAnnotationKey key) {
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
        // Pre-increment, so graph annotation keys start at 1.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Equal or lower values are ignored. At 2, adjusting to 2 leaves the next key at 3.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
