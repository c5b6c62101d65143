/*
 * Concrete style key for labels, with its own static counter for automatic ids. NetGraphKey.equals
 * compares exact classes, so it never matches another key type that has the same id.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphLabelStyleKey extends NetGraphStyleKey {

    protected final static Class keyClass = generateKeyClass();

    protected final static String DESCRIPTION = "Label Style";

    /**
     * Reset after keyClass is set, which clears any count taken while generateKeyClass built its
     * instance.
     */
    protected static long NEXT_AUTOMATIC_KEY = 0;

    protected static Class generateKeyClass() {
        return new NetGraphLabelStyleKey().getClass();
    }

    public static Class keyClass() {
        return keyClass;
    }

    public NetGraphLabelStyleKey() {
        super();
    }

    public NetGraphLabelStyleKey(long key) {
        super(key);
    }

    public NetGraphLabelStyleKey(String key) {
        super(key);
    }

    public NetGraphLabelStyleKey(NetGraphLabelStyleKey other) {
        super(other);
    }

    public Class getKeyClass() {
        return keyClass;
    }

    protected String getDescription() {
        return DESCRIPTION;
    }

    protected long getNextAutomaticKey() {
        return ++NEXT_AUTOMATIC_KEY;
    }

    protected void adjustNextAutomaticKey(long key) {
        // With the counter at 4, key 10 gives 11, while key 2 leaves it at 4.
        if (key > NEXT_AUTOMATIC_KEY) NEXT_AUTOMATIC_KEY = key + 1;
    }
}
