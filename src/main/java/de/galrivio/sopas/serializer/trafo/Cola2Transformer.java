/*
 * Converts typed values to and from binary: single numbers, strings, and bit fields packing
 * several numbers. Writes go into the shared m_bos and are then appended to the destination. Reads
 * go through m_bis, which is repointed at the source bytes on each call, via big-endian wrappers
 * or little-endian Guava wrappers chosen from the configured byte order. Each read stores how many
 * bytes it consumed, which the caller then takes once through getBytesUsed. Since the streams and
 * the count are instance state, the stream-using public methods are synchronized on the instance,
 * the monitor getSync returns.
 */
package de.galrivio.sopas.serializer.trafo;

import com.google.common.io.LittleEndianDataInputStream;
import com.google.common.io.LittleEndianDataOutputStream;

import de.galrivio.sopas.serializer.trafo.TransformerFactory.ByteOrder;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.BitSet;

final class Cola2Transformer implements ILegacyTransformer2 
{
    private final ByteOrder m_byteOrder;
    /**
     * Byte count of the last read. It is null until a read sets it, and null again after
     * getBytesUsed takes it.
     */
    private Integer m_cntBytesUsed;
    private ByteArrayOutputStream m_bos;
    private XByteArrayInputStream m_bis;
    /**
     * Both output wrappers write into m_bos and both input wrappers read from m_bis, so choosing
     * one per call changes only the byte order, not the stream.
     */
    private DataOutput m_dos4LittleEndian;
    private DataInput m_dis4LittleEndian;
    private DataOutput m_dos;
    private DataInput m_dis;
    
    /**
     * Pool of scratch ByteBuffer objects. Every object taken with getObject is given back with
     * putObject in a finally block.
     */
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
    
    
    public Cola2Transformer(ByteOrder byteOrder) 
    {
        m_byteOrder = byteOrder;
        m_bos = new ByteArrayOutputStream();
        m_bis = new XByteArrayInputStream();
        
        m_dos4LittleEndian = new LittleEndianDataOutputStream(m_bos);
        m_dis4LittleEndian = new LittleEndianDataInputStream(m_bis);       
        m_dos = new DataOutputStream(m_bos);
        m_dis = new DataInputStream(m_bis);
    }
    
    public Cola2Transformer()
    {
        this(ByteOrder.LITTLE_ENDIAN);
    }
    
    /**
     * Public entry for single values; passing fromXBytes false lets the configured byte order
     * apply.
     */
    public synchronized Object toBasicType(ByteBuffer data, int startAt, int typeCode) throws ArrayIndexOutOfBoundsException
    {
        return toBasicType(data, startAt, typeCode, false);
    }
    
