package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all graph style objects
 * <p/>
 *
 */
public class NetGraphGraphStyleKey extends NetGraphStyleKey {
    /**
     * Always NetGraphGraphStyleKey.class. It is final, so it is set once during class
     * initialization.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Graph Style";
    /**
     * Declared after keyClass, so this reset to 0 follows the instance creation above.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphGraphStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphGraphStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphGraphStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphGraphStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphGraphStyleKey(NetGraphGraphStyleKey key) {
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
        // Increments before returning, so a fresh counter yields 1.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // At 1, adjusting to 4 sets 5 and the next key is 6.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }
}
