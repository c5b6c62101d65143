package com.hp.ov.ui.netgraph.key;

public class NetGraphTitleStyleKey
  extends NetGraphAnnotationStyleKey
{
	// data members
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "Title Style";
	protected static long NEXT_AUTOMATIC_KEY = 0;

	// Return my subkey class
	protected static Class generateKeyClass()
	{
		// Runs during class initialization, before NEXT_AUTOMATIC_KEY is assigned. The runtime
		// class of a plain new here is this class itself.
		NetGraphTitleStyleKey key = new NetGraphTitleStyleKey();
		return key.getClass();
	}

	// Return the subclass of this key
	public static Class keyClass()
	{
		return keyClass;
	}

	// Constructor
	public NetGraphTitleStyleKey()
	{
		super();
	}

	// Constructor
	public NetGraphTitleStyleKey(long pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTitleStyleKey(String pForcedKey)
	{
		super(pForcedKey);
	}

	// Constructor
	public NetGraphTitleStyleKey(NetGraphTitleStyleKey pKey)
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
		// Counter 2 and forced key 5 give counter 6, and the next automatic key is 7. A forced key
		// of 2 or less changes nothing.
		if(pForcedKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = pForcedKey + 1;
		}
	}
}
