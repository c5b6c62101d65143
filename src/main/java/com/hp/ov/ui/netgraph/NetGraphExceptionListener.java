package com.hp.ov.ui.netgraph;

import java.io.Serializable;

/**
 * Listener notified of exceptions.
 */
public interface NetGraphExceptionListener extends Serializable {

	/**
	 * Implementations must also be serializable, because the interface extends Serializable.
	 */
	public void onException(Exception exception);
}
