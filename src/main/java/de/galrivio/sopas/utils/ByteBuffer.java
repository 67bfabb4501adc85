package de.galrivio.sopas.utils;

import de.galrivio.sopas.utils.recycling.IRecyceableContainer;

/**
 * Buffer class for bytes.
 * <p>
 * This class is essentially a convenience wrapper around a byte array. New data
 * can be appended. The array that holds the data internally will grow if it is
 * not large enough to contain all bytes. The data is always stored continuously
 * on bytes. So empty bytes may follow after those bytes that are actually
 * relevant. (See example below)
 * </p>
 *
 * <p>
 * <b>Example:</b>
 * </p>
 *
 * <pre>
 * // create a new empty ByteBuffer
 * ByteBuffer foo = new ByteBuffer();
 *
 * // appending a byte and an array
 * foo.append((byte)0x01);
 * foo.append(new byte[] {0x01, 0x02});
 *
 * // buffer.getSize() returns -&gt; 3
 * // buffer.getCapacity() -&gt; 3
 * </pre>
 *
 * <pre>
 * foo.reset(); // the buffer contains nothing now
 * </pre>
 *
 * {@link #reset()} sets the size to 0, the capacity is not changed.
 *
 * <p>
 * If the capacity is too small, the internal array grows to the maximum of the needed
 * size and 4/3 of the current capacity.
 * </p>
 */

public final class ByteBuffer implements IRecyceableContainer
{
    /**
     * The default constructor uses this shared empty array, so nothing is allocated until the
     * first append. That first append sizes the array exactly, because 0 * 4 / 3 = 0.
     */
    private static final byte[] EMPTY_ARRAY = new byte[0];
    private int m_currentSize;

    /**
     * Starts dirty so the first hashCode call computes the value. Every mutator must call
     * setDirty, or the cached hash goes stale.
     */
    private boolean m_dirty = true;
    private int m_hashCode;

    private byte[] m_internalData;

    /**
     * Create a new buffer.
     */
    public ByteBuffer()
    {
        m_internalData = EMPTY_ARRAY;
    }

    /**
     * Create a new buffer.
     *
     * @param initialCapacity is the initial capacity of the underlying buffer.
     */
    public ByteBuffer(int initialCapacity)
    {
        m_internalData = new byte[initialCapacity];
    }

    /**
     * Appends the data to the array. See
     * {@link ByteBuffer#append(byte[], int, int)}.
     *
     * @param b
     *            is the byte to add.
     */
    public synchronized ByteBuffer append(byte b)
    {
        // Hint: This function and all other mutator functions are synchronized
        // (no access can be done on the object while the content changes)
        resize(m_currentSize + 1);
        m_internalData[m_currentSize] = b;
        m_currentSize++;
        setDirty();
        return this;
    }

    /**
     * Appends the data to the array. See
     * {@link ByteBuffer#append(byte[], int, int)}.
     *
     * @param src
     *            is the data to append.
     */
    public synchronized ByteBuffer append(byte[] src)
    {
        return append(src, 0, src.length);
    }

    /**
     * Append the next chunk of data, the data is copied into this buffer.
     *
     * <p>
     * <b>Example:</b><br/>
     * <code>
     * ByteBuffer foo = new ByteBuffer();
     * byte[] data {0x01, 0x02, 0x03, 0x04};
     * foo.append(data, 1, 3);
     * </code>
     * <br/>
     * foo contains now <code>0x02,0x03,0x04</code>
     * </p>
     *
     * @param src
     *            is the the array to append.
     * @param srcPos
     *            the start position value for the <code>src</code> data.
     * @param len
     *            how many byte after <code>srcPod</code> to append.
     */
    public synchronized ByteBuffer append(byte[] src, int srcPos, int len)
    {
        // The capacity is made sufficient before the copy. The size is updated only after the copy
        // succeeds.
        resize(m_currentSize + len);

        System.arraycopy(src, srcPos, m_internalData, m_currentSize, len);

        m_currentSize += len;
        setDirty();
        return this;
    }

    /**
     * appends data see {@link #append(byte[], int, int)}.
     *
     * @param byteBuffer
     *            is a buffer for the data to append.
     */
    public synchronized ByteBuffer append(ByteBuffer byteBuffer)
    {
        return append(byteBuffer.m_internalData, 0, byteBuffer.getSize());
    }

    /**
     * appends data see {@link #append(byte[], int, int)}.
     *
     * @param byteBuffer
     *            is a buffer for the data to append.
     * @param srcPos
     *            the start position value for the <code>src</code> data.
     * @param len
     *            how many byte after <code>srcPod</code> to append.
     */
    public synchronized ByteBuffer append(ByteBuffer byteBuffer, int srcPos, int len)
    {
        return append(byteBuffer.m_internalData, srcPos, len);
    }

    /**
     * Copies data from the internal array to the destination. No positions in the internal data will
     * be changed.
     *
     * @param dst is the destination array. The length of the array must be large enough.
     * @param srcPos is the start position in this object.
     * @param destPos is the start position in the destination array.
     * @param len is the length of the source data.
     */
    public synchronized void copyInto(byte[] dst, int srcPos, int destPos, int len)
    {
        // Only len is checked against the used size and the destination length. The positions are
        // left to System.arraycopy.
        if (len > m_currentSize || dst.length < len)
        {
            throw new ArrayIndexOutOfBoundsException();
        }

        System.arraycopy(m_internalData, srcPos, dst, destPos, len);
    }

