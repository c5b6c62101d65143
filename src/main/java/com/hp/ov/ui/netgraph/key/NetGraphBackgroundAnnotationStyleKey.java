package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all background annotation style objects
 * <p/>
 *
 */
public class NetGraphBackgroundAnnotationStyleKey extends NetGraphAnnotationStyleKey {
    /**
     * Built before NEXT_AUTOMATIC_KEY is set to 0 below, because static initializers run top to
     * bottom.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Background Annotation Style";
    /**
     * Hides the NetGraphAnnotationStyleKey counter, so the two classes number their keys
     * independently.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphBackgroundAnnotationStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors
    
    /**
     * Zero args constructor
     */
    public NetGraphBackgroundAnnotationStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphBackgroundAnnotationStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphBackgroundAnnotationStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphBackgroundAnnotationStyleKey(NetGraphBackgroundAnnotationStyleKey key) {
        super(key);
    }

    //accessing the description

    @Override
    public Class getKeyClass() {
        // Returns this class's own keyClass, not the one hidden in NetGraphAnnotationStyleKey.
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
        // At 5, adjusting to 5 changes nothing and the next key is 6.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }
}
