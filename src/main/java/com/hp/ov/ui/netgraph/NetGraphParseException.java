package com.hp.ov.ui.netgraph;

/**
 * For NetGraphXML parsing faults.
 *
 * If a parse exception has a line number to report, it is registered here.  Otherwise,
 * the default is NetGraphParseException.UNDEFINED.
 */
public class NetGraphParseException extends NetGraphException {
    /** Line number is undefined. */
    public static final int UNDEFINED = 0;

    /** The line number where this exception occurred. */
    protected int lineNumber = UNDEFINED;

    /**
     * Constructs a <code>NetGraphParseException</code> with the specified detail message and
     * a line number of UNDEFINED.
     * @param detail the message
     */
    public NetGraphParseException(String detail) {
        super(detail);
    }

    /**
     * Constructs a <code>NetGraphParseException</code> with the specified detail message and
     * line number.
     * @param detail the message
     * @param lineNumber The line number of the exception.
     */
    public NetGraphParseException(String detail, int lineNumber) {
        super(detail);
        // 0 doubles as UNDEFINED, so a real line number of 0 passed here is reported as having no
        // line number.
        this.lineNumber = lineNumber;
    }

    /**
     * Return the line number where the exception occurred.
     * @return a <code>int</code>
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Is a line number specified for the exception?
     * @return whether a line number is specified for this exception
     */
    public boolean hasLineNumber() {
        // For example, new NetGraphParseException("x", 12) returns true, while new
        // NetGraphParseException("x") or a line number of 0 returns false.
        return lineNumber != UNDEFINED;
    }
}
