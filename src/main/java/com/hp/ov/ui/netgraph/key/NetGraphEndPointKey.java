package com.hp.ov.ui.netgraph.key;

/**
 * This class represents the endpoint object keys
 *
 */
public class NetGraphEndPointKey extends NetGraphStyledDataKey
{
	/**
	 * Created before the counter below is set to 0, since static fields initialize in declaration
	 * order.
	 */
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "EndPoint";
	protected static long NEXT_AUTOMATIC_KEY = 0;

	//object utility methods

	public static Class keyClass()
	{
		return keyClass;
	}

	protected static Class generateKeyClass()
	{
		return new NetGraphEndPointKey().getClass();
	}

	//constructors

	/**
	 * Zero args constructor
	 */
	public NetGraphEndPointKey()
	{
		super();
	}

	/**
	 * Constructor with a long id
	 */
	public NetGraphEndPointKey(long id)
	{
		super(id);
	}

	/**
	 * Constructor with a key in the form of a string
	 */
	public NetGraphEndPointKey(String name)
	{
		super(name);
	}

	/**
	 * Copy constructor
	 */
	public NetGraphEndPointKey(NetGraphEndPointKey key)
	{
		super(key);
	}

	@Override
	public Class getKeyClass()
	{
		return keyClass;
	}

	//accessing the description

	@Override
	protected String getDescription()
	{
		return DESCRIPTION;
	}

	//methods to generate and update the next automatic key

	@Override
	protected long getNextAutomaticKey()
	{
		// Increments first, so keys run 1, 2, 3 and 0 is not issued.
		NEXT_AUTOMATIC_KEY++;
		return NEXT_AUTOMATIC_KEY;
	}

	@Override
	protected void adjustNextAutomaticKey(long automaticKey)
	{
		// Only a larger key moves the counter, to that key plus one.
		if (automaticKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = automaticKey + 1;
		}
	}
}
