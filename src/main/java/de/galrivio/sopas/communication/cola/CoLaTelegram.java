/*
 * Base value type for a CoLa telegram: an optional hub address plus a command, with equality and
 * hashing defined over exactly those two fields. isCola and toCola let holders of a plain Telegram
 * narrow to this type.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.HubAddress;

public abstract class CoLaTelegram extends Telegram
{
	/** @deprecated Use {@link #m_hubAddress} instead. Always -1.
	 */
	@Deprecated
	public final int m_subIndex;
	public final Command m_command;
	final HubAddress m_hubAddress;
	
	protected CoLaTelegram (final HubAddress hubAddress, final Command command)
	{
		// Set to -1 for every instance; hub routing is carried only by m_hubAddress.
		m_subIndex = -1;
		m_command = command;
		m_hubAddress = hubAddress;
	}
	
	@Override
	public boolean isCola ()
	{
		return true;
	}
	
	@Override
	public CoLaTelegram toCola ()
	{
		return this;
	}
	
	@Override
	public String toString ()
	{
		final StringBuffer l_ret = new StringBuffer ();
		if (m_hubAddress != null)
			l_ret.append ("hubAddress=").append (m_hubAddress).append (" ; ");
		l_ret.append ("command=").append (m_command).append (" ; ");
		return l_ret.toString ();
	}
	
	@Override
	public boolean equals (final Object obj)
	{
		boolean result = true;
		if (obj == this)
			// same object
			;
		else if (!(obj instanceof CoLaTelegram) || obj == null)
			result = false;
		else
		{
			// The check uses instanceof, not the exact class, so two telegrams of different
			// subclasses compare equal when hub address and command match.
			final CoLaTelegram l_anotherTelegram = (CoLaTelegram) obj;
			if (m_hubAddress != null ?
					!m_hubAddress.equals (l_anotherTelegram.m_hubAddress) :
					l_anotherTelegram.m_hubAddress != null)
				result = false;
			else if (!m_command.equals (l_anotherTelegram.m_command))
				result = false;
		}
		return result;
	}
	
	@Override
	public int hashCode ()
	{
		// A null hub address adds nothing, which matches equals treating two null addresses as
		// equal.
		int l_ret = 0;
		if (m_hubAddress != null)
			l_ret += 17 * m_hubAddress.hashCode ();
		l_ret += 31 * m_command.hashCode ();
		return l_ret;
	}
	
}
