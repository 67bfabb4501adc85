package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.EnumerationBase;

/**
 * Fixed set of dialect constants. findInstance maps a name back to one of them.
 */
public final class CoLaDialect extends EnumerationBase
{
	public static final CoLaDialect COLA_A = new CoLaDialect ("Cola A");
	public static final CoLaDialect COLA_B = new CoLaDialect ("Cola B");
	public static final CoLaDialect COLA_AB = new CoLaDialect ("Cola AB");
	
	/**
	 * helper method for interfacing with a ConnectInfo object
	 * @param name the name of the dialect
	 * @return one of the constants {@link #COLA_A}, {@link #COLA_B} or {@link #COLA_AB}
	 */
	public static CoLaDialect findInstance (final String name)
	{
		final CoLaDialect ret ;
		// Matching is exact and case-sensitive. An unknown name throws IllegalArgumentException,
		// and a null name throws NullPointerException.
		if (name.equals (COLA_A.m_name))
			ret = COLA_A;
		else if (name.equals (COLA_B.m_name))
			ret = COLA_B;
		else if (name.equals (COLA_AB.m_name))
			ret = COLA_AB;
		else
			throw new IllegalArgumentException ("Unknown Identifier for CoLa dialect: " + name);
		return ret;
	}
	
	private CoLaDialect (final String name)
	{
		super (name);
	}
}
