package com.hp.ov.ui.netgraph.key;

public class NetGraphTitleKey
  extends NetGraphNameKey
{
	// data members
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "Title";
	/**
	 * Runs after generateKeyClass, so this class's own counter starts at 0 afterwards. It is
	 * independent of any counter in NetGraphNameKey.
	 */
	protected static long NEXT_AUTOMATIC_KEY = 0;

	// Return my subkey class
	protected static Class generateKeyClass()
	{
		NetGraphTitleKey key = new NetGraphTitleKey();
		return key.getClass();
	}

	// Return the subclass of this key
	public static Class keyClass()
	{
		return keyClass;
	}

	// Constructor
	public NetGraphTitleKey()
	{
		super();
	}

	// Constructor
	public NetGraphTitleKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTitleKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTitleKey(NetGraphTitleKey pKey)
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
		return ++NEXT_AUTOMATIC_KEY;
	}

	// Make sure the next automatic key is high enough for the forced key
	protected void adjustNextAutomaticKey(long pForcedKey)
	{
		// Example: forced key 10 with counter 4 moves the counter to 11, so automatic keys resume
		// at 12 and 11 is skipped.
		if(pForcedKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = pForcedKey + 1;
		}
	}
}
