/*
 * Reads and writes single bits and multi-bit integer fields inside a byte array, addressed by bit
 * position. The factory methods choose the layout: normal mode puts bit 0 in the last array byte,
 * reversed mode in the first, and IO-Link mode in the last byte of the range set with selectBytes.
 * getValue and setValue build fields bit by bit on top of getBool and setBool, with optional two's
 * complement sign handling.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

public class PackedAccess {

    private final byte[] m_packedData;
    private final boolean m_reverseBytes;
    private int m_offset;
    private int m_count;
    private boolean m_isIOLink;

    private PackedAccess(byte[] packedData, boolean reverseBytes, boolean isIOLink) {
        m_packedData = packedData;
        m_reverseBytes = reverseBytes;

        m_isIOLink = isIOLink;

        selectAll();
    }

    /**
     * Wraps the given array without copying, so writes made through setValue or setBool show up in
     * the caller's array.
     */
    public static PackedAccess init(byte[] packedData, boolean isIOLink) {
        return new PackedAccess(packedData, false, isIOLink);
    }

    public static PackedAccess initReversed(byte[] packedData, boolean isIOLink) {
        return new PackedAccess(packedData, true, isIOLink);
    }

    /**
     * Copies the buffer contents, so the ByteBuffer overloads work on a separate array.
     */
    private static byte[] toByteArray(ByteBuffer data) {
        byte[] l_data = new byte[data.getSize()];
        data.copyInto(l_data, 0, 0, data.getSize());
        return l_data;
    }

    public static PackedAccess init(ByteBuffer data, boolean isIoLink) {
        return init(toByteArray(data), isIoLink);
    }

    public static PackedAccess initReversed(ByteBuffer data, boolean isIoLink) {
        return initReversed(toByteArray(data), isIoLink);
    }

    public int getUInt(int offset, int size) {
        // Limited to 31 bits so the unsigned result fits in a non-negative int.
        assert size <= 31;
        return (int) getValue(offset, size, false);
    }

    /**
     * The range must lie inside the array: offset in 0..length-1, count at least 1, and
     * offset+count at most length. Only IO-Link addressing reads the selection.
     */
    public PackedAccess selectBytes(int offset, int count) {
        if ((offset < 0) || (offset >= m_packedData.length)) {
            throw new IllegalArgumentException("offset is out of range: " + offset);
        }

        if ((count < 1) || ((offset + count) > m_packedData.length)) {
            throw new IllegalArgumentException("count is out of range: " + count);
        }

        m_offset = offset;
        m_count = count;

        return this;
    }

    public PackedAccess selectAll() {
        m_offset = 0;
        m_count = m_packedData.length;

        return this;
    }

    public int getOffset() {
        return m_offset;
    }

    public int getCount() {
        return m_count;
    }

    /**
     * Maps a bit position to a byte index. In a 6-byte array, bit 9 lies in byte 4 in normal mode,
     * in byte 1 in reversed mode, and, after selectBytes(4, 2), in byte 4 in IO-Link mode.
     */
    private int calcByteIndex(int bitPos) {
        int l_byteIndex;

        if (m_isIOLink) {
            // IO-Link: bit 0 lies in the last byte of the selected range
            int l_lsbPosition = m_offset + m_count - 1;
            int l_byteOffsetForBitPos = bitPos / 8;
            l_byteIndex = l_lsbPosition - l_byteOffsetForBitPos;
        } else {
            l_byteIndex = m_reverseBytes ? (bitPos / 8) : (m_packedData.length - (bitPos / 8 + 1));
        }
        return l_byteIndex;
    }

    public boolean getBool(int offset) {
        int l_bytePosition = calcByteIndex(offset);
        // Within the byte, offset % 8 counts from the least significant bit.
        return ((m_packedData[l_bytePosition] & 1 << (offset % 8)) != 0);
    }

    public void setBool(int offset, boolean value) {
        int l_bytePosition = calcByteIndex(offset);
        if (value) {
            m_packedData[l_bytePosition] |= (1 << (offset % 8));
        } else {
            m_packedData[l_bytePosition] &= ~(1 << (offset % 8));
        }
    }

    /**
     * Bit i of the field becomes bit i of the result. For signed fields the top bit is first
     * spread across all 64 bits, so an 8-bit field holding 0xF0 reads as -16 signed and 240
     * unsigned.
     */
    public long getValue(int pos, int width, boolean signed) {
        long l_buffer = 0;
        if (signed) {
            if (getBool(pos + width - 1)) {
                l_buffer = 0xFFFFFFFFFFFFFFFFL;
            }
        }
        for (int i = 0; i < width; i++) {
            if (getBool(pos + i)) {
                l_buffer |= (1L << i);
            } else {
                l_buffer &= ~(1L << i);
            }
        }
        return l_buffer;
    }

    /**
     * Values outside the field's range throw ArithmeticException; width 4 allows -8..7 signed and
     * 0..15 unsigned. At width 64 no range check is made.
     */
    public PackedAccess setValue(int pos, int width, long longValue, boolean signed) {
        if (width < 64) {
            long l_maxVal;
            long l_minVal;

            if (signed) {
                l_maxVal = (1L << (width - 1)) - 1;
                l_minVal = -(1L << (width - 1));
            } else {
                l_maxVal = (1L << width) - 1;
                l_minVal = 0;
            }

            if ((longValue < l_minVal) || (longValue > l_maxVal)) {
                throw new ArithmeticException();
            }
        }

        // Signed fields take the low width-1 bits of the two's complement value and then a sign
        // bit, so -3 in 4 bits is written as 1101.
        int l_valueBits = width - (signed ? 1 : 0);

        for (int i = 0; i < l_valueBits; i++) {
            setBool(pos + i, ((1L << i) & longValue) != 0);
        }

        if (signed) {
            setBool(pos + width - 1, longValue < 0);
        }

        return this;
    }

    public byte[] getBuffer() {
        return m_packedData;
    }

    @Override
    public String toString() {

        StringBuilder l_string = new StringBuilder();
        l_string.append("[PackedAccess Buffer=\"");

        // Bytes are printed in array order, each from its most to its least significant bit.
        for (byte b : m_packedData) {
            for (int i = 7; i >= 0; i--) {
                byte l_mask = (byte) (1 << i);

                l_string.append(((b & l_mask) != 0) ? '1' : '0') ;
            }
        }

        l_string.append("\"]");

        return l_string.toString();
    }

    public static void main(String[] args) {
        System.out.println(PackedAccess.toSigned(160, false));
        System.out.println(PackedAccess.toSigned(163, false));
        System.out.println(PackedAccess.toSigned(164, false));
    }

    /**
     * Writes the value as an unsigned 8-bit field into a one-byte array and reads it back signed,
     * so it is reinterpreted as a two's complement byte.
     */
    private static long toSigned(int unsigned, boolean isIoLink) {
        return init(new byte[1], isIoLink).setValue(0, 8, (long) unsigned, false).getValue(0, 8, true);
    }
}
