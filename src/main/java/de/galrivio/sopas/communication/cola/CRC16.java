package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * CRC16 of the CoLa serial bus: CRC-16/CCITT (polynomial 0x1021, start value 0xFFFF), high byte
 * first.
 */
final class CRC16
{
	private static final int POLYNOMIAL = 0x1021;

	private static final int START_VALUE = 0xFFFF;

	private CRC16()
	{
	}

	/**
	 * @param data Data.
	 * @return the CRC, high byte first.
	 */
	static byte[] calcCRC16( byte[] data )
	{
		int l_crc = START_VALUE;
		for( byte l_byte : data )
		{
			l_crc ^= ( l_byte & 0xFF ) << 8;
			for( int i = 0; i < 8; i++ )
			{
				if( ( l_crc & 0x8000 ) != 0 )
				{
					l_crc = ( l_crc << 1 ) ^ POLYNOMIAL;
				}
				else
				{
					l_crc <<= 1;
				}
			}
		}
		return new byte[] { ( byte ) ( ( l_crc >> 8 ) & 0xFF ), ( byte ) ( l_crc & 0xFF ) };
	}

	/**
	 * @param data Data.
	 * @return the CRC, high byte first.
	 */
	static byte[] calcCRC16( ByteBuffer data )
	{
		byte[] l_bytes = new byte[ data.getSize() ];
		data.copyInto( l_bytes, 0, 0, l_bytes.length );
		return calcCRC16( l_bytes );
	}
}
