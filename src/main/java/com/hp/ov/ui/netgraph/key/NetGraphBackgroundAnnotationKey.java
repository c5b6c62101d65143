package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of all background annotation object keys
 *
 */
public class NetGraphBackgroundAnnotationKey extends NetGraphAnnotationKey {

    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Background Annotation";
    /**
     * Hides the counter of NetGraphAnnotationKey, so background annotation keys are numbered apart
     * from plain annotation keys, starting again from 1.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphBackgroundAnnotationKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphBackgroundAnnotationKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphBackgroundAnnotationKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphBackgroundAnnotationKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphBackgroundAnnotationKey(NetGraphBackgroundAnnotationKey key) {
        super(key);
    }


    /**
     * Overridden here because the inherited version returns the parent's static keyClass.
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
        // This must stay overridden. A static field named in the parent method binds to the
        // parent's counter.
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
