package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Listener for the events of a telegram connection. All methods do nothing; override the ones
 * needed.
 */
public abstract class TelegramConnectionListener
{
	/**
	 * @param telegram Received telegram.
	 */
	public void receivingTelegram( Telegram telegram )
	{
	}

	/**
	 * @param telegram Telegram about to be sent.
	 */
	public void sendingTelegram( Telegram telegram )
	{
	}

	/**
	 * @param data A received packet that is no valid telegram.
	 */
	public void receivingInvalidData( ByteBuffer data )
	{
	}
}
