package com.hp.ov.ui.netgraph.key;

public class NetGraphZoomKey
  extends NetGraphDataKey
{
	// data members
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "Zoom";
	/**
	 * Reset to 0 after keyClass's initializer has run, because static initializers execute in
	 * textual order.
	 */
	protected static long NEXT_AUTOMATIC_KEY = 0;

	// Return my subkey class
	protected static Class generateKeyClass()
	{
		NetGraphZoomKey key = new NetGraphZoomKey();
		return key.getClass();
	}

	// Return the subclass of this key
	public static Class keyClass()
	{
		return keyClass;
	}

	// Constructor
	public NetGraphZoomKey()
	{
		super();
	}

	// Constructor
	public NetGraphZoomKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphZoomKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphZoomKey(NetGraphZoomKey pKey)
	{
		super(pKey);
	}

	// Return the key's class
	public Class getKeyClass()
	{
		return keyClass;
	}

	// Return the key's description
	protected String getDescription()
	{
		return DESCRIPTION;
	}

	// Return a new automatic key
	protected long getNextAutomaticKey()
	{
		// Pre-increments, so a fresh counter yields 1, then 2, and so on.
		return ++NEXT_AUTOMATIC_KEY;
	}

	// Make sure the next automatic key is high enough for the forced key
	protected void adjustNextAutomaticKey(long pForcedKey)
	{
		// Forced key 7 with counter 3 sets the counter to 8, so the next automatic key is 9.
		if(pForcedKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = pForcedKey + 1;
		}
	}
}
