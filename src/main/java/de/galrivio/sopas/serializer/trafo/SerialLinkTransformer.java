package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.Charset;

/**
 * Converts values to and from a form in which every raw byte is two ASCII hex characters. The
 * count of the last read and the XByte buffers are per-instance state, so every public method
 * synchronizes on this instance.
 */
final class SerialLinkTransformer implements ILegacyTransformer2 {

    /**
     * Selects only the 4- or 8-byte mask in clearValueInXByteArray; it is unrelated to the
     * protocol type codes 1 and 2 used in the switches.
     */
    private static final int TYPE_IS_INTEGER = 1;

    private static final int TYPE_IS_LONG = 2;

    /**
     * number of bytes successfully used in last toBasicType() (or
     * alternative with ByteBuffer method) invocation
     */
    private int m_countBytesUsed = 0;

    /**
     * local array which is used in writing and reading XBytes
     */
    private byte[] m_localXByteArray = null;

    /**
     * byte array which is transformed from m_localXByteArray (XByte)
     */
    private byte[] m_localXByteTransformed = null;

    public SerialLinkTransformer() {
    }

    @Override
    public synchronized Object toBasicType(ByteBuffer data, int startAt, int typeCode)
            throws ArrayIndexOutOfBoundsException {
        // Copies everything from startAt to the end and decodes from index 0 of the copy. A
        // startAt past getSize() makes the array size negative and throws
        // NegativeArraySizeException.
        byte[] l_data = new byte[data.getSize() - startAt];
        data.copyInto(l_data, startAt, 0, l_data.length);
        // The private overload takes typeCode before startAt, the reverse of this method's order.
        return toBasicType(l_data, typeCode, 0);
    }

    @Override
    public synchronized void fromBasicType(ByteBuffer dest, Object value, int typeCode) {
        dest.append(fromBasicType(value, typeCode));
    }

    @Override
    public synchronized Object[] toXByteType(ByteBuffer data, int startAt, int[] typeCodes, int[] widths) {
        byte[] l_data = new byte[data.getSize() - startAt];
        data.copyInto(l_data, startAt, 0, l_data.length);
        return toXByteType(l_data, typeCodes, 0, widths);
    }

    @Override
    public synchronized void fromXByteType(ByteBuffer dest, Object[] values, int[] typeCodes, int[] widths) {
        dest.append(fromXByteType(values, typeCodes, widths));

    }

    @Override
    public synchronized String toStringType(ByteBuffer data, int startAt, int len, boolean fixedLength, Charset encoding) {
        // Only len bytes are copied, so the private check compares equal lengths.
        byte[] l_data = new byte[len];
        data.copyInto(l_data, startAt, 0, len);
        return toStringType(l_data, 0, len, encoding);
    }

    @Override
    public synchronized void fromStringType(ByteBuffer dest, String value, boolean fixedLength, Charset encoding) {
        dest.append(fromStringType(value, encoding));
    }

    /**
     * returns the hex value contained in ASCII encoding
     *
     * @param crtByte
     *            ASCII encoded byte
     * @return value or 0 in case an ASCII encoded value was used which is not a
     *         hex value
     *
     */
    private byte getByteFromAscii(byte crtByte) {

        // Accepts both upper and lower case. Any other character decodes as 0 and raises no error.
        byte l_retByte = 0;

        if (((byte)'0' <= crtByte) && (crtByte <= (byte)'9')) {
            l_retByte = (byte) (crtByte - (byte)'0');
        } else if (((byte)'A' <= crtByte) && (crtByte <= (byte)'F')) {
            l_retByte = (byte) (crtByte - (byte)'A' + (byte) 10);
        } else if ((crtByte >= (byte)'a') && (crtByte <= (byte)'f')) {
            l_retByte = (byte) (crtByte - (byte)'a' + (byte) 10);
        }
        return l_retByte;
    }

    /**
     * returns the lower (0x0-0xF) part of a raw byte as ASCII byte (e.g. 0x0E
     * => 0x45)
     *
     * @param value
     *            value to get lower part from
     * @return lower (0x0-0xF) part as ASCII byte
     */
    private byte getLowerPartAsAscii(byte value) {
        // value & 0x0F is always 0 to 15, so one branch always applies. Example: 0x3C gives 'C'
        // (0x43).
        byte l_lowerPartAscii = (byte) (value & (byte)0x0F);

        if (l_lowerPartAscii >= (byte)0 && l_lowerPartAscii <= (byte)9) {
            l_lowerPartAscii += (byte)'0';
        } else if (l_lowerPartAscii >= 10 && l_lowerPartAscii <= 15) {
            l_lowerPartAscii += (byte)'A' - (byte)10;
        }

        return l_lowerPartAscii;
    }

    /**
     * returns the upper (0x0-0xF) part of a raw byte as ASCII byte (e.g. 0xE0
     * => 0x45)
     *
     * @param value
     *            value to get upper part from
     * @return upper (0x0-0xF) part as ASCII byte
     */
    private byte getUpperPartAsAscii(byte value) {
        byte l_upperPartAscii = (byte)((value & 0xF0) >> 4);

        if (l_upperPartAscii >= (byte)0 && l_upperPartAscii <= 9) {
            l_upperPartAscii += (byte)'0';
        } else if (l_upperPartAscii >= 10 && l_upperPartAscii <= 15) {
            l_upperPartAscii += (byte)'A' - (byte)10;
        }

        return l_upperPartAscii;
    }

