package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.Charset;

/**
 * Transformer working with type codes (see TypeCode) on {@link ByteBuffer}s. The number of
 * bytes a read used is given by {@link #getBytesUsed()}, so a caller holds {@link #getSync()}
 * across a read and that call.
 */
interface ILegacyTransformer2
{
    Object toBasicType(ByteBuffer data, int startAt, int typeCode) throws ArrayIndexOutOfBoundsException;

    void fromBasicType(ByteBuffer dest, Object value, int typeCode);

    /**
     * Reads <code>len</code> bytes as a string; no length prefix is read.
     */
    String toStringType(ByteBuffer data, int startAt, int len, boolean fixedLength, Charset encoding);

    /**
     * Appends the bytes of <code>value</code>; no length prefix is written.
     */
    void fromStringType(ByteBuffer dest, String value, boolean fixedLength, Charset encoding);

    Object[] toXByteType(ByteBuffer data, int startAt, int[] typeCodes, int[] widths) throws ArrayIndexOutOfBoundsException;

    void fromXByteType(ByteBuffer dest, Object[] values, int[] typeCodes, int[] widths);

    /**
     * @return the number of bytes the last read used
     */
    int getBytesUsed();

    /**
     * @return the lock to hold across a read and {@link #getBytesUsed()}
     */
    Object getSync();
}
