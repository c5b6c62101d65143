package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all annotation style objects
 * <p/>
 *
 */
public class NetGraphAnnotationStyleKey extends NetGraphStyleKey {
    /**
     * getClass on a new instance of this exact class always yields
     * NetGraphAnnotationStyleKey.class. Being final, it is fixed once class initialization ends.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Annotation Style";
    /**
     * This is one static sequence for all annotation style keys, kept apart from the counters of
     * the other key classes.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphAnnotationStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphAnnotationStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphAnnotationStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphAnnotationStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphAnnotationStyleKey(NetGraphAnnotationStyleKey key) {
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
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Equal or smaller values are ignored, so the counter never decreases.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }
}
