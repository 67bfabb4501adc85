/*
 * Converts between Java values and the PLC/Profibus byte layout: elementary values are big-endian,
 * strings use a given charset, and X-byte groups pack several bit fields into consecutive bytes.
 * The public ByteBuffer methods copy the relevant bytes into a plain array and delegate to private
 * byte-array converters. The decoders record in m_countBytesUsed how many bytes they consumed,
 * which getBytesUsed reports. X-byte reads and writes share the working buffer m_tempByteArray: it
 * is reset, prepared for reading or writing, and then walked field by field at a running bit
 * position. The converters and getBytesUsed are synchronized on the instance, which is also what
 * getSync returns.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;

import java.math.BigInteger;
import java.nio.charset.Charset;

/** Transformation between Java types and the byte array representation from PLC/Profibus.
 * Elementary values are stored big-endian; X-byte values are bit fields counted
 * from the least significant bit of the first byte on.
 */
final class ProfibusBytearrayTransformer
	implements ILegacyTransformer2
{
	/**
	 * Selects the width of the keep-mask built in clearValueInXByteArray: 4 bytes for INTEGER, 8
	 * bytes for LONG.
	 */
	private static final int TYPE_IS_INTEGER	= 1;
	private static final int TYPE_IS_LONG		= 2;

	/**
	 * Working buffer of the X-byte helpers: a copy of the input bytes when reading, an all-0xFF
	 * array when writing, and null in between. Bit 0 is the least significant bit of byte 0, bit 8
	 * is the least significant bit of byte 1, and so on.
	 */
	private byte[] m_tempByteArray = null;

	// Number of bytes used by the last conversion from byte array to Java.
	private int m_countBytesUsed = 0;
	
	// The transformer itself is the lock object.
	@Override
	public Object getSync() {
		// This is the same monitor the synchronized methods use, so a caller can hold it across
		// several calls, for example a decode followed by getBytesUsed, without another thread
		// changing the count in between.
		return this;
	}
	
	public ProfibusBytearrayTransformer()
	{
		super();
	}

	@Override
	public synchronized Object toBasicType(ByteBuffer data,int startAt,int typeCode)
		throws ArrayIndexOutOfBoundsException
	{
		// Copies everything from startAt to the end, because the type code alone decides how many
		// bytes are read. A startAt past the buffer size gives a negative length and throws
		// NegativeArraySizeException.
		byte[] l_data = new byte[ data.getSize() - startAt ];
		data.copyInto( l_data , startAt , 0 , l_data.length );
		
		// The copy starts at index 0, so the private decoder always reads from offset 0; it also
		// sets m_countBytesUsed.
		return toBasicType( l_data , typeCode , 0 );
	}

	@Override
	public synchronized void fromBasicType(ByteBuffer dest,Object value,int typeCode)
	{
		// Encoding does not touch m_countBytesUsed, so getBytesUsed still reports the last decode.
		dest.append( fromBasicType(value,typeCode) );
	}

	@Override
	public synchronized Object[] toXByteType(ByteBuffer data,int startAt,int[] typeCodes,int[] widths)
	{
		// If nothing remains after startAt, the private reader throws
		// ArrayIndexOutOfBoundsException even when all widths are zero, because its start index 0
		// must lie inside the array.
		byte[] l_data = new byte[ data.getSize() - startAt ];
		data.copyInto( l_data , startAt , 0 , l_data.length );
		
		return toXByteType( l_data , typeCodes , 0 , widths );
	}

	@Override
	public synchronized void fromXByteType(ByteBuffer dest,Object[] values,int[] typeCodes,int[] widths)
	{
		// Appends the packed bytes; their count is the total width rounded up to whole bytes.
		dest.append( fromXByteType(values,typeCodes,widths) );
	}

	@Override
	public synchronized String toStringType(ByteBuffer data,int startAt,int len,boolean fixedLength,Charset encoding)
	{
		// Only len bytes from startAt are copied; the caller supplies the string length, and the
		// data does not encode it.
		byte[] l_data = new byte[ len ];
		data.copyInto( l_data , startAt , 0 , len );
		
		return toStringType(l_data,0,len,encoding);
	}

	@Override
	public synchronized void fromStringType(ByteBuffer dest,String value,boolean fixedLength,Charset encoding)
	{
		// Appends exactly the bytes String.getBytes yields for the charset, with no terminator or
		// length prefix.
		dest.append( fromStringType(value,encoding) );
	}

	// =========================================================================
	// =========================================================================
	// =========================================================================
	// Below is creation of Java objects from the raw data of elementary types.
	
	/** Reads one elementary value of the given type from the byte array and
	 * records the number of bytes consumed.
	 * @param data
	 * @param typeCode
	 * @param startAt
	 * @return The Java object, or null for types without a value
	 * @throws ArrayIndexOutOfBoundsException
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings("BIT_ADD_OF_SIGNED_BYTE")
	private Object toBasicType(byte[] data,int typeCode,int startAt)
		throws ArrayIndexOutOfBoundsException
	{
		Object l_newValue = null;
		byte l_bValue;

		// Null is rejected for every type code, including 0 and 9, which never read the array.
		if (data == null) throw new NullPointerException();

		// Each branch checks that the needed number of bytes exists from startAt on, builds the
		// value big-endian, and stores that byte count in m_countBytesUsed.
		switch(typeCode) {
		case 0: // empty
			l_newValue = null;
			m_countBytesUsed = 0;
			break;
		case 1:  // boolean
			if(data==null || data.length<1 || startAt<0 || startAt>(data.length-1))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			l_bValue = data[startAt];
			// Only 0x00 maps to false and only 0xFF (-1) to true; any other byte leaves the result
			// null while still counting one byte.
			if ( l_bValue==0 ) { l_newValue = new Boolean(false); }
			else if(l_bValue==-1) { l_newValue = new Boolean(true); }
			m_countBytesUsed = 1;
			break;
		case 2:  // byte
			if(data==null || data.length<1 || startAt<0 || startAt>(data.length-1))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			l_bValue = data[startAt];
			l_newValue = new Byte(l_bValue);
			m_countBytesUsed = 1;
			break;
		case 3: // signed 16 bit
			if ( data == null || data.length < 2 || startAt < 0 || startAt > (data.length-2) )
				throw new ArrayIndexOutOfBoundsException();

			short l_sValue = 0;
			// Accumulates big-endian, and the compound shift narrows back to short. Bytes 0xFF
			// 0xFE give 255, then (short)(255<<8) = -256, plus 254 = -2.
			for(int j=startAt;j<startAt+2;j++)
			{
				l_sValue <<= 8;
				if(data[j]<0) { l_sValue = (short)((short)(data[j]+256)+l_sValue); }
				else  { l_sValue = (short)(data[j]+l_sValue); }
			}
			l_newValue = new Short(l_sValue);
			m_countBytesUsed = 2;
			break;
		case 4: // signed 32 bit
			if(data==null || data.length<4 || startAt<0 || startAt>(data.length-4))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			int l_iValue = 0;
			for(int j=startAt;j<startAt+4;j++)
			{
				l_iValue <<= 8;
				// Adding 256 turns a negative byte into its unsigned value 0..255 before it is
				// added. With 4 bytes the int wraps, so 0xFF 0xFF 0xFF 0xFE gives -2.
				if(data[j]<0) { l_iValue = data[j]+256+l_iValue; }
				else  { l_iValue = data[j]+l_iValue; }
			}
			l_newValue = new Integer(l_iValue);
			m_countBytesUsed = 4;
			break;
		case 5: // signed 64 bit
			if(data==null || data.length<8 || startAt<0 || startAt>(data.length-8))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			long l_lValue = 0;
			for(int j=startAt;j<startAt+8;j++)
			{
				l_lValue <<= 8;
				// The same scheme in a long. The eighth shift moves the first byte into the sign
				// bit, so the result is the two's complement value.
				if(data[j]<0) { l_lValue = data[j]+256+l_lValue; }
				else  { l_lValue = data[j]+l_lValue; }
			}
			l_newValue = new Long(l_lValue);
			m_countBytesUsed = 8;
			break;
		case 6: // unsigned 8 bit
		// Codes 72 and 73 decode exactly like 6 and 7.
		case 72:
			if ( data == null || data.length < 1 || startAt < 0 || startAt > (data.length-1) )
				throw new ArrayIndexOutOfBoundsException();

			// The byte is sign-extended to short and then corrected by 256, so 0xC8 (-56) gives
			// 200.
			l_sValue = (short)data[startAt]; // Unsigned byte
			if(l_sValue<0) { l_sValue = (short)(l_sValue+256); }
			l_newValue = new Short(l_sValue);
			m_countBytesUsed = 1;
			break;
		case 7: // unsigned 16 bit
		case 73:
			if(data==null || data.length<2 || startAt<0 || startAt>(data.length-2))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			// Two bytes accumulated in an int never exceed 65535, so the result stays in 0..65535.
			l_iValue = 0;
			for(int j=startAt;j<startAt+2;j++)
			{
				l_iValue <<= 8;
				if(data[j]<0) { l_iValue = data[j]+256+l_iValue; }
				else  { l_iValue = data[j]+l_iValue; }
			}
			if(l_iValue<0) { l_iValue = l_iValue+65536; }
			l_newValue = new Integer(l_iValue);
			m_countBytesUsed = 2;
			break;
		case 8: // unsigned 32 bit
			if(data==null || data.length<4 || startAt<0 || startAt>(data.length-4))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			// Accumulating four bytes in a long keeps the value unsigned: 0xFF 0xFF 0xFF 0xFF
			// gives 4294967295.
			l_lValue = 0;
			for(int j=startAt;j<startAt+4;j++)
			{
				l_lValue <<= 8;
				if(data[j]<0) { l_lValue = data[j]+256+l_lValue; }
				else  { l_lValue = data[j]+l_lValue; }
			}
			if(l_lValue<0) { l_lValue = l_lValue+16777216L; }
			l_newValue = new Long(l_lValue);
			m_countBytesUsed = 4;
			break;
		case 9:	 // string
			// Strings are read by toStringType.
			l_newValue = null;
			// Reports zero bytes consumed; string bytes are counted by toStringType instead.
			m_countBytesUsed = 0;
			break;
		case 10:	 // float
			if(data==null || data.length<4 || startAt<0 || startAt>(data.length-4))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			l_lValue = 0;
			for(int j=startAt;j<startAt+4;j++)
			{
				// The bytes are assembled into the raw IEEE 754 bit pattern and reinterpreted, so
				// 0x3F 0x80 0x00 0x00 gives 1.0f. The int cast keeps only the low 32 bits after
				// each shift.
				l_lValue = (int) (l_lValue << 8);
				if(data[j]<0) { l_lValue = data[j]+256+l_lValue; }
				else  { l_lValue = data[j]+l_lValue; }
			}
			float l_fValue = Float.intBitsToFloat( (int) l_lValue );
			l_newValue = new Float(l_fValue);
			m_countBytesUsed = 4;
			break;
		case 11:	 // double
			if(data==null || data.length<8 || startAt<0 || startAt>(data.length-8))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			l_lValue = 0;
			for(int j=startAt;j<startAt+8;j++)
			{
				l_lValue <<= 8;
				if(data[j]<0) { l_lValue = data[j]+256+l_lValue; }
				else  { l_lValue = data[j]+l_lValue; }
			}
			// Reinterprets the 64-bit pattern; 0x3F 0xF0 followed by six zero bytes gives 1.0.
			double l_dValue = Double.longBitsToDouble( l_lValue );
			l_newValue = new Double(l_dValue);
			m_countBytesUsed = 8;
			break;
		case 18:  // 1 raw byte
			if(data==null || data.length<1 || startAt<0 || startAt>(data.length-1))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			// Raw types return a fresh byte array of exactly 1, 2, 4 or 8 bytes rather than a
			// number, so the result shares no storage with data.
			byte[] l_bArray = new byte[]{ data[startAt] };
			l_newValue = new byte[] {l_bArray[0]};
			m_countBytesUsed = 1;
			break;
		case 19: // 2 raw bytes
			if(data==null || data.length<2 || startAt<0 || startAt>(data.length-2))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			l_bArray = new byte[]{ data[startAt] , data[startAt+1] };
			l_newValue = new byte[] {l_bArray[0],l_bArray[1]};
			m_countBytesUsed = 2;
			break;
		case 20: // 4 raw bytes
			if(data==null || data.length<4 || startAt<0 || startAt>(data.length-4))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			l_bArray = new byte[]{ data[startAt] , data[startAt+1] , data[startAt+2] , data[startAt+3] };
			l_newValue = new byte[] {l_bArray[0],l_bArray[1],l_bArray[2],l_bArray[3]};
			m_countBytesUsed = 4;
			break;
		case 21: // 8 raw bytes
			if(data==null || data.length<8 || startAt<0 || startAt>(data.length-8))
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			l_newValue = new byte[]{ data[startAt] , data[startAt+1] , data[startAt+2] , data[startAt+3] , data[startAt+4] , data[startAt+5] , data[startAt+6] , data[startAt+7] };
			m_countBytesUsed = 8;
			break;
		default: 
			// Unknown codes reset the count to 0 before failing, so getBytesUsed does not report
			// the previous decode after the exception.
			m_countBytesUsed = 0;
			throw (new IllegalArgumentException());
		}		
		return l_newValue;
	}
	
		
	@Override
	public synchronized int getBytesUsed()
	{
		// Reflects the last decode that set the count, whether elementary, X-byte or string. It is
		// zero after codes 0 and 9 and after an unknown code.
		return m_countBytesUsed;
	}
	
	// =========================================================================
	// =========================================================================
	// =========================================================================
	// Below is creation of raw data from Java objects of elementary types.
	
	private byte[] fromBasicType(Object l_newValue,int typeCode)
	{
		byte[] l_dataArray = null;

		// Null is rejected for every code, even 0 and 9, which return null without reading the
		// value.
		if(l_newValue==null) { throw (new NullPointerException()); } 

		// A value of the wrong wrapper class for the code fails with ClassCastException at the
		// cast.
		switch(typeCode) {
		case 0:
			break;
		case 1: 
			Boolean l_boolValue = (Boolean)l_newValue;
			l_dataArray = new byte[1];
			boolean l_boolVal = l_boolValue.booleanValue();
			// true is written as 0xFF and false as 0x00, which are the two bytes the decoder
			// accepts.
			if(l_boolVal==true) { l_dataArray[0] = -1; }
			else { l_dataArray[0] = 0; }
			break;
		case 2:
			Byte l_bValue = (Byte)l_newValue;
			l_dataArray = new byte[]{l_bValue.byteValue()};
			break;
		case 3:
			Short l_sValue = (Short)l_newValue;
			l_dataArray = new byte[2];
			short l_sVal = l_sValue.shortValue();
			// High byte first; the (byte) cast keeps the low 8 bits, so -2 becomes 0xFF 0xFE.
			l_dataArray[0] = (byte) (l_sVal>>8);
			l_dataArray[1] = (byte) (l_sVal&0xff);
			break;
		case 4:
			Integer l_iValue = (Integer)l_newValue;
			l_dataArray = new byte[4];
			int l_iVal = l_iValue.intValue();
			// Big-endian: byte 0 holds bits 31..24, so 258 becomes 0x00 0x00 0x01 0x02.
			l_dataArray[0] = (byte) (l_iVal>>24);
			l_dataArray[1] = (byte) ((l_iVal>>16)&0xff);
			l_dataArray[2] = (byte) ((l_iVal>>8)&0xff);
			l_dataArray[3] = (byte) (l_iVal&0xff);
			break;
		case 5:
			Long l_lValue = (Long)l_newValue;
			l_dataArray = new byte[8];
			long l_lVal = l_lValue.longValue();
			// Eight bytes, from bits 63..56 down to bits 7..0.
			l_dataArray[0] = (byte)(l_lVal>>56);
			l_dataArray[1] = (byte)((l_lVal>>48)&0xff);
			l_dataArray[2] = (byte)((l_lVal>>40)&0xff);
			l_dataArray[3] = (byte)((l_lVal>>32)&0xff);
			l_dataArray[4] = (byte)((l_lVal>>24)&0xff);
			l_dataArray[5] = (byte)((l_lVal>>16)&0xff);
			l_dataArray[6] = (byte)((l_lVal>>8)&0xff);
			l_dataArray[7] = (byte)(l_lVal&0xff);
			break;
		case 6:
		case 72:
			l_sValue = (Short)l_newValue;
			l_dataArray = new byte[1];
			l_sVal = l_sValue.shortValue();
			// Only the low 8 bits of the Short are kept: 200 becomes 0xC8, and 300 (0x12C) becomes
			// 0x2C.
			l_dataArray[0] = (byte) (l_sVal&0xff);
			break;
		case 7:
		case 73:
			l_iValue = (Integer)l_newValue;
			l_dataArray = new byte[2];
			l_iVal = l_iValue.intValue();
			// Two bytes, high byte first; bits above 15 are dropped.
			l_dataArray[0] = (byte) ((l_iVal>>8));
			l_dataArray[1] = (byte) (l_iVal&0xff);
			break;
		case 8:
			l_lValue = (Long)l_newValue;
			l_dataArray = new byte[4];
			l_lVal = l_lValue.longValue();
			// Unsigned 32 takes the low 32 bits of the Long, so 4294967295 becomes four 0xFF
			// bytes.
			l_dataArray[0] = (byte)((l_lVal>>24)&0xff);
			l_dataArray[1] = (byte)((l_lVal>>16)&0xff);
			l_dataArray[2] = (byte)((l_lVal>>8)&0xff);
			l_dataArray[3] = (byte)(l_lVal&0xff);
			break;			
		// Strings, like type 0, return null here; fromStringType produces their bytes.
		case 9:
			break;
		case 10:
			Float l_fValue = (Float)l_newValue;
			l_dataArray = new byte[4];
			// Float.floatToIntBits yields the IEEE 754 pattern, which is written high byte first.
			l_iVal = Float.floatToIntBits(l_fValue);
			l_dataArray[0] = (byte) (l_iVal>>24);
			l_dataArray[1] = (byte) ((l_iVal>>16)&0xff);
			l_dataArray[2] = (byte) ((l_iVal>>8)&0xff);
			l_dataArray[3] = (byte) (l_iVal&0xff);
			break;
		case 11:
			Double l_dValue = (Double)l_newValue;
			l_dataArray = new byte[8];
			l_lVal = Double.doubleToLongBits(l_dValue);
			l_dataArray[0] = (byte)(l_lVal>>56);
			l_dataArray[1] = (byte)((l_lVal>>48)&0xff);
			l_dataArray[2] = (byte)((l_lVal>>40)&0xff);
			l_dataArray[3] = (byte)((l_lVal>>32)&0xff);
			l_dataArray[4] = (byte)((l_lVal>>24)&0xff);
			l_dataArray[5] = (byte)((l_lVal>>16)&0xff);
			l_dataArray[6] = (byte)((l_lVal>>8)&0xff);
			l_dataArray[7] = (byte)(l_lVal&0xff);
			break;
		case 18:
			// The caller's array itself is returned, not a copy. It must hold at least the type's
			// byte count, and a longer array is returned whole; a shorter one is rejected with
			// ClassCastException.
			l_dataArray = (byte[])l_newValue;
			if ( l_dataArray == null || l_dataArray.length < 1 )
			{
				throw (new ClassCastException());
			}
			break;
		case 19:
			l_dataArray = (byte[])l_newValue;
			if ( l_dataArray == null || l_dataArray.length < 2 )
			{
				throw (new ClassCastException());
			}
			break;
		case 20:
			l_dataArray = (byte[])l_newValue;
			if ( l_dataArray == null || l_dataArray.length < 4 )
			{
				throw (new ClassCastException());
			}
			break;
		case 21:
			l_dataArray = (byte[])l_newValue;
			if ( l_dataArray == null || l_dataArray.length < 8 )
			{
				throw (new ClassCastException());
			}
			break;
		default: throw (new IllegalArgumentException());
		}
		return l_dataArray;
	}
	
	private byte[] fromXByteType( Object[] values , int[] typeCodes , int[] widths )
	{
		if ( values == null || typeCodes==null || widths == null ) { throw (new NullPointerException()); }

		// All three arrays must have the same length: one type code and one bit width per value.
		if ( typeCodes.length != widths.length || typeCodes.length != values.length || values.length != widths.length )
		{ throw (new ArrayIndexOutOfBoundsException()); }
		
		int l_totalBits = 0;
		
		// Widths are bit counts; for example, widths 1, 3 and 12 add up to 16 bits.
		for(int j=0;j<widths.length;j++) { l_totalBits += widths[j]; }

		if ( l_totalBits == 0 )
		{
			// With no bits there is nothing to pack, so null is returned instead of an empty
			// array.
			return null;
		}
		else
		{
			// Rounds up to whole bytes: 16 bits need 2 bytes, 17 bits need 3.
			int l_usedBytes =(l_totalBits + 7) / 8;
			unprepareXByte();
			// The buffer starts as all 0xFF, and each written field clears its bits before setting
			// them, so bits not covered by a written field stay 1.
			prepareXByteForWriting( l_usedBytes );
			int l_startPosition = 0;
			for ( int j = 0 ; j < values.length ; j++ )
			{
				// Fields are laid out back to back from bit 0 upward in the given order; widths 1,
				// 3 and 12 place them at bits 0, 1 and 4.
				writeToXByte( values[j] , typeCodes[j] , l_startPosition , widths[j] );
				l_startPosition += widths[j];				
			}
			// Returns the working buffer itself. A later X-byte call assigns a new array to the
			// field and leaves this one as it is.
			return getXByteData();
		}		
	}
	
	/**
	 * Start at byte given by @startAt@ and read one value per entry of @typeCodes@,
	 * each occupying the number of bits given in @widths@.
	 * @param data
	 * @param startAt Byte index in the @data@ array
	 * @param typeCodes
	 * @param widths Length of each element in bits
	 * @return The values read, or null if all widths sum up to 0
	 * @throws ArrayIndexOutOfBoundsException
	 */
	private Object[] toXByteType(byte[] data,int[] typeCodes,int startAt,int[] widths)
		throws ArrayIndexOutOfBoundsException
	{
		Object[] l_newValue = null;

		if ( data==null || typeCodes==null || widths==null ) { throw (new NullPointerException()); }

		// startAt must index into data even when all widths are zero.
		if ( startAt<0 || startAt>=data.length ) { throw (new ArrayIndexOutOfBoundsException()); }

		int l_totalBits = 0;

		// Each type code needs a matching width at the same index.
		if(typeCodes.length!=widths.length)
		{ throw (new ArrayIndexOutOfBoundsException());	}

		for(int j=0;j<widths.length;j++)
		{ l_totalBits += widths[j]; }

		if ( l_totalBits == 0 )
		{
			l_newValue = null;
		}
		else
		{
			int l_usedBytes = (l_totalBits + 7) / 8 ;
		
			// Every packed byte must lie inside data from startAt on.
			if ( startAt + l_usedBytes > data.length )
			{ throw (new ArrayIndexOutOfBoundsException()); }
			
			// Only the bytes covered by the fields go into the working buffer, so the bounds
			// checks in readFromXByte are made against this length.
			byte[] l_usedXBytes = new byte[l_usedBytes];
			for(int j=0;j<l_usedBytes;j++)
			{ l_usedXBytes[j] = data[startAt+j]; }
			unprepareXByte();
			prepareXByteForReading(l_usedXBytes);
			// Results follow the order of typeCodes; codes without an X-byte form leave null
			// entries.
			l_newValue = new Object[typeCodes.length];
			int l_startPosition = 0;
			for(int j=0;j<typeCodes.length;j++)
			{
				l_newValue[j] = readFromXByte(typeCodes[j],l_startPosition,widths[j]);
				l_startPosition += widths[j];				
			}
			// Counts whole bytes, including any unused bits of the last byte.
			m_countBytesUsed = l_usedBytes;
		}
		return l_newValue;
	}

	private void prepareXByteForReading(byte[] byteArray)
	{
		if(byteArray==null)
		{
			m_tempByteArray = null;
		}
		else
		{
			// Copies the input, so reads do not depend on the caller's array staying unchanged.
			m_tempByteArray = new byte[byteArray.length];
			for(int j=0;j<byteArray.length;j++)
			{
				m_tempByteArray[j] = byteArray[j];
			}
		}
	}

	private void prepareXByteForWriting(int lengthOfByteArray)
	{
		m_tempByteArray = new byte[lengthOfByteArray];
		for(int j=0;j<lengthOfByteArray;j++)
		{
			// -1 is 0xFF, so bits that are never written read back as 1.
			m_tempByteArray[j] = -1;
		}
	}
	
	private byte[] getXByteData()
	{
		return m_tempByteArray;
	}

	private void unprepareXByte()
	{
		m_tempByteArray = null;
	}

	private String transformByteToHexString(byte crtByte)
	{
		char[] l_result = new char[2];
		byte l_part;

		// crtByte >>> 4 first widens the byte to int with sign extension, so the & 0xF is what
		// keeps only the high nibble; 0xA7 gives 'A', then '7'.
		l_part = (byte) (((byte)(crtByte >>>4))&0xF);
		// Values 0..9 map to '0'..'9' and 10..15 to uppercase 'A'..'F', which Long.parseLong and
		// BigInteger accept in radix 16.
		if(l_part<10) { l_result[0] = (char)(l_part+'0'); }
		else { l_result[0] = (char)(l_part+'A'-10); }
		
		l_part = (byte) (crtByte&0xF);
		if(l_part<10) { l_result[1] = (char)(l_part+'0'); }
		else { l_result[1] = (char)(l_part+'A'-10); }
		
		return new String(l_result);		
	}
	
	/**
	 * Reads a value of the given type from the X-byte array. Type codes that
	 * are not supported here yield null; a boolean with a length other than 1
	 * is rejected.
	 * @param typeCode
	 * @param startPosition Bit position
	 * @param length Length in bits
	 * @return 
	 * @throws ArrayIndexOutOfBoundsException
	 */
	private Object readFromXByte(int typeCode,int startPosition,int length)
		throws ArrayIndexOutOfBoundsException
	{
		Object l_newValue = null;
		String l_strValue = "";
		int l_startBytePosition;

		if (m_tempByteArray == null)
		{
			 // Without a prepared buffer the result is null rather than an exception.
			 l_newValue = null;
		}
		else
		{
			/* Are requested boundaries out of limits? */
			if ( ( startPosition < 0 || startPosition >= m_tempByteArray.length * 8 ) || ( length < 0 || startPosition + length - 1 >= m_tempByteArray.length * 8 ) )
			{
				// With a 2-byte buffer there are 16 bits, so a field starting at bit 12 may be at
				// most 4 bits long.
				throw new ArrayIndexOutOfBoundsException();
			}
		
			// Fetches every byte the field touches; startPosition 6 with length 5 spans bytes 0
			// and 1.
			byte[] l_objectBytes = getXObjectBytes(startPosition,length);
			if ( l_objectBytes==null ) { throw (new ArrayIndexOutOfBoundsException()); }

			// Bit index at which the byte holding the first field bit starts. startPosition minus
			// this, in 0..7, is the shift that brings the field down to bit 0; for startPosition
			// 11 it is 8, a shift of 3.
			l_startBytePosition = (startPosition/8)*8;
			long l_lMask = createObjectMask(length);
			
			long l_lValue=0;
			int l_iValue = 0;
			byte l_bValue;

			switch ( typeCode )
			{
				case 1:
		  	  		// A boolean occupies exactly one bit.
		  	  		if(length!=1) { throw (new ArrayIndexOutOfBoundsException()); }
		  	  		l_bValue = l_objectBytes[0];
					// After the target bit is shifted down to bit 0, only that bit decides the
					// result.
					l_bValue = (byte) (l_bValue>>>(startPosition-l_startBytePosition));
					if((l_bValue&0x1)==0) { l_newValue = new Boolean(false); }
					else if((l_bValue&0x1)==1) { l_newValue = new Boolean(true); }
				// The boolean case continues into this group and reaches break without changing
				// its value. Codes 9, 10, 11 and 18 to 21 have no X-byte form and give null.
				case 9:
					// Strings can't be de-serialized from here.
				case 10:
				case 11:
				case 18:
				case 19:
				case 20:
				case 21:
					break;
					
				case 72:
				case 73:
					// Bytes are joined from last to first, so the first byte ends up least
					// significant: bytes 0x34 0x12 give "1234", that is 0x1234.
					for(int j=l_objectBytes.length-1;j>=0;j--)
					{
						l_strValue = l_strValue+transformByteToHexString(l_objectBytes[j]);
					}
					try { l_iValue = (int)Long.parseLong(l_strValue,16); } catch(NumberFormatException nfe) { /* Leave as is. */ }
					// Codes 72 and 73 yield an Integer; the value is cut to int before shifting
					// and masking, and a 32-bit mask cast to int is -1, which keeps all bits.
					l_iValue = l_iValue>>>(startPosition-l_startBytePosition);
					l_iValue = l_iValue&(int)l_lMask;
					l_newValue = new Integer(l_iValue);
					break;			  	  

				case 6:
				case 7:
				case 8:
					for(int j=l_objectBytes.length-1;j>=0;j--)
					{
						l_strValue = l_strValue+transformByteToHexString(l_objectBytes[j]);
					}
					
					try { l_lValue = Long.parseLong(l_strValue,16); } catch(NumberFormatException nfe) { /* Leave as is. */ }
					
					// Shifts the field down to bit 0 and masks it. Bytes 0xB4 0x01 with
					// startPosition 2 and length 7 give 0x01B4 >>> 2 = 0x6D, which is 109 after
					// the 7-bit mask.
					l_lValue = l_lValue>>>(startPosition-l_startBytePosition);
					l_lValue = l_lValue&l_lMask;

					l_newValue = new Long(l_lValue);					
					break;
								  	  

		  	  	case 2:
		   	  	case 3:
		   	  	case 4:
		   	  	case 5:
					for(int j=l_objectBytes.length-1;j>=0;j--)
					{
						l_strValue = l_strValue+transformByteToHexString(l_objectBytes[j]);
					}
					
					// BigInteger.longValue keeps the low 64 bits of the parsed hex value.
					try { l_lValue = new BigInteger(l_strValue,16).longValue(); } catch(NumberFormatException nfe) { /* Leave as is. */ }
					
					l_lValue = l_lValue>>>(startPosition-l_startBytePosition);
					// Masking comes before sign extension. With length 4 and field bits 1010, the
					// masked value 10 has bit 3 set and becomes 10 - 16 = -6; a 64-bit field
					// already fills the long and is left alone.
					l_lValue = l_lValue&l_lMask;
					// Sign extension of the topmost bit.
					if(length<64 && ((l_lValue>>>(length-1))&0x1)==1) { l_lValue = l_lValue-(1L<<length); }
					
					l_newValue = new Long(l_lValue);
					break;
			}
		}
		return l_newValue;
	}

	/**
	 * Writes the @value@ (actually Boolean, Long, Integer -- depending on
	 * @typeCode@) into the X-byte array.
	 * @param value
	 * @param typeCode
	 * @param startPosition
	 * @param length
	 * @throws ArrayIndexOutOfBoundsException
	 */
	private void writeToXByte(Object value,int typeCode,int startPosition,int length)
		throws ArrayIndexOutOfBoundsException
	{
		// Null values are rejected even for codes that write nothing.
		if(value==null) { throw (new NullPointerException()); }

		// Without a prepared buffer the call returns silently.
		if ( m_tempByteArray == null ) { return; }
		else
		{
			/*
			Assure the argument @length@ and @startPosition@ are in bounds: Compare
			the bits requested to be written over the bit capacity of the byte array.
			*/ 
			if ( ( startPosition < 0 || startPosition >= m_tempByteArray.length * 8 ) || ( length < 0 || startPosition + length - 1 >= m_tempByteArray.length * 8 ) )
			{
				throw new ArrayIndexOutOfBoundsException();
			}
			
			int l_startByteNumber;
			// Bit index at which the byte holding the first field bit starts; startPosition minus
			// this is the left shift applied to the value.
			int l_startBytePosition = (startPosition/8)*8;

			long l_lMask = createObjectMask(length);
			
			byte[] l_objectBytes;
			Long l_olValue;
			Integer l_oiValue;
			Boolean l_obValue;
			long l_lValue;
			int l_iValue;
			int j;

			switch ( typeCode )
			{
				case 1:
					if ( length != 1 )
					{
						throw new ArrayIndexOutOfBoundsException();
					}
					l_obValue = (Boolean)value;
					l_objectBytes = new byte[1];
					// Builds a byte with only the target bit cleared. Starting from 0xFE, each bit
					// of offset shifts left and sets a 1 at the bottom, so offset 3 steps through
					// 0xFD, 0xFB and 0xF7.
					l_objectBytes[0] = -2; // 0xFE in AND'ed mask
					for ( j = l_startBytePosition ; j < startPosition ; j++ )
					{
						l_objectBytes[0] = (byte) (l_objectBytes[0]<<1);
						l_objectBytes[0] = (byte) (l_objectBytes[0]+1);
					}
					l_startByteNumber = (startPosition/8);
					// Clears the target bit and leaves the other seven bits of that byte
					// unchanged.
					m_tempByteArray[l_startByteNumber] &= l_objectBytes[0];
					if ( l_obValue == true )
					{
						l_objectBytes[0] = 1;
					}
					else
					{
						l_objectBytes[0] = 0;
					}
					// Moves 1 or 0 to the bit offset and ORs it in, so the bit ends up equal to
					// the value.
					l_objectBytes[0] = (byte) (l_objectBytes[0]<<(startPosition-l_startBytePosition));
					m_tempByteArray[l_startByteNumber] |= l_objectBytes[0];
					break;					
				case 6:
				case 7:
				case 8:
					// Codes 6, 7 and 8 expect a Long. The field is cleared first because
					// fillObjectBytesInXByteArray can only OR bits in.
					l_olValue = (Long) value;
					clearValueInXByteArray( startPosition , length , TYPE_IS_LONG );
					l_lValue = l_olValue.longValue();
					/* Set only the bits which encode the value to be written! */
					l_lValue = l_lValue&l_lMask;
					// Shifts the masked value to its offset within the first byte; value 109 in 7
					// bits at startPosition 2 becomes 0x1B4.
					l_lValue <<= (startPosition-l_startBytePosition);
					// The bytes are listed least significant first, matching the X-byte order in
					// which byte 0 holds the lowest bits. fillObjectBytesInXByteArray uses as many
					// of them as the field spans.
					l_objectBytes = new byte[] {
							(byte)(0xFF&l_lValue),
							(byte)((l_lValue>>8)&0xFF),
							(byte)((l_lValue>>16)&0xFF),
							(byte)((l_lValue>>24)&0xFF),
							(byte)((l_lValue>>32)&0xFF),
							(byte)((l_lValue>>40)&0xFF),
							(byte)((l_lValue>>48)&0xFF),
							(byte)((l_lValue>>56)&0xFF)
					};
					fillObjectBytesInXByteArray( l_objectBytes , startPosition , length );
					break;

				case 72:
				case 73:
		  	  		// Codes 72 and 73 expect an Integer and use 4-byte masks, so the field plus
		  	  		// its bit offset must fit in 4 bytes.
		  	  		l_oiValue = (Integer)value;
		   	  		clearValueInXByteArray( startPosition , length , TYPE_IS_INTEGER );
		   	  		l_iValue = l_oiValue.intValue();
		   	  		/* Set only the bits which encode the value to be written! */
		   	  		l_iValue = l_iValue&(int)l_lMask;
		   	  		l_iValue = l_iValue<<(startPosition-l_startBytePosition);
					l_objectBytes = new byte[] {
							(byte)(l_iValue&0xFF),
							(byte)((l_iValue>>8)&0xFF),
							(byte)((l_iValue>>16)&0xFF),
							(byte)((l_iValue>>24)&0xFF)
					};
					fillObjectBytesInXByteArray( l_objectBytes , startPosition , length );
					break;
				// Types without an X-byte form write nothing, so their bits keep the 0xFF fill.
				case 9:
				case 10:
				case 11:
				case 18:
				case 19:
				case 20:
				case 21:
					break;

				case 2:
				case 3:
				case 4:
				case 5:
					// Signed codes are written like the unsigned ones. The mask keeps the low
					// length bits of the two's complement value, so -6 in 4 bits is stored as
					// 1010.
					l_olValue = (Long) value;
					clearValueInXByteArray( startPosition , length , TYPE_IS_LONG );
					l_lValue = l_olValue.longValue();
					/* Set only the bits which encode the value to be written! */
					l_lValue = l_lValue&l_lMask;
					l_lValue = l_lValue<<(startPosition-l_startBytePosition);
					l_objectBytes = new byte[] {
							(byte)(0xFF&l_lValue),
							(byte)((l_lValue>>8)&0xFF),
							(byte)((l_lValue>>16)&0xFF),
							(byte)((l_lValue>>24)&0xFF),
							(byte)((l_lValue>>32)&0xFF),
							(byte)((l_lValue>>40)&0xFF),
							(byte)((l_lValue>>48)&0xFF),
							(byte)((l_lValue>>56)&0xFF)
					};
					fillObjectBytesInXByteArray( l_objectBytes , startPosition , length );
					break;
		  	  }
		}
	}

	/**
	 * Sets the @length@ bits starting at @startBitPosition@ to 0 and leaves the
	 * other bits of the affected bytes untouched.
	 * @param startBitPosition
	 * @param length
	 * @param typeCode TYPE_IS_INTEGER or TYPE_IS_LONG
	 */
	private void clearValueInXByteArray(int startBitPosition,int length,int typeCode)
	{
		byte[] l_objectBytes = null;

		int l_startByteNumber;
		int l_startBytePosition = (startBitPosition/8)*8;

		// Starts from all ones except the low length bits, then shifts left while filling in ones
		// for the bit offset, so only the field's bits are 0. For startBitPosition 6 and length 5
		// the low bytes are 0x3F and 0xF8, which clear bits 6..7 of the first byte and bits 0..2
		// of the next.
		long l_lValue = ~createObjectMask(length);
		for(int j=l_startBytePosition;j<startBitPosition;j++)
		{
			l_lValue = (l_lValue<<1)+1;
		}

		// The INTEGER form yields 4 mask bytes and the LONG form 8, least significant first.
		if(typeCode==TYPE_IS_INTEGER)
		{
			l_objectBytes = new byte[] {
					(byte)(0xFF&l_lValue),
					(byte)((l_lValue>>8)&0xFF),
					(byte)((l_lValue>>16)&0xFF),
					(byte)((l_lValue>>24)&0xFF)
			};
		}
		else if(typeCode==TYPE_IS_LONG)
		{
			l_objectBytes = new byte[] {
					(byte)(0xFF&l_lValue),
					(byte)((l_lValue>>8)&0xFF),
					(byte)((l_lValue>>16)&0xFF),
					(byte)((l_lValue>>24)&0xFF),
					(byte)((l_lValue>>32)&0xFF),
					(byte)((l_lValue>>40)&0xFF),
					(byte)((l_lValue>>48)&0xFF),
					(byte)((l_lValue>>56)&0xFF)
			};
		}
		
		if ( m_tempByteArray != null )
		{
			l_startByteNumber = (startBitPosition/8);
			int l_endByteNumber = ((startBitPosition+length-1)/8);
			// Touches only the bytes the field spans, ANDing each with its matching mask byte.
			for(int j=l_startByteNumber;j<l_endByteNumber+1;j++)
			{
				m_tempByteArray[j] = (byte) (m_tempByteArray[j]&l_objectBytes[j-l_startByteNumber]);
			}
		}
	}
	
	private byte[] getXObjectBytes(int startBitPosition,int len)
	{
		byte[] l_objectBytes;
		int l_startByteNumber;
		if ( m_tempByteArray == null )
		{
			l_objectBytes = null;
		}
		else
		{
			l_startByteNumber = (startBitPosition/8);
			// The range covers every bit from startBitPosition to startBitPosition + len - 1; bits
			// 12..19 need bytes 1 and 2.
			int l_endByteNumber = ((startBitPosition+len-1)/8);
			l_objectBytes = new byte[l_endByteNumber-l_startByteNumber+1];
			for(int j=0;j<l_endByteNumber-l_startByteNumber+1;j++)
			{
				l_objectBytes[j] = m_tempByteArray[j+l_startByteNumber];
			}
		}
		return l_objectBytes;
	}
	
	private long createObjectMask(int len)
	{
		long l_lMask = 0;
		// Builds len one-bits from the bottom: len 3 gives 7, len 0 gives 0, and len 64 sets all
		// 64 bits (-1).
		for(int j=0;j<len;j++)
		{
			l_lMask = (l_lMask<<1)+1;
		}
		return l_lMask;
	}
	
	private void fillObjectBytesInXByteArray(byte[] l_objectBytes , int startBitPosition , int length )
	{
		// Has no effect if either the buffer or the bytes are null.
		if ( ( m_tempByteArray == null ) || ( l_objectBytes == null) ) { return; }
		int l_startByteNumber = (startBitPosition/8);
		int l_endByteNumber = ((startBitPosition+length-1)/8);
		// ORs in only the spanned bytes, so it relies on the field having been cleared and on the
		// value having been shifted to the bit offset of the first byte.
		for(int j=l_startByteNumber;j<l_endByteNumber+1;j++)
		{
			m_tempByteArray[j] = (byte) (m_tempByteArray[j]|l_objectBytes[j-l_startByteNumber]);
		}
	}

	// =========================================================================
	// =========================================================================
	// =========================================================================
	// Below are the conversions of strings.
	
	private byte[] fromStringType(String l_newValue,Charset encoding)
	{
		return l_newValue.getBytes(encoding);
	}

	private String toStringType(byte[] data,int offset,int stringLength,Charset encoding)
		throws ArrayIndexOutOfBoundsException
	{
		// Only the length is checked against the array; the String constructor rejects an offset
		// and length that run past the array.
		if ( data.length < stringLength )
		{
			throw (new ArrayIndexOutOfBoundsException());
		}
		String l_newValue = new String(data,offset,stringLength,encoding);
		// The text ends at the first NUL character, so "AB" followed by three zero bytes decodes
		// as "AB".
		if(l_newValue.indexOf(0)!=-1) { l_newValue = l_newValue.substring(0,l_newValue.indexOf(0)); }
		// The count is the full stringLength, not the length of the trimmed text, so in that
		// example it is 5 and the next read starts after the whole field.
		m_countBytesUsed = stringLength;
		return l_newValue;
	}

}
