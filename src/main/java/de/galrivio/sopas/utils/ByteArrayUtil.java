package de.galrivio.sopas.utils;

/**
 * Helper class for array related functionality.
 *
 */
public class ByteArrayUtil
{
    /** code for blank (Space)*/
    private static final byte BYTE_BLANK = (byte) ' ';

    /**
     * Private.
     */
    private ByteArrayUtil()
    {
    }


    /**
     * Compares two arrays regarding their contained elements. Equivalent to:
     *
     * <pre>
     *  return testEqual(a, b, a.length)
     * </pre>
     *
     *
     * @param a is an array
     * @param b is an array
     * @return <code>true</code> if <code>a</code> equals <code>b</code>, otherwise <code>false</code>.
     */
    public static boolean testEqual(byte[] a, byte[] b)
    {
        // Arrays of different length are never equal, even if one is a prefix of the other.
        return a.length != b.length ? false : testEqual(a, b, a.length);
    }

    /**
     * Compares the first <code>length</code> elements of two arrays. Equivalent to:
     *
     * <pre>
     * if(a.length &lt; length || b.length &lt; length)
     * {
     *    return false;
     * }
     *
     * for (int i = 0; i &lt; length; i++)
     * {
     *    if (a[i] != b[i])
     *    {
     *        return false;
     *    }
     * }
     *
     * return true;
     * </pre>
     *
     * @param length determines the number of elements which needs to be compared. This value is expected to
     *          be &lt;= <code>a.length</code> and &lt;= <code>b.length</code>.
     *
     * @param a is an array
     * @param b is an array
     * @return <code>true</code> if <code>a</code> equals <code>b</code>, otherwise <code>false</code>.
     */
    public static boolean testEqual(byte[] a, byte[] b, int length)
    {
        boolean l_ret = false;

        // If either array is shorter than length, the result is false. A length of 0 gives true.
        if (a.length >= length && b.length >= length)
        {
            for (int i = 0; i < length; i++)
            {
                if (a[i] != b[i])
                {
                    return l_ret;
                }
            }

            l_ret = true;
        }

        return l_ret;
    }

    /**
     * Calculated the checksum of a buffer.
     *
     * @param data
     *            the input data.
     * @param pos
     *            start index in <code>data</code>.
     * @param len
     *            the length of the portion to get the checksum of.
     * @return the checksum.
     */
    public static byte calculateChecksum(byte[] data, int pos, int len)
    {
        // XOR over the range, e.g. {0x01, 0x03} gives 0x02. An empty range gives 0.
        byte l_ret = 0;

        for (int i = pos; i < pos + len; i++)
        {
            l_ret = (byte) (data[i] ^ l_ret);
        }

        return l_ret;
    }

    /**
     * Calculated the checksum of a buffer.
     *
     * @param data
     *            the input data.
     * @return the checksum.
     */
    public static byte calculateChecksum(byte[] data)
    {
        return calculateChecksum(data, 0, data.length);
    }

    /**
     * Generates a human readable {@link java.lang.String} from a byte array.
     *
     * @param b
     *            the byte array.
     * @return the human readable <code>String</code>
     */
    public static String arrayToString(byte[] b)
    {
        return arrayToString(b, 0, b.length, b.length);
    }

    /**
     * Generates a human readable {@link java.lang.String} from a byte array
     * with a specific length.
     *
     * @param b
     *            the byte array.
     * @param pos
     *            start index in <code>b</code>.
     * @param len
     *            the length of the portion to print.
     * @param maxPrintLength
     *            restricts the amount of printable bytes; if more bytes are given, " ... " is appended.
     *            <code>-1</code> means no truncation is done.
     * @return the human readable <code>String</code>
     */
    public static String arrayToString(byte[] b, int pos, int len, int maxPrintLength)
    {
        String l_ret;

        if (b == null)
        {
            l_ret = null;
        }
        else
        {
            int l_printLen;
            StringBuffer l_sb = new StringBuffer();

            // Passing -1 disables truncation. Otherwise at most maxPrintLength bytes are printed
            // and " ... " is appended.
            if (maxPrintLength != -1 && len > maxPrintLength)
            {
                l_printLen = maxPrintLength;
            }
            else
            {
                l_printLen = len;
            }

            l_sb.append("{");

            for (int i = pos; i < pos + l_printLen; i++)
            {

                // The gap is placed by absolute index, not by offset from pos, so groups of four
                // line up with the array. The check i > 0 prevents a leading gap.
                if (i > 0 && i % 4 == 0)
                {
                    l_sb.append(' ');
                    l_sb.append(' ');
                }
                // Bytes are signed, so values 0x80 to 0xFF are negative and are printed as hex
                // too. Only 0x20 to 0x7F are printed as quoted characters. Hex values have no
                // leading zero, so 0x0A prints as "a".
                if (b[i] < BYTE_BLANK)
                {
                    l_sb.append(Integer.toHexString(b[i] & 0xFF));
                }
                else
                {
                    l_sb.append("'").append((char)b[i]).append("'");
                }
                l_sb.append(' ');
            }

            // remove the trailing blank, only present if something was printed
            if(l_printLen > 0)
            {
                l_sb.deleteCharAt(l_sb.length() - 1);
            }

            if(len != l_printLen)
            {
                l_sb.append(" ... ");
            }

            l_sb.append("}");
            l_ret = l_sb.toString();
        }

        return l_ret;
    }