    /**
     * converts actually a given data object in real data, calculated from
     * ASCII hex representation by given type code (e.g. integer, byte...)
     *
     * @param data
     *            ASCII representation from which conversion has to be done
     * @param typeCode
     *            recognized typecode
     * @param startAt
     *            start of data that should be analyzed
     * @return object that should be converted from given data
     * @throws ArrayIndexOutOfBoundsException
     *             if startAt is negative or not enough data follows it
     * @throws NullPointerException
     *             if array is <code>null</code>
     */
    private Object toBasicType(byte[] data, int typeCode, int startAt) throws ArrayIndexOutOfBoundsException {
        Object result = null;

        byte l_bValue;

        long l_lValue = 0;

        // check input parameter data for null pointer (not allowed!, to prevent
        // mistakes)
        if (data == null) {
            throw new NullPointerException();
        }

        byte l_highPart;
        byte l_lowPart;

        // Each case reads 2 ASCII characters per raw byte starting at startAt, most significant
        // byte first, and records that character count in m_countBytesUsed. Example: code 4 with
        // "0000012C" gives 300 and a count of 8.
        switch (typeCode) {
            // Codes 0 and 9 return null and set the count to 0.
            case 0: {
                // should not occur since terminator count of data length
                m_countBytesUsed = 0;
                break;
            }
            case 1: {
                // check length
                if (data.length < 2 || startAt < 0 || startAt > data.length - 2) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;

                // Only "00" and "01" map to a Boolean. Any other pair leaves the result null while
                // still counting 2 characters as used.
                if (l_bValue == 0) {
                    result = false;
                } else if (l_bValue == 1) {
                    result = true;
                }

                m_countBytesUsed = 2;
                break;
            }
            case 2: {
                // check length
                if (data.length < 2 || startAt < 0 || startAt > data.length - 2) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                // The high nibble shifted by 4 is narrowed to byte before the low nibble is added,
                // so pairs 80 to FF come out negative. Example: "FF" gives (byte)0xF0 = -16, plus
                // 15 = -1.
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;

                result = l_bValue;
                m_countBytesUsed = 2;
                break;
            }
            case 3: {
                // check length
                if (data.length < 4 || startAt < 0 || startAt > data.length - 4) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                short l_sValue;

                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                // The first pair becomes the high byte of the short. Example: "8001" gives 0x80 <<
                // 8 = -32768 as a short, plus 1 = -32767.
                l_sValue = (short)(l_highPart << 4);
                l_sValue += l_lowPart;
                l_sValue = (short)(l_sValue << 8);

                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_sValue = (short)((l_highPart << 4) + l_sValue);
                l_sValue += l_lowPart;

                result = l_sValue;
                m_countBytesUsed = 4;
                break;
            }
            case 4: {
                // check length
                if (data.length < 8 || startAt < 0 || startAt > data.length - 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                int l_iValue;

                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                // Each nibble is 0 to 15, so each pair adds 0 to 255 without sign. Only the last
                // shift into bit 31 sets the sign, so "FFFFFFFF" reads as -1.
                l_iValue = (l_highPart << 4) + l_lowPart;
                l_iValue = l_iValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_iValue = l_iValue + (l_highPart << 4) + l_lowPart;
                l_iValue = l_iValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 4]);
                l_lowPart = getByteFromAscii(data[startAt + 5]);
                l_iValue = l_iValue + (l_highPart << 4) + l_lowPart;
                l_iValue = l_iValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 6]);
                l_lowPart = getByteFromAscii(data[startAt + 7]);
                l_iValue = l_iValue + (l_highPart << 4) + l_lowPart;

