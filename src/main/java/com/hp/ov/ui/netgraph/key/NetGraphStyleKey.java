/*
 * Abstract key type with no state or behavior of its own; each constructor only forwards its
 * argument to the matching NetGraphKey constructor.
 */
package com.hp.ov.ui.netgraph.key;

public abstract class NetGraphStyleKey
  extends NetGraphKey
{
	// Constructor
	public NetGraphStyleKey()
	{
		super();
	}

	// Constructor
	public NetGraphStyleKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphStyleKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphStyleKey(NetGraphStyleKey pKey)
	{
		super(pKey);
	}
}
