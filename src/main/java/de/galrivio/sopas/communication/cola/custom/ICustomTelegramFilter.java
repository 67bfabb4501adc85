package de.galrivio.sopas.communication.cola.custom;

import de.galrivio.sopas.communication.cola.Telegram;

/**
 * Filter for SOPAS telegrams, loaded by the class name in the system property
 * Sopas.Colaclient.TelegramFilterClass. Implementations need a public no-argument constructor.
 */
public interface ICustomTelegramFilter
{
	/**
	 * Called for each received telegram. To pass it on, call {@link ICustomTelegramAdapter#receive(Telegram)}.
	 * 
	 * @param telegram Telegram.
	 * @param adapter Adapter.
	 */
	void onReceive( Telegram telegram, ICustomTelegramAdapter adapter );

	/**
	 * Called for each telegram to be sent. To send it, call {@link ICustomTelegramAdapter#send(Telegram)}.
	 * 
	 * @param telegram Telegram.
	 * @param adapter Adapter.
	 */
	void onSend( Telegram telegram, ICustomTelegramAdapter adapter );
}
