package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all background image style objects
 * <p/>
 *
 */
public class NetGraphBackgroundImageStyleKey extends NetGraphImageStyleKey {
    /**
     * Resolves to NetGraphBackgroundImageStyleKey.class. It is set once while the class
     * initializes and never reassigned.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Background Image Style";
    /**
     * Declared after keyClass, so this assignment runs after the instance above is created and
     * wins over any earlier change.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphBackgroundImageStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphBackgroundImageStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphBackgroundImageStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphBackgroundImageStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphBackgroundImageStyleKey(NetGraphBackgroundImageStyleKey key) {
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
        // Pre-increment means that with the counter at 0 the first key handed out is 1, and 0 is
        // not issued.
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