    /**
     * Clear the buffer.
     */
    public void clear()
    {
        reset();
    }

    /**
     * Number of used bytes.
     *
     * @return number of used bytes.
     */
    public synchronized int getSize()
    {
        return m_currentSize;
    }

    /**
     * Number of bytes that are allocated by the internal buffer.
     */
    @Override
    public int getCapacity()
    {
        return m_internalData.length;
    }

    /**
     * Calculates the checksum of the current buffer.
     *
     * @return the <code>byte</code> checksum.
     */
    public synchronized byte getChecksum()
    {
        byte l_ret = 0;

        // XOR is order independent, so scanning backwards gives the same result as
        // ByteArrayUtil.calculateChecksum.
        for (int i = m_currentSize - 1; i >= 0; i--)
        {
            // calculating a xor sum
            l_ret = (byte) (m_internalData[i] ^ l_ret);
        }

        return l_ret;
    }

    /**
     * data at position.
     *
     * @param index
     *            the position.
     * @return data at position <code>pos</code>.
     */
    public synchronized byte getByteAt(int index)
    {
        // Bytes past the used size are rejected even though they still exist in the array after
        // reset.
        if (index >= m_currentSize)
        {
            throw new ArrayIndexOutOfBoundsException();
        }

        return m_internalData[index];
    }

    /**
     * Finds the next occurrence of a byte.
     *
     * @param val
     *            is a byte value.
     * @param startPos
     *            is the start position.
     * @return the next occurrence of <code>val</code> at or after <code>startPos</code>, or <code>-1</code>.
     */
    public int findNextOccurence(byte val, int startPos)
    {
        int i = startPos;
        // The size is read once, and the method takes no lock, unlike the mutators.
        final int n = getSize();
        while (i < n)
        {
            if (m_internalData[i] == val)
            {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Create a human readable byte array.
     *
     * @return the size and capacity followed by the printed content.
     */
    @Override
    public String toString()
    {
        StringBuffer l_ret = new StringBuffer();

        l_ret.append("[").append(getSize()).append("/").append(m_internalData.length).append("]");
        // At most 150 bytes are printed.
        l_ret.append(ByteArrayUtil.arrayToString(m_internalData, 0, getSize(), 150));

        return l_ret.toString();
    }

    private void resize(int newSize)
    {
        if (newSize > m_internalData.length)
        {
            // resize the array to expand the capacity by its 0.33 factor (*4/3).
            byte[] l_newInternalData = new byte[Math.max(newSize, (m_internalData.length * 4) / 3)];

            // Only the used bytes are copied. The tail of a reused array is not carried over.
            System.arraycopy(m_internalData, 0, l_newInternalData, 0, m_currentSize);

            m_internalData = l_newInternalData;
        }
    }

    @Override
    public synchronized void reset()
    {
        // The capacity and the old bytes are kept, and only the used size drops to 0.
        m_currentSize = 0;
        setDirty();
    }

    @Override
    public int getClazzID()
    {
        return 0;
    }

    /**
     * Checks equality of the first <code>length</code> bytes of buffers.
     * @param buf is a buffer
     * @param length number of byte to compare. If one of the buffers is smaller, the method will fail.
     * @return <code>true</code> if buffer is equal, otherwise <code>false</code>.
     */
    public boolean equals(ByteBuffer buf, int length)
    {
        return ByteArrayUtil.testEqual(m_internalData, buf.m_internalData, length);
    }

    private boolean equals(byte[] bytes, int length)
    {
        return ByteArrayUtil.testEqual(m_internalData, bytes, length);
    }

    @Override
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EQ_CHECK_FOR_OPERAND_NOT_COMPATIBLE_WITH_THIS")
    public boolean equals(Object obj)
    {
        boolean l_ret;

        if (obj instanceof ByteBuffer)
        {
            final ByteBuffer l_other = (ByteBuffer) obj;
            // compare hash code and size first, the bytes only if both match
            l_ret = (l_other.hashCode() == hashCode() && l_other.getSize() == getSize()) ? equals(l_other.m_internalData, getSize()) : false;
        }
        else if (obj instanceof byte[])
        {
            // A raw byte array matches when its length equals the used size and the bytes are the
            // same.
            l_ret = ((byte[]) obj).length != getSize() ? false : equals((byte[]) obj, getSize());
        }
        else
        {
            l_ret = super.equals(obj);
        }

        return l_ret;
    }

    @Override
    public synchronized int hashCode()
    {
        if(m_dirty)
        {
            m_hashCode = getSize();
            // Covers the size plus at most the first 11 bytes, each weighted by position. For {1,
            // 2}: 2 + (1+13)*1 + (2+13)*2 = 46. An empty buffer hashes to 0.
            for(int i = Math.min(10, getSize() - 1); i >= 0; i--)
            {
                m_hashCode += (m_internalData[i] + 13) * (i + 1);
            }
            m_dirty = false;
        }
        return m_hashCode;
    }

    /**
     * invokes mark dirty. All cached values are dropped and recalculated.
     */
    private void setDirty()
    {
        m_dirty = true;
    }
}
