package de.galrivio.sopas.communication.cola;

/**
 * Listener for sent telegrams.
 */
public interface ITelegramSendListener
{
	/**
	 * @param telegram Telegram about to be sent.
	 */
	void onSend( Telegram telegram );
}
