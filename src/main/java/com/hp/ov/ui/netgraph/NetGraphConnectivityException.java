package com.hp.ov.ui.netgraph;

/**
 * This exception is thrown when there is an invalid connection in the graph.
 */
public class NetGraphConnectivityException extends NetGraphRunTimeException {

	// Constructors

	/**
	 * Constructs an NetGraphConnectivityException with the specified detail
	 * message.
	 *
	 * @param message the detail message.
	 */
	public NetGraphConnectivityException(String message) {
	    // Only the message describes the bad connection; no graph object is stored.
	    super(message);
	}
}
