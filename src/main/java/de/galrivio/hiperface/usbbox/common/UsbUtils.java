/*
 * Static helpers for the USB box telegrams: an XOR checksum over a byte range, a bracketed hex
 * listing for log messages, a bounds-checked comparison of two array ranges, and a hex/ASCII dump.
 * The ByteBuffer and whole-array dump overloads both delegate to the array-with-range form, which
 * formats numbers through the private toHex. The class holds no state, and its private constructor
 * prevents instances.
 */
package de.galrivio.hiperface.usbbox.common;

import de.galrivio.sopas.utils.ByteBuffer;

/**<p>
 * Provides utility methods for USB interface data and messages.
 * </p>
 *
 */
public abstract class UsbUtils
{
    private UsbUtils()
    {
    }
    
    /**
     * XORs each byte in [offset, offset+length), and an empty range yields 0. Bytes are
     * sign-extended before the XOR, but the cast keeps only the low eight bits, so FF and 42 give
     * BD.
     */
    public static byte calculateChecksum(byte[] data, int offset, int length)
    {
        int l_checksum = 0;
        for (int i = offset; i < offset + length; i++)
        {
            l_checksum ^= data[i];
        }
        return (byte)l_checksum;
    }
    
    public static String formatMessage(String msg, byte[] response, int offset, int count)
    {
        StringBuilder l_sb = new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            if (l_sb.length() > 0)
            {
                l_sb.append(", ");
            }
            l_sb.append(hexByte(response[i + offset]));
        }
        l_sb.append(']');
        // The prefix is inserted only after the loop because the comma check tests for an empty
        // builder. Inserting msg first would put a comma before the first byte. msg "rx" with
        // bytes 01 A0 gives "rx [01, a0]".
        l_sb.insert(0, " [");
        l_sb.insert(0, msg);
        return l_sb.toString();
    }
        
    public static String hexByte(byte value)
    {
        // Integer.toHexString sign-extends, so 0xA0 becomes "ffffffa0" and the last two characters
        // give "a0". 5 gives "005", which becomes "05".
        String l_hexString = "00" + Integer.toHexString(value);
        return l_hexString.substring(l_hexString.length() - 2);        
    }
    
    /**
     * Each offset must lie inside its array, so an offset equal to the length is rejected even for
     * count 0. Each range must also end within its array. Violations throw
     * IllegalArgumentException, and the first differing byte returns false.
     */
    public static boolean arrayRangeEquals(byte[] array1, int offset1, byte[] array2, int offset2, int count)
    {
        if ((offset1 < 0) || (offset1 >= array1.length))
        {
            String l_msg = String.format("index out of bounds: offset1=%s, array1.length=%s.", offset1, array1.length);
            throw new IllegalArgumentException(l_msg);
        }
        
        if ((offset2 < 0) || (offset2 >= array2.length))
        {
            String l_msg = String.format("index out of bounds: offset2=%s, array2.length=%s.", offset2, array2.length);
            throw new IllegalArgumentException(l_msg);
        }
        
        if ((offset1 + count) > array1.length)
        {
            String l_msg = String.format("index out of bounds: offset1=%s, count=%s, array1.length=%s.", offset1, count, array1.length);
            throw new IllegalArgumentException(l_msg);
        }        
        
        if ((offset2 + count) > array2.length)
        {
            String l_msg = String.format("index out of bounds: offset2=%s, count=%s, array2.length=%s.", offset2, count, array2.length);
            throw new IllegalArgumentException(l_msg);
        }
        
        for (int i = 0; i < count; i++)
        {
            if (array1[offset1 + i] != array2[offset2 + i])
            {
                return false;
            }
        }
        
        return true;
    }
    
    public static String toHexDump(ByteBuffer buffer)
    {
        byte[] l_tmp = new byte[buffer.getSize()];
        buffer.copyInto(l_tmp, 0, 0, buffer.getSize());
        return toHexDump(l_tmp, 0, l_tmp.length);
    }
    
    public static String toHexDump(byte[] buffer)
    {
        return toHexDump(buffer, 0, buffer.length);
    }
    
    /**
     * Each line shows a 4-digit offset relative to the dumped range, 16 hex bytes with '-' before
     * the ninth, and the characters with ISO control bytes shown as '.'. A final line gives the
     * byte count.
     */
    public static String toHexDump(byte[] buffer, int offset, int length)
    {
        final int l_blockSize = 16;
        final int l_markEvery = 8;
        
        StringBuilder l_str = new StringBuilder();
        StringBuilder l_ascii = new StringBuilder();
        // Clamps the length to the bytes available after offset.
        int l_dumpSize = Math.min(length, buffer.length - offset);
        // Rounds up to whole lines: 20 bytes give (20+15)/16 = 2 lines, the second holding 4
        // bytes.
        int l_blockCount = (l_dumpSize + 15) / l_blockSize;
        
        for (int i = 0; i < l_blockCount; i++)
        {
            int l_blockOffset = i * l_blockSize;
            
            // write offset of block
            l_str.append(toHex(l_blockOffset, 4)).append(": ");
            
            // write block
            for (int k = 0; k < l_blockSize; k++)
            {
                int l_index = l_blockOffset + k;
                if (l_index >= l_dumpSize)
                {
                    // Three spaces stand in for the separator and two hex digits, so the ASCII
                    // column of a short last line stays aligned.
                    l_str.append("   ");
                    l_ascii.append(' ');
                }
                else
                {
                    // separator
                    if (k > 0)
                    {
                        if ((k % l_markEvery) == 0)
                        {
                            l_str.append('-');
                        }
                        else
                        {
                            l_str.append(' ');
                        }
                    }
                    
                    byte l_byte = buffer[offset + l_index]; 
                    // hex bytes
                    l_str.append(toHex(l_byte, 2));
                    // ASCII section
                    l_ascii.append(Character.isISOControl(l_byte) ? '.' : (char)l_byte);
                }
            }
            
            // write ASCII section            
            l_str.append("  ").append(l_ascii).append('\n');
            l_ascii.setLength(0);
        }
        
        l_str.append(l_dumpSize + " Bytes.");

        return l_str.toString();
    }
    
    /**
     * Keeps the last length hex digits and zero-pads shorter ones. Offset 0x10 with length 4 gives
     * "0010", and a byte 0xA0 widened to "ffffffa0" is trimmed to "a0".
     */
    private static String toHex(int value, int length)
    {
        StringBuilder l_hexByte = new StringBuilder(Integer.toHexString(value));
        
        while (l_hexByte.length() > length)
        {
            l_hexByte.deleteCharAt(0);            
        }

        while (l_hexByte.length() < length)
        {
            l_hexByte.insert(0, '0');
        }
        
        return l_hexByte.toString();
    }
}
