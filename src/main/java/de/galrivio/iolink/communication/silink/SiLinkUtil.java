package de.galrivio.iolink.communication.silink;

import java.math.BigInteger;

/**
 * This class is carrying out the data transformations for SiLink. <br>
 * It also converts byte arrays to Strings representing them in hexadecimal
 * values an vice versa.
 */
public class SiLinkUtil
{
	public enum StringEncoding
	{
		OCTET,

		US_ASCII,

		UTF8
	}

	/**
	 * Converting a boolean value to a byte array.
	 */
	public static byte[] booleanToByteArray(boolean value)
	{
		return new byte[] {value ? (byte) 0x01 : (byte) 0x00};
	}

	/**
	 * Converting an integer value to a byte array. <br>
	 * size gives the number of bits.
	 */
	public static byte[] integerToByteArray(int value, int size)
	{
		// size is number of bit
		// calc a number of bytes from this bits
		int l_bytes;
		if (size % 8 > 0)
		{
			l_bytes = (size / 8) + 1;
		}
		else
		{
			l_bytes = (size / 8);
		}
		byte[] l_data = new byte[l_bytes];
		int i_shift = 0;
		for (int i = 0; i < l_bytes; i++)
		{
			i_shift = i * 8;
			l_data[l_bytes - 1 - i] = (byte) ((value & ((0xFF) << i_shift)) >>> i_shift);

		}
		return l_data;
	}

	/**
	 * Converting a float value to a byte array.
	 */
	public static byte[] floatToByteArray(float value)
	{
		return integerToByteArray(Float.floatToIntBits(value), 32);
	}

	/**
	 * Converting a string value to a byte array using the platform's default
	 * encoding. <br>
	 * charLength is not used.
	 */
	public static byte[] stringToByteArray(String value, int charLength)
	{
		return value.getBytes();
	}

	/**
	 * Converting a byte array to a boolean value.
	 */
	public static boolean byteArrayToBoolean(byte[] input)
	{
		boolean l_result = false;
		if (input.length > 0)
		{
			// Only the lowest bit of the last byte counts. An empty input gives false.
			if ((input[input.length - 1] & 0x01) > 0)
			{
				l_result = true;
			}
			else
			{
				l_result = false;
			}
		}
		return l_result;
	}

	/**
	 * Converting a byte array to an integer value.
	 */
	public static long byteArrayToInteger(byte[] input)
	{
		// Read as signed two's complement, so {0xFF} gives -1. An empty array throws
		// NumberFormatException.
		BigInteger l_value = new BigInteger(input);
		return l_value.longValue();
	}

	/**
	 * Converting a byte array to a float value.
	 */
	public static float byteArrayToFloat(byte[] input)
	{
		// The int cast keeps the low 32 bits, which are the raw float bits whatever the sign.
		int l_byteArrayAsInteger = (int) byteArrayToInteger(input);
		return Float.intBitsToFloat(l_byteArrayAsInteger);
	}

	/**
	 * Converting a byte array to a string using the platform's default
	 * encoding. <br>
	 * stringEncoding is not used.
	 */
	public static String byteArrayToString(byte[] input, StringEncoding stringEncoding)
	{
		return new String(input);
	}

	/**
	 * Converting a byte array to a positive integer value.
	 */
	public static long unsignedByteArrayToInteger(byte[] input)
	{
		// Read as unsigned, so {0xFF} gives 255 and an empty array gives 0.
		BigInteger l_value = new BigInteger(1, input);
		return l_value.longValue();
	}


	/**
	 * Converts a hexadecimal String in a byte array. <br>
	 * Method is not really speed optimized.
	 */
	public static byte[] hexStringToByteArray(String strBytes)
	{
		StringBuffer l_sb = new StringBuffer(strBytes.length());
		for (int i = 0; i < strBytes.length(); i++)
		{
			if (!Character.isWhitespace(strBytes.charAt(i)))
			{
				l_sb.append(strBytes.charAt(i));
			}
		}

		// Whitespace is ignored, a trailing odd digit is dropped, and non-hex characters throw
		// NumberFormatException.
		byte[] l_result = new byte[l_sb.length() / 2];
		for (int i = 0; i < l_result.length; i++)
		{
			l_result[i] = (byte) Integer.parseInt(l_sb.substring(i * 2, i * 2 + 2), 16);
		}
		return l_result;
	}

	/**
	 * Converts a hexadecimal String in a int array. <br>
	 * Method is not really speed optimized.
	 */
	public static int[] hexStringToIntArray(String strBytes)
	{
		StringBuffer l_sb = new StringBuffer(strBytes.length());
		for (int i = 0; i < strBytes.length(); i++)
		{
			if (!Character.isWhitespace(strBytes.charAt(i)))
			{
				l_sb.append(strBytes.charAt(i));
			}
		}

		int[] l_result = new int[l_sb.length() / 2];
		for (int i = 0; i < l_result.length; i++)
		{
			// Values stay in 0..255, unlike the signed bytes from hexStringToByteArray.
			l_result[i] = Integer.parseInt(l_sb.substring(i * 2, i * 2 + 2), 16);
		}
		return l_result;
	}

	public static String byteArrayToHexString(byte[] bytes, int iOffset, int iCount)
	{
		StringBuffer l_sb = new StringBuffer(bytes.length * 3);
		String l_strHex;

		for (int i = 0; i < iCount; i++)
		{
			if (l_sb.length() > 0)
			{
				l_sb.append(' ');
			}
			// The leading "0" pads single digits, and keeping the last two characters trims
			// sign-extended negatives. For example, 5 becomes "05" and -1 becomes "ff".
			l_strHex = "0" + Integer.toHexString(bytes[i + iOffset]);
			l_sb.append(l_strHex, l_strHex.length() - 2, l_strHex.length());
		}

		return l_sb.toString().toUpperCase();
	}

	public static String byteArrayToHexString(byte[] bytes)
	{
		return byteArrayToHexString(bytes, 0, bytes.length);
	}

	public static String intArrayToHexString(int[] bytes)
	{
		StringBuffer l_sb = new StringBuffer(bytes.length * 3);
		String l_strHex;

		for (int i = 0; i < bytes.length; i++)
		{
			if (l_sb.length() > 0)
			{
				l_sb.append(' ');
			}
			l_strHex = "0" + Integer.toHexString(bytes[i]);
			// Only the low two hex digits of each value are shown.
			l_sb.append(l_strHex, l_strHex.length() - 2, l_strHex.length());
		}

		return l_sb.toString().toUpperCase();
	}
}
