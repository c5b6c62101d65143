package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the key for all end point style objects
 */
public class NetGraphEndPointStyleKey extends NetGraphStyleKey
{
	/**
	 * Always NetGraphEndPointStyleKey.class. It is assigned once, before the counter initializer
	 * below runs.
	 */
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "EndPointStyle";
	/**
	 * This counter is independent of the NetGraphEndPointKey counter.
	 */
	protected static long NEXT_AUTOMATIC_KEY = 0;

	//object utility methods

	public static Class keyClass()
	{
		return keyClass;
	}

	protected static Class generateKeyClass()
	{
		return new NetGraphEndPointStyleKey().getClass();
	}

	//constructors

	/**
	 * Zero args constructor
	 */
	public NetGraphEndPointStyleKey()
	{
		super();
	}

	/**
	 * Constructor with a long id
	 */
	public NetGraphEndPointStyleKey(long id)
	{
		super(id);
	}

	/**
	 * Constructor with a key in the form of a string
	 */
	public NetGraphEndPointStyleKey(String name)
	{
		super(name);
	}

	/**
	 * Copy constructor
	 */
	public NetGraphEndPointStyleKey(NetGraphEndPointStyleKey key)
	{
		super(key);
	}

	//accessing the description

	@Override
	public Class getKeyClass()
	{
		return keyClass;
	}

	@Override
	protected String getDescription()
	{
		return DESCRIPTION;
	}

	//methods to generate and update the next automatic key

	@Override
	protected long getNextAutomaticKey()
	{
		// Without an adjustment, keys start at 1.
		NEXT_AUTOMATIC_KEY++;
		return NEXT_AUTOMATIC_KEY;
	}

	@Override
	protected void adjustNextAutomaticKey(long automaticKey)
	{
		// At 8, adjusting to 20 sets 21 and the next key is 22. Smaller values do nothing.
		if (automaticKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = automaticKey + 1;
		}
	}
}
