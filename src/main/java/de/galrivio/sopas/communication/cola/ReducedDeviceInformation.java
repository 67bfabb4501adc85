package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.StandardCharsets;

/**
 * The answer of a CSB device to HELLO: bus address, DEVICE_ANSWER, the UDI (vendor ID as one byte,
 * device name and serial number each as a two-byte length and the characters), one byte of
 * supported baud rates (bit 0: 19200, bit 1: 38400, bit 2: 57600, bit 3: 115200), CRC16.
 */
public final class ReducedDeviceInformation
{
	private static final int BAUD_19200 = 0x01;

	private static final int BAUD_38400 = 0x02;

	private static final int BAUD_57600 = 0x04;

	private static final int BAUD_115200 = 0x08;

	private final int m_slaveAddress;

	private final CSBUDI m_udi;

	private final int m_baudrates;

	/**
	 * @param answer The answer as read from the bus.
	 * @param littleEndian true if the length fields are little endian.
	 */
	public ReducedDeviceInformation( ByteBuffer answer, boolean littleEndian )
	{
		int l_pos = 0;
		m_slaveAddress = answer.getByteAt( l_pos++ ) & 0xFF;
		l_pos++; // command
		int l_vendorID = answer.getByteAt( l_pos++ ) & 0xFF;
		int l_nameLength = readLength( answer, l_pos, littleEndian );
		l_pos += 2;
		String l_deviceName = readString( answer, l_pos, l_nameLength );
		l_pos += l_nameLength;
		int l_serialLength = readLength( answer, l_pos, littleEndian );
		l_pos += 2;
		String l_serialNumber = readString( answer, l_pos, l_serialLength );
		l_pos += l_serialLength;
		m_baudrates = answer.getByteAt( l_pos ) & 0xFF;
		m_udi = new CSBUDI( l_vendorID, l_deviceName, l_serialNumber );
	}

	private static int readLength( ByteBuffer answer, int pos, boolean littleEndian )
	{
		int l_first = answer.getByteAt( pos ) & 0xFF;
		int l_second = answer.getByteAt( pos + 1 ) & 0xFF;
		return littleEndian ? ( l_second << 8 ) | l_first : ( l_first << 8 ) | l_second;
	}

	private static String readString( ByteBuffer answer, int pos, int length )
	{
		byte[] l_bytes = new byte[ length ];
		answer.copyInto( l_bytes, pos, 0, length );
		return new String( l_bytes, StandardCharsets.ISO_8859_1 );
	}

	/**
	 * @return the bus address of the device.
	 */
	public int getSlaveAddress()
	{
		return m_slaveAddress;
	}

	/**
	 * @return the unique device identification.
	 */
	public CSBUDI getUdi()
	{
		return m_udi;
	}

	public boolean is19200BaudSupported()
	{
		return ( m_baudrates & BAUD_19200 ) != 0;
	}

	public boolean is38400BaudSupported()
	{
		return ( m_baudrates & BAUD_38400 ) != 0;
	}

	public boolean is57600BaudSupported()
	{
		return ( m_baudrates & BAUD_57600 ) != 0;
	}

	public boolean is115200BaudSupported()
	{
		return ( m_baudrates & BAUD_115200 ) != 0;
	}

	/**
	 * @param baudrate A CSB baud rate.
	 * @return true if the device supports it.
	 */
	public boolean isBaudrateSupported( CSBSetBaudrateDescription.CSBBaudrate baudrate )
	{
		switch( baudrate )
		{
		case _19k2:
			return is19200BaudSupported();
		case _38k4:
			return is38400BaudSupported();
		case _57k6:
			return is57600BaudSupported();
		default:
			return is115200BaudSupported();
		}
	}

	@Override
	public String toString()
	{
		return "slaveAddress=" + m_slaveAddress + " ; udi=" + m_udi;
	}
}
