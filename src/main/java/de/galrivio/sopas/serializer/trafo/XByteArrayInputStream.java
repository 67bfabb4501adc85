package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Input stream over the bytes of a {@link ByteBuffer}, for reading one basic value with data
 * streams.
 */
final class XByteArrayInputStream extends de.galrivio.sopas.serializer.defvalue.XByteArrayInputStream {

    /**
     * The largest basic value (LInt, ULInt, LReal) takes 8 bytes.
     */
    private static final int MAX_VALUE_SIZE = 8;

    XByteArrayInputStream() {
        super();
    }

    /**
     * Reads from the bytes of <code>buffer</code> at <code>position</code> from now on. Only the
     * bytes one basic value can take are copied, so a read past the end of <code>buffer</code>
     * still ends the stream.
     * 
     * @param buffer the new buffer
     * @param position the position to start reading from
     */
    void replaceBuffer(final ByteBuffer buffer, final int position) {
        final int l_len = Math.max(0, Math.min(MAX_VALUE_SIZE, buffer.getSize() - position));
        final byte[] l_bytes = new byte[l_len];
        buffer.copyInto(l_bytes, position, 0, l_len);
        replaceBuffer(l_bytes, 0);
    }
}
