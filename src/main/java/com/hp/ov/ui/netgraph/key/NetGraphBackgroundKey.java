package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of all background keys
 *
 */
public class NetGraphBackgroundKey extends NetGraphDataKey {

    /**
     * Initializers run in order, so this instance exists before the counter below is set to 0.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Background";
    /**
     * One counter per class, so background keys do not share numbering with other data keys.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphBackgroundKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphBackgroundKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphBackgroundKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphBackgroundKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphBackgroundKey(NetGraphBackgroundKey key) {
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
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Only raises the counter, to one past the given key. At 2, adjusting to 4 makes it 5.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
