/*
 * Wraps a StaticByteRingBuffer and swaps it for a larger one when a put would overflow its current
 * capacity but still fits within the configured maximum. The inner buffer starts at the full
 * maximum if that is at most 256, and otherwise at a 256th of it. On growth, the stored bytes are
 * copied through a recycled temporary ByteBuffer into the new buffer, followed by the new data.
 * All other operations delegate to whichever inner buffer is current.
 */
package de.galrivio.sopas.utils;

import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ring buffer implementation with changing implementation. If a certain size is reached the implementation is changed.
 * For small sizes static ring buffers are used. This implementation is NOT thread-safe.
 *
 */
public final class AdaptiveByteRingBuffer implements IByteRingBuffer
{
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
    private static final Logger LOG = Logger.getLogger(AdaptiveByteRingBuffer.class.getName());


    private final int m_maxSize;

    private IByteRingBuffer m_staticBuffer;


    /**
     * @param maxSize is the maximum size of this ring buffer.
     */
    public AdaptiveByteRingBuffer(int maxSize)
    {
        Assert.evalAssertion(maxSize > 0);
        m_maxSize = maxSize;

        int l_initialSize;
        if (maxSize <= 256)
        {
            l_initialSize = maxSize;
        }
        else
        {
            // For example, a maxSize of 1024 starts at 4 bytes; a maxSize of 300 starts at 1 byte.
            l_initialSize = maxSize / 256;
        }

        m_staticBuffer = new StaticByteRingBuffer(l_initialSize);
    }

    @Override
    public void reset()
    {
        m_staticBuffer.reset();
    }

    @Override
    public int getSize()
    {
        return m_staticBuffer.getSize();
    }

    @Override
    public int getMaxSize()
    {
        return m_maxSize;
    }

    @Override
    public void put(ByteBuffer src) throws RingBufferException
    {
        // Grow only when the data exceeds the current capacity but not m_maxSize; every other case
        // goes straight to the inner buffer.
        if (m_staticBuffer.getSize() + src.getSize() > m_staticBuffer.getMaxSize() && m_staticBuffer.getSize() + src.getSize() <= m_maxSize)
        {
            int l_newBufferSize = m_staticBuffer.getMaxSize();
            // Doubling is capped at m_maxSize, so the loop ends. For example, with capacity 4, 3
            // stored bytes and 6 new ones, the size goes 8 (too small), then 16, and the loop
            // stops.
            while (l_newBufferSize <= m_maxSize)
            {
                l_newBufferSize *=2;
                l_newBufferSize = Math.min(l_newBufferSize, m_maxSize);
                if (l_newBufferSize >= m_staticBuffer.getSize() + src.getSize())
                {
                    break;
                }
            }
            LOG.log(Level.FINE, "re-sizing buffer to {0} bytes", l_newBufferSize);

            ByteBuffer l_tmpBuf = (ByteBuffer)RECYCLE_BIN.getObject(l_newBufferSize);
            IByteRingBuffer l_newBuffer = new StaticByteRingBuffer(l_newBufferSize);
            // Peek copies without removing, so the old buffer stays intact until it is replaced.
            m_staticBuffer.peek(l_tmpBuf, 0, m_staticBuffer.getSize());
            l_newBuffer.put(l_tmpBuf);
            l_newBuffer.put(src);

            m_staticBuffer = l_newBuffer;
            RECYCLE_BIN.putObject(l_tmpBuf);
        }
        else
        {
            m_staticBuffer.put(src);
        }
    }

    @Override
    public void peek(ByteBuffer dst, int offset, int length)
    {
        m_staticBuffer.peek(dst, offset, length);
    }

    @Override
    public void deallocate(int length)
    {
        m_staticBuffer.deallocate(length);
    }

    @Override
    public String toString()
    {
        return m_staticBuffer.toString();
    }
}
