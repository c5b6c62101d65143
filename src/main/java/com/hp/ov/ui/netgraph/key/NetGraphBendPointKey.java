/*
 * Identifies bend point objects, giving them a fixed description and a static counter of their
 * own, apart from other key types, that hands out and advances automatic ids.
 */
package com.hp.ov.ui.netgraph.key;

public class NetGraphBendPointKey extends NetGraphStyledDataKey
{
	protected static final Class keyClass = generateKeyClass();
	protected static final String DESCRIPTION = "BendPoint";
	/**
	 * Starts at 0, so the first generated id is 1.
	 */
	protected static long NEXT_AUTOMATIC_KEY = 0;

	public static Class keyClass()
	{
		return keyClass;
	}

	protected static Class generateKeyClass()
	{
		return new NetGraphBendPointKey().getClass();
	}

	public NetGraphBendPointKey()
	{
		super();
	}

	public NetGraphBendPointKey(long id)
	{
		super(id);
	}

	public NetGraphBendPointKey(String name)
	{
		super(name);
	}

	public NetGraphBendPointKey(NetGraphBendPointKey key)
	{
		super(key);
	}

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

	@Override
	protected long getNextAutomaticKey()
	{
		// Increments before returning, so ids run 1, 2, 3 and so on.
		NEXT_AUTOMATIC_KEY++;
		return NEXT_AUTOMATIC_KEY;
	}

	@Override
	protected void adjustNextAutomaticKey(long automaticKey)
	{
		// Example: with the counter at 3, passing 7 sets it to 8 and the next generated id is 9,
		// while passing 3 or less changes nothing.
		if (automaticKey > NEXT_AUTOMATIC_KEY)
		{
			NEXT_AUTOMATIC_KEY = automaticKey + 1;
		}
	}
}
