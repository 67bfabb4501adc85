package de.galrivio.sopas.communication.cola;

import java.io.IOException;

/**
 * A connection that sends and receives SOPAS telegrams.
 */
public interface ITelegramConnection extends IConnectable, IErrorAble
{
	/**
	 * Sends the given telegram.
	 * 
	 * @param telegram Telegram.
	 * @throws IOException In case of an I/O related problem.
	 */
	void sendTelegram( Telegram telegram )
		throws IOException;

	void addTelegramConnectionListener( TelegramConnectionListener listener );

	void removeTelegramConnectionListener( TelegramConnectionListener listener );

	void addTelegramListener( ITelegramListener listener );

	void removeTelegramListener( ITelegramListener listener );

	void addTelegramSendListener( ITelegramSendListener listener );

	void removeTelegramSendListener( ITelegramSendListener listener );
}
