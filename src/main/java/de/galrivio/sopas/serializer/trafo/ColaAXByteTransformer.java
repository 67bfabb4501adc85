/*
 * Packs a list of booleans and small integers, each 1 to 16 bits wide, into a bit field and writes
 * it as text, and reads such a field back into values. On writing, fromXByteType validates the
 * elements, sizes m_localXByteArray to the rounded-up byte count and lets writeToXByte place each
 * value at consecutive bit offsets, starting at the least significant bit of byte 0. getXByteData
 * then renders every byte as a blank plus two uppercase hex digits. On reading, toXByteType runs
 * the injected transformer once per byte to re-encode the input tokens into a scratch buffer.
 * createXBytesBuffer and prepareXByteForReading then turn those tokens back into
 * m_localXByteArray, and readFromXByte pulls each field out in the same order. Each conversion
 * rebuilds the instance fields, so one instance serves one conversion at a time.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

final class ColaAXByteTransformer {
	/**
	 * These two are not element type codes; they only tell clearValueInXByteArray whether to split
	 * its clearing mask into 4 or 8 bytes.
	 */
	private static final int TYPE_IS_INTEGER = 1;
	private static final int TYPE_IS_LONG = 2;
	/**
	 * A 16-bit field that starts at bit offset 7 covers bits 7..22, which is three bytes, so no
	 * field ever touches more than three bytes of the packed array.
	 */
	private static final int XBYTE_ELEMENT_MAX_WIDTH = 16;
	private static final int XBYTE_ELEMENT_MIN_WIDTH = 1;
	
	/**
	 * Packed field, rebuilt by every conversion; field bits run upward from bit 0 of element 0, so
	 * later fields go to higher bits and later bytes.
	 */
	private byte[] m_localXByteArray;
	/**
	 * Text form of the packed field, three bytes per packed byte; only prepareXByteForWriting
	 * allocates it and prepareXByteForReading nulls it, so getXByteData works only after the
	 * writing preparation.
	 */
	private byte[] m_localXByteTransformed;

	/**
	 * Count of input bytes the last toXByteType call consumed after startAt; fromXByteType leaves
	 * it unchanged.
	 */
	private int m_countBytesUsed = 0;
	
	private final IByteArrayTransformer m_transformer;

	ColaAXByteTransformer(IByteArrayTransformer transformer) {
		m_transformer = transformer;
	}
	
    /**
     * The three arrays are parallel, one entry per element, and all checks finish before anything
     * is written, so a rejected element leaves dest untouched; empty arrays give 0 bits and append
     * nothing.
     */
    void fromXByteType(ByteBuffer dest, Object[] values, int[] typeCodes, int[] widths) {
        if (values == null || typeCodes == null || widths == null) {
            throw new NullPointerException();
        }
        if (typeCodes.length != widths.length
                || typeCodes.length != values.length
                || values.length != widths.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        for (int i=0; i < typeCodes.length; ++i) {
            if (values[i] == null) {
                throw new NullPointerException();
            }
            if (widths[i] < XBYTE_ELEMENT_MIN_WIDTH || widths[i] > XBYTE_ELEMENT_MAX_WIDTH) {
                throw new IllegalArgumentException("Invalid width for XByte element: "+ widths[i]);
            }
           // The class must match exactly, so a Long or Short is rejected here even though
           // writeToXByte would accept any Number for the hex codes.
           validateXByteElement(typeCodes[i], values[i]);
        }

        int l_totalBits = 0;
        for (int i=0; i<widths.length; ++i) {
            l_totalBits += widths[i];
        }
        
        if (l_totalBits != 0) {
            // For example, widths {1,4,8} give 13 bits, and (13+7)/8 = 2 bytes.
            int l_usedBytes = (l_totalBits + 7) / 8; //+7 in order to round the result for the case that l_totalBits < 8
            
            //create the xbytes buffer
            unprepareXByte();
            prepareXByteForWriting(l_usedBytes);
            
            // Worked case: values {TRUE, 10}, codes {BOOLEAN, HEX}, widths {1,4}: TRUE sets bit 0,
            // 10 fills bits 1..4, the byte becomes 0x15 and " 15" is appended.
            int l_startPosition = 0;
            for (int i=0; i<values.length; ++i) {
                writeToXByte(values[i], typeCodes[i], l_startPosition, widths[i]);
                l_startPosition += widths[i];
            }
            dest.append(getXByteData());
        }
    }
    
    /**
     * Reads len(typeCodes) fields packed in the blank-separated tokens of data from startAt on and
     * returns them in that order; afterwards getBytesUsed tells how far the input was consumed.
     * With empty arrays no token is read and the result is null.
     */
    Object[] toXByteType(ByteBuffer data, int startAt, int[] typeCodes, int[] widths) {
        if (data == null || typeCodes == null || widths == null) {
            throw new NullPointerException();
        }
        
        if (typeCodes.length != widths.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        
        for (int i=0; i < typeCodes.length; ++i) {
            if (widths[i] < XBYTE_ELEMENT_MIN_WIDTH || widths[i] > XBYTE_ELEMENT_MAX_WIDTH) {
                throw new IllegalArgumentException("Invalid width for XByte element: "+ widths[i]);
            }
            // Only these four codes pass, the same four that validateXByteElement allows when
            // writing.
            if (typeCodes[i] != TYPE_CODE_HEX
                    && typeCodes[i] != TYPE_CODE_SELECT_HEX
                    && typeCodes[i] != TYPE_CODE_INT32_UNSIGNED
                    && typeCodes[i] != TYPE_CODE_BOOLEAN) {
                throw new IllegalArgumentException("Invalid type code for XByte element: "+ typeCodes[i]);
            }
        }

        // startAt must index an existing byte, because the next check reads it.
        if (startAt < 0 || startAt >= data.getSize()) {
            throw new IllegalArgumentException("Invalid value for startAt: " + startAt);
        }
        if (data.getByteAt(startAt) != '\u0020') {
            // data has to start with a blank
            throw new IllegalArgumentException("String doesn't start with blank");
        }
        
        // One input token is converted per packed byte; for example widths {4,4,1} give 9 bits and
        // so 2 tokens.
        int l_byteLength = getByteLength(widths);
        
        Object[] l_ret;
        
        // The borrowed scratch buffer goes back to the bin in the finally block even when
        // deserializing or parsing throws.
        ByteBuffer l_tmpBuf = (ByteBuffer) RECYCLE_BIN_BYTEBUFFER.getObject();
        try {
            TransformerContext l_context = new TransformerContext();
            l_context.setType(INTERNAL_SINT_TYPE);
            l_context.setPos(startAt);

            // The same context goes to deserialize on data and then to serialize on the scratch
            // buffer for each token; only its buffer is swapped, so its position and whatever
            // deserialize set carry over to the next step.
            for (int i=0; i<l_byteLength;++i) {
                l_context.setBuffer(data);
                m_transformer.deserialize(l_context);
                l_context.setBuffer(l_tmpBuf);
                m_transformer.serialize(l_context);
            }
            
            // Copied into a plain array because toXByte0 and createXBytesBuffer index a byte[].
            byte[] l_newArray = new byte[l_tmpBuf.getSize()];
            l_tmpBuf.copyInto(l_newArray, 0, 0, l_tmpBuf.getSize());

            // now, we can call toXByte0(). Note that we use 0 as start position!
            l_ret = toXByte0(l_newArray, typeCodes, 0, widths);
            
            // Assigned after toXByte0, so this count, measured by how far the context position
            // moved from startAt, replaces the one createXBytesBuffer stores; it is not updated
            // when an exception is thrown.
            m_countBytesUsed = (l_context.getPos() - startAt);
        } finally {
            RECYCLE_BIN_BYTEBUFFER.putObject(l_tmpBuf);
        }
        
        return l_ret;
    }
    
	/**
	 * Returns 0 until the first successful toXByteType call.
	 */
	int getBytesUsed() {
		return m_countBytesUsed;
	}
	
    /**
     * Rounds the total bit count up to whole bytes, e.g. 9 bits give (9+7)/8 = 2.
     */
    private int getByteLength(int[] widths) {
        int l_bitCnt = 0;
        for (int i = 0; i < widths.length; ++i) {
            l_bitCnt += widths[i];
        }
        return (l_bitCnt + 7) / 8;
    }
    	
    /**
     * Returns null when the widths sum to 0. The bounds check compares data length with the count
     * of hex digits, two per packed byte, so 13 bits need 4 digits.
     */
    private Object[] toXByte0(byte[] data, int[] typeCodes, int startAt, int[] widths) {
        Object[] l_xbyteObjects;
        
        int l_totalBits = 0;
        for (int i=0; i<widths.length; ++i) {
            l_totalBits += widths[i];
        }
        
        if (l_totalBits == 0) {
            l_xbyteObjects = null;
        } else {
            int l_usedBytes = (l_totalBits + 7) / 8; //+7 in order to round the result for the case that l_totalBits < 8            
            l_usedBytes *= 2; //2 ascii values for one xbyte
            
            if (startAt + l_usedBytes > data.length) {
                throw new ArrayIndexOutOfBoundsException();
            }
            
            byte[] l_usedXBytes = createXBytesBuffer(data, startAt, l_usedBytes);
           
            //init the xbytes buffer
            unprepareXByte();
            prepareXByteForReading(l_usedXBytes);
            
            // Each field is read at a running bit offset, in the same order writeToXByte used, so
            // the offsets match the layout produced by fromXByteType.
            l_xbyteObjects = new Object[typeCodes.length];
            int l_startPosition = 0;
            for (int i=0; i<typeCodes.length; ++i) {
                l_xbyteObjects[i] = readFromXByte(typeCodes[i], l_startPosition, widths[i]);   
                l_startPosition += widths[i];
            }
        }
                
        return l_xbyteObjects;        
    }

    /**
     * Reads blank-separated tokens from startAt and joins them into a string of hex digit pairs,
     * one pair per token, until usedBytes digits are collected. For " 1A 2B" with usedBytes 4, the
     * tokens "1A" and "2B" give "1a2b".
     */
    private byte[] createXBytesBuffer(byte[] data, int startAt, int usedBytes) throws NumberFormatException {
        byte[] l_usedBytesArray = null;
        int l_crtBytes = 0;
        String l_xBytes = "";
        int i = startAt;
        do {
            String strValue = "";
            boolean decimalValue = false;
            // The inner loop takes one token: it appends its first byte unconditionally and stops
            // at the next blank or the end of data.
            do {
                // '+' only marks the token as decimal and is dropped; '-' marks it and is kept so
                // that parseShort sees a negative number.
                if (data[i] == '+') {
                    decimalValue = true;
                } else if (data[i] == '-') {
                    decimalValue = true;
                    strValue += String.valueOf((char)data[i]);
                } else {
                    strValue += String.valueOf((char)data[i]);
                }
                i++;
            }
            while (i<data.length && data[i] != 0x20);

            // Removes the leading blank that the first pass of the inner loop appends when a token
            // is preceded by one.
            strValue = strValue.trim();
            short sValue;
            try {
                // Decimal tokens go through parseShort, so values outside -32768..32767 throw; hex
                // tokens go through parseInt and are then narrowed to short.
                if (decimalValue) {
                    sValue = Short.parseShort(strValue, 10);
                } else {
                    sValue = (short) Integer.parseInt(strValue, 16);
                }
            } catch (NumberFormatException ex) {
                throw ex;
            }
            
            // Only the low 8 bits survive and the result is padded to two digits, so each token
            // adds exactly two characters: "-5" becomes "fb" and "+200" becomes "c8". toHexString
            // writes lowercase, which getByteFromAscii accepts.
            String crtShortValue = Integer.toHexString(sValue & 0xFF);
            if (crtShortValue.length() == 1) {
                crtShortValue = "0" + crtShortValue;
            }
            l_xBytes += crtShortValue;
            l_crtBytes += crtShortValue.length();
            
            // Steps over the blank that ended the token.
            i++;
        } while (l_crtBytes < usedBytes);

        if (l_xBytes.length() > 0) {
            l_usedBytesArray = l_xBytes.getBytes();
            
            // Excludes the separator after the last token: for " 1A 2B 3C" with usedBytes 4, i
            // ends at 7, so 6 bytes (" 1A 2B") are counted.
            m_countBytesUsed = i-startAt-1;
        }
        
        return l_usedBytesArray;
    }

    
    /**
     * Decodes pairs of ASCII hex digits into bytes, the first digit being the high nibble, so "c8"
     * becomes 0xC8. A null input leaves the field null, and readFromXByte then returns null for
     * every element.
     */
    private void prepareXByteForReading(byte[] data) {
        if (data == null) {
            m_localXByteArray = null;
        } else {
            m_localXByteArray = new byte[data.length / 2];
    
            byte l_highPart, l_lowPart, l_bValue;
            int l_count = 0;
            for (int i = 0; i < data.length; i+=2) {
                l_highPart = getByteFromAscii(data[i]);
                l_lowPart = getByteFromAscii(data[i+1]);
                l_bValue = (byte) (l_highPart << 4); 
                // The low nibble is at most 15 and the shifted high part has zero low bits, so
                // this addition acts as a bitwise OR.
                l_bValue += l_lowPart;
                m_localXByteArray[l_count] = l_bValue;
                l_count++;
            }
              
            m_localXByteTransformed=null;
        }
    }
    /**
     * Allocates the zeroed packed field and its text buffer, three text bytes per packed byte.
     */
    private void prepareXByteForWriting(int length) {
        m_localXByteArray = new byte[length];        
        for (int i=0; i<length; ++i) {
            m_localXByteArray[i] = 0;
        }
        m_localXByteTransformed=new byte[length*3];
    }
        
    /**
     * Renders the packed field into the text buffer and returns that buffer.
     */
    private byte[] getXByteData() {
        transformXByteArray();
        return m_localXByteTransformed;    
    }
  
    private void unprepareXByte() {
        m_localXByteArray = null;
        m_localXByteTransformed = null;
    }
    
    /**
     * Each packed byte becomes a blank followed by its high and low hex digits, so 0x15 is written
     * as ' ', '1', '5'.
     */
    private void transformXByteArray() {
        byte l_upper, l_lower;
        int l_count = 0;
        for (int i = 0; i < m_localXByteArray.length; i++) {
            l_upper = getUpperPartAsAscii(m_localXByteArray[i]);
            l_lower = getLowerPartAsAscii(m_localXByteArray[i]);
            
            m_localXByteTransformed[l_count++] = '\u0020'; //blank char
            m_localXByteTransformed[l_count++] = l_upper;
            m_localXByteTransformed[l_count++] = l_lower;
        }
    }
    
    /**
     * Returns two uppercase hex digits, high nibble first. The byte is sign-extended before >>>,
     * and the & 0xF keeps only the high nibble, so (byte)0xC8 gives "C8".
     */
    private String transformByteToHexString(byte crtByte) {
        char[] l_result = new char[2];
        byte l_part;
        
        l_part = (byte) ((byte) (crtByte >>> 4) & 0xF); 
        if (l_part < 10) {
            // the '+48' is to get from the byte code to the ASCII code
            l_result[0] = (char) (l_part + 48);
        } else {
            // the '+65-10' is to get from the byte code to the ASCII code for letters (A-F)
            l_result[0] = (char) (l_part + 65 - 10);
        }

        l_part = (byte) (crtByte & 0xF); 
        if (l_part < 10) {
            // the '+48' is to get from the byte code to the ASCII code
            l_result[1] = (char) (l_part + 48);
        } else {
            // the '+65-10' is to get from the byte code to the ASCII code for letters (A-F)
            l_result[1] = (char) (l_part + 65 - 10);
        }

        
        return new String(l_result);
    }
    
    /**
     * Both switches handle all ten codes, but the entry checks let only BOOLEAN, HEX, SELECT_HEX
     * and INT32_UNSIGNED through.
     */
    private static final int TYPE_CODE_BOOLEAN = 1;
    private static final int TYPE_CODE_SINT_8_BIT = 2;
    private static final int TYPE_CODE_SINT_16_BIT = 3;
    private static final int TYPE_CODE_SINT_32_BIT = 4;
    private static final int TYPE_CODE_HEX = 5;
    private static final int TYPE_CODE_UINT_8_BIT = 6;
    private static final int TYPE_CODE_UINT_16_BIT = 7;
    private static final int TYPE_CODE_SELECT_HEX = 8;
    private static final int TYPE_CODE_INT32_SIGNED = 72;
    private static final int TYPE_CODE_INT32_UNSIGNED = 73;

    /**
     * Extracts one field at bit offset pos. It returns null when no field is prepared or the type
     * code has no case, and it throws when any bit of the field falls outside the packed array.
     */
    private Object readFromXByte(int typeCode, int pos, int width) throws ArrayIndexOutOfBoundsException {
        Object result = null;
        int l_iValue;
        long l_lMask;
        String l_strValue = "";
        
        if (m_localXByteArray == null) {
            result = null;
        } else {
            if (pos < 0 || pos >= m_localXByteArray.length * 8 ||
                    width < 0 || (pos + width-1) >= m_localXByteArray.length * 8) {
                throw new ArrayIndexOutOfBoundsException();
            }
            
            byte[] l_objectBytes = getXObjectBytes(pos, width);
            if (l_objectBytes == null) {
                throw new ArrayIndexOutOfBoundsException();
            }
            
            // This is the bit index of the field's first byte, so pos - l_startBytePosition equals
            // pos % 8; for pos 11 it is 8 and the shift is 3.
            int l_startBytePosition = (pos / 8) * 8;
            l_lMask = createObjectMask(width);            
         
            switch (typeCode) {
            	
            case TYPE_CODE_BOOLEAN:	      
                    if (width != 1) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    // Moves the field's bit down to bit 0; only that bit is tested, so the sign
                    // bits that >>> brings in do not matter.
                    l_objectBytes[0] = (byte) (l_objectBytes[0] >>> (pos - l_startBytePosition));
                    if ((l_objectBytes[0] & 0x1) == 0) {
                        result = Boolean.FALSE;
                    } else if ((l_objectBytes[0] & 0x1) == 1) {
                        result = Boolean.TRUE;
                    }
                break;
                
            case TYPE_CODE_INT32_SIGNED :
            case TYPE_CODE_INT32_UNSIGNED :
                
            	l_strValue = "";
                // Bytes are joined last to first, most significant first, since byte 0 holds the
                // lowest bits. Widths up to 16 span at most three bytes, six digits, which fits an
                // int. Example: bytes {0x15}, pos 1, width 4: 0x15 = 21, >>> 1 gives 10, & 0xF
                // gives 10.
                for (int i=l_objectBytes.length-1; i>=0; --i) {
                    l_strValue += transformByteToHexString(l_objectBytes[i]);
                }
                l_iValue = 0;
                try {
                    l_iValue = Integer.parseInt(l_strValue, 16);
                } catch (NumberFormatException ex) {}
              l_iValue = (int) ((l_iValue >>> (pos - l_startBytePosition)) & (l_lMask));
                result = new Integer(l_iValue);
                break;
            case TYPE_CODE_SINT_8_BIT:
            case TYPE_CODE_SINT_16_BIT:
            case TYPE_CODE_SINT_32_BIT:
            case TYPE_CODE_HEX :
                
            	l_strValue = "";
                for (int i=l_objectBytes.length-1; i>=0; --i) {
                    l_strValue += transformByteToHexString(l_objectBytes[i]);
                }
                    
                l_iValue = 0;
                try {
                    // A parse failure is caught and leaves l_iValue at 0.
                    l_iValue = Integer.parseInt(l_strValue, 16); 
                } catch (NumberFormatException ex) {}
                    
                l_iValue = (int) ((l_iValue >>> (pos - l_startBytePosition)) & (l_lMask)); 

                // sign-extend when the highest bit of the field is set
                if ((l_iValue >>> (width - 1) & 0x0001) == 1) {
                    // For example, width 4 with raw bits 1010 (10) gives 10 - 16 = -6, so a HEX
                    // value written as 10 in four bits reads back as -6; raw 0101 stays 5.
                    l_iValue = l_iValue - (1 << width);
                }
                result = new Integer(l_iValue);

                break;
            // These codes give the raw unsigned bits with no sign extension, so width 4 with bits
            // 1010 gives 10.
            case TYPE_CODE_UINT_8_BIT:
            case TYPE_CODE_UINT_16_BIT:
            case TYPE_CODE_SELECT_HEX :
                
            	l_strValue = "";
                for (int i=l_objectBytes.length-1; i>=0; --i) {
                    l_strValue += transformByteToHexString(l_objectBytes[i]);
                }
                l_iValue = 0;
                try {
                    l_iValue = Integer.parseInt(l_strValue, 16);
                } catch (NumberFormatException ex) {}
                l_iValue = (int) ((l_iValue >>> (pos - l_startBytePosition)) & (l_lMask));
                result = new Integer(l_iValue);

                break;
            }
        }
            
        return result;
    }
    
    /**
     * Stores one value at bit offset pos. It does nothing when no field is prepared or the type
     * code has no case. Booleans must be Boolean, the two INT32 codes need Integer, and the other
     * codes take any Number.
     */
    private void writeToXByte(Object value, int typeCode, int pos, int width) throws ArrayIndexOutOfBoundsException {
        if (value == null) {
            throw new NullPointerException();
        }
        
        int l_startByteNumber;
        int l_startBytePosition;
        long l_lMask;
        byte l_bValue;
        
        if (m_localXByteArray != null) {
            if (pos < 0 || pos >= m_localXByteArray.length * 8 ||
                    width < 0 || (pos + width-1) >= m_localXByteArray.length * 8) {
                throw new ArrayIndexOutOfBoundsException();
            }
            
            l_startBytePosition = (pos / 8) * 8;
            l_lMask = createObjectMask(width);

            byte[] l_objectBytes;            
            switch (typeCode) {
            case TYPE_CODE_BOOLEAN:
                
                if (width != 1) {
                    throw new ArrayIndexOutOfBoundsException();
                }
        
                Boolean l_obValue;
                try {
                    l_obValue = (Boolean) value;
                } catch (ClassCastException ex) {
                    throw ex;
                }
                
                //clear the value
                l_objectBytes = new byte[]{(byte) 0xFF - 1};
                // Starts from 0xFE and shifts it left pos % 8 times, filling in a 1 each time; for
                // pos 3 the mask is 0xF7, which clears only bit 3 of the byte.
                for (int i=l_startBytePosition; i<pos; ++i) {
                    l_objectBytes[0] = (byte) (l_objectBytes[0] << 1);
                    l_objectBytes[0] = (byte) (l_objectBytes[0] + 1);
                }
                
                l_startByteNumber = pos / 8;
                 m_localXByteArray[l_startByteNumber] = (byte) (m_localXByteArray[l_startByteNumber] & l_objectBytes[0]);
                
                if (l_obValue) {
                    l_bValue = 1;
                } else {
                    l_bValue = 0;
                }
                l_objectBytes[0] = l_bValue;
                // Puts the 0 or 1 at the field's bit within its byte, so the OR below sets it
                // without touching the neighbouring fields.
                l_objectBytes[0] = (byte) (l_objectBytes[0] << (pos - l_startBytePosition));
                
                m_localXByteArray[l_startByteNumber] = (byte) (m_localXByteArray[l_startByteNumber] | l_objectBytes[0]);
                
                break;
                
            case TYPE_CODE_SINT_8_BIT:
            case TYPE_CODE_SINT_16_BIT:
            case TYPE_CODE_SINT_32_BIT:
            case TYPE_CODE_HEX :
            case TYPE_CODE_UINT_8_BIT:
            case TYPE_CODE_UINT_16_BIT:
            case TYPE_CODE_SELECT_HEX :
                Number l_objValue;
                try {
                    l_objValue = (Number) value;
                } catch (ClassCastException ex) {
                    throw ex;
                }
                
                // The old bits must be cleared first, because fillObjectBytesInXByteArray only
                // ORs.
                clearValueInXByteArray(pos, width, TYPE_IS_LONG);
                
                long l_lValue = l_objValue.longValue();
                // Masking keeps only the field's low bits, so -6 in four bits is stored as 1010.
                // The value is then shifted by pos % 8 and split least significant byte first, and
                // byte 0 goes to the field's first packed byte.
                l_lValue = l_lValue & (l_lMask);
                l_lValue = l_lValue << (pos - l_startBytePosition);
                l_objectBytes = new byte[]{(byte) (0xFF & l_lValue),
                                           (byte) (0xFF & (l_lValue >> 8)),
                                           (byte) (0xFF & (l_lValue >> 16)),
                                           (byte) (0xFF & (l_lValue >> 24)),
                                           (byte) (0xFF & (l_lValue >> 32)),
                                           (byte) (0xFF & (l_lValue >> 40)),
                                           (byte) (0xFF & (l_lValue >> 48)),
                                           (byte) (0xFF & (l_lValue >> 56))};
                // With a shift of at most 7 and a width of at most 16, the value fits in the first
                // three of these eight bytes.
                fillObjectBytesInXByteArray(l_objectBytes, pos, width);
                
                break;
            case TYPE_CODE_INT32_SIGNED :
            case TYPE_CODE_INT32_UNSIGNED :
                
                Integer l_oiValue;
                try {
                    l_oiValue = (Integer) value;
                } catch (ClassCastException ex) {
                    throw ex;
                }
                
                // Same steps as the Number case, but the mask is split into four bytes, which
                // still cover the three bytes any field can touch.
                clearValueInXByteArray(pos, width, TYPE_IS_INTEGER);
                
                int l_iValue = (int) l_oiValue;
                l_iValue = (int) (l_iValue & (l_lMask));
                l_iValue = l_iValue << (pos - l_startBytePosition);
                l_objectBytes = new byte[]{(byte) (0xFF & l_iValue),
                                           (byte) (0xFF & (l_iValue >> 8)),
                                           (byte) (0xFF & (l_iValue >> 16)),
                                           (byte) (0xFF & (l_iValue >> 24))};
                fillObjectBytesInXByteArray(l_objectBytes, pos, width);
                
                break;
            }        
        }
    }
    
    /**
     * Clears the field's bits in place and leaves all others unchanged. Example pos 1, width 4:
     * ~0xF ends in 0xF0, one shift with a filled-in 1 gives 0xE1, and the AND clears bits 1..4 of
     * byte 0. The callers here pass only TYPE_IS_INTEGER or TYPE_IS_LONG.
     */
    private void clearValueInXByteArray(int pos, int width, int typeCode) {
        byte[] l_objectBytes = null;
        int l_startByteNumber, l_endByteNumber;
        int l_startBytePosition;
        long l_lValue;
        
        l_startBytePosition = (pos / 8) * 8;
        l_lValue = createObjectMask(width);
        
        //inverse mask
        l_lValue = ~l_lValue;
        for (int i=l_startBytePosition; i<pos; ++i) {
            l_lValue = (l_lValue << 1);
            l_lValue = (l_lValue + 1);
        }

        if (typeCode == TYPE_IS_INTEGER) {
            l_objectBytes =  new byte[]{(byte) (0xFF & l_lValue),
                                      (byte) (0xFF & (l_lValue >> 8)),
                                      (byte) (0xFF & (l_lValue >> 16)),
                                      (byte) (0xFF & (l_lValue >> 24))};
        } else if (typeCode == TYPE_IS_LONG) {
            l_objectBytes =  new byte[]{(byte) (0xFF & l_lValue),
                                      (byte) (0xFF & (l_lValue >> 8)),
                                      (byte) (0xFF & (l_lValue >> 16)),
                                      (byte) (0xFF & (l_lValue >> 24)),
                                      (byte) (0xFF & (l_lValue >> 32)),
                                      (byte) (0xFF & (l_lValue >> 40)),
                                      (byte) (0xFF & (l_lValue >> 48)),
                                      (byte) (0xFF & (l_lValue >> 56))};
        }
        if (m_localXByteArray != null) {
            l_startByteNumber = pos / 8;
            l_endByteNumber = (pos + width - 1) / 8;
    
            for (int i = l_startByteNumber; i < l_endByteNumber + 1; ++i) {
                m_localXByteArray[i] = (byte) (m_localXByteArray[i] & l_objectBytes[i - l_startByteNumber]);
            }
        }
    }
    
    /**
     * Copies the bytes from pos/8 through (pos+width-1)/8; for pos 7 and width 2 that is bytes 0
     * and 1.
     */
    private byte[] getXObjectBytes(int pos, int width) {
        //from the global byte[] get the part which is the desired object
        byte[] l_objectBytes;
        int l_startByteNumber, l_endByteNumber;
        
        if (m_localXByteArray == null) {
            l_objectBytes = null;
        } else {
            l_startByteNumber = pos / 8;
            l_endByteNumber = (pos + width - 1) / 8;

            l_objectBytes = new byte[l_endByteNumber-l_startByteNumber+1];
            for (int i = 0; i < l_endByteNumber-l_startByteNumber+1; ++i) {
                l_objectBytes[i] = m_localXByteArray[i + l_startByteNumber];
            }
            
        }
        return l_objectBytes;
    }
    
    /**
     * Builds a mask of width low one-bits by shifting in ones, so width 4 gives 0xF and width 0
     * gives 0.
     */
    private long createObjectMask(int width) {
        long l_lMask;
        
        //create the mask
        l_lMask = 0;
        for (int i=0; i<width; ++i) {
            l_lMask = l_lMask << 1;
            l_lMask = l_lMask + 1;
        }
        
        return l_lMask;
    }    
    
    /**
     * ORs the prepared bytes into the same byte range that clearValueInXByteArray cleared; it does
     * nothing when either array is null.
     */
    private void fillObjectBytesInXByteArray(byte[] objectBytes, int pos, int width) {
        int l_startByteNumber, l_endByteNumber;
        if (m_localXByteArray != null && objectBytes != null) {
            l_startByteNumber = pos / 8;
            l_endByteNumber = (pos + width-1) / 8;
            
            for (int i=l_startByteNumber; i<l_endByteNumber+1; ++i) {
                m_localXByteArray[i] = (byte) (m_localXByteArray[i] | objectBytes[i-l_startByteNumber]);
            }            
        }
    }

    
    /**
     * Maps '0'-'9', 'A'-'F' and 'a'-'f' to 0..15; any other byte gives 0.
     */
    private byte getByteFromAscii(byte crtByte) {
        byte l_retByte = 0;
        
        if (crtByte >= 48 && crtByte <= 57) {
            l_retByte = (byte) (crtByte - 48);
        } else {
            if (crtByte >= 65 && crtByte <= 70) {
                l_retByte =  (byte) (crtByte - 65 + 10);
            } else if (crtByte >= 97 && crtByte <= 102) {
                l_retByte =  (byte) (crtByte - 97 + 10);
            }
        }
        
        return l_retByte;
    }
    
    private byte getLowerPartAsAscii(byte value) {
        byte l_lowerPartAscii;
        
        l_lowerPartAscii = (byte) (value & 0xF);
        
        if (l_lowerPartAscii >= 0 && l_lowerPartAscii <= 9) {
            l_lowerPartAscii += 48;
        } else if (l_lowerPartAscii >= 10 && l_lowerPartAscii <= 15) {
            // Adding 55 maps 10..15 onto 'A'..'F', so 0x1B gives 'B'.
            l_lowerPartAscii += 55;
        }
        
        return l_lowerPartAscii;
    }
    
    private byte getUpperPartAsAscii(byte value) {
        byte l_upperPartAscii;
        
        // The byte is sign-extended to int, but & 0xF0 keeps 0..0xF0, so the shift always gives
        // 0..15; (byte)0xC8 gives 12, which becomes 'C'.
        l_upperPartAscii = (byte)((value & 0xF0) >> 4);

        if (l_upperPartAscii >= 0 && l_upperPartAscii <= 9) {
            l_upperPartAscii += 48;
        } else if (l_upperPartAscii >= 10 && l_upperPartAscii <= 15) {
            l_upperPartAscii += 55;
        }
        
        return l_upperPartAscii;
    }
    
    /**
     * Accepts only Integer for the three numeric codes and Boolean for BOOLEAN, compared by exact
     * class, and throws for every other pair.
     */
    private static void validateXByteElement(int typeCode, Object value) throws IllegalArgumentException {
        Class l_klazz = value.getClass();
        
        if  ((typeCode == TYPE_CODE_HEX && l_klazz == Integer.class) ||
                (typeCode == TYPE_CODE_SELECT_HEX && l_klazz == Integer.class) ||
                (typeCode == TYPE_CODE_INT32_UNSIGNED && l_klazz == Integer.class) ||
                (typeCode == TYPE_CODE_BOOLEAN && l_klazz == Boolean.class)) {
            return;
        }
        throw new IllegalArgumentException("Invalid xbyte element: "+ l_klazz.getName() + " / "+typeCode);            
    }
    
    /**
     * Pool of ByteBuffer instances that toXByteType borrows as scratch space.
     */
    private static final RecycleBin RECYCLE_BIN_BYTEBUFFER;
    /**
     * One shared instance, set on every context that toXByteType creates.
     */
    private static final InternalSIntType INTERNAL_SINT_TYPE;
    
    static {
        RECYCLE_BIN_BYTEBUFFER = RecycleBin.getInstance(0);

        INTERNAL_SINT_TYPE = new InternalSIntType();
    }

}
