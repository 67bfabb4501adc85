package de.galrivio.sopas.communication.cola;

/**
 * Listener for received telegrams.
 */
public interface ITelegramListener
{
	/**
	 * @param telegram Received telegram.
	 */
	void onReceive( Telegram telegram );
}
