package de.galrivio.sopas.utils;

/**
 * <p>
 * This class implements the {@link IByteRingBuffer} and stores the values in a static buffer.
 * </p>
 */
public final class StaticByteRingBuffer implements IByteRingBuffer
{

	/**
	 * The internal buffer, that holds the array of values
	 */
	private byte[] m_internalBuffer;

	/**
	 * Defines, if the buffer is empty
	 */
	private boolean m_empty;

	/**
	 * Defines the start position for the next read
	 */
	private int m_getPtr;

	/**
	 * Defines the start position for the next write
	 */
	private int m_putPtr;

	/**
	 * The maximum length of the internal buffer
	 */
	private final int m_maxSize;

	/**
	 * Creates and initializes the internal buffer
	 * 
	 * @param maxSize Defines the maximum size of the internal buffer
	 */
	public StaticByteRingBuffer(int maxSize) {
		m_maxSize = maxSize;
		m_internalBuffer = new byte[maxSize];
		reset();
	}

	/**
	 * @see de.galrivio.sopas.utils.IByteRingBuffer#reset()
	 */
	@Override
	public synchronized void reset() {
		m_getPtr = 0;
		m_putPtr = 0;
		m_empty = true;
	}

	/**
	 * @see de.galrivio.sopas.utils.IByteRingBuffer#getSize()
	 */
	@Override
	public synchronized int getSize() {
		return m_empty ? 0 : (m_putPtr > m_getPtr ? m_putPtr - m_getPtr : getMaxSize() + m_putPtr - m_getPtr);
	}

	/**
	 * @see de.galrivio.sopas.utils.IByteRingBuffer#getMaxSize()
	 */
	@Override
	public synchronized int getMaxSize() {
		return m_maxSize;
	}

	/**
	 * @see de.galrivio.sopas.utils.IByteRingBuffer#put(de.galrivio.sopas.utils.ByteBuffer)
	 */
	@Override
	public synchronized void put(ByteBuffer byteBuffer) throws RingBufferException {
		int l_byteBufferSize = byteBuffer.getSize();

		if (getSize() + l_byteBufferSize > getMaxSize()) {
			throw RingBufferException.OVERFLOW;
		}

		if (l_byteBufferSize <= m_maxSize - m_putPtr) {
			byteBuffer.copyInto(m_internalBuffer, 0, m_putPtr, l_byteBufferSize); // write to ringbuffer:
			m_putPtr += l_byteBufferSize; // update the putptr
		} else {
			int l_firstSectionLength = m_maxSize - m_putPtr; // section 1
			byteBuffer.copyInto(m_internalBuffer, 0, m_putPtr, l_firstSectionLength); // write section 1
			byteBuffer.copyInto(m_internalBuffer, l_firstSectionLength, 0, l_byteBufferSize - l_firstSectionLength); // write section 2
			m_putPtr = l_byteBufferSize - l_firstSectionLength; // Set the putptr after the 2nd written section
		}

		m_empty = (getSize() | l_byteBufferSize) == 0;
	}

	/**
	 * @see de.galrivio.sopas.utils.IByteRingBuffer#peek(de.galrivio.sopas.utils.ByteBuffer, int, int)
	 */
	@Override
	public synchronized void peek(ByteBuffer dst, int offset, int length) {
		if (offset + length > getSize()) {
			throw RingBufferException.UNDERRUN;
		}

		int l_iGetPtrWithOffset = m_getPtr + offset;

		if (l_iGetPtrWithOffset > getMaxSize()) {
			l_iGetPtrWithOffset -= getMaxSize();
		}

		if (length <= getMaxSize() - l_iGetPtrWithOffset) {
			try {
				dst.append(m_internalBuffer, l_iGetPtrWithOffset, length);
			} catch (RuntimeException ex) {
				throw ex;
			}
		} else {
			int l_iFirstSectionLength = getMaxSize() - l_iGetPtrWithOffset;

			/*
			 * From Position to RingbufferEnd
			 */
			dst.append(m_internalBuffer, l_iGetPtrWithOffset, l_iFirstSectionLength);

			/*
			 * From Buffer 0 to rest of Length
			 */
			dst.append(m_internalBuffer, 0, length - l_iFirstSectionLength);
		}
	}

	/**
	 * @see de.galrivio.sopas.utils.IByteRingBuffer#deallocate(int)
	 */
	@Override
	public synchronized void deallocate(final int length) {
		if (length > getSize()) {
			throw RingBufferException.UNDERRUN;
		}

		if (length == getSize()) {
			m_empty = true;
		}

		if (length <= getMaxSize() - m_getPtr) { // does fit
			m_getPtr += length;
		} else { // does not fit
			final int l_iFirstSectionLength = getMaxSize() - m_getPtr;
			m_getPtr = length - l_iFirstSectionLength;
		}
	}

	/**
	 * Returns the ringbuffers content as {@link String}.<br>
	 * Read the content with {@link IByteRingBuffer#peek(ByteBuffer, int, int)}.
	 */
	@Override
	public String toString() {
		final ByteBuffer l_tmpBytebuffer = new ByteBuffer(0); // Create a tmp bytebuffer

		try {
			peek(l_tmpBytebuffer, 0, getSize()); // fill tmp bytebuffer with ringbuffers content
		} catch (RingBufferException ex) {
			/*
			 * Should never be reached, because we read exactly the buffers size.
			 */
		}

		return l_tmpBytebuffer.toString();
	}
}
