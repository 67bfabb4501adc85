package de.galrivio.sopas.serializer.defvalue;

import java.io.ByteArrayInputStream;

/**
 * Extends the parent class to support reading of xbyte types.
 */
public class XByteArrayInputStream extends ByteArrayInputStream {
    
    /** The position in buf, at which this stream was initially opened */
    protected int m_initialPos;
    
    /** The current position within the current byte buffer, in bits (0-7) */
    protected int m_bitPos = 0;
    
    /**
     * Constructor 
     */
    public XByteArrayInputStream() {
        // The initial buffer is empty, so replaceBuffer has to be called before any read.
        super(new byte[0]);
    }
    
    /**
     * Reads the next numberOfBits bits from this by the contained input
     * stream and returns them as byte array. Data is right-oriented. This
     * translates to highest significant byte first, and the highest significant
     * bits are masked in case that (numberOfBits % 8) > 0 .
     * 
     * @param numberOfBits
     *            the number of bits which should be read
     * @return a byte array - its size is the minimum needed to hold numberOfBits
     *         of data.
     */
    public byte[] read(final int numberOfBits) {
        // Bits are taken from the low end of each byte upward, and result bytes are filled from
        // the last index backward. Example: m_bitPos 3 and numberOfBits 10 give two bytes.
        // l_ret[1] holds bits 3-7 of buf[pos] below bits 0-2 of the next byte, and l_ret[0] holds
        // bits 3-4 of that next byte. pos advances by one and m_bitPos becomes 5.
        int l_bitCnt = numberOfBits;
        final byte[] l_ret = new byte[(l_bitCnt + 7) / 8];
        int l_retPos = l_ret.length - 1;
        // divide the numberOfBits bits in junks of 8 bit
        while (l_bitCnt >= 8) {
            // take the next byte
            l_ret[l_retPos] = (byte) (buf[pos] >> m_bitPos);
            pos++;
            // mask the bits (which are not in the processed part)
            if (m_bitPos > 0) {
                l_ret[l_retPos] = (byte) (l_ret[l_retPos] 
                                          & ((1 << (8 - m_bitPos)) - 1));
                // add higher bits end of byte because byte was not filled bit-wise.
                l_ret[l_retPos] = (byte) (l_ret[l_retPos] 
                                          | (buf[pos] << (8 - m_bitPos)));
            }
            l_bitCnt -= 8;
            l_retPos--;
        }
        // handle the remaining bits
        if (l_bitCnt > 0) {
            l_ret[l_retPos] = (byte) (buf[pos] >> m_bitPos);
            // Advance only when the remaining bits use up the rest of the current byte; otherwise
            // the next read continues inside it.
            if (l_bitCnt >= 8 - m_bitPos) {
                pos++;
            }
            if (l_bitCnt > 8 - m_bitPos) {
                l_ret[l_retPos] = (byte) (l_ret[l_retPos] 
                                          & ((1 << (8 - m_bitPos)) - 1));
                l_ret[l_retPos] = (byte) (l_ret[l_retPos]
                                          | (buf[pos] << (8 - m_bitPos)));
            }
            // mask bits which are out of the range
            l_ret[l_retPos] = (byte) (l_ret[l_retPos] & ((1 << l_bitCnt) - 1));
        }
        
        m_bitPos = (m_bitPos + numberOfBits) % 8;

        return l_ret;
    }
    
    /**
     * Replaces the buffer - for special usage ONLY.
     * 
     * @param buffer the new buffer
     * @param position the position to start reading from
     */
    public void replaceBuffer(final byte[] buffer, final int position) {
        this.buf = buffer;
        this.pos = position;
        this.m_initialPos = position;
        this.count = buffer.length;
        this.m_bitPos = 0;
    }
    
    /**
     * mark and reset would restore pos but not m_bitPos, so a reset could not return to a position
     * inside a byte.
     */
    @Override
    public boolean markSupported() {
        return false;
    }
    
    /**
     * Returns the number of bytes read so far.
     * @return the number of bytes read
     */
    public int getBytesUsed() {
        // A byte is counted only once pos has moved past it; a partly read byte is not included.
        return this.pos - this.m_initialPos;
    }
}
