/*
 * Holds the fixed header fields and the command of a CoLa 2 telegram, and gives them value
 * semantics. The constructor checks that a non-null address list has one entry per cascade.
 * toString, hashCode and equals all read the same six fields, so a field added here must be added
 * to all three to keep equal telegrams hashing alike. isCola2 and toCola2 let code holding a plain
 * Telegram detect this type and narrow to it without a cast.
 */
package de.galrivio.sopas.communication.cola;

import java.util.List;

public abstract class CoLa2Telegram extends Telegram
{
	final short m_hubCounter;
	final short m_numberOfCascades;
	final List <Long> m_remoteAdresses;
	public final long m_sessionID;
	public final int m_requestID;
	public final Command m_command;
	
	protected CoLa2Telegram (final short hubCounter, final short numberOfCascades,
			final List <Long> remoteAddresses, final long sessionID,
			final int requestID, final Command command)
	{
		m_hubCounter = hubCounter;
		m_numberOfCascades = numberOfCascades;
		// A null address list skips the size check, so a telegram may carry a cascade count with
		// no addresses; numberOfCascades 2 with a one-element list throws.
		if (remoteAddresses != null && remoteAddresses.size () != numberOfCascades)
			throw new IllegalArgumentException ("The size of the remote addresses "
					+ "must be the same as the number of cascades");
		m_remoteAdresses = remoteAddresses;
		m_sessionID = sessionID;
		m_requestID = requestID;
		m_command = command;
	}
	
	@Override
	public boolean isCola2 ()
	{
		return true;
	}
	
	@Override
	public CoLa2Telegram toCola2 ()
	{
		return this;
	}
	
	@Override
	public String toString ()
	{
		final StringBuffer l_ret = new StringBuffer ();
		l_ret.append ("hubCounter=").append (m_hubCounter).append (" ; ");
		l_ret.append ("numberOfCascades=").append (m_numberOfCascades).append (" ; ");
		if (m_remoteAdresses != null)
			for (final long l_remoteAddress : m_remoteAdresses)
				l_ret.append ("remoteAddress=").append (l_remoteAddress).append (" ; ");
		l_ret.append ("sessionID=").append (m_sessionID).append (" ; ");
		l_ret.append ("requestID=").append (m_requestID).append (" ; ");
		l_ret.append ("command=").append (m_command).append (" ; ");
		return l_ret.toString ();
	}
	
	@Override
	public int hashCode ()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (m_command == null ? 0 : m_command.hashCode ());
		result = prime * result + m_hubCounter;
		result = prime * result + m_numberOfCascades;
		result = prime * result + (m_remoteAdresses != null ? m_remoteAdresses.hashCode () : 0);
		result = prime * result + m_requestID;
		// The long session ID is folded into an int by XOR of its upper and lower 32 bits, the
		// same folding Long.hashCode uses.
		result = prime * result + (int) (m_sessionID ^ (m_sessionID >>> 32));
		return result;
	}
	
	@Override
	public boolean equals (final Object obj)
	{
		boolean result = true;
		if (this == obj)
		{
			// same objects
		}
		else if (obj == null)
		{
			result = false;
		}
		else if (getClass () != obj.getClass ())
		{
			result = false;
		}
		else
		{
			// Reached only when obj has exactly this runtime class, so instances of two different
			// subclasses never compare equal, even with identical fields.
			final CoLa2Telegram l_otherTelegram = (CoLa2Telegram) obj;
			// The command is compared first and returns early on a mismatch; the remaining fields
			// set result, and any difference yields false.
			if (m_command == null)
			{
				if (l_otherTelegram.m_command != null)
					return false;
			}
			else if (!m_command.equals (l_otherTelegram.m_command))
				return false;
			if (m_hubCounter != l_otherTelegram.m_hubCounter)
				result = false;
			else if (m_numberOfCascades != l_otherTelegram.m_numberOfCascades)
				result = false;
			else
			{
				// Address lists are compared with List.equals, element by element and in order,
				// and two null lists count as equal.
				if (m_remoteAdresses == null)
				{
					if (l_otherTelegram.m_remoteAdresses != null)
						return false;
				}
				else if (!m_remoteAdresses.equals (l_otherTelegram.m_remoteAdresses))
					return false;
				if (m_requestID != l_otherTelegram.m_requestID)
					result = false;
				else if (m_sessionID != l_otherTelegram.m_sessionID)
					result = false;
			}
		}
		return result;
	}
	
}
