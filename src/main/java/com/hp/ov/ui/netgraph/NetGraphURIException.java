package com.hp.ov.ui.netgraph;

/**
 * Runtime exceptions relating to the resolution of a NetGraph URI.
 */
public class NetGraphURIException extends NetGraphRunTimeException {
    /**
     * Constructor.
     * @param detail Description of the exception
     */
    public NetGraphURIException(String detail) {
        // A NetGraphRunTimeException subclass, so code catching that type also catches this one.
        super(detail);
    }
}
