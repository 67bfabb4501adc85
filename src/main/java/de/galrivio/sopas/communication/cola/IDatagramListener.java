package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Listener for received data.
 */
public interface IDatagramListener
{
	/**
	 * Called on receive. The buffer is reused after the call returns.
	 * 
	 * @param packet Received data.
	 */
	void onReceive( ByteBuffer packet );
}
