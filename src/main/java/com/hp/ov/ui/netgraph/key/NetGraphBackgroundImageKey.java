package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of the background image object keys
 *
 */
public class NetGraphBackgroundImageKey extends NetGraphImageKey {

    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Background Image";
    /**
     * Hides the NetGraphImageKey counter, so background image keys get their own sequence starting
     * at 1.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphBackgroundImageKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphBackgroundImageKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphBackgroundImageKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphBackgroundImageKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphBackgroundImageKey(NetGraphBackgroundImageKey key) {
        super(key);
    }


    /**
     * Needed so a background image key reports its own class instead of NetGraphImageKey's.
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
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Sets the counter one past the given key. From a lower counter, adjusting to 10 makes the
        // next automatic key 12.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
