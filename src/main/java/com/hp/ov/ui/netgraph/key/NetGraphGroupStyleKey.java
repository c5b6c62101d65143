package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all group style objects
 */
public class NetGraphGroupStyleKey extends NetGraphStyleKey {
    /**
     * Initialized before the counter below, which is then set to 0 regardless of what building
     * this instance did.
     */
    protected static final Class keyClass = generateKeyClass();
    protected static final String DESCRIPTION = "Group Style";
    protected static long NEXT_AUTOMATIC_KEY = 0;

    //object utility methods

    protected static Class generateKeyClass() {
        return new NetGraphGroupStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    //constructors

    /**
     * Zero args constructor
     */
    public NetGraphGroupStyleKey() {
        super();
    }

    /**
     * Constructor with a long id
     */
    public NetGraphGroupStyleKey(long id) {
        super(id);
    }

    /**
     * Constructor with a key in the form of a string
     */
    public NetGraphGroupStyleKey(String name) {
        super(name);
    }

    /**
     * Copy constructor
     */
    public NetGraphGroupStyleKey(NetGraphGroupStyleKey key) {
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
        // Keys start at 1 and grow by one per call.
        NEXT_AUTOMATIC_KEY++;
        return NEXT_AUTOMATIC_KEY;
    }

    @Override
    protected void adjustNextAutomaticKey(long automaticKey) {
        // Only raises the counter. At 10, adjusting to 15 makes the next key 17.
        if (automaticKey > NEXT_AUTOMATIC_KEY) {
            NEXT_AUTOMATIC_KEY = automaticKey + 1;
        }
    }
}
