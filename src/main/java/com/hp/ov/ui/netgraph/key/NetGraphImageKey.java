package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the common part of all image object keys
 *
 */
public class NetGraphImageKey extends NetGraphStyledDataKey {

    /**
     * Built before NEXT_AUTOMATIC_KEY is set to 0 below, since static fields initialize in
     * declaration order.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Image";
    /**
     * NetGraphBackgroundImageKey hides this with its own counter, so image keys are numbered apart
     * from background image keys.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphImageKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphImageKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphImageKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphImageKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphImageKey(NetGraphImageKey key) {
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
        // At 3, adjusting to 9 makes the next key 11. Lower values change nothing.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }

}
