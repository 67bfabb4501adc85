package de.galrivio.sopas.serializer.trafo;

import java.nio.charset.Charset;

/**
 * Transformer working with type codes (see TypeCode) on byte arrays.
 */
public interface ILegacyTransformer
{
    Object toBasicType(byte[] data, int typeCode, int startAt) throws ArrayIndexOutOfBoundsException;

    byte[] fromBasicType(Object value, int typeCode);

    String toStringType(byte[] data, int startAt, int stringLength, boolean fixedLength, Charset encoding)
            throws ArrayIndexOutOfBoundsException;

    byte[] fromStringType(String value, boolean fixedLength, Charset encoding);

    Object[] toXByteType(byte[] data, int[] typeCodes, int startAt, int[] widths) throws ArrayIndexOutOfBoundsException;

    byte[] fromXByteType(Object[] values, int[] typeCodes, int[] widths);

    /**
     * @return the number of bytes the last read used
     */
    int getBytesUsed();

    /**
     * @return the lock to hold across a read and {@link #getBytesUsed()}
     */
    Object getSync();
}
