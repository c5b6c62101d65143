package com.hp.ov.ui.netgraph.key;

public class NetGraphTextStyleKey
  extends NetGraphStyleKey
{
	// data members
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "Text Style";
	/**
	 * Assigned after keyClass in textual order, so the counter is 0 once class initialization
	 * ends, whatever the throwaway instance did.
	 */
	protected static long NEXT_AUTOMATIC_KEY = 0;

	// Return my subkey class
	protected static Class generateKeyClass()
	{
		NetGraphTextStyleKey key = new NetGraphTextStyleKey();
		return key.getClass();
	}

	// Return the subclass of this key
	public static Class keyClass()
	{
		return keyClass;
	}

	// Constructor
	public NetGraphTextStyleKey()
	{
		super();
	}

	// Constructor
	public NetGraphTextStyleKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTextStyleKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTextStyleKey(NetGraphTextStyleKey pKey)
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
		// Pre-increments the counter, so the first automatic key after initialization is 1.
		return ++NEXT_AUTOMATIC_KEY;
	}

	// Make sure the next automatic key is high enough for the forced key
	protected void adjustNextAutomaticKey(long pForcedKey)
	{
		// Forced key 7 with counter 3 gives counter 8, and the next automatic key is 9.
		if(pForcedKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = pForcedKey + 1;
		}
	}
}
