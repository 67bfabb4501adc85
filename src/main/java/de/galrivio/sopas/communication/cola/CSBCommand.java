package de.galrivio.sopas.communication.cola;

/**
 * Command bytes of the CoLa serial bus (CSB). A CSB telegram is: bus address, command byte, data,
 * CRC16.
 */
enum CSBCommand
{
	RESET( ( byte ) 0x01 ),
	HELLO( ( byte ) 0x02 ),
	HELLO_FOLLOWUP( ( byte ) 0x03 ),
	FIND_ME( ( byte ) 0x04 ),
	SET_ADDRESS( ( byte ) 0x05 ),
	SET_BAUDRATE( ( byte ) 0x06 ),
	DEVICE_ANSWER( ( byte ) 0x07 ),
	COLA( ( byte ) 0x08 );

	private final byte m_byte;

	private CSBCommand( byte b )
	{
		m_byte = b;
	}

	/**
	 * @return the command byte.
	 */
	byte getByte()
	{
		return m_byte;
	}
}
