/*
 * Reads bit fields from the inherited stream and decodes them as booleans or as unsigned or
 * two's-complement longs.
 */
package de.galrivio.sopas.serializer.defvalue;

public class EnhancedXByteArrayInputStream extends XByteArrayInputStream{

	public boolean readBool()
	{
		return read(1)[0]!=0;
	}

	public long readUnsigned(int numberOfBits)
	{
		byte[] l_bytes = read(numberOfBits);
		return getLong(l_bytes, 0, numberOfBits, false);
	}

	public long readSigned(int numberOfBits)
	{
		return getLong(read(numberOfBits), 0, numberOfBits, true);
	}

	/**
	 * Bit i has weight 2^i, and a set sign bit subtracts 2^(width-1). Example: width 4 with bits
	 * 0, 1 and 3 set gives 3 - 8 = -5.
	 */
	protected static long getLong(byte[] value, int pos, int width, boolean signed)
	{
		long l_result = 0;
		int l_valueBits = width - (signed?1:0);
		for (int i=0; i<l_valueBits; i++)
		{
			if (getBool(value, pos+i))
				l_result += 1L<<i;
		}
		if (signed && getBool(value, pos+width-1))
		{
			long l_signBitWeight = 1L<<l_valueBits;
			if (l_signBitWeight<0) // for width 64
				l_result += l_signBitWeight;
			else
				l_result -= l_signBitWeight;
		}
		return l_result;
	}

	public static boolean getBool(byte[] value, int pos)
	{
		// Bit 0 is the lowest bit of the last byte, and higher positions move toward the front of
		// the array.
		return (value[value.length-1-(pos/8)]&(1<<(pos%8)))!=0;
	}
}
