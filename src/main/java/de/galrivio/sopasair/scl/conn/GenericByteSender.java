package de.galrivio.sopasair.scl.conn;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Implementation of a simple interface for sending a plain {@link ByteBuffer} object
 * to an low level instance.
 */
public interface GenericByteSender {
	public void send(ByteBuffer packet);
}
