package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.utility.NetGraphErrorHandler;

/**
 *
 * Superclass for NetGraph Exceptions that wrap another exception.
 */
public class NetGraphWrappedException extends NetGraphException {

    protected Exception wrappedException;

    protected static final String MESSAGE_SEPARATOR = "\n";

    /**
     * Constructor for subclasses to use
     */
    public NetGraphWrappedException(String message, Exception exception) {
        super(message);
        // toString, getMessage and throwWrappedException all dereference wrappedException, so a
        // null argument is reported here as a fatal error.
        if (exception == null) {
            NetGraphErrorHandler.fatalError(
                        "NetGraphWrappedException: null wrappedException in constructor");
        }
        wrappedException = exception;
    }

    /**
     * Return the full description of this exception, including the exception it lists internally.
     *
     * @return the full description of this exception
     */
    public String toString() {
        return super.toString() + MESSAGE_SEPARATOR + wrappedException.toString();
    }

    /**
     * Return the message for this exception, including the message of the internal exception.
     *
     * @return the message for this exception
     */
    public String getMessage() {
        // The two messages are joined by a newline, e.g. "parse failed" and "bad value" give
        // "parse failed\nbad value". A null message on either side appears as the text null.
        return super.getMessage() + MESSAGE_SEPARATOR + wrappedException.getMessage();
    }


    /**
     * Throw the internal exception.
     */
    public void throwWrappedException() throws Exception
        { throw wrappedException; }

    /**
     * Return the exception wrapped in this exception.
     *
     * @return the exception wrapped in this exception
     */
    public Exception getWrappedException() { return wrappedException; }

}
