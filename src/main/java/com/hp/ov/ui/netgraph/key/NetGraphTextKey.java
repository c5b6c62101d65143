package com.hp.ov.ui.netgraph.key;

public class NetGraphTextKey
  extends NetGraphStyledDataKey
{
	// data members
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "Text";
	/**
	 * This initializer runs after keyClass's, so any change the throwaway instance made to the
	 * counter is reset to 0. The counter is separate for each key class.
	 */
	protected static long NEXT_AUTOMATIC_KEY = 0;

	// Return my subkey class
	protected static Class generateKeyClass()
	{
		NetGraphTextKey key = new NetGraphTextKey();
		return key.getClass();
	}

	// Return the subclass of this key
	public static Class keyClass()
	{
		return keyClass;
	}

	// Constructor
	public NetGraphTextKey()
	{
		super();
	}

	// Constructor
	public NetGraphTextKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTextKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTextKey(NetGraphTextKey pKey)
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
		// With counter 3 and forced key 7, the counter becomes 8, so the next automatic key is 9.
		// Forced keys at or below the counter leave it unchanged.
		if(pForcedKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = pForcedKey + 1;
		}
	}
}
