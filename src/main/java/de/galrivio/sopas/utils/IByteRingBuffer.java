package de.galrivio.sopas.utils;

/**
 * A ring buffer of bytes: bytes are put at the end and read (peeked, then deallocated) from the
 * start.
 */
public interface IByteRingBuffer {

	/**
	 * Empties the buffer.
	 */
	void reset();

	/**
	 * @return the number of bytes in the buffer
	 */
	int getSize();

	/**
	 * @return the number of bytes the buffer can hold
	 */
	int getMaxSize();

	/**
	 * Appends all bytes of <code>byteBuffer</code>.
	 * 
	 * @throws RingBufferException {@link RingBufferException#OVERFLOW} if they do not fit
	 */
	void put(ByteBuffer byteBuffer) throws RingBufferException;

	/**
	 * Appends <code>length</code> bytes, starting <code>offset</code> bytes behind the start of
	 * this buffer, to <code>dst</code>. The bytes stay in this buffer.
	 * 
	 * @throws RingBufferException {@link RingBufferException#UNDERRUN} if this buffer holds fewer bytes
	 */
	void peek(ByteBuffer dst, int offset, int length);

	/**
	 * Removes <code>length</code> bytes from the start of the buffer.
	 * 
	 * @throws RingBufferException {@link RingBufferException#UNDERRUN} if this buffer holds fewer bytes
	 */
	void deallocate(int length);
}
