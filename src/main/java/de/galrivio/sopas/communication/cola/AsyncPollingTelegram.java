package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.HubAddress;

/**
 * Telegram for polling asynchronous data (PE request, PX answer). It carries nothing but the
 * command.
 */
public final class AsyncPollingTelegram extends CoLaTelegram
{
	/**
	 * @param command PE or PX.
	 */
	public AsyncPollingTelegram( Command command )
	{
		this( null, command );
	}

	/**
	 * @param hubAddress Hub address, may be null.
	 * @param command PE or PX.
	 */
	AsyncPollingTelegram( HubAddress hubAddress, Command command )
	{
		super( hubAddress, command );
	}

	/**
	 * Copy for a slave connection, with a new hub address.
	 * 
	 * @param telegram Telegram.
	 * @param hubAddress Hub address.
	 */
	AsyncPollingTelegram( AsyncPollingTelegram telegram, HubAddress hubAddress )
	{
		this( hubAddress, telegram.m_command );
	}
}
