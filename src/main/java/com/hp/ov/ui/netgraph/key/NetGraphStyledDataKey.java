/*
 * Abstract key type below NetGraphDataKey that adds no members; its four constructors pass their
 * arguments straight to the parent constructors.
 */
package com.hp.ov.ui.netgraph.key;

public abstract class NetGraphStyledDataKey
  extends NetGraphDataKey
{
	// Constructor
	public NetGraphStyledDataKey()
	{
		super();
	}

	// Constructor
	public NetGraphStyledDataKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphStyledDataKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphStyledDataKey(NetGraphStyledDataKey pKey)
	{
		super(pKey);
	}
}