    /**
     * fromXBytes true forces the big-endian wrappers, because the bit-field code reverses bytes
     * itself. The byte count is stored before reading, so it reflects the type size even if the
     * read fails.
     */
    private Object toBasicType(ByteBuffer data, int startAt, int typeCode, boolean fromXBytes) throws ArrayIndexOutOfBoundsException
    {
        m_cntBytesUsed = calcBytesUsed(typeCode);
        m_bis.replaceBuffer(data, startAt);
        
        try
        {
            switch(typeCode)
            {
                case TypeCode.BOOL: // bool
                    return Boolean.valueOf(m_dis.readBoolean());
                
                case TypeCode.SINT: // int8
                    return Byte.valueOf(m_dis.readByte());
                    
                case TypeCode.INT: // int16
                    return (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Short.valueOf(m_dis4LittleEndian.readShort())
                        : Short.valueOf(m_dis.readShort());
                
                case TypeCode.DINT: // int32
                    return (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Integer.valueOf(m_dis4LittleEndian.readInt())
                        : Integer.valueOf(m_dis.readInt());

                case TypeCode.LINT: // int64
                    return (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Long.valueOf(m_dis4LittleEndian.readLong())
                        : Long.valueOf(m_dis.readLong());
                        
                // Unsigned types come back in the next wider Java type so their full range fits:
                // USINT as Short, UINT as Integer, UDINT as Long, ULINT as BigInteger.
                case TypeCode.USINT: // uint8
                case TypeCode.ENUM8:
                    return Short.valueOf((short)m_dis.readUnsignedByte());
                        
                case TypeCode.UINT: // uint16
                case TypeCode.ENUM16:
                    return (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Integer.valueOf(m_dis4LittleEndian.readUnsignedShort())
                        : Integer.valueOf(m_dis.readUnsignedShort());
                        
                case TypeCode.UDINT: // uint32
                    Long uint32Value = (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Long.valueOf(m_dis4LittleEndian.readInt())
                        : Long.valueOf(m_dis.readInt());
                    // readInt is signed, and masking restores the unsigned value, so the bytes FF
                    // FF FF FF, read as -1, become 4294967295.
                    if (uint32Value < 0) {
                        uint32Value = uint32Value & 0xFFFFFFFFL;
                    }
                    return uint32Value;
                
                case TypeCode.ULINT: // uint64
                    // Index 0 stays zero so BigInteger sees a positive number, and the 8 data
                    // bytes fill indexes 1 to 8, most significant first. For little-endian input
                    // the first byte read is the least significant, so it goes to index 8.
                    byte[] bytesReceived = new byte[Long.SIZE / Byte.SIZE + 1];   //+1 for sign bit
                    
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        for (int i = Long.SIZE/Byte.SIZE; i>=1 ; i--) { 
                            bytesReceived[i] = m_dis.readByte();
                        } 
                    } else {
                        for (int i = 1; i<=Long.SIZE/Byte.SIZE ; i++) {
                            bytesReceived[i] = m_dis.readByte();
                        } 
                    }
                    return new BigInteger(bytesReceived); 
                        
                case TypeCode.REAL: // float32
                    return (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Float.valueOf(m_dis4LittleEndian.readFloat())
                        : Float.valueOf(m_dis.readFloat());
                
                case TypeCode.LREAL: // float64
                    return (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes)
                        ? Double.valueOf(m_dis4LittleEndian.readDouble())
                        : Double.valueOf(m_dis.readDouble());
                
                case TypeCode.VOID: // no value
                    return null;
                
                default:
                    throw new IllegalArgumentException("Unknown type");
            }
        } 
        catch (EOFException e) 
        {
            // A source shorter than the type ends the stream early, and that is reported as
            // ArrayIndexOutOfBoundsException.
            throw new ArrayIndexOutOfBoundsException(e.getMessage());
        }
        catch (IOException e) 
        {
            e.printStackTrace();
            return null;
        }
    }

    
    /**
     * Returns the count stored by the preceding toBasicType, toXByteType or toStringType call and
     * clears it, so each count is fetched once. With no count pending the field is null, which is
     * passed to Assert.evalAssertion and cannot be unboxed to int.
     */
    public synchronized int getBytesUsed() 
    {
        Assert.evalAssertion(m_cntBytesUsed != null);
        int result = m_cntBytesUsed;
        m_cntBytesUsed = null;
        return result;
    }
    
    
    public synchronized void fromBasicType(ByteBuffer dest, Object value, int typeCode)
    {
        fromBasicType(dest, value, typeCode, false);
    }
    
    /**
     * m_bos is cleared first so only this value's bytes reach dest. Unlike the read path, this
     * method never sets the byte count.
     */
    private void fromBasicType(ByteBuffer dest, Object value, int typeCode, boolean fromXBytes)
    {
        m_bos.reset();
        
        try
        {
            switch(typeCode)
            {    
                case TypeCode.BOOL: // bool
                    Boolean bValue = (Boolean)value;
                    m_dos.writeBoolean(bValue.booleanValue());
                    break;
                
                case TypeCode.SINT: // int8
                case TypeCode.USINT: // uint8
                case TypeCode.ENUM8:
                    // writeByte keeps the low 8 bits, so a USINT of 255 is written as FF.
                    m_dos.writeByte(((Number)value).intValue());
                    break;

                case TypeCode.INT: // int16
                case TypeCode.UINT: // uint16
                case TypeCode.ENUM16:
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        m_dos4LittleEndian.writeShort(((Number)value).intValue());
                    } else {
                        m_dos.writeShort(((Number)value).intValue());
                    }
                    break;
                
                case TypeCode.DINT: // int32
                case TypeCode.UDINT: // uint32
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        // UDINT goes through intValue, whose low 32 bits are the unsigned pattern:
                        // a Long of 4294967295 writes FF FF FF FF.
                        m_dos4LittleEndian.writeInt(((Number)value).intValue());
                    } else {
                        m_dos.writeInt(((Number)value).intValue());
                    }
                    break;
                
                case TypeCode.LINT: // int64
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        m_dos4LittleEndian.writeLong(((Number)value).longValue());
                    } else {
                        m_dos.writeLong(((Number)value).longValue());
                    }
                    break;
                
                case TypeCode.ULINT: // uint64
                    BigInteger bigInt = (BigInteger)value;
                    
                    // toByteArray is minimal two's complement, so values from 2^63 up gain a
                    // leading zero byte, which offset skips, and the rest is right-aligned into 8
                    // bytes. Example: 1 gives [01], which is copied to bytesToWrite[7]; 2^63 gives
                    // 9 bytes [00 80 00 ...], copied from index 1 onward.
                    byte[] byteArray = bigInt.toByteArray();
                    int offset;
                    if (byteArray.length > Long.SIZE / Byte.SIZE) {
                        offset = 1;
                    } else {
                        offset = 0;
                    }
                    byte[] bytesToWrite = new byte[Long.SIZE / Byte.SIZE];
                    
                    //copy BigInteger contents to bytesToWrite
                    for (int i = Long.SIZE / Byte.SIZE - (byteArray.length - offset);
                        i <= Long.SIZE / Byte.SIZE - 1; i++) {
                        bytesToWrite[i] = byteArray[i - (Long.SIZE / Byte.SIZE - byteArray.length)];
                    }

                    // Little-endian output writes the bytes from least to most significant.
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        for (int i = Long.SIZE / Byte.SIZE - 1; i >= 0; i--) {
                            m_dos.writeByte(bytesToWrite[i]);
                        }                                                                
                    } else {
                        for (int i = 0; i <= Long.SIZE / Byte.SIZE - 1; i++) {
                            m_dos.writeByte(bytesToWrite[i]);
                        }
                    }
                    break;
                    
                case TypeCode.REAL: // float32
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        m_dos4LittleEndian.writeFloat(((Number)value).floatValue());
                    } else {
                        m_dos.writeFloat(((Number)value).floatValue());
                    }
                    break;
                
                case TypeCode.LREAL: // float64
                    if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes) {
                        m_dos4LittleEndian.writeDouble(((Number)value).doubleValue());
                    } else {
                        m_dos.writeDouble(((Number)value).doubleValue());
                    }
                    break;
                    
                case TypeCode.VOID: // no value
                    break;
                
                default:
                    throw new IllegalArgumentException("Unknown type");
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
            // On an I/O failure the partial output is discarded, so nothing from this value is
            // appended to dest.
            m_bos.reset();
        }
        
        dest.append(m_bos.toByteArray());
    }


