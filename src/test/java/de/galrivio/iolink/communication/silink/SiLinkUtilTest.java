/*
 * Checks SiLinkUtil's conversions between integers, floats, byte arrays and spaced hex strings,
 * including reading the same octet as signed and as unsigned.
 */
package de.galrivio.iolink.communication.silink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SiLinkUtilTest
{
	@Test
	public void integersAndHexStringsRoundTrip()
	{
		// 20 bits need three octets, so 0x1234F comes out big-endian as 01 23 4F, with the top
		// nibble zero.
		byte[] l_data = SiLinkUtil.integerToByteArray(0x1234F, 20);
		assertArrayEquals(new byte[] {0x01, 0x23, 0x4F}, l_data);
		assertEquals("01 23 4F", SiLinkUtil.byteArrayToHexString(l_data));
		assertArrayEquals(l_data, SiLinkUtil.hexStringToByteArray("01 23 4f"));
		assertEquals(-1, SiLinkUtil.byteArrayToInteger(new byte[] {(byte) 0xFF}));
		assertEquals(255, SiLinkUtil.unsignedByteArrayToInteger(new byte[] {(byte) 0xFF}));
		assertEquals(1.5f, SiLinkUtil.byteArrayToFloat(SiLinkUtil.floatToByteArray(1.5f)), 0f);
	}
}
