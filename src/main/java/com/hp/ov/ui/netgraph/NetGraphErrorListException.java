package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;

/**
 * Exception that carries a list of errors.
 */
public class NetGraphErrorListException extends NetGraphException {

	// Protected Variables
	protected NetGraphExceptionList errorList;

    // Constructors

	/**
     * Constructs a NetGraphErrorListException with an empty detail message and
     * the specified list of errors.
     *
     *@param tList    a list of errors.
     */
    public NetGraphErrorListException(NetGraphExceptionList tList) {
		// The detail message is left empty; the error list carries the details.
		super("");
		errorList = tList;
	}

	/**
	 * Constructs a NetGraphErrorListException with the specified detail message and
     * list of errors.
     *
     *@param message  the detail message.
     *@param tList    a list of errors.
     */
    public NetGraphErrorListException(String message, NetGraphExceptionList tList) {
		super(message);
		errorList = tList;
	}

    // Public Methods
	public NetGraphExceptionList getErrorList() {
	    return errorList;
	}

    /**
     * errorList is null when a constructor was given null, so check this before using
     * getErrorList.
     */
    public boolean hasErrorList() {
		return (errorList != null);
	}
}