    /**
     * Packs several values into one bit field. Value i takes widths[i] bits directly after value
     * i-1, and bit 0 is the lowest bit of the first output byte.
     */
    public synchronized void fromXByteType(ByteBuffer dest, Object[] values, int[] typeCodes, int[] widths) 
    {
        if (values == null
            || typeCodes == null
            || widths == null
            || typeCodes.length != values.length
            || widths.length != values.length) {            
            throw new ArrayIndexOutOfBoundsException("invalid input data");       
        }
        
        //calculate bitset size
        int overAllWidth = 0;
        for (int i=0; i<widths.length; i++)
        {
            overAllWidth += widths[i];
        }
        BitSet bitSet = new BitSet(overAllWidth);
        
        ByteBuffer buf = (ByteBuffer)RECYCLE_BIN.getObject();
        
        try
        {
            int bitPos = 0;
            for (int i=0; i<values.length; i++)
            {
                // buf is cleared because fromBasicType appends. Each value is written big-endian
                // and then reversed, so byte 0 holds its lowest bits before it is copied into the
                // BitSet at bitPos.
                buf.reset();
                fromBasicType(buf, values[i], typeCodes[i], true);
                
                invertBytes(buf);
                // bytebufferToBitset copies whole bytes, so bits past widths[i] spill into the
                // next field and are overwritten when that field is copied; this is why fields
                // must go in ascending order. Example: widths 3 and 5 with USINT values 5 and 2
                // give the bits 1,0,1 then 0,1,0,0,0, which pack into the byte 0x15.
                bytebufferToBitset(buf, bitSet, 0, bitPos, widths[i]);
                bitPos += widths[i];
            }
        }
        finally
        {
            RECYCLE_BIN.putObject(buf);
        }
        
        // Bits never set read as false, so the output is (overAllWidth + 7) / 8 bytes, and the
        // unused high bits of the last byte are zero.
        bitsetToBytebuffer(bitSet, dest, 0, overAllWidth);
    }

