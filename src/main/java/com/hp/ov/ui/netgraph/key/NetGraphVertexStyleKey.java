/*
 * Abstract vertex style key that adds nothing to NetGraphStructureStyleKey; each of its
 * constructors only hands its argument to the matching parent constructor.
 */
package com.hp.ov.ui.netgraph.key;

public abstract class NetGraphVertexStyleKey
  extends NetGraphStructureStyleKey
{
	// Constructor
	public NetGraphVertexStyleKey()
	{
		super();
	}

	// Constructor
	public NetGraphVertexStyleKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphVertexStyleKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphVertexStyleKey(NetGraphVertexStyleKey pKey)
	{
		super(pKey);
	}
}
