/*
 * Telegram that opens or closes a CoLa-2 session, adding an optional payload to the inherited
 * addressing, session and request fields. Equality and hash code extend the inherited ones by the
 * payload.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;

/**
 * CoLa-2 session telegram (open/close session: OX/OA, CX/CA).
 */
public final class Cola2SessionTelegram extends CoLa2Telegram
{
	/**
	 * Telegram payload; may be null.
	 */
	public final ByteBuffer m_data;

	/**
	 * Everything but the payload is handled by the superclass.
	 */
	public Cola2SessionTelegram( short hubCounter, short numberOfCascades, List<Long> remoteAddresses,
		long sessionID, int requestID, Command command, ByteBuffer data )
	{
		super( hubCounter, numberOfCascades, remoteAddresses, sessionID, requestID, command );
		m_data = data;
	}

	/**
	 * m_sessionID is an inherited field.
	 */
	public long getSessionID()
	{
		return m_sessionID;
	}

	@Override
	public String toString()
	{
		StringBuffer l_ret = new StringBuffer();
		l_ret.append( super.toString() );
		if( m_data != null )
		{
			l_ret.append( " ; " ).append( "data=" ).append( m_data );
		}
		return l_ret.toString();
	}

	@Override
	public int hashCode()
	{
		int l_ret = super.hashCode();
		if( m_data != null )
		{
			// With no payload the inherited hash is returned unchanged, so it matches a telegram
			// whose inherited fields are equal.
			l_ret = l_ret * 43 + m_data.hashCode();
		}
		return l_ret;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if( !super.equals( obj ) )
		{
			return false;
		}
		Cola2SessionTelegram l_other = ( Cola2SessionTelegram ) obj;
		// Two null payloads count as equal; a null and a non-null payload do not.
		return m_data == null ? l_other.m_data == null : m_data.equals( l_other.m_data );
	}
}
