package com.hp.ov.ui.netgraph;

/**
 * All NetGraph runtime exceptions.
 */
public class NetGraphRunTimeException extends RuntimeException {
    /**
     * Constructs a <code>NetGraphRunTimeException</code> with the specified detail message.
     * @param detail the message for this exception
     */
    public NetGraphRunTimeException(String detail) {
        // Unchecked, so methods that throw it need no throws clause.
        super(detail);
    }
}
