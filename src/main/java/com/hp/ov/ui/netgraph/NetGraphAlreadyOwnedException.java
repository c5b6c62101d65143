package com.hp.ov.ui.netgraph;

/**
 * This exception is thrown when an object is already owned.
 */
public class NetGraphAlreadyOwnedException extends NetGraphRunTimeException {

	// Constructors

	/**
	 * Constructs an NetGraphAlreadyOwnedException with the specified detail message.
	 *
	 * @param message the detail message.
	 */
	public NetGraphAlreadyOwnedException(String message) {
	    // Only a detail message is kept; the owned object itself is not stored.
	    super(message);
	}
}
