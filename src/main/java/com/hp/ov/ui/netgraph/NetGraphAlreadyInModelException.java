package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.utility.NetGraphConverter;

/**
 * This exception is thrown when the NetGraphModelObject passed into insert is
 * already in a model.
 */
public class NetGraphAlreadyInModelException extends NetGraphRunTimeException {

	// Constructors

	/**
	 * Constructs an NetGraphAlreadyInModelException with the specified detail message.
	 *
	 * @param message the detail message.
	 */
	public NetGraphAlreadyInModelException(String message) {
	    super(message);
	}
	
	/**
	 * Constructs an NetGraphAlreadyInModelException with the specified NetGraphModelObject, 
	 * which is already in a model.
	 * @param modelObject the invalid NetGraphModelObject
	 */
	public NetGraphAlreadyInModelException(NetGraphModelObject modelObject) {
		// modelObject must be non-null, since getKey is called on it. The message is the
		// objectToClassName result, the key, then "is already in a model".
		super(NetGraphConverter.objectToClassName(modelObject) + " " + modelObject.getKey() + " is already in a model");
	}
}
