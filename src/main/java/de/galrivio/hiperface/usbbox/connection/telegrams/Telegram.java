/*
 * Holds a telegram's bytes in a growable array whose capacity is a multiple of 16 and can exceed
 * the recorded size. Byte 0 carries the address in its low five bits and byte 1 the command;
 * internal commands 0x40/0x41 carry a sub-command in byte 2. Subclasses grow the content through
 * setSize and write into getData directly.
 */
package de.galrivio.hiperface.usbbox.connection.telegrams;

import de.galrivio.hiperface.usbbox.common.UsbUtils;

/**
 * This class represents a general telegram.
 */
public abstract class Telegram
{
	private static final int BLOCK_SIZE = 16;
	
	private byte[] m_data;
	private int m_size;

	public Telegram()
	{
	}
	
	public Telegram(byte[] data)
	{
	    this(data, 0, data.length);
	}
	
    public Telegram(byte[] data, int srcPos, int length)
    {
        setSize(length);
        System.arraycopy(data, srcPos, m_data, 0, length);
    }

    public int getSize()
	{
		return m_size;
	}

	protected void setSize(int size)
	{
	    if ((m_data == null) || (m_data.length < size))
	    {
	        // internal buffer too small, we have to increase it, but
	        // we only do it in blocks of 16 byte
	        int l_blocksNeeded = (size + BLOCK_SIZE - 1) / BLOCK_SIZE;
	        // Capacity grows in whole blocks: size 17 gives (17+15)/16 = 2 blocks, or 32 bytes.
	        // The old content is copied over, including bytes past the size, and shrinking the
	        // size leaves the array untouched.
	        byte[] l_newBuffer = new byte[l_blocksNeeded * BLOCK_SIZE];
	        if (m_data != null)
	        {
	            System.arraycopy(m_data, 0, l_newBuffer, 0, m_data.length);
	        }
	        m_data = l_newBuffer;
	    }

		m_size = size;
	}

	protected byte[] getData()
    {
        return m_data;
    }

	protected byte[] getSlice(int offset, int length)
	{
		if ((offset + length) > getSize())
		{
			throw new IndexOutOfBoundsException();
		}

		byte[] l_data = new byte[length];
		System.arraycopy(getData(), offset, l_data, 0, length);
		return l_data;
	}

	public boolean isEmpty()
	{
		return getSize() == 0;
	}
	
	public int getAddress()
	{
	    // the address is held in the lower five bits
	    return getData()[0] & 0x1f;
	}
	
	public int getCommand()
	{
	    return getData()[1] & 0x7f;
	}
	
	public boolean isInternalCommand()
	{
		// Compares the raw byte, so 0xC0 and 0xC1 do not count as internal.
		return (m_data[1] == (byte)0x40) || (m_data[1] == (byte)0x41);
	}

	public int getInternalCommand()
	{
		if (!isInternalCommand())
		{
			throw new UnsupportedOperationException("This method is only supported for internal commands");
		}

		return getData()[2] & 0xFF;
	}

	@Override
	public String toString()
    {
        // getSize is virtual, so for a Command the dump includes the checksum byte.
        return UsbUtils.toHexDump(m_data, 0, getSize());
    }
}