    /**
     * Generates a human readable {@link java.lang.String} from a byte array.
     *
     * @param array is the array to transform to a human readable format
     * @param startAt is the start position in <code>array</code>. The first value to read is <code>array[startAt]</code>
     * @param length is the number of elements to read from <code>array[startAt]</code>.
     *
     * @return the human readable <code>String</code>.
     *
     * @assertion startAt + length <= array.length
     */
    public static String arrayToString(ByteBuffer array, int startAt, int length)
    {
        StringBuffer l_sb = new StringBuffer();

        // Appends each byte as a signed decimal with no separator, e.g. {1, -2} gives "1-2".
        for (int i = 0; i < length; i++)
        {
            l_sb.append(array.getByteAt(startAt + i));
        }

        return l_sb.toString();
    }

    /**
     * Converts a big endian byte stream to an integer.
     *
     * @param array
     *            the byte stream.
     * @param startAt
     *            start index in <code>array</code>.
     * @param length
     *            number of bytes.
     * @return the integer value.
     */
    public static int arrayToInt(ByteBuffer array, int startAt, int length)
    {
        // Keeps only the low 32 bits of the long. A 4-byte value with its top bit set therefore
        // comes out negative.
        return (int) arrayToLong(array, startAt, length);
     }

    /**
     * See {@link #arrayToInt(ByteBuffer, int, int)}
     * @assertion startAt + length &lt;= array.length .
     * @assertion length &lt;= 8.
     * @assertion startAt &gt;= 0.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("BIT_ADD_OF_SIGNED_BYTE")
    public static long arrayToLong(ByteBuffer array, int startAt, int length)
    {
        long l_ret = 0;
        for (int i = startAt; i < startAt + length; i++)
        {
            l_ret <<= 8;
            // The bytes are read big-endian. For {0x01, 0xFF}: 0x01 << 8 = 256, then adding -1 and
            // then 256 gives 511 = 0x1FF.
            l_ret += array.getByteAt(i);

            // bytes are signed, compensate negative values
            if (array.getByteAt(i) < 0)
            {
                l_ret += 256;
            }
        }
        return l_ret;
    }

    /**
     * Converts a long value to a big endian byte stream.
     *
     * @param value
     *            the long value.
     * @param length
     *            number of bytes.
     * @return the byte array.
     *
     * @assertion length &lt;= 8.
     */
    public static ByteBuffer longToArray(long value, int length)
    {
        return longToArray(new ByteBuffer(), value, length);
    }

    /**
     * Converts a long value to a big endian byte stream.
     *
     * @param dst is the destination array.
     * @param value is the long value.
     * @param length is the number of bytes to transform. Currently should be > 0 and <= 8.
     *
     * @return <code>dst</code>
     */
    public static ByteBuffer longToArray(ByteBuffer dst, long value, int length)
    {
        // Writes the most significant byte first. Value 0x1234 with length 2 gives 0x12, 0x34.
        // Higher bytes are dropped, and a length of 0 appends nothing.
        for (int i = length - 1; i >= 0; i--)
        {
            dst.append((byte) (value >> (i * 8)));
        }

        return dst;
    }

    /**
     * Clones an array.
     *
     * @param array the array to be cloned
     * @return the cloned array
     */
    public static final byte[] cloneArray(byte[] array)
    {
        // Produces a new array, so later changes to either array do not affect the other.
        byte[] l_ret = new byte[array.length];
        System.arraycopy(array, 0, l_ret, 0, l_ret.length);
        return l_ret;
    }
}
