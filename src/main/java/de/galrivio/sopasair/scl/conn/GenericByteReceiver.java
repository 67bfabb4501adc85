package de.galrivio.sopasair.scl.conn;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Interface for receiving plain buffer objects.
 */
public interface GenericByteReceiver {
	/**
	 * Handles the called event from lower layer.
	 * 
	 * @param packet the {@link ByteBuffer} instance to be handled.
	 */
	public void receive(ByteBuffer packet);
}
