package com.hp.ov.ui.netgraph;

/**
 * Base checked exception of the net graph.
 */
public class NetGraphException extends Exception {

    /**
     * Constructs an NetGraphException with the specified detail message.
     *
     * @param message the detail message.
     */
    public NetGraphException(String message) {
        // Checked, since it extends Exception, so callers must catch or declare it.
        super(message);
    }

}
