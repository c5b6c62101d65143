package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.key.NetGraphKey;

/**
 * This exception is thrown when the NetGraphModelObject passed into the insert has
 * a key that already points to an existing NetGraphKey.
 */
public class NetGraphDuplicateKeyException extends NetGraphRunTimeException {

	// Constructors

	/**
	 * Constructs an NetGraphDuplicateKeyException with the specified invalid
	 * NetGraphKey.
	 *
	 * @param graphKey the invalid graphKey
	 */
	public NetGraphDuplicateKeyException(NetGraphKey graphKey) {
		// graphKey must be non-null. The message names its runtime class and appends its string
		// form.
		super("Duplicate " + graphKey.getClass().getName() + ": " + graphKey);
	}
}