    /**
     * Reverses the byte order of buf in place through a pooled temporary buffer; buffers of 0 or 1
     * byte are left as they are.
     */
    private static void invertBytes(ByteBuffer buf)
    {
        if (buf.getSize() > 1) 
        {
            ByteBuffer tmp = (ByteBuffer)RECYCLE_BIN.getObject();
            
            try
            {
                for (int i = buf.getSize() - 1; i >= 0 ; i--) {
                    tmp.append(buf.getByteAt(i));
                }
                buf.reset();
                buf.append(tmp);
            }
            finally 
            {
                RECYCLE_BIN.putObject(tmp);
            }
        }       
    }
    
    /**
     * Writes bitWidth bits from src, starting at srcBitPos, eight per byte with the lowest bit
     * first. A trailing partial byte has zeros above the copied bits, so 13 bits give 2 bytes.
     */
    private static void bitsetToBytebuffer(BitSet src, ByteBuffer dst, int srcBitPos, int bitWidth)
    {
        for (int i=0; i < bitWidth; i += 8)
        {
            byte byteValue = 0;
            for (int j=0; j < 8 && (i+j) < bitWidth; j++)
            {
                boolean bit = src.get(srcBitPos + i + j);
                byteValue |= (bit ? (1 << j) : 0);
            }
            dst.append(byteValue);
        }
    }

    /**
     * Copies (bitWidth + 7) / 8 whole bytes from src, starting at byte srcBytePos, into dst from
     * bit dstBitPos, lowest bit of each byte first. Up to 7 bits past bitWidth are written as
     * well.
     */
    private static void bytebufferToBitset(ByteBuffer src, BitSet dst, int srcBytePos, int dstBitPos, int bitWidth)
    {
        for (int i=0; i < bitWidth; i += 8)
        {
            byte byteValue = src.getByteAt(i / 8 + srcBytePos);
            
            for (int j=0; j < 8 ; j++)
            {
                dst.set(dstBitPos + i + j, ((byteValue >> j) & 1) == 1);
            }
        }
    }

    /**
     * Unpacks a bit field laid out as fromXByteType writes it. All bytes are loaded into a BitSet,
     * then each field's bits are cut out, widened to its type, reversed to big-endian and decoded.
     */
    public synchronized Object[] toXByteType(ByteBuffer data, int startAt, int[] typeCodes, int[] widths) 
                                                                  throws ArrayIndexOutOfBoundsException 
    {
        if (data == null
            || typeCodes == null
            || widths == null
            || startAt < 0
            || data.getSize() < 1  // at least one byte required 
            || typeCodes.length != widths.length) {            
            throw new ArrayIndexOutOfBoundsException("invalid input data");       
        }
        
        //calculate overAllWidth
        int overAllWidth = 0;
        for (int i=0; i<widths.length; i++) 
            overAllWidth += widths[i];
        
        BitSet bitSet = new BitSet(overAllWidth);
        
        bytebufferToBitset(data, bitSet, startAt, 0, overAllWidth);        
        
        Object[] result = new Object[widths.length];
        int bitPos = 0;
        for (int i=0; i<result.length; i++)
        {
            ByteBuffer buf = (ByteBuffer)RECYCLE_BIN.getObject();
            
            try 
            {                
                bitsetToBytebuffer(bitSet, buf, bitPos, widths[i]);
                expand(buf, typeCodes[i], widths[i]);
                invertBytes(buf);

                // toBasicType overwrites m_cntBytesUsed with the type size on every field, so the
                // total count is set only after the loop.
                result[i] = toBasicType(buf, 0, typeCodes[i], true);   
                bitPos += widths[i];
            }
            finally
            {
                RECYCLE_BIN.putObject(buf);
            }
        }
        // The count covers the whole packed field; for example, 13 bits give (13 + 7) / 8 = 2
        // bytes.
        m_cntBytesUsed = (overAllWidth + 7) / 8;
        return result;
    }

