package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all bend point style objects
 */
public class NetGraphBendPointStyleKey extends NetGraphStyleKey {
    /**
     * Always NetGraphBendPointStyleKey.class, since getClass is called on a fresh instance of this
     * exact class.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Bend Point Style";
    /**
     * Separate from the NetGraphBendPointKey counter, so bend point keys and bend point style keys
     * are numbered independently.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphBendPointStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphBendPointStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphBendPointStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphBendPointStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphBendPointStyleKey(NetGraphBendPointStyleKey key) {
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
        // At 6, adjusting to 9 sets 10 and the next key is 11. Adjusting to 6 does nothing.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }
}
