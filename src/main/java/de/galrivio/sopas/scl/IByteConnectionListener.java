package de.galrivio.sopas.scl;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Receives the bytes a {@link ByteConnection} received.
 */
public interface IByteConnectionListener
{
	public void receive(ByteBuffer packet);
}
