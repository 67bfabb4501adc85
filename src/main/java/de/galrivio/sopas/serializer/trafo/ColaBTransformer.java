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

/**
 * Converts basic values to and from bytes in the configured byte order, and packs values into bit
 * fields. The streams and m_cntBytesUsed are shared per instance, so the public methods that use
 * them are synchronized on this.
 */
final class ColaBTransformer implements ILegacyTransformer2 {

	/**
	 * Pooled ByteBuffers; every getObject below is returned with putObject in a finally block.
	 */
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
	
	/**
	 * Byte count of the last read, consumed once by getBytesUsed; null means nothing is pending.
	 */
	private Integer m_cntBytesUsed;
	
	private final ByteOrder m_byteOrder;
	private ByteArrayOutputStream m_bos;
	private XByteArrayInputStream m_bis;
	private DataOutput m_dos4LittleEndian;
	private DataInput m_dis4LittleEndian;
	private DataOutput m_dos;
	private DataInput m_dis;
	
	public ColaBTransformer(ByteOrder byteOrder){
		m_byteOrder = byteOrder;
		m_bos = new ByteArrayOutputStream();	
		m_bis = new XByteArrayInputStream();
		// Both byte orders wrap the same two streams; the big-endian pair also serves the
		// bit-field paths, which reverse bytes themselves.
		m_dos4LittleEndian = new LittleEndianDataOutputStream(m_bos);
		m_dis4LittleEndian = new LittleEndianDataInputStream(m_bis);
		m_dos = new DataOutputStream(m_bos);
		m_dis = new DataInputStream(m_bis);
	}
	
	public ColaBTransformer(){
		this(ByteOrder.BIG_ENDIAN);
	}
	
	@Override
	public synchronized Object toBasicType(ByteBuffer data, int startAt, int typeCode) throws ArrayIndexOutOfBoundsException {
		return toBasicType(data, startAt, typeCode, false);
	}
	
