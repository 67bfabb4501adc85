package de.galrivio.sopas.communication.cola.custom;

import de.galrivio.sopas.communication.cola.Telegram;

import java.io.IOException;

/**
 * Gives a {@link ICustomTelegramFilter} access to both sides of the filtered connection.
 */
public interface ICustomTelegramAdapter
{
	/**
	 * Passes a telegram on to the receivers of the connection.
	 * 
	 * @param telegram Telegram.
	 */
	void receive( Telegram telegram );

	/**
	 * Sends a telegram to the device.
	 * 
	 * @param telegram Telegram.
	 * @throws IOException In case of an I/O related problem.
	 */
	void send( Telegram telegram )
		throws IOException;
}