                result = l_iValue;
                m_countBytesUsed = 8;
                break;
            }
            case 5: {
                // check length
                if (data.length < 16 || startAt < 0 || startAt > data.length - 16) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                for (int j = startAt; j < startAt + 16; j += 2) {
                    // Shifting before adding each pair leaves the first pair as the top byte after
                    // all eight passes.
                    l_lValue = l_lValue << 8;
                    l_highPart = getByteFromAscii(data[j]);
                    l_lowPart = getByteFromAscii(data[j + 1]);
                    l_lValue += l_highPart << 4;
                    l_lValue += l_lowPart;
                }
                result = l_lValue;
                m_countBytesUsed = 16;
                break;
            }
            case 6:
            case 72: {
                // check length
                if (data.length < 2 || startAt < 0 || startAt > data.length - 2) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // Read as unsigned: one pair gives a Short from 0 to 255, so "FF" is 255 here,
                // unlike code 2.
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);

                short l_sValue;
                l_sValue = (short)(l_highPart << 4);
                l_sValue += l_lowPart;

                result = l_sValue;
                m_countBytesUsed = 2;
                break;
            }
            case 7:
            case 73: {

                // check length
                if (data.length < 4 || startAt < 0 || startAt > data.length - 4) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // Two pairs give an unsigned 16-bit value as Integer, from 0 to 65535.
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                int l_iValue = (l_highPart << 4) + l_lowPart;
                l_iValue = l_iValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_iValue = l_iValue + (l_highPart << 4) + l_lowPart;

                result = l_iValue;
                m_countBytesUsed = 4;
                break;
            }
            case 8: {
                // check length
                if (data.length < 8 || startAt < 0 || startAt > data.length - 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // Built in a long, so the value is unsigned: "FFFFFFFF" gives 4294967295, not -1.
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_lValue = l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 4]);
                l_lowPart = getByteFromAscii(data[startAt + 5]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 6]);
                l_lowPart = getByteFromAscii(data[startAt + 7]);
                l_lValue += l_highPart << 4;
                l_lValue += l_lowPart;

                result = l_lValue;
                m_countBytesUsed = 8;
                break;
            }
            case 9: {
                // should not occur since terminator count of data length
                m_countBytesUsed = 0;
                break;
            }

            case 10: {
                // check length
                if (data.length < 8 || startAt < 0 || startAt > data.length - 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // The eight characters are the IEEE 754 single-precision bits, high byte first;
                // the (int) cast keeps the low 32 bits unchanged. Example: "3F800000" gives 1.0f.
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_lValue = l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 4]);
                l_lowPart = getByteFromAscii(data[startAt + 5]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;
                l_highPart = getByteFromAscii(data[startAt + 6]);
                l_lowPart = getByteFromAscii(data[startAt + 7]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;

                // built float of integer
                float l_fValue = Float.intBitsToFloat((int)l_lValue);

                result = l_fValue;
                m_countBytesUsed = 8;
                break;
            }
            case 11: {
                // check length
                if (data.length < 16 || startAt < 0 || startAt > data.length - 16) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // The sixteen characters are the IEEE 754 double-precision bits, high byte first.
                // Example: "3FF0000000000000" gives 1.0.
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_lValue = l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 4]);
                l_lowPart = getByteFromAscii(data[startAt + 5]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 6]);
                l_lowPart = getByteFromAscii(data[startAt + 7]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 8]);
                l_lowPart = getByteFromAscii(data[startAt + 9]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 10]);
                l_lowPart = getByteFromAscii(data[startAt + 11]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 12]);
                l_lowPart = getByteFromAscii(data[startAt + 13]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;
                l_lValue = l_lValue << 8;

                l_highPart = getByteFromAscii(data[startAt + 14]);
                l_lowPart = getByteFromAscii(data[startAt + 15]);
                l_lValue += l_highPart << 4;
                l_lValue = l_lValue + l_lowPart;

                // built double of long
                double l_dValue = Double.longBitsToDouble(l_lValue);

                result = l_dValue;
                m_countBytesUsed = 16;
                break;
            }
            case 18: {
                // check length
                if (data.length < 2 || startAt < 0 || startAt > data.length - 2) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                byte[] l_bArray = new byte[1];

                // Codes 18 to 21 return a new byte array of 1, 2, 4 or 8 raw bytes in input order,
                // consuming 2, 4, 8 or 16 characters.
                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[0] = l_bValue;

                result = new byte[] { l_bArray[0] };
                m_countBytesUsed = 2;
                break;
            }
            case 19: {
                // check length
                if (data.length < 4 || startAt < 0 || startAt > data.length - 4) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                byte[] l_bArray = new byte[2];

                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[0] = l_bValue;

                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[1] = l_bValue;

                result = new byte[] { l_bArray[0], l_bArray[1] };
                m_countBytesUsed = 4;
                break;
            }
            case 20: {

                // check length
                if (data.length < 8 || startAt < 0 || startAt > data.length - 8) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                byte[] l_bArray = new byte[4];

                l_highPart = getByteFromAscii(data[startAt]);
                l_lowPart = getByteFromAscii(data[startAt + 1]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[0] = l_bValue;

                l_highPart = getByteFromAscii(data[startAt + 2]);
                l_lowPart = getByteFromAscii(data[startAt + 3]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[1] = l_bValue;

                l_highPart = getByteFromAscii(data[startAt + 4]);
                l_lowPart = getByteFromAscii(data[startAt + 5]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[2] = l_bValue;

                l_highPart = getByteFromAscii(data[startAt + 6]);
                l_lowPart = getByteFromAscii(data[startAt + 7]);
                l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;
                l_bArray[3] = l_bValue;

                result = new byte[] { l_bArray[0], l_bArray[1], l_bArray[2],
                        l_bArray[3] };
                m_countBytesUsed = 8;

                break;
            }
            case 21: {
                // check length
                if (data.length < 16 || startAt < 0 || startAt > data.length - 16) {
                    throw new ArrayIndexOutOfBoundsException();
                }
                // take the value of data array and copy them into result
                byte[] l_bArray = new byte[8];

                int l_iIndex = 0;

                for (int j = startAt; j < startAt + 16; j += 2) {
                    l_highPart = getByteFromAscii(data[j]);
                    l_lowPart = getByteFromAscii(data[j + 1]);
                    l_bValue = (byte)(l_highPart << 4);
                    l_bValue += l_lowPart;
                    l_bArray[l_iIndex++] = l_bValue;
                }

                result = new byte[] { l_bArray[0], l_bArray[1], l_bArray[2],
                        l_bArray[3], l_bArray[4], l_bArray[5], l_bArray[6],
                        l_bArray[7] };
                m_countBytesUsed = 16;
                break;
            }
            default: {
                // The count is reset before throwing, so getBytesUsed does not report the previous
                // call.
                m_countBytesUsed = 0;
                throw new IllegalArgumentException();
            }
        }

        return result;
    }

    /**
     * returns number of bytes used in last toBasicType() (or alternative with
     * ByteBuffer method) invocation
     *
     * @return number of bytes used in last toBasicType() (or alternative with
     *         ByteBuffer method) invocation
     */
    @Override
    public synchronized int getBytesUsed() {
        // The count is in ASCII characters, twice the raw bytes; a code 4 read reports 8.
        return m_countBytesUsed;
    }

    /**
     * returns synchronized object
     *
     * @return synchronized object
     */
    @Override
    public Object getSync() {
        // Returns the lock that every synchronized method here uses, so a caller can hold it
        // across toBasicType and getBytesUsed and read the count of its own call.
        return this;
    }

    /**
     * converts actually a given data object in ASCII representation, calculated
     * from data object by given type code (e.g. integer, byte...)
     *
     * @param givenValue
     * @param typeCode
     * @return ASCII representation of object
     */
    private byte[] fromBasicType(Object givenValue, int typeCode) {
        byte[] l_dataArray = null;

        if (givenValue == null) {
            throw new NullPointerException();
        }

        byte l_bVal;
        byte l_highPart;
        byte l_lowPart;

        // Each case writes 2 ASCII characters per raw byte, most significant byte first, in the
        // layout toBasicType reads for the same code. The value must be the boxed type that code
        // reads back (Boolean, Byte, Short, Integer, Long, Float, Double or byte[]); any other
        // type throws ClassCastException.
        switch (typeCode) {
            // Codes 0 and 9 produce no bytes and return null.
            case 0: {
                // should not occur since terminator not converted into a
                // sub-CoLa-cmd. snippet
                break;
            }
            case 1: {
                // check input parameter and cast it to 'original' type
                Boolean l_boolValue = (Boolean) givenValue;

                // localDataArray contains ASCII encoded byte array
                l_dataArray = new byte[2];

                boolean l_boolVal = l_boolValue;

                // leading digit is always '0'
                l_dataArray[0] = '0';

                if (l_boolVal) {
                    l_dataArray[1] = '1';
                } else {
                    l_dataArray[1] = '0';
                }
                break;
            }
            case 2: {
                // check input parameter and cast it to 'original' type
                Byte l_bValue = (Byte) givenValue;

                l_dataArray = new byte[2];

                l_bVal = l_bValue;

                // get higher byte part as ASCII character
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                break;
            }
            case 3: {
                // check input parameter and cast it to 'original' type
                Short l_sValue = (Short) givenValue;

                l_dataArray = new byte[4];

                // Example: 0x1234 is written as "1234", high byte first.
                short l_sVal = l_sValue;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_sVal >> 8);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_sVal & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[2] = l_highPart;
                l_dataArray[3] = l_lowPart;

                break;
            }
            case 4: {
                // check input parameter and cast it to 'original' type
                Integer l_iValue = (Integer) givenValue;

                l_dataArray = new byte[8];

                // Example: 300 is written as "0000012C".
                int l_iVal = l_iValue;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_iVal >> 24);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                l_bVal = (byte)(l_iVal >> 16 & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[2] = l_highPart;
                l_dataArray[3] = l_lowPart;

                l_bVal = (byte)(l_iVal >> 8 & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[4] = l_highPart;
                l_dataArray[5] = l_lowPart;

                l_bVal = (byte)(l_iVal & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[6] = l_highPart;
                l_dataArray[7] = l_lowPart;

                break;
            }
            case 5: {
                // check input parameter and cast it to 'original' type
                Long l_lValue = (Long) givenValue;

                l_dataArray = new byte[16];

                // l_index walks 56, 48, ... 0, picking bytes from most to least significant while
                // j advances two characters per byte.
                long l_lVal = l_lValue;

                // 16 nibbles
                int l_index = 56;

                // loop to get byte parts while the get nibbles as ASCII symbols
                // and
                // write it in the byte array
                for (int j = 0; j < 16; j += 2, l_index -= 8) {

                    // get higher byte part as ASCII character
                    l_bVal = (byte)(l_lVal >> l_index & 255L);
                    l_highPart = getUpperPartAsAscii(l_bVal);

                    // get lower byte part as ASCII character
                    l_lowPart = getLowerPartAsAscii(l_bVal);

                    // write in array
                    l_dataArray[j] = l_highPart;
                    l_dataArray[j + 1] = l_lowPart;
                }
                break;
            }
            case 6:
            case 72: {
                // check input parameter and cast it to 'original' type
                Short l_sValue = (Short) givenValue;

                l_dataArray = new byte[2];

                // Only the low 8 bits of the Short are written, e.g. 0x0141 becomes "41".
                short l_sVal = l_sValue;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_sVal & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                break;
            }
            case 7:
            case 73: {
                // check input parameter and cast it to 'original' type
                Integer l_iValue = (Integer) givenValue;

                l_dataArray = new byte[4];

                // Only the low 16 bits of the Integer are written, e.g. 0x12345 becomes "2345".
                int l_iVal = l_iValue;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_iVal >> 8);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_iVal & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[2] = l_highPart;
                l_dataArray[3] = l_lowPart;

                break;
            }
            case 8: {
                // check input parameter and cast it to 'original' type
                Long l_lValue = (Long) givenValue;

                l_dataArray = new byte[8];

                // Only the low 32 bits of the Long are written, e.g. 0x100000001L becomes
                // "00000001".
                long l_lVal = l_lValue;

                // get higher byte part as ASCII character
                l_bVal = (byte)(l_lVal >> 24 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 16 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[2] = l_highPart;
                l_dataArray[3] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 8 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[4] = l_highPart;
                l_dataArray[5] = l_lowPart;

                l_bVal = (byte)(l_lVal & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[6] = l_highPart;
                l_dataArray[7] = l_lowPart;
                break;
            }
            case 9: {
                // should not occur since terminator not converted into a
                // sub-CoLa-cmd. snippet
                break;
            }
            case 10: {
                Float l_fValue = (Float) givenValue;
                // floatToIntBits maps every NaN to one canonical bit pattern, so NaN payloads are
                // not kept.
                l_dataArray = new byte[8];

                // create int bits out of float
                int l_iVal = Float.floatToIntBits(l_fValue);

                // recalculate ints in bytes
                // get higher byte part as ASCII character
                l_bVal = (byte)(l_iVal >> 24);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                l_bVal = (byte)(l_iVal >> 16 & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[2] = l_highPart;
                l_dataArray[3] = l_lowPart;

                l_bVal = (byte)(l_iVal >> 8 & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[4] = l_highPart;
                l_dataArray[5] = l_lowPart;

                l_bVal = (byte)(l_iVal & 255);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[6] = l_highPart;
                l_dataArray[7] = l_lowPart;

                break;
            }
            case 11: {
                // check input parameter and cast it to 'original' type
                Double l_dValue = (Double) givenValue;
                // doubleToLongBits maps every NaN to one canonical bit pattern, so NaN payloads
                // are not kept.
                l_dataArray = new byte[16];

                // create long bits out of double
                long l_lVal = Double.doubleToLongBits(l_dValue);

                // recalculate longs in bytes
                // get higher byte part as ASCII character
                l_bVal = (byte)(l_lVal >> 56);
                l_highPart = getUpperPartAsAscii(l_bVal);

                // get lower byte part as ASCII character
                l_lowPart = getLowerPartAsAscii(l_bVal);

                // write in array
                l_dataArray[0] = l_highPart;
                l_dataArray[1] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 48 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[2] = l_highPart;
                l_dataArray[3] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 40 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[4] = l_highPart;
                l_dataArray[5] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 32 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[6] = l_highPart;
                l_dataArray[7] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 24 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[8] = l_highPart;
                l_dataArray[9] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 16 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[10] = l_highPart;
                l_dataArray[11] = l_lowPart;

                l_bVal = (byte)(l_lVal >> 8 & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[12] = l_highPart;
                l_dataArray[13] = l_lowPart;

                l_bVal = (byte)(l_lVal & 255L);
                l_highPart = getUpperPartAsAscii(l_bVal);
                l_lowPart = getLowerPartAsAscii(l_bVal);
                l_dataArray[14] = l_highPart;
                l_dataArray[15] = l_lowPart;
                break;
            }
            case 18: {
                // check input parameter and cast it to 'original' type
                byte[] l_givenArray = (byte[]) givenValue;
                // Shorter arrays are rejected with ClassCastException; elements beyond the code's
                // size are ignored.
                if (l_givenArray.length < 1) {
                    throw new ClassCastException();
                }
                l_dataArray = new byte[] {
                        getUpperPartAsAscii(l_givenArray[0]),
                        getLowerPartAsAscii(l_givenArray[0]) };
                break;
            }
            case 19: {
                byte[] l_givenArray = (byte[]) givenValue;
                if (l_givenArray.length < 2) {
                    throw new ClassCastException();
                }
                l_dataArray = new byte[] {
                        getUpperPartAsAscii(l_givenArray[0]),
                        getLowerPartAsAscii(l_givenArray[0]),
                        getUpperPartAsAscii(l_givenArray[1]),
                        getLowerPartAsAscii(l_givenArray[1]) };
                break;
            }
            case 20: {
                byte[] l_givenArray = (byte[]) givenValue;
                if (l_givenArray.length < 4) {
                    throw new ClassCastException();
                }
                l_dataArray = new byte[] {
                        getUpperPartAsAscii(l_givenArray[0]),
                        getLowerPartAsAscii(l_givenArray[0]),
                        getUpperPartAsAscii(l_givenArray[1]),
                        getLowerPartAsAscii(l_givenArray[1]),
                        getUpperPartAsAscii(l_givenArray[2]),
                        getLowerPartAsAscii(l_givenArray[2]),
                        getUpperPartAsAscii(l_givenArray[3]),
                        getLowerPartAsAscii(l_givenArray[3]) };
                break;
            }
            case 21: {
                byte[] l_givenArray = (byte[]) givenValue;
                if (l_givenArray.length < 8) {
                    throw new ClassCastException();
                }

                l_dataArray = new byte[16];
                for (int j = 0; j < 8; j++) {
                    l_dataArray[j * 2] = getUpperPartAsAscii(l_givenArray[j]);
                    l_dataArray[j * 2 + 1] = getLowerPartAsAscii(l_givenArray[j]);
                }
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
        return l_dataArray;
    }

    /**
     * values, typeCodes and widths are parallel arrays; any length mismatch throws before anything
     * is written. Returns null when the widths sum to 0.
     */
    private byte[] fromXByteType(Object[] values, int[] typeCodes, int[] widths) {
        if (values == null || typeCodes == null || widths == null) {
            throw new NullPointerException();
        }

        // first of all, check correctness of parameters (number of elements)
        if (typeCodes.length != widths.length || typeCodes.length != values.length || values.length != widths.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // get used bits by cumulated width of used objects
        int l_totalBits = 0;

        for (int i = 0; i < widths.length; i++) {
            l_totalBits += widths[i];
        }

        int l_usedBytes;
        // if no objects are used, nothing is transferred
        if (l_totalBits == 0) {
            return null;
        }

        // calculate used bytes from used bits
        l_usedBytes = (l_totalBits + 7) / 8;

        // make sure that there is no previously saved data
        unprepareXByte();

        // write position initially '0'
        int l_startPosition = 0;

        // prepare stream for writing
        prepareXByteForWriting(l_usedBytes);

        // write all objects in their corresponding positions in the xbyte
        for (int i = 0; i < values.length; i++) {
            // Fields are packed back to back from bit 0 of byte 0 upward, in array order. Example:
            // widths {1, 3, 12} take bits 0, 1 to 3 and 4 to 15, i.e. 16 bits, 2 raw bytes and 4
            // ASCII characters.
            writeToXByte(values[i], typeCodes[i], l_startPosition,
                    widths[i]);
            // adjust start position
            l_startPosition += widths[i];
        }

        // Each write call allocates fresh buffers, so later calls do not change the returned
        // array.
        return getXByteData();
    }

    /**
     * Reads one object per type code from consecutive bit positions, matching the writer's layout.
     * Returns null when the widths sum to 0.
     */
    private Object[] toXByteType(byte[] data, int[] typeCodes, int startAt, int[] widths)
            throws ArrayIndexOutOfBoundsException {

        if (data == null || typeCodes == null || widths == null) {
            throw new NullPointerException();
        }

        // Checked before the widths, so an empty remainder throws even when every width is 0.
        if (startAt < 0 || startAt >= data.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // first of all, check correctness of parameters
        if (typeCodes.length != widths.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // get used bits by cumulated width of used objects
        int l_totalBits = 0;

        for (int i = 0; i < widths.length; i++) {
            l_totalBits += widths[i];
        }

        int l_usedBytes;
        if (l_totalBits == 0) {
            // no objects are used, no bytes are used
            return null;
        }
        // calculate used bytes from used bits
        l_usedBytes = (l_totalBits + 7) / 8;

        // prepare array for saving each byte as hex
        l_usedBytes *= 2;

        // l_usedBytes now counts ASCII characters, two per raw byte. Example: 12 bits need 2 raw
        // bytes, so 4 characters must follow startAt.
        if (startAt + l_usedBytes > data.length) {
            // insufficient amount of data
            throw new ArrayIndexOutOfBoundsException();
        }

        // copy actually used bytes in array
        byte[] l_usedXBytes = new byte[l_usedBytes];

        // copy the actually used bytes
        for (int i = 0; i < l_usedBytes; i++) {
            l_usedXBytes[i] = data[startAt + i];
        }

        // make sure that there is no previously saved data
        unprepareXByte();

        // write position initially '0'
        int l_startPosition = 0;

        // prepare stream for reading
        prepareXByteForReading(l_usedXBytes);

        // allocate place for the returned objects
        Object[] l_xbyteObjects = new Object[typeCodes.length];

        // read all objects from their corresponding positions in the xbyte
        for (int i = 0; i < typeCodes.length; i++) {
            l_xbyteObjects[i] = readFromXByte(typeCodes[i], l_startPosition,
                    widths[i]);

            // adjust start position
            l_startPosition += widths[i];
        }

        // save count of used bytes
        m_countBytesUsed = l_usedBytes;
        // The count set above is in ASCII characters. The null return for a total width of 0
        // leaves the previous count in place.
        return l_xbyteObjects;
    }

    /**
     * prepares inner buffer to read XBYTE data from it
     *
     * @param data
     *            to store in inner buffer
     */
    private void prepareXByteForReading(byte[] data) {
        // save incoming byte array (ASCII) and transform it directly to byte[]
        if (data == null) {

            // With no buffer, a later readFromXByte returns null.
            m_localXByteArray = null;
        } else {
            // Expects an even number of characters; each pair becomes one raw byte, and any
            // character that is not a hex digit decodes as 0.
            m_localXByteArray = new byte[data.length / 2];

            // the data array is given in ASCII format
            for (int i = 0, l_iCount = 0; i < data.length; i += 2) {
                // save data
                byte l_highPart = getByteFromAscii(data[i]);
                byte l_lowPart = getByteFromAscii(data[i + 1]);
                byte l_bValue = (byte)(l_highPart << 4);
                l_bValue += l_lowPart;

                m_localXByteArray[l_iCount++] = l_bValue;
            }

            // reset transformed array
            m_localXByteTransformed = null;
        }
    }

    /**
     * prepares inner buffer to write XBYTE data to it
     *
     * @param length
     *            of data in bytes
     */
    private void prepareXByteForWriting(int length) {
        // prepare new incoming byte array (RAW)
        m_localXByteArray = new byte[length];

        // clear array
        for (int i = 0; i < length; i++) {
            // writeToXByte ORs bits in, so every bit must start at 0.
            m_localXByteArray[i] = 0;
        }

        // prepare transformed array
        m_localXByteTransformed = new byte[length * 2];
    }

    /**
     * retrieves XBYTE data as byte array
     *
     * @return XBYTE byte representation
     */
    private byte[] getXByteData() {
        transformXByteArray();
        return m_localXByteTransformed;
    }

    /**
     * clear existing XByte data from inner buffers (used e.g. when a new
     * SickSopasData object should be parsed or serialized)
     */
    private void unprepareXByte() {
        // reset arrays
        m_localXByteArray = null;
        m_localXByteTransformed = null;
    }

    /**
     * Writes each raw byte as two characters, high digit first, in buffer order. It needs
     * m_localXByteTransformed at twice the raw length, which only prepareXByteForWriting
     * allocates.
     */
    private void transformXByteArray() {
        // the data array has to be transformed to ASCII format
        for (int i = 0, l_iCount = 0; i < m_localXByteArray.length; i++) {
            // save data
            byte l_highPart = getUpperPartAsAscii(m_localXByteArray[i]);
            byte l_lowPart = getLowerPartAsAscii(m_localXByteArray[i]);
            m_localXByteTransformed[l_iCount++] = l_highPart;
            m_localXByteTransformed[l_iCount++] = l_lowPart;
        }
    }

    /**
     * transforms one byte in hex format
     *
     * @param crtByte
     *            byte to transform
     * @return string with 2 characters
     */
    private String transformByteToHexString(byte crtByte) {

        // 48 and 65 are the ASCII codes of '0' and 'A', so 10 to 15 map to 'A' to 'F'. Example:
        // 0xE0 gives "E0".
        char[] l_result = new char[2];

        byte l_part;

        // mask away the sign extension of the shift
        l_part = (byte)((byte)(crtByte >>> 4) & 15);

        if (l_part < 10) {
            l_result[0] = (char)(l_part + 48);
        } else {
            l_result[0] = (char)(l_part + 65 - 10);
        }

        l_part = (byte)(crtByte & 15);
        if (l_part < 10) {
            l_result[1] = (char)(l_part + 48);
        } else {
            l_result[1] = (char)(l_part + 65 - 10);
        }

        return new String(l_result);
    }

    /**
     * reads data object of specific type from formatted data in memory
     *
     * @param typeCode
     *            type of object
     * @param pos
     *            position (bits) in data
     * @param width
     *            in bits of object
     * @return object read from memory (containing needed data)
     * @throws ArrayIndexOutOfBoundsException
     *             in case of illegal positions/widths...
     */
    private Object readFromXByte(int typeCode, int pos, int width) throws ArrayIndexOutOfBoundsException {

        Object value = null;

        String l_strValue = "";

        // Without a prepared buffer nothing can be read, so null is returned instead of an
        // exception.
        if (m_localXByteArray == null) {

            return null;
        }

        // Bits pos to pos + width - 1 must lie inside the buffer. Example: a 2-byte buffer holds
        // bits 0 to 15, so pos 12 with width 5 ends at bit 16 and is rejected.
        if (pos < 0 || pos >= m_localXByteArray.length * 8 || width < 0 || pos + width - 1 >= m_localXByteArray.length * 8) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // get array that contains the desired object values
        byte[] l_objectBytes = getXObjectBytes(pos, width);

        if (l_objectBytes == null) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // calculate start byte position
        int l_startBytePosition = pos / 8 * 8;

        // mask covering the width of the object
        long l_lMask = createObjectMask(width);

        // pos / 8 * 8 rounds the bit position down to the first bit of its byte, and pos minus
        // that value is the shift inside the copied bytes. Example: pos 13 gives 8 and a shift of
        // 5.
        int l_iValue;
        long l_lValue;

        switch (typeCode) {
            case 1: {
                // only '1' bit should occur (canonical check)
                if (width != 1) {
                    throw new ArrayIndexOutOfBoundsException();
                }

                // shift the value in order to make it fit base byte positions
                l_objectBytes[0] = (byte)((l_objectBytes[0] & 255) >>> pos
                                - l_startBytePosition);

                if ((l_objectBytes[0] & 1) == 0) {
                    value = Boolean.FALSE;
                } else if ((l_objectBytes[0] & 1) == 1) {
                    value = Boolean.TRUE;
                }
                break;
            }
            // In XByte data codes 2 to 5 are all read as signed Long values of the given width,
            // not as the Byte, Short or Integer that toBasicType returns for them. writeToXByte
            // likewise expects a Long for these codes.
            case 2:
            case 3:
            case 4:
            case 5: {
                // create hex value representation
                for (int i = l_objectBytes.length - 1; i >= 0; i--) {
                    // Bytes are appended from last to first because the raw buffer is
                    // little-endian, and parseLong needs the most significant byte first. Example:
                    // raw bytes {0x34, 0x12} give "1234", i.e. 0x1234.
                    l_strValue += transformByteToHexString(l_objectBytes[i]);
                }
                // After parsing, the value is shifted right by the bit offset inside the first
                // byte and masked to width. When bit width - 1 is then set, 2^width is subtracted
                // to restore the sign. Example: width 4 holding 0b1110 (14) reads as 14 - 16 = -2.
                l_lValue = 0;

                try {
                    // try to parse string to long
                    l_lValue = Long.parseUnsignedLong(l_strValue, 16);
                } catch (NumberFormatException e) {
                    // ignored: if fails, l_lValue has a specified default
                    // value
                }

                // shift the value in order to make it fit base byte positions
                l_lValue = l_lValue >>> pos - l_startBytePosition & l_lMask;

                // check sign
                if (width < 64 && (l_lValue >>> width - 1 & 1L) == 1) {
                    // negative value
                    // make a complement for negative value
                    l_lValue -= (1L << width);
                }

                // build object with
                value = new Long(l_lValue);

                break;
            }
            // Codes 6 to 8 are read as unsigned Long with no sign extension, so a 4-bit field of
            // all ones reads as 15.
            case 6:
            case 7:
            case 8: {
                // create hex value representation
                for (int i = l_objectBytes.length - 1; i >= 0; i--) {
                    l_strValue += transformByteToHexString(l_objectBytes[i]);
                }
                l_lValue = 0;

                try {
                    // try to parse string to long
                    l_lValue = Long.parseLong(l_strValue, 16);
                } catch (NumberFormatException e) {
                    // ignored: if fails, l_lValue has a specified default
                    // value
                }

                // shift the value in order to make it fit base byte positions
                l_lValue = l_lValue >>> pos - l_startBytePosition & l_lMask;

                value = new Long(l_lValue);

                break;
            }
            // Codes 72 and 73 are the only XByte codes read as Integer, unsigned; writeToXByte
            // expects an Integer for them.
            case 72:
            case 73: {
                // create hex value representation
                for (int i = l_objectBytes.length - 1; i >= 0; i--) {
                    l_strValue += transformByteToHexString(l_objectBytes[i]);
                }

                l_iValue = 0;
                try {
                    // try to parse string to int
                    l_iValue = (int)Long.parseLong(l_strValue, 16);
                } catch (NumberFormatException e) {
                    // ignored: if fails, l_iValue has a defined default value
                }

                // shift the value in order to make it fit base byte positions
                l_iValue >>>= pos - l_startBytePosition;
                // The int is widened to long for the AND with the mask, and the compound
                // assignment narrows the result back to int.
                l_iValue &= l_lMask;

                value = new Integer(l_iValue);
                break;
            }
            // Any other code yields null here, yet its width still advances the caller's bit
            // position.
            default: {
                // other types are not read from XBytes
                break;
            }
        }
        return value;
    }

    /**
     * writes a basic type value out to the given position by using the
     * given width.
     *
     * @param value
     *            value to write
     * @param typeCode
     *            the typecode of the given value
     * @param pos
     *            the bit position of the given value
     * @param width
     *            the width (in bits) of the given value
     * @throws ArrayIndexOutOfBoundsException
     *             if position and width exceed the valid maximum
     * @throws NullPointerException
     *             if value is <code>null</code>
     */
    private void writeToXByte(Object value, int typeCode, int pos, int width) throws ArrayIndexOutOfBoundsException {

        if (value == null) {
            throw new NullPointerException();
        }

        // Without a buffer the call writes nothing and returns, but a null value still throws
        // first.
        if (m_localXByteArray == null) {
            return;
        }

        if (pos < 0 || pos >= m_localXByteArray.length * 8 || width < 0
                        || pos + width - 1 >= m_localXByteArray.length * 8) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // calculate start byte position
        int l_startBytePosition = pos / 8 * 8;

        // mask covering the width of the object
        long l_lMask = createObjectMask(width);

        int l_startByteNumber;

        byte[] l_objectBytes;

        Boolean l_obValue;
        Long l_olValue;
        Integer l_oiValue;

        switch (typeCode) {
            case 1: {
                // only '1' bit should occur (canonical check)
                if (width != 1) {
                    throw new ArrayIndexOutOfBoundsException();
                }

                // check for matching object type
                l_obValue = (Boolean) value;

                // create array in order to execute bit shift functions
                l_objectBytes = new byte[1];

                // set first byte to '0xFE' -> bit clearing
                l_objectBytes[0] = (byte)0xFE;

                // shift byte in right position to clear
                for (int i = l_startBytePosition; i < pos; i++) {
                    // Each pass shifts the single 0 bit of 0xFE up by one and refills bit 0 with a
                    // 1, so the mask clears only the field's bit. Example: offset 3 runs three
                    // passes, 0xFE -> 0xFD -> 0xFB -> 0xF7, which clears bit 3 and keeps the other
                    // seven bits of that byte.
                    l_objectBytes[0] <<= 1;
                    l_objectBytes[0]++;
                }

                // calculate start byte number
                l_startByteNumber = pos / 8;

                // do bit masking
                m_localXByteArray[l_startByteNumber] = (byte)(m_localXByteArray[l_startByteNumber] & l_objectBytes[0]);

                // create source object by setting first byte to value
                if (l_obValue) {
                    l_objectBytes[0] = 1;
                } else {
                    l_objectBytes[0] = 0;
                }

                // shift byte in right position
                l_objectBytes[0] <<= pos - l_startBytePosition;

                // fill object in data
                m_localXByteArray[l_startByteNumber] = (byte)(m_localXByteArray[l_startByteNumber] | l_objectBytes[0]);

                break;
            }
            // The field's bits are cleared with an AND mask before the value is ORed in, so the
            // result does not depend on what those bits held before, and neighbouring fields
            // sharing the same bytes are kept.
            case 2:
            case 3:
            case 4:
            case 5: {
                // check for matching object type
                l_olValue = (Long) value;

                // clear space in existing XByte buffer array
                clearValueInXByteArray(pos, width, TYPE_IS_LONG);

                // Masking to width stores a negative value as two's complement of that width, e.g.
                // -2 in 4 bits becomes 0b1110. The shift then aligns it with the field's first
                // bit, and the bytes below are split least significant first to match the buffer's
                // byte order.
                long l_lValue = l_olValue;

                // default object with value
                l_lValue &= l_lMask;

                // shift value in matching position
                l_lValue <<= pos - l_startBytePosition;

                // create array in order to execute bit shift functions in
                // little-endian
                l_objectBytes = new byte[] { (byte)(l_lValue & 255L),
                        (byte)(l_lValue >> 8 & 255L),
                        (byte)(l_lValue >> 16 & 255L),
                        (byte)(l_lValue >> 24 & 255L),
                        (byte)(l_lValue >> 32 & 255L),
                        (byte)(l_lValue >> 40 & 255L),
                        (byte)(l_lValue >> 48 & 255L),
                        (byte)(l_lValue >> 56 & 255L) };

                // fill object in array
                fillObjectBytesInXByteArray(l_objectBytes, pos, width);
                break;
            }
            case 6:
            case 7:
            case 8: {

                // check for matching object type
                l_olValue = (Long) value;

                // clear space in existing XByte buffer array
                clearValueInXByteArray(pos, width, TYPE_IS_LONG);

                // Packed exactly as codes 2 to 5; signed and unsigned codes differ only when
                // reading.
                long l_lValue = l_olValue;

                // default object with value
                l_lValue &= l_lMask;

                // shift value in matching position
                l_lValue <<= pos - l_startBytePosition;

                // create array in order to execute bit shift functions in
                // little-endian
                l_objectBytes = new byte[] { (byte)(l_lValue & 255L),
                        (byte)(l_lValue >> 8 & 255L),
                        (byte)(l_lValue >> 16 & 255L),
                        (byte)(l_lValue >> 24 & 255L),
                        (byte)(l_lValue >> 32 & 255L),
                        (byte)(l_lValue >> 40 & 255L),
                        (byte)(l_lValue >> 48 & 255L),
                        (byte)(l_lValue >> 56 & 255L) };

                // fill object in array
                fillObjectBytesInXByteArray(l_objectBytes, pos, width);
                break;
            }
            case 72:
            case 73: {
                // check for matching object type
                l_oiValue = (Integer) value;

                // clear space in existing XByte buffer array
                clearValueInXByteArray(pos, width, TYPE_IS_INTEGER);

                // Same packing as the long codes, but only four bytes are built, so the field must
                // span at most four bytes from its first byte.
                int l_iValue = l_oiValue;

                // default object with value
                l_iValue &= l_lMask;

                // shift value in matching position
                l_iValue <<= pos - l_startBytePosition;

                // create array in order to execute bit shift functions in
                // little-endian
                l_objectBytes = new byte[] { (byte)(l_iValue & 255),
                        (byte)(l_iValue >> 8 & 255),
                        (byte)(l_iValue >> 16 & 255), (byte)(l_iValue >> 24
                                & 255) };

                // fill object in array
                fillObjectBytesInXByteArray(l_objectBytes, pos, width);
                break;
            }
            // Unhandled codes write nothing, so their bits stay 0 from the zeroed buffer.
            default: {
                break;
            }
        }
    }

    /**
     * clear corresponding bit width in xbyte data array
     *
     * @param pos
     *            position (bits) in data
     * @param width
     *            width in bits to clear
     * @param typeCode
     *            TYPE_IS_INTEGER or TYPE_IS_LONG
     */
    private void clearValueInXByteArray(int pos, int width, int typeCode) {
        // calculate start byte position
        int l_startBytePosition = pos / 8 * 8;

        // perform binary neg. for value and create or assign it to default
        long l_lValue = ~createObjectMask(width);

        // default object with value
        // shift in right position and fill up with bits to execute
        // AND-bit-operation correctly
        for (int i = l_startBytePosition; i < pos; i++) {
            // Shifting the inverted mask up to the bit offset and filling the freed low bits with
            // 1s leaves 0s on the field's bits only. Example: width 3 at pos 10 gives offset 2,
            // and ~0b111 = ...11111000 becomes ...11100011, so bits 2 to 4 of byte 1 are cleared
            // and every other bit is ANDed with 1.
            l_lValue = (l_lValue << 1) + 1;
        }

        // prepare byte array for clearance
        byte[] l_objectBytes;
        // The third argument only chooses a 4- or 8-byte mask; it is not one of the protocol type
        // codes, and any other value throws.
        if (typeCode == TYPE_IS_INTEGER) {
            // fill byte array from long (little-endian)
            l_objectBytes = new byte[] { (byte)(l_lValue & 255L),
                    (byte)(l_lValue >> 8 & 255L),
                    (byte)(l_lValue >> 16 & 255L),
                    (byte)(l_lValue >> 24 & 255L) };
        } else if (typeCode == TYPE_IS_LONG) {
            // fill byte array from long (little-endian)
            l_objectBytes = new byte[] { (byte)(l_lValue & 255L),
                    (byte)(l_lValue >> 8 & 255L),
                    (byte)(l_lValue >> 16 & 255L),
                    (byte)(l_lValue >> 24 & 255L),
                    (byte)(l_lValue >> 32 & 255L),
                    (byte)(l_lValue >> 40 & 255L),
                    (byte)(l_lValue >> 48 & 255L),
                    (byte)(l_lValue >> 56 & 255L) };
        } else {
            throw new RuntimeException("illegal typecode: " + typeCode);
        }

        if (m_localXByteArray != null) {
            // calculate start byte number
            int l_startByteNumber = pos / 8;

            // calculate ending byte number
            int l_endByteNumber = (pos + width - 1) / 8;

            // AND-bit-wise operation with values in array
            for (int i = l_startByteNumber; i < l_endByteNumber + 1; i++) {
                // Mask byte 0 lines up with the field's first buffer byte. The mask array must
                // have at least as many bytes as the field spans.
                m_localXByteArray[i] = (byte)(m_localXByteArray[i] & l_objectBytes[i
                                - l_startByteNumber]);
            }
        }
    }

    /**
     * Gets the byte array representing the XByte object. Beginning is '0' (LSB
     * first), ending is 'data.length - 1' (MSB last)
     * <p>
     * The temporary byte array can be merged with the original byte array with
     * the following method:
     * {@link #fillObjectBytesInXByteArray(byte[], int, int)
     * fillObjectBytesInXByteArray}<br>
     * (first, last byte (position divided by 8) are corrected in matching array)
     * <p>
     * To reverse this operation (from existing byte array create new one) use
     * the following code:
     *
     * <pre>
     *
     * temporaryCreatedByteArray = getXObjectBytes()
     *
     * // calculate start byte position
     * l_startBytePosition = l_pos / 8 * 8;
     *
     * // (...)
     *
     * // default object with value
     * // shift in right position
     * l_lValue &lt;&lt;= l_pos - l_startBytePosition;
     *
     * // create array in order to execute bit shift functions in little endian
     * l_objectBytes = new byte[] { (byte) (l_lValue & 255), (byte) (l_lValue &gt;&gt; 8 &amp; 255),
     *                 (byte) (l_lValue &gt;&gt; 16 &amp; 255), (byte) (l_lValue &gt;&gt; 24 &amp; 255),
     *                 (byte) (l_lValue &gt;&gt; 32 &amp; 255), (byte) (l_lValue &gt;&gt; 40 &amp; 255),
     *                 (byte) (l_lValue &gt;&gt; 48 &amp; 255), (byte) (l_lValue &gt;&gt; 56 &amp; 255) };
     * </pre>
     *
     * @param pos
     *            position (bits) in data
     * @param width
     *            width in bits of the object
     * @return array of obtained bytes, to be merged in a XByteObject byte array
     *         by the method 'fillObjectBytesInXByteArray'
     * @see #fillObjectBytesInXByteArray(byte[], int, int)
     *      fillObjectBytesInXByteArray
     */
    private byte[] getXObjectBytes(int pos, int width) {
        // Byte 0 of the result is the buffer byte holding bit pos. Example: pos 13 with width 6
        // covers bits 13 to 18, i.e. buffer bytes 1 and 2. pos and width must already have been
        // checked against the buffer. Returns null when there is no buffer.
        byte[] l_objectBytes;
        if (m_localXByteArray == null) {
            l_objectBytes = null;
        } else {
            // calculate start byte number
            int l_startByteNumber = pos / 8;

            // calculate ending byte number
            int l_endByteNumber = (pos + width - 1) / 8;

            // create byte array
            l_objectBytes = new byte[l_endByteNumber - l_startByteNumber
                            + 1];

            // fill copy data in byte array
            // treat the start byte number as '0'
            for (int i = 0; i < l_endByteNumber - l_startByteNumber + 1; i++) {
                l_objectBytes[i] = m_localXByteArray[i + l_startByteNumber];
            }
        }

        return l_objectBytes;
    }

    /**
     * generate a maxed bitmask
     *
     * @param width
     *            number of '1' to set
     * @return bitmask
     */
    private long createObjectMask(int width) {
        // Example: width 5 gives 0x1F and width 0 gives 0; from 64 on every bit is set, because
        // further passes keep -1.
        long l_lMask = 0;
        // generate mask
        for (int i = 0; i < width; i++) {
            l_lMask = (l_lMask << 1) + 1;
        }
        return l_lMask;
    }

    /**
     * fill object bytes in existing byte array by matching them to position
     * bits (from 'l_pos', until 'l_width')
     * <p>
     * The input byte array can be retrieved with the following routine:
     * {@link #getXObjectBytes(int, int) getXObjectBytes} <br>
     * (first, last byte (position divided by 8) are selected in given array)
     * <p>
     * To reverse this operation (from existing byte array create new one) use
     * the following code:
     *
     * <pre>
     *
     * temporaryCreatedByteArray = getXObjectBytes()
     *
     * // calculate start byte position
     * l_startBytePosition = l_pos / 8 * 8;
     *
     * // (...)
     *
     * // default object with value
     * // shift in right position
     * l_lValue &lt;&lt;= l_pos - l_startBytePosition;
     *
     * // create array in order to execute bit shift functions in little endian
     * l_objectBytes = new byte[] { (byte) (l_lValue & 255), (byte) (l_lValue &gt;&gt; 8 &amp; 255),
     *                 (byte) (l_lValue &gt;&gt; 16 &amp; 255), (byte) (l_lValue &gt;&gt; 24 &amp; 255),
     *                 (byte) (l_lValue &gt;&gt; 32 &amp; 255), (byte) (l_lValue &gt;&gt; 40 &amp; 255),
     *                 (byte) (l_lValue &gt;&gt; 48 &amp; 255), (byte) (l_lValue &gt;&gt; 56 &amp; 255) };
     * </pre>
     *
     * @param objectBytes
     *            source object bytes (raw format, to be merged in XByte byte
     *            array)
     * @param pos
     *            position (bits) where to merge
     * @param width
     *            width in bits to fill up
     * @see #getXObjectBytes(int, int) getXObjectBytes
     */
    private void fillObjectBytesInXByteArray(byte[] objectBytes, int pos, int width) {
        // Only ORs bits in, so the field must have been cleared first. objectBytes needs at least
        // as many elements as the field spans bytes. Nothing happens when either array is null.
        if (m_localXByteArray != null
                && objectBytes != null) {
            // calculate start byte number
            int l_startByteNumber = pos / 8;

            // calculate ending byte number
            int l_endByteNumber = (pos + width - 1) / 8;

            // OR-bit-wise operation for inserting values in array
            for (int i = l_startByteNumber; i < l_endByteNumber + 1; i++) {
                // treat the start byte number as '0'
                m_localXByteArray[i] = (byte)(m_localXByteArray[i] | objectBytes[i
                                - l_startByteNumber]);
            }
        }
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings({"BIT_ADD_OF_SIGNED_BYTE", "INT_BAD_COMPARISON_WITH_SIGNED_BYTE"})
    private byte[] fromStringType(String value, Charset encoding) {
        final byte[] l_ret = value.getBytes(encoding);
        for (int i = 0; i < l_ret.length; i++) {
            // Java bytes are signed, so every encoded byte of 0x80 or above is negative and fails
            // the < 32 test, while the > 127 test can never hold; the suppressed warnings refer to
            // these comparisons. Accepted bytes are therefore 32 to 127. An empty string yields an
            // empty array.
            if (l_ret[i] < 32 || l_ret[i] > 127) {
                throw new IllegalArgumentException("Illegal value: " + value);
            }
        }
        return l_ret;
    }

    private String toStringType(byte[] data, int startAt, int stringLength, Charset encoding)
            throws ArrayIndexOutOfBoundsException {
        // stringLength counts bytes of data. startAt is not part of this check; the wrapper copies
        // exactly len bytes and passes 0.
        if (data.length < stringLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The finally block records stringLength as used even if the String constructor throws,
        // and the count is in bytes, not in decoded characters.
        try {
            return new String(data, startAt, stringLength, encoding);
        } finally {
            m_countBytesUsed = stringLength;
        }
    }
}
