package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.EnumerationBase;

/**
 * This class contains the constants for the possible CoLa protocols.
 */
public final class CoLaProtocol extends EnumerationBase
{
	/**
	 * This shares the name "Cola AB" with CoLaDialect.COLA_AB, but it is a different type.
	 */
	public static final CoLaProtocol COLA_AB = new CoLaProtocol ("Cola AB");
	public static final CoLaProtocol COLA_2 = new CoLaProtocol ("Cola 2");
	
	/**
	 * helper method for interfacing with a ConnectInfo object
	 * @param name the name of the protocol
	 * @return one of the constants {@link #COLA_AB} or {@link #COLA_2}
	 */
	public static CoLaProtocol findInstance (final String name)
	{
		final CoLaProtocol ret ;
		// Matching is exact and case-sensitive. Any other name throws IllegalArgumentException.
		if (name.equals (COLA_AB.m_name))
			ret = COLA_AB;
		else if (name.equals (COLA_2.m_name))
			ret = COLA_2;
		else
			throw new IllegalArgumentException ("Unknown Identifier for CoLa protocol: " + name);
		return ret;
	}
	
	private CoLaProtocol (final String name)
	{
		super (name);
	}
}