    /**
     * pads the bytes up to the size of the basic type;
     * negative values of signed types are sign-extended, all others are zero-padded
     */ 
    private static void expand(ByteBuffer buf, int typeCode, int bitWidth)
    {
        // int8, int16, int32, int64
        boolean isSignedType = typeCode == TypeCode.SINT
                               || typeCode == TypeCode.INT
                               || typeCode == TypeCode.DINT
                               || typeCode == TypeCode.LINT;
        
        // The sign bit is bit (bitWidth - 1) % 8 of the last, most significant byte. Example: a
        // SINT of width 3 holding 101 is the byte 05, and (05 >> 2) & 1 is 1, so the value is
        // negative.
        int signBit = (buf.getByteAt(buf.getSize() - 1) >> ((bitWidth - 1) % 8)) & 1;
        
        boolean isNegative = isSignedType && (signBit == 1);
        
        if (isNegative && (bitWidth % 8 > 0))  
        {
            //normalize most significant byte
            ByteBuffer tmp = (ByteBuffer)RECYCLE_BIN.getObject();
            
            try
            {
                //invariant: buf.getSize() >= 1
                tmp.append(buf, 0, buf.getSize() - 1);
                
                // Sets every bit above the field in the top byte. For width 3 the mask is ~07, so
                // 05 becomes FD, which is -3.
                int mask = (0xFF >> (8 - (bitWidth % 8)));
                mask = ~mask;
                tmp.append((byte)(buf.getByteAt(buf.getSize() - 1) | mask));
                    
                buf.reset();            
                buf.append(tmp);
            }
            finally 
            {
                RECYCLE_BIN.putObject(tmp);
            }
        }
        
        // Pads to the type's size with FF for negative signed values and 00 otherwise, so a DINT
        // of width 12 gains two bytes. The loop does not run when buf already has that size or the
        // type is unknown (-1).
        for (int i = buf.getSize(); i < calcBytesUsed(typeCode); i++)
        {
            buf.append(isNegative ? (byte)0xFF : (byte)0);
        }
    }    
    
    
    /**
     * Appends the string's encoded bytes; unlike the read methods, it does not set the byte count.
     */
    public synchronized void fromStringType(ByteBuffer dest, String value, boolean fixedLength, Charset encoding)
    {
        dest.append(value.getBytes(encoding));
    }

    
    /**
     * Returns the same monitor that the synchronized methods lock, so a caller holding it keeps
     * other synchronized calls out across several calls.
     */
    public Object getSync() 
    {
        return this;
    }

    
    /**
     * Decodes len bytes from startAt with the given charset. Once the bytes are copied, the count
     * is set in finally, so it equals len even if decoding throws.
     */
    public synchronized String toStringType(ByteBuffer buffer, int startAt, int len, boolean fixedLength, Charset encoding)
    {
        byte[] bytes = new byte[len];
        buffer.copyInto(bytes, startAt, 0, len);
        
        try
        {
            return new String(bytes, encoding);
        }
        finally
        {
            m_cntBytesUsed = len;
        }
    }
    
    /**
     * Size in bytes of each type's binary form: VOID takes 0 and unknown codes give -1. It serves
     * both as the read count in toBasicType and as the padding target in expand.
     */
    static int calcBytesUsed(int typeCode)
    {
        switch(typeCode) 
        {
            case TypeCode.BOOL: // bool
                return 1;
                
            case TypeCode.SINT: // int8
            case TypeCode.USINT: // uint8
            case TypeCode.ENUM8:
                return 1;
                
            case TypeCode.INT: // int16
            case TypeCode.UINT: // uint16
            case TypeCode.ENUM16:
                return 2;
                
            case TypeCode.DINT: // int32
            case TypeCode.UDINT: // uint32
            case TypeCode.REAL: // float32
                return 4;
                
            case TypeCode.LINT: // int64
            case TypeCode.ULINT: // uint64
            case TypeCode.LREAL: // float64
                return 8;
                
            case TypeCode.VOID: // no value
                return 0;
                
            default:
                return -1;
        }
    }

	public ByteOrder getByteOrder() {
		return m_byteOrder;
	}
}
