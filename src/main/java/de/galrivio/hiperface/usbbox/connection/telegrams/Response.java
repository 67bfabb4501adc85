/*
 * Wraps received bytes, copied into the Telegram buffer, along with whether an echo was seen. The
 * checksum check XORs every byte but the last and compares the result with the last. The status
 * helpers test whether byte 1 is the 0x50 status command, masking its high bit only when the
 * requesting Command supports the error bit, before reading the status code from byte 2.
 */
package de.galrivio.hiperface.usbbox.connection.telegrams;

import de.galrivio.hiperface.usbbox.common.UsbUtils;

/**
 * This class represents a response telegram.
 */
public class Response extends Telegram
{
	private final boolean m_hadEcho;

	public Response(byte[] data, boolean hadEcho)
	{
		super(data);
		m_hadEcho = hadEcho;
	}
	
	public Response(byte[] data, int srcPos, int length, boolean hadEcho)
	{
		super(data, srcPos, length);
		m_hadEcho = hadEcho;
	}

	public boolean hadEcho()
	{
		return m_hadEcho;
	}

	public boolean isErrorBitSet()
	{
		byte l_commandByte = getData()[1];
		// The byte is sign-extended to int, so bit 8 is set exactly when bit 7 is. The result is
		// therefore true whenever byte 1 has its high bit set.
		return ((l_commandByte & 0x80) != 0) ? (l_commandByte & 0x100) != 0 : false;
	}

	public int getStatusCodeFor(Command cmd)
	{
		if (!isStatusResponseFor(cmd))
		{
			throw new UnsupportedOperationException("Only response for command 50h provides a status code.");
		}

		return getUByteAt(2);
	}
	
	public int getUByteAt(int index)
	{
	    return getData()[index] & 0xFF;
	}

	@Override
	public byte[] getData()
    {
        return super.getData();
    }

    @Override
	public byte[] getSlice(int offset, int length)
	{
	    return super.getSlice(offset, length); 
	}

	public boolean isChecksumValid()
	{
		byte l_receivedChecksum = getData()[getSize() - 1];
		byte l_calculatedChecksum = UsbUtils.calculateChecksum(getData(), 0, getSize() - 1);
		return l_receivedChecksum == l_calculatedChecksum;
	}

	public boolean isStatusResponseFor(Command command)
	{
		boolean result = true;

		byte l_commandEcho = getData()[1];

		if (command.supportsErrorBit())
		{
			l_commandEcho = (byte)(l_commandEcho & 0x7F);
		}

		if (l_commandEcho != 0x50)
		{
			result = false;
		}

		return result;
	}
}
