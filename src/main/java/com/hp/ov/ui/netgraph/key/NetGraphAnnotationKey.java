package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of all annotation object keys
 *
 */
public class NetGraphAnnotationKey extends NetGraphStyledDataKey {

    /**
     * Static initializers run in textual order, so this instance is built before
     * NEXT_AUTOMATIC_KEY is set to 0 below. Any counter change made meanwhile is reset.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Annotation";
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphAnnotationKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphAnnotationKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphAnnotationKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphAnnotationKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphAnnotationKey(NetGraphAnnotationKey key) {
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
        // Increments first, so without an adjustment keys start at 1.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Only moves the counter up. At 3, adjusting to 7 makes the next key 9.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
