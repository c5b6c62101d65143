/*
 * Abstract vertex key that adds nothing to NetGraphStructureObjectKey; each constructor only hands
 * its argument to the matching parent constructor.
 */
package com.hp.ov.ui.netgraph.key;

public abstract class NetGraphVertexKey
  extends NetGraphStructureObjectKey
{
	// Constructor
	public NetGraphVertexKey()
	{
		super();
	}

	// Constructor
	public NetGraphVertexKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphVertexKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphVertexKey(NetGraphVertexKey pKey)
	{
		super(pKey);
	}
}
