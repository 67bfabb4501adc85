package de.galrivio.sopas.utils;

/**
 * Thrown by an {@link IByteRingBuffer} that is asked to hold more bytes than fit or to give more
 * bytes than it holds. The two instances are made once and thrown again and again.
 */
public final class RingBufferException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * More bytes were put than fit into the buffer.
	 */
	public static final RingBufferException OVERFLOW = new RingBufferException("Ring buffer overflow");

	/**
	 * More bytes were requested than the buffer holds.
	 */
	public static final RingBufferException UNDERRUN = new RingBufferException("Ring buffer underrun");

	private RingBufferException(String message) {
		super(message);
	}
}