	/**
	 * fromXBytes forces big-endian reads, because toXByteType has already put the bytes into
	 * big-endian order.
	 */
	private Object toBasicType(ByteBuffer data, int startAt, int typeCode, boolean fromXBytes) throws ArrayIndexOutOfBoundsException {
		// Set before reading so the count exists even if the read fails; unknown codes get -1 and
		// then throw below.
		m_cntBytesUsed = calcBytesUsed(typeCode);
		m_bis.replaceBuffer(data, startAt);
		try{
			switch (typeCode){
				case TypeCode.VOID: 
					return null;
				case TypeCode.BOOL : 
					return m_dis.readBoolean();
				case TypeCode.SINT : 
					return m_dis.readByte();
				case TypeCode.INT : 
					return m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readShort() : m_dis.readShort();
				case TypeCode.DINT : 
					return m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readInt() : m_dis.readInt();
				case TypeCode.LINT : 
					return m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readLong() : m_dis.readLong();
				case TypeCode.USINT :
				case TypeCode.ENUM8 :
					// Unsigned byte comes back as a Short in 0..255.
					return (short) (m_dis.readUnsignedByte());
				case TypeCode.UINT :
				case TypeCode.ENUM16 :
					return m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readUnsignedShort() : m_dis.readUnsignedShort();
				case TypeCode.UDINT : {
					// The unsigned 32-bit value is read as a signed int and widened; e.g. FF FF FF
					// FF reads as -1 and is masked to 4294967295.
					long l_ret = m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readInt() : m_dis.readInt();
					if (l_ret < 0){
						l_ret = l_ret & 0xffffffffl; //Filter first 4 bytes in order to obtain the contained 32bit unsigned integer value (that is promoted to a signed long 64bit integer) 
					}
					return l_ret;
				}
				case TypeCode.ULINT : {
					// Index 0 stays zero, so BigInteger sees the 8 bytes as unsigned; all FF gives
					// 2^64-1, not -1.
					byte[] l_bytesReceived = new byte[9]; //Create a 9 byte array for reading in incoming bits
					//Put the received bits into the byte array and let 1 byte free as the first byte is filled with 0's for operating as sign byte
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						// In little endian the first byte read is least significant, so it goes to
						// the last index.
						for (int i = 8; i >= 1; i--){
							l_bytesReceived[i] = m_dis.readByte(); 
						}	
					} else {
						for (int i = 1; i <= 8; i++){
							l_bytesReceived[i] = m_dis.readByte(); 
						}
					}
					return new BigInteger(l_bytesReceived);
				}
				case TypeCode.REAL : 
					return m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readFloat() : m_dis.readFloat();
				case TypeCode.LREAL : 
					return m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes ? m_dis4LittleEndian.readDouble() : m_dis.readDouble();
				default :
					throw new IllegalArgumentException("Unknown type");
			}
		}catch (EOFException eofEx){
			// EOF means the buffer ended before the type's size.
			throw new ArrayIndexOutOfBoundsException(eofEx.getMessage());
		}catch (IOException ioEx){
			ioEx.printStackTrace();
			// Other I/O errors return null, the same result as type code 0.
			return null;
		}
	}

	@Override
	public synchronized int getBytesUsed() {
		// The count is cleared, so each read can be queried only once.
		Assert.evalAssertion(m_cntBytesUsed != null);
		int l_ret = m_cntBytesUsed;
		m_cntBytesUsed = null;
		return l_ret;
	}

	@Override
	public synchronized void fromBasicType(ByteBuffer dest,Object value, int typeCode) {
		fromBasicType(dest, value, typeCode, false);
	}
	
	/**
	 * Collects the bytes in m_bos and appends them to dest at the end; type 0 appends nothing.
	 * fromXBytes forces big-endian output for the bit-field path.
	 */
	private void fromBasicType(ByteBuffer dest,Object value, int typeCode, boolean fromXBytes) {
		// Drop leftovers of the previous call so only this value is appended.
		m_bos.reset();
		try {
			switch (typeCode){
				case TypeCode.VOID: 
					break;
				case TypeCode.BOOL : 
					m_dos.writeBoolean((Boolean) value);
					break;
				case TypeCode.SINT : 
				case TypeCode.USINT : 
				case TypeCode.ENUM8 : 
					// Only the low 8 bits are written, so unsigned 128..255 fit the same byte.
					m_dos.writeByte(((Number) value).intValue());
					break;
				case TypeCode.INT : 
				case TypeCode.UINT : 
				case TypeCode.ENUM16 : {
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						m_dos4LittleEndian.writeShort(((Number) value).intValue());
					} else {
						m_dos.writeShort(((Number) value).intValue());
					}
					break;
				}
				case TypeCode.DINT : 
				// intValue keeps the low 32 bits, so unsigned 4294967295L is written as FF FF FF
				// FF.
				case TypeCode.UDINT : {
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						m_dos4LittleEndian.writeInt(((Number) value).intValue());
					} else {
						m_dos.writeInt(((Number) value).intValue());
					}
					break;
				}
				case TypeCode.LINT : {
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						m_dos4LittleEndian.writeLong(((Number) value).longValue());
					} else {
						m_dos.writeLong(((Number) value).longValue());
					}
					break;
				}
				case TypeCode.ULINT : {
					final BigInteger l_bigInt = (BigInteger) value;
					// toByteArray is minimal two's complement; values from 2^63 up carry a leading
					// 00 sign byte (9 bytes), which is skipped.
					final byte[] l_byteArray = l_bigInt.toByteArray();
					//Ensure that if there is more than 8 bytes in one row: drop the first one!
					final int l_offset;
					if (l_byteArray.length > 8){
						l_offset = 1;
					} else {
						l_offset = 0;
					}
					final byte[] l_bytesToWrite = new byte[8];					
					// Right-aligns into 8 bytes with zeros on the left; e.g. 256 = [01 00] becomes
					// 00 00 00 00 00 00 01 00.
					for (int i = 8 - (l_byteArray.length - l_offset); i <= 7; i++){
						l_bytesToWrite[i] = l_byteArray[i - (8 - l_byteArray.length)];
					}
					
					//Dump the bytes over the wire
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						for (int i = 7; i >= 0; i--){
							m_dos.writeByte(l_bytesToWrite[i]);
						}
						
					} else {
						for (int i = 0; i <= 7; i++){
							m_dos.writeByte(l_bytesToWrite[i]);
						}
					}
					break;
				}
				case TypeCode.REAL : {
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						m_dos4LittleEndian.writeFloat(((Number) value).floatValue());
					} else {
						m_dos.writeFloat(((Number) value).floatValue());
					}
					break;
				}
				case TypeCode.LREAL : {
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN && !fromXBytes){
						m_dos4LittleEndian.writeDouble(((Number) value).doubleValue());
					} else {
						m_dos.writeDouble(((Number) value).doubleValue());
					}
					break;
				}
				default :
					throw new IllegalArgumentException("Unknown type");
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Discard a partly written value so dest gets nothing for it.
			m_bos.reset();
		}
		dest.append(m_bos.toByteArray());
	}

	/**
	 * Packs values into one bit field: value i takes widths[i] bits, starting at the lowest bit of
	 * the first byte. Output is (sum of widths + 7) / 8 bytes; e.g. widths 3 and 5 with values 5
	 * and 2 give 0x15.
	 */
	@Override
	public synchronized void fromXByteType(ByteBuffer dest, Object[] values, int[] typeCodes, int[] widths) {
		//Assertion
		if (
				values == null || typeCodes == null || widths == null
				||  ( typeCodes.length != values.length ) 
				|| ( widths.length != values.length )
			){
			throw new ArrayIndexOutOfBoundsException("invalid input data");
		}
		//First generate an BitSet appropriate for cumulated widths. 
		int l_overAllWidth = 0;
		for (int i = 0; i < widths.length; i++){
			l_overAllWidth += widths[i];
		}
		final BitSet l_bitSet = new BitSet(l_overAllWidth);
		//The iterate with each value/typeCode/width combination:
		ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
		int l_bitPos = 0;
		try{
			// Values must go in ascending bit order: whole bytes are copied, so bits past a
			// value's width spill over and are overwritten by the next value.
			for (int i = 0; i < values.length; i++){
				l_buf.reset();
				//First get bytes using the regular method.
				fromBasicType(l_buf, values[i], typeCodes[i], true);
				//BasicType => Brutto(8) - Netto(width) = 8 - width bits must be truncated!!
				//Netto! These actual value bits are already right aligned and initialized to 0.
				//Convert to little endian
				invertBytes(l_buf);				
				//Now merge the bytes into the super-bitset using division and modulo
				bytebufferToBitset(l_buf, l_bitSet, 0, l_bitPos, widths[i]);
				//increase bitmap pos for next insert...
				l_bitPos+=widths[i];
			}
		}finally{
			RECYCLE_BIN.putObject(l_buf);
		}
		bitsetToBytebuffer(l_bitSet, dest, 0, l_overAllWidth);
	}
	
	/**
	 * Reverses byte order in place; 0 or 1 bytes stay unchanged.
	 */
	private static void invertBytes(ByteBuffer buf){
		if (buf.getSize() > 1 ){
			final ByteBuffer l_tmp = (ByteBuffer) RECYCLE_BIN.getObject();
			try{
				for (int i = buf.getSize() - 1; i >= 0; i--){
					l_tmp.append(buf.getByteAt(i));
				}
				buf.reset();
				buf.append(l_tmp);
			}finally{
				RECYCLE_BIN.putObject(l_tmp);
			}
		}
	}
	
	/**
	 * Bit srcBitPos+n goes to bit n%8 of byte n/8; appends (bitWidth+7)/8 bytes, with the unused
	 * high bits of the last byte 0.
	 */
	private static void bitsetToBytebuffer(BitSet src, ByteBuffer dst, int srcBitPos, int bitWidth){
		for (int i = 0; i < bitWidth; i+=8){
			byte l_byte = 0;
			for (int j = 0; j < 8 && (i + j) < bitWidth; j++){
				final boolean l_bit = src.get(srcBitPos + i + j);
				l_byte = (byte) (((l_bit ? 1 << j : 0)) | l_byte);
			}
			dst.append(l_byte);
		}
	}
	
	/**
	 * Copies whole bytes, so up to 7 bits past bitWidth are also set; src needs (bitWidth+7)/8
	 * bytes from srcBytePos.
	 */
	private static void bytebufferToBitset(ByteBuffer src, BitSet dst, int srcBytePos, int dstBitPos, int bitWidth){
		for (int i = 0; i < bitWidth; i+=8){
			final byte l_byte = src.getByteAt( (i / 8) + srcBytePos );
			for (int j = 0; j < 8; j++){
				dst.set(dstBitPos + i + j, ( ((l_byte >> j) & 1) == 1));
			}
		}
	}

	@Override
	public synchronized Object[] toXByteType(ByteBuffer data, int startAt, int[] typeCodes, int[] widths) throws ArrayIndexOutOfBoundsException {
		//Assertion
		if (
				data == null || typeCodes == null || widths == null
				|| (startAt < 0)
				|| (data.getSize() < 1)
				||  ( typeCodes.length != widths.length ) 
			){
			throw new ArrayIndexOutOfBoundsException("invalid input data");
		}
		//First convert all of the bits of data into a bitset. 
		int l_overAllWidth = 0;
		for (int i = 0; i < widths.length; i++){
			l_overAllWidth += widths[i];
		}
		final BitSet l_bitSet = new BitSet(l_overAllWidth);
		// Reads (total width + 7) / 8 bytes from startAt.
		bytebufferToBitset(data, l_bitSet, startAt, 0, l_overAllWidth);
		//The iterate with each value/typeCode/width combination:
		final Object[] l_ret = new Object[widths.length];
		int l_bitPos = 0;
		for (int i = 0; i < l_ret.length; i++){
			final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
			try{
				//First convert the source bitset to a byte buffer.
				bitsetToBytebuffer(l_bitSet, l_buf, l_bitPos, widths[i]);
				//Received value is still right aligned. 
				//=> Fit to width of data type: Put any most significant bytes necessary.
				expand(l_buf, typeCodes[i], widths[i]);
				//The call the regular algorithm:
				invertBytes(l_buf);
				// This overwrites m_cntBytesUsed per value, so the assignment after the loop must
				// come last.
				l_ret[i] = toBasicType(l_buf, 0, typeCodes[i], true);
				l_bitPos += widths[i];
			}finally{
				RECYCLE_BIN.putObject(l_buf);
			}
		}
		// E.g. widths 3, 5, 4 = 12 bits, so 2 bytes used.
		m_cntBytesUsed = (l_overAllWidth + 7) / 8;
		return l_ret;
	}
	
	/**
	 * Fills byte-encoded data up to the full size of its type.
	 * @param typeCode	Signed types [2,3,4,5] are sign-extended, all others are padded with 0.
	 * @param bitWidth		Number of valid bits; used to find the sign bit.
	 */
	private static void expand(ByteBuffer buf, int typeCode, int bitWidth){
		//Points to the sign bit of negative values for typeCodes 2,3,4 and 5
		final boolean l_isSignedType = (typeCode == TypeCode.SINT || typeCode == TypeCode.INT || typeCode == TypeCode.DINT || typeCode == TypeCode.LINT);
		// The buffer is still lowest byte first, so the sign bit is bit (bitWidth-1)%8 of the last
		// byte; e.g. width 12 gives bit 3 of byte 1.
		final int l_signBit = (buf.getByteAt(buf.getSize() - 1) >> ((bitWidth - 1) % 8 ) & 1);
		final boolean l_isNegative = l_isSignedType && l_signBit == 1;
		//Set the unused most significant bits of negative values
		if (l_isNegative && ((bitWidth % 8) > 0)){
			final ByteBuffer l_tmp = (ByteBuffer) RECYCLE_BIN.getObject();
			try{
				l_tmp.append(buf,0, buf.getSize()  - 1);
				// Sets the bits above the width; e.g. width 4, byte 0x0A becomes 0xFA, i.e. -6. At
				// a multiple of 8 the sign bit is already bit 7.
				int l_mask = ~(0xff >> (8 - (bitWidth % 8)));
				l_tmp.append((byte) (buf.getByteAt(buf.getSize() - 1) | l_mask));
				buf.reset();
				buf.append(l_tmp);
			}finally{
				RECYCLE_BIN.putObject(l_tmp);
			}
		}
		//expand with 0xff for negative values, 0x00 otherwise.
		for (int i = buf.getSize(); i < calcBytesUsed(typeCode); i++){
			// calcBytesUsed gives -1 for unknown codes, so nothing is added then.
			buf.append(l_isNegative? (byte) 0xff : (byte) 0x00);
		}
	}
	
	/**
	 * Only the encoded bytes are appended, with no length prefix, padding or terminator; the used
	 * count is not set.
	 */
	@Override
	public synchronized void fromStringType(ByteBuffer dest, String value, boolean fixedLength, Charset encoding) {
		dest.append(value.getBytes(encoding));
	}

	/**
	 * The monitor of the synchronized methods, so a caller can hold it across a read and the
	 * following getBytesUsed.
	 */
	@Override
	public Object getSync() {
		return this;
	}

	@Override
	public synchronized String toStringType(ByteBuffer buffer,int startAt, int len, boolean fixedLength, Charset encoding){
		final byte[] l_bytes = new byte[len];
		buffer.copyInto(l_bytes, startAt, 0 , len);
		try{
			return new String(l_bytes, encoding);
		}finally{
			// len counts as used in all cases.
			m_cntBytesUsed = len;
		}
	}
	
	/**
	 * Size in bytes per type code, -1 for unknown codes; code 9 is 8 bytes although it reads as a
	 * BigInteger.
	 */
	static int calcBytesUsed(int typeCode) {
		switch (typeCode){
			case TypeCode.VOID:
				return 0;
			//Boolean, byte
			case TypeCode.BOOL : 
			case TypeCode.SINT :
			case TypeCode.USINT :
			case TypeCode.ENUM8 :
				return 1;
			//Shorts
			case TypeCode.INT :
			case TypeCode.UINT : 
			case TypeCode.ENUM16 :
				return 2;
			//Integers and floats
			case TypeCode.DINT :
			case TypeCode.UDINT :
			case TypeCode.REAL :
				return 4;
			//longs, big integers and doubles
			case TypeCode.LINT :
			case TypeCode.ULINT :
			case TypeCode.LREAL :
				return 8;
			default : return -1;
		}
	}
	
	public ByteOrder getByteOrder(){
		return m_byteOrder;
	}
}
