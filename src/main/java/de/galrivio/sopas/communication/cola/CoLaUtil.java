/*
 * Converts SOPAS telegrams between objects and three wire forms. In CoLa A, numbers are ASCII hex
 * and fields are blank-separated words between STX and ETX. In CoLa B, a binary body follows four
 * STX bytes and a 4-byte length and is followed by one checksum byte. In CoLa 2, the binary body
 * starts with hub counter, cascade count, remote addresses, session ID and request ID, and is
 * framed like CoLa B but without the checksum. On sending, a serialize method builds the body and
 * an add-framing method wraps it in place; on receiving, a remove-framing method strips the frame
 * in place before the matching deserialize method parses the body, using the shared number and
 * word parsers. Temporary buffers are borrowed from one shared RecycleBin and handed back, while
 * buffers returned by the serializers are not put back here.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.AssertException;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds only static helpers; besides constants, the only static state is the logger and the shared
 * recycle bin.
 */
public class CoLaUtil {

	public static final boolean TRUSTALL_SSL = true;

	private static final Logger LOG = Logger.getLogger(CoLaUtil.class.getName());

	/**
	 * Capacity requested from the recycle bin for the buffers that the serializers and the
	 * add-framing methods fill.
	 */
	public static final int INITIAL_BYTEBUFFER_CAPACITY = 128;
	public static final byte BYTE_STX = (byte) 0x02;
	public static final byte BYTE_ETX = (byte) 0x03;
	public static final byte BYTE_FF = (byte) 0xff;
	public static final byte BYTE_BLANK = (byte) 0x20;

	/**
	 * Only its length, 8, is used here: removeFraming skips that many bytes to reach the CoLa B
	 * payload.
	 */
	public static final byte[] COLA_B_TELEGRAM_HEADER = { BYTE_STX, BYTE_STX, BYTE_STX, BYTE_STX, BYTE_FF, BYTE_FF,
			BYTE_FF, BYTE_FF };

	/**
	 * Same bytes as the CoLa B header; removeCoLa2Framing likewise uses only its length, 8, as the
	 * payload offset.
	 */
	public static final byte[] COLA_2_TELEGRAM_HEADER = { BYTE_STX, BYTE_STX, BYTE_STX, BYTE_STX, BYTE_FF, BYTE_FF,
			BYTE_FF, BYTE_FF };

	/**
	 * Written at the start of every CoLa B and CoLa 2 frame, directly before the 4-byte big-endian
	 * body length.
	 */
	public static final byte[] START_FIELD = { BYTE_STX, BYTE_STX, BYTE_STX, BYTE_STX };

	/**
	 * One bin shared by every method here; each temporary buffer taken from it is put back, while
	 * serializer results are not.
	 */
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

	/**
	 * 4 start bytes + 4 length bytes + 0 + 1 checksum byte = 9; it is both the minimum CoLa B
	 * frame size and the number of bytes removeFraming drops.
	 */
	public static final int COLA_B_FRAMING_LENGTH = START_FIELD.length + 4 + 0 + 1;
	
	/**
	 * 4 start bytes + 4 length bytes = 8, with no checksum byte, so every byte after the header is
	 * payload.
	 */
	public static final int COLA_2_FRAMING_LENGTH = START_FIELD.length + 4;

	/**
	 * Parses an unsigned hexadecimal CoLa A number, skipping leading blanks.
	 * 
	 * @return the parsed number, -1 if nothing could be parsed
	 */
	public static int parseColaAUnsigned(final ByteBuffer byteBuffer, int startIdx) {
		int l_ret = 0;
		int l_idx = startIdx;
		// Fails through Assert, not with -1, when startIdx lies at or past the end of the buffer.
		Assert.evalAssertion(byteBuffer.getSize() > startIdx, "buffer too short");

		// Skips leading blanks; a buffer that holds only blanks from startIdx on makes the
		// assertion fail instead of returning -1.
		while (byteBuffer.getByteAt(l_idx) == ' ') {
			++l_idx;
			Assert.evalAssertion(byteBuffer.getSize() > l_idx, "can't parse from buffer that only contains blanks");
		}
		// startIdx is moved to the first non-blank byte so the check after the loop can tell
		// whether any hex digit was consumed.
		startIdx = l_idx;
		// Each hex digit shifts the result left by 4 bits and adds its value: "1A" gives 1, then
		// 0x10 + 10 = 26. Upper and lower case are both accepted, and only the last eight digits
		// fit in the int.
		for (; l_idx < byteBuffer.getSize(); ++l_idx) {

			final byte b = byteBuffer.getByteAt(l_idx);
			if ((b >= '0') && (b <= '9')) {
				l_ret <<= 4;
				l_ret += (b - '0');
			} else if ((b >= 'a') && (b <= 'f')) {
				l_ret <<= 4;
				l_ret += (b - 'a') + 10;
			} else if ((b >= 'A') && (b <= 'F')) {
				l_ret <<= 4;
				l_ret += (b - 'A') + 10;
			} else {
				break; // end of number reached
			}
		}
		// Nothing consumed means the first non-blank byte was not a hex digit, as in "  x", so -1
		// is returned.
		if (l_idx > startIdx) {
			// OK
		} else {
			l_ret = -1;
		}
		return l_ret;
	}

	/**
	 * parses an unsigned big endian number
	 */
	public static int parseColaBUnsigned(final ByteBuffer byteBuffer, final int startIdx, final int numberOfBytes) {
		int l_ret = 0;
		// All numberOfBytes bytes from startIdx must exist; otherwise the assertion fails.
		Assert.evalAssertion(byteBuffer.getSize() >= startIdx+numberOfBytes, "buffer too short");
		for (int i = startIdx; i < startIdx+numberOfBytes; i++) { // parse big-endian
			l_ret <<= 8;
			// The & 0xff keeps the byte unsigned; without it 0x80 would sign-extend to -128 and
			// set every high bit. Bytes 0x01 0x02 give 0x0102 = 258, and for one or two bytes the
			// result stays within 0..65535.
			l_ret |= byteBuffer.getByteAt(i) & 0xff;
		}
		return l_ret;
	}

	/**
	 * parses an unsigned little endian number
	 */
	public static int parseColaBLEUnsigned(final ByteBuffer byteBuffer, final int startIdx, final int numberOfBytes) {
		int l_ret = 0;
		Assert.evalAssertion(byteBuffer.getSize() >= startIdx+numberOfBytes, "buffer too short");
		// Reads from the last byte back to the first, so the last byte ends up most significant:
		// 0x01 0x02 gives 0x0201 = 513.
		for (int i = startIdx + numberOfBytes - 1; i >= startIdx; i--) { // parse little-endian
			l_ret <<= 8;
			l_ret |= byteBuffer.getByteAt(i) & 0xff;
		}
		return l_ret;
	}

	/**
	 * Returns the first blank-delimited word at or after rawDataPtr, turning each byte into one
	 * char with no charset decoding; returns null when only blanks, or nothing, remain. From index
	 * 0 of " ab cd" it returns "ab".
	 */
	public static String parseWord(ByteBuffer rawData, int rawDataPtr) {
		int l_ptr = rawDataPtr;
		final StringBuffer l_ret = new StringBuffer();
		while (l_ptr < rawData.getSize()) {
			if (rawData.getByteAt(l_ptr) == ' ') {
				++l_ptr;
				continue;
			}
			// Copies bytes until the next blank; the break stops at the end of the buffer so a
			// word that ends the data is still returned.
			while (rawData.getByteAt(l_ptr) != ' ') {
				l_ret.append((char) rawData.getByteAt(l_ptr));

				++l_ptr;
				if (l_ptr >= rawData.getSize()) {
					break;
				}
			}
			// Only the first word is returned; the outer loop serves only to skip the leading
			// blanks.
			return l_ret.toString();
		}
		return null;
	}

    /**
     * Finds the beginning of the next word according to CoLa A grammar.<br>
     *  
     * @param byteBuffer where to look for the next word.
     * @param startIdx starting position for the search.
     * @return index where the next word starts, -1 if the word can't be found. 
     */
    public static int findNextWord(final ByteBuffer byteBuffer, int startIdx) {
        // jump to the end of the current word:
        while ((startIdx < byteBuffer.getSize()) && (byteBuffer.getByteAt(startIdx) != ' ')) startIdx++;
        // jump to the end of the blanks:
        while ((startIdx < byteBuffer.getSize()) && (byteBuffer.getByteAt(startIdx) == ' ')) startIdx++;
        // In "sRN name" from index 0 the scans pass "sRN" and the blank, giving 4. Starting on a
        // blank skips straight to the next word; trailing blanks or the end of the buffer give -1.
        if (startIdx >= byteBuffer.getSize()) { // if the buffer's length has been reached: return an error 
            startIdx = -1;
        }
        return startIdx;
    }

    /**
     * Finds the beginning of the next word according to CoLa B grammar.<br>
     *  
     * @param byteBuffer where to look for the next word.
     * @param startIdx starting position for the search.
     * @return index where the next word starts, -1 if the word can't be found. 
     */
    public static int findNextWordColaB(final ByteBuffer byteBuffer, int startIdx) {
        // jump to the end of the current word:
        while ((startIdx < byteBuffer.getSize()) && (byteBuffer.getByteAt(startIdx) != ' ')) startIdx++;
        // skip a single blank:
        if((startIdx < byteBuffer.getSize()) && (byteBuffer.getByteAt(startIdx) == ' ')) {
            // Exactly one blank is skipped, unlike findNextWord, so a binary value that begins
            // with a 0x20 byte after the separator is kept as data.
            startIdx++;
        }
        if (startIdx >= byteBuffer.getSize()) { // if the buffer's length has been reached: return an error 
            startIdx = -1;
        }
        return startIdx;
    }

    /**
     * Removes the CoLa framing.
     * 
     * @param buffer data from which to remove the framing
     */
    public static void removeFraming(final ByteBuffer buffer, final CoLaDialect dialect) {
        // The frame is copied aside and the caller's buffer reset, so the payload is written back
        // into the same object the caller holds.
        final ByteBuffer l_tmpBuffer = (ByteBuffer) RECYCLE_BIN.getObject(buffer.getSize());
        l_tmpBuffer.append(buffer);
        buffer.reset();

        try {
            // CoLa A drops the first and last byte, STX and ETX: a 7-byte frame leaves the 5 bytes
            // from index 1. Any dialect other than CoLa A or CoLa B leaves the buffer empty.
            if (dialect == CoLaDialect.COLA_A) {
                // framing: STX <data> ETX:
                buffer.append(l_tmpBuffer, 1, l_tmpBuffer.getSize() - 2);
            } else if (dialect == CoLaDialect.COLA_B) { // framing: DLE DLE DLE DLE DB0 DB1 DB2 DB3 <data> FCS
                // A CoLa B frame needs at least 9 bytes; a 14-byte frame yields the 5 bytes from
                // index 8, leaving out the trailing checksum byte.
                Assert.evalAssertion(l_tmpBuffer.getSize() >= COLA_B_FRAMING_LENGTH);
                // strip header and FCS:
                buffer.append(l_tmpBuffer, COLA_B_TELEGRAM_HEADER.length, l_tmpBuffer.getSize()
                        - COLA_B_FRAMING_LENGTH);
            }
        } finally {
            // The borrowed buffer goes back to the bin even when the assertion fails, but by then
            // the caller's buffer has already been reset.
            RECYCLE_BIN.putObject(l_tmpBuffer);
        }
    }

    /**
     * Removes the CoLa2 framing.
     * 
     * @param buffer data from which to remove the framing
     */
    public static void removeCoLa2Framing(final ByteBuffer buffer) {
        // Same copy-and-reset pattern as removeFraming, so the caller's buffer receives the
        // payload in place.
        final ByteBuffer l_tmpBuffer = (ByteBuffer) RECYCLE_BIN.getObject(buffer.getSize());
        l_tmpBuffer.append(buffer);
        buffer.reset();

        // Needs at least the 8 header bytes; the payload is everything after them, so a 20-byte
        // frame yields the 12 bytes from index 8.
        try {
            // framing: STX STX STX STX NODELEN Data 
            Assert.evalAssertion(l_tmpBuffer.getSize() >= COLA_2_FRAMING_LENGTH);
            // strip the header:
            buffer.append(l_tmpBuffer, COLA_2_TELEGRAM_HEADER.length, l_tmpBuffer.getSize() - COLA_2_FRAMING_LENGTH);
        } finally {
            // Returned to the bin even if the size assertion fails.
            RECYCLE_BIN.putObject(l_tmpBuffer);
        }
    }

    /**
     * Adds a CoLa framing to the given byte buffer.
     */
    public static void addFraming(final ByteBuffer data, final CoLaDialect dialect) {

        // Scratch copy of the body; the caller's buffer is reset and refilled so that afterwards
        // it holds the whole frame.
        final ByteBuffer l_tmpBuf = (ByteBuffer) RECYCLE_BIN.getObject(INITIAL_BYTEBUFFER_CAPACITY);

        l_tmpBuf.append(data);
        data.reset();
        if (dialect == CoLaDialect.COLA_A) {
            // CoLa A frame: STX, the body unchanged, then ETX, with no length or checksum.
            data.append(BYTE_STX);
            data.append(l_tmpBuf);
            data.append(BYTE_ETX);
        } else if (dialect == CoLaDialect.COLA_B) {
            // CoLa B frame: start field, body length as 4 big-endian bytes, body, then one
            // checksum byte.
            data.append(START_FIELD);
            // Each (byte) cast keeps the low 8 bits of the shifted size, and & ~0 leaves the value
            // unchanged; a 300-byte body gives 00 00 01 2C.
            data.append((byte) ((l_tmpBuf.getSize() >> 24) & ~0));
            data.append((byte) ((l_tmpBuf.getSize() >> 16) & ~0));
            data.append((byte) ((l_tmpBuf.getSize() >> 8) & ~0));
            data.append((byte) ((l_tmpBuf.getSize() >> 0) & ~0));
            data.append(l_tmpBuf);
            // getChecksum is taken from the scratch copy, so it covers the body only and not the
            // start field or length bytes.
            data.append(l_tmpBuf.getChecksum());
        }
        // Any dialect other than CoLa A or CoLa B leaves data empty, since nothing is appended
        // after the reset.
        RECYCLE_BIN.putObject(l_tmpBuf);
    }

    /**
     * Adds a CoLa2 framing to the given byte buffer.
     */
    public static void addCoLa2Framing(final ByteBuffer data) {

        // Builds the CoLa 2 frame in the caller's buffer the same way as the CoLa B branch of
        // addFraming, but with no trailing checksum byte.
        final ByteBuffer l_tmpBuf = (ByteBuffer) RECYCLE_BIN.getObject(INITIAL_BYTEBUFFER_CAPACITY);

        l_tmpBuf.append(data);
        data.reset();
        //Add Framing for COLA2
        data.append(START_FIELD);
        // Body length as 4 big-endian bytes, e.g. 00 00 00 0C for a 12-byte body; start field and
        // length together are the COLA_2_FRAMING_LENGTH bytes that removeCoLa2Framing strips.
        data.append((byte) ((l_tmpBuf.getSize() >> 24) & ~0));
        data.append((byte) ((l_tmpBuf.getSize() >> 16) & ~0));
        data.append((byte) ((l_tmpBuf.getSize() >> 8) & ~0));
        data.append((byte) ((l_tmpBuf.getSize() >> 0) & ~0));
        data.append(l_tmpBuf);

        // Returns the scratch buffer to the bin once its bytes have been copied into data.
        RECYCLE_BIN.putObject(l_tmpBuf);
    }

    /**
     * Serializes given CoLa A telegram into a byte buffer (the telegram should NOT contain any CoLa framing).
     * @return serialized telegram 
     */
    public static ByteBuffer serializeCoLaATelegram(final CoLaTelegram colaTelegram) {
        // Taken from the bin and handed to the caller; it is not put back here.
        final ByteBuffer l_ret = (ByteBuffer) RECYCLE_BIN.getObject(INITIAL_BYTEBUFFER_CAPACITY);

        // serialize command:
        l_ret.append((byte) 's'); // CoLa A requirement

        // serialize the hub address:
        if ((colaTelegram.m_hubAddress != null) && !colaTelegram.m_hubAddress.equals(HubAddress.ROOT_ADDRESS)) {
            // The hub address is written right after 's' only when present and not ROOT_ADDRESS;
            // the CoLa A deserializer reads it back from a '{' at that position.
            HubAddressSerializer.serialize(colaTelegram.m_hubAddress, l_ret, CoLaDialect.COLA_A);
        }

        // serialize sopas command:
        l_ret.append(colaTelegram.m_command.getBytes());

        if (colaTelegram instanceof DataTelegram) {
            // A blank separates the command from the index or name.
            l_ret.append(BYTE_BLANK);

            final DataTelegram l_dataTelegram = (DataTelegram) colaTelegram;

            if (l_dataTelegram.m_sopasIndex != -1) {
                // Index as uppercase hex with no padding: 26 is written as "1A", which
                // parseColaAUnsigned reads back.
                l_ret.append(Integer.toHexString(l_dataTelegram.m_sopasIndex).toUpperCase().getBytes());
            } else {
                l_ret.append(l_dataTelegram.m_sopasName.getBytes());
            }

            if (l_dataTelegram.m_data != null && l_dataTelegram.m_data.getSize() > 0) {
                // The data is appended as is, so it must already start with the blank that
                // separates it from the index or name; the CoLa A deserializer keeps that blank in
                // the user data it returns. Empty or null data adds nothing.
                Assert.evalAssertion(l_dataTelegram.m_data.getByteAt(0) == BYTE_BLANK);

                l_ret.append(l_dataTelegram.m_data);
            }
        } else if (colaTelegram instanceof ErrorTelegram) {
            // The error number follows one blank as uppercase hex, so error 255 is written as
            // "FF".
            l_ret.append(BYTE_BLANK);
            final ErrorTelegram l_errorTelegram = (ErrorTelegram) colaTelegram;
            l_ret.append(Integer.toHexString(l_errorTelegram.m_errorNumber).toUpperCase().getBytes());
        }

        // Any other telegram type, such as a polling telegram, ends right after the command bytes.
        return l_ret;
    }

    /**
     * Serializes given CoLa B telegram into a byte buffer (the telegram should NOT contain any CoLa framing).
     * @return serialized telegram 
     */
    public static ByteBuffer serializeCoLaBTelegram(final CoLaTelegram colaTelegram, final ByteOrder byteOrder) {
        // Same layout as serializeCoLaATelegram up to the command, but index, error number and
        // separators are binary.
        final ByteBuffer l_ret = (ByteBuffer) RECYCLE_BIN.getObject(INITIAL_BYTEBUFFER_CAPACITY);

        // serialize command:
        l_ret.append((byte) 's');

        // serialize the hub address:
        if ((colaTelegram.m_hubAddress != null) && !colaTelegram.m_hubAddress.equals(HubAddress.ROOT_ADDRESS)) {
            HubAddressSerializer.serialize(colaTelegram.m_hubAddress, l_ret, CoLaDialect.COLA_B);
        }

        // serialize sopas command:
        l_ret.append(colaTelegram.m_command.getBytes());

        if (colaTelegram instanceof DataTelegram) {

            final DataTelegram l_dataTelegram = (DataTelegram) colaTelegram;

            // The index is written as 2 bytes in the requested order: 0x1234 becomes 34 12
            // little-endian or 12 34 big-endian; bits above 16 are dropped.
            if (l_dataTelegram.m_sopasIndex != -1) {
                // serialize the sopas Index:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {

                    l_ret.append((byte) (l_dataTelegram.m_sopasIndex & 0xFF));
                    l_ret.append((byte) ((l_dataTelegram.m_sopasIndex >> 8) & 0xFF));
                } else {
                    l_ret.append((byte) ((l_dataTelegram.m_sopasIndex >> 8) & 0xFF));
                    l_ret.append((byte) (l_dataTelegram.m_sopasIndex & 0xFF));
                }
            } else {
                // serialize the sopas name:
                l_ret.append(BYTE_BLANK);
                // The name is enclosed in blanks, which is what deserializeCoLaBTelegram expects:
                // parseWord reads the name and findNextWordColaB skips exactly the one blank after
                // it.
                l_ret.append(l_dataTelegram.m_sopasName.getBytes());
                l_ret.append(BYTE_BLANK);
            }

            // Unlike CoLa A, the data is appended with no leading blank required.
            if (l_dataTelegram.m_data != null) {
                // Serialize the Data:
                l_ret.append(l_dataTelegram.m_data);
            }
        } else if (colaTelegram instanceof ErrorTelegram) {
            final ErrorTelegram l_errorTelegram = (ErrorTelegram) colaTelegram;

            // Error number as 2 bytes in the requested order, which deserializeCoLaBTelegram reads
            // back with the matching parser.
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                l_ret.append((byte) (l_errorTelegram.m_errorNumber & 0xFF));
                l_ret.append((byte) ((l_errorTelegram.m_errorNumber >> 8) & 0xFF));
            } else {
                l_ret.append((byte) ((l_errorTelegram.m_errorNumber >> 8) & 0xFF));
                l_ret.append((byte) (l_errorTelegram.m_errorNumber & 0xFF));
            }
        }

        return l_ret;
    }

    /**
     * Serializes given CoLa 2 telegram into a byte buffer (the telegram should NOT contain any CoLa 2 framing).
     * @return serialized telegram 
     */
    public static ByteBuffer serializeCoLa2Telegram(final CoLa2Telegram colaTelegram, final ByteOrder byteOrder) {
        // Header written here: hub counter (1 byte), cascade count (1), one 4-byte remote address
        // per list entry, session ID (4), request ID (2), then the command. With no addresses and
        // a 2-byte command this is the 10-byte minimum that deserializeCoLa2Telegram checks. The
        // byteOrder parameter affects only fields after the command.
        ByteBuffer l_ret = (ByteBuffer) RECYCLE_BIN.getObject(INITIAL_BYTEBUFFER_CAPACITY);

        //serialize hubCounter:
        l_ret.append( (byte) (colaTelegram.m_hubCounter & 0xFF));
        //serialize NoC:
        l_ret.append((byte) (colaTelegram.m_numberOfCascades & 0xFF));
        //serialize Remote Address
        if(colaTelegram.m_remoteAdresses != null){
            for(Long l_remoteAddress : colaTelegram.m_remoteAdresses){
                // Each address uses the 4-byte width that ByteArrayUtil.arrayToLong reads back in
                // deserializeCoLa2Telegram; the count byte comes from m_numberOfCascades, not from
                // the list size.
                ByteBuffer l_remoteAddressBytes = ByteArrayUtil.longToArray(l_remoteAddress, 4);
                l_ret.append(l_remoteAddressBytes);
            }
        }
        //serialize Session ID
        ByteBuffer l_sessionIDBytes = ByteArrayUtil.longToArray(colaTelegram.m_sessionID, 4);
        // Session ID takes 4 bytes and request ID 2 bytes, independent of byteOrder.
        l_ret.append(l_sessionIDBytes);
        //serialize Request ID
        ByteBuffer l_requestIDBytes = ByteArrayUtil.longToArray(colaTelegram.m_requestID, 2);
        l_ret.append(l_requestIDBytes);

        // serialize sopas command:
        l_ret.append(colaTelegram.m_command.getBytes());

        if (colaTelegram instanceof Cola2DataTelegram){

            final Cola2DataTelegram l_dataTelegram = (Cola2DataTelegram) colaTelegram;

            // Index or name encoded exactly as in serializeCoLaBTelegram.
            if (l_dataTelegram.m_sopasIndex != -1) {
                // serialize the sopas Index:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    l_ret.append((byte) (l_dataTelegram.m_sopasIndex & 0xFF));
                    l_ret.append((byte) ((l_dataTelegram.m_sopasIndex >> 8) & 0xFF));
                } else {
                    l_ret.append((byte) ((l_dataTelegram.m_sopasIndex >> 8) & 0xFF));
                    l_ret.append((byte) (l_dataTelegram.m_sopasIndex & 0xFF));
                }
            } else {
                // serialize the sopas name:
                l_ret.append(BYTE_BLANK);
                l_ret.append(l_dataTelegram.m_sopasName.getBytes());
                l_ret.append(BYTE_BLANK);
            }

            if (l_dataTelegram.m_data != null) {
                // Serialize the Data:
                l_ret.append(l_dataTelegram.m_data);
            }
        }

        // Big-endian copies session data as is; little-endian reorders the first three bytes, so
        // 05 00 1E 7F is written as 05 1E 00 7F. Null data adds nothing.
        if(colaTelegram instanceof Cola2SessionTelegram){
            final Cola2SessionTelegram l_dataTelegram = (Cola2SessionTelegram) colaTelegram;

            if(l_dataTelegram.m_data != null) {
                //Serialize the data if Big Endian Order
                if(byteOrder == ByteOrder.BIG_ENDIAN) {
                    l_ret.append(l_dataTelegram.m_data);
                }else{
                    //Serialize the data if Little Endian Byte Order
                // keep byte 0, swap the bytes 1 and 2
                    l_ret.append(l_dataTelegram.m_data.getByteAt(0));
                    l_ret.append(l_dataTelegram.m_data.getByteAt(2));
                    l_ret.append(l_dataTelegram.m_data.getByteAt(1));
                    // The little-endian path needs at least three data bytes, since the array for
                    // the remainder is sized getSize() - 3; the bytes from index 3 on are copied
                    // into it unchanged.
                    byte[] l_tmpDataArray = new byte[l_dataTelegram.m_data.getSize() - 3];
                    l_dataTelegram.m_data.copyInto(l_tmpDataArray, 3, 0, l_tmpDataArray.length);
                //Serialize the rest of the data
                    l_ret.append(l_tmpDataArray);
                }
            }

        }else if(colaTelegram instanceof Cola2ErrorTelegram) {
            final Cola2ErrorTelegram l_errorTelegram = (Cola2ErrorTelegram) colaTelegram;

            // Error number as 2 bytes in the requested order, as in CoLa B.
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                l_ret.append((byte) (l_errorTelegram.m_errorNumber & 0xFF));
                l_ret.append((byte) ((l_errorTelegram.m_errorNumber >> 8) & 0xFF));
            }else{
                l_ret.append((byte) ((l_errorTelegram.m_errorNumber >> 8) & 0xFF));
                l_ret.append((byte) (l_errorTelegram.m_errorNumber & 0xFF));
            }
        }else if(colaTelegram instanceof Cola2RemoteScanTelegram){

            final Cola2RemoteScanTelegram l_remoteScanTelegram = (Cola2RemoteScanTelegram) colaTelegram;
            // Remote scan data: the leading 2-byte field is swapped for little-endian order and
            // the bytes from index 2 on are appended unchanged.
            if(l_remoteScanTelegram.m_data != null) {
                if(byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    l_ret.append(l_remoteScanTelegram.m_data.getByteAt(1));
                    l_ret.append(l_remoteScanTelegram.m_data.getByteAt(0));
                }else{
                    l_ret.append(l_remoteScanTelegram.m_data.getByteAt(0));
                    l_ret.append(l_remoteScanTelegram.m_data.getByteAt(1));

                }
                //serialize the rest of the data
                l_ret.append(l_remoteScanTelegram.m_data,2,l_remoteScanTelegram.m_data.getSize() - 2);
            }
        }else if(colaTelegram instanceof Cola2RemoteFindMeTelegram){
            // Find-me data must be non-null and, for little-endian order, at least 10 bytes long:
            // the 2-byte fields at offsets 0 and 8 are swapped, while bytes 2 to 7 and everything
            // from 10 on are copied unchanged. Big-endian copies the data as is.
            final Cola2RemoteFindMeTelegram l_remoteFindMeTelegram = (Cola2RemoteFindMeTelegram) colaTelegram;
            //serialize data if Little Endian Byte Order
            if(byteOrder == ByteOrder.LITTLE_ENDIAN){
                l_ret.append(l_remoteFindMeTelegram.m_data.getByteAt(1));
                l_ret.append(l_remoteFindMeTelegram.m_data.getByteAt(0));
                // Appends 6 bytes starting at index 2, i.e. indices 2 to 7.
                l_ret.append(l_remoteFindMeTelegram.m_data,2,6);
                l_ret.append(l_remoteFindMeTelegram.m_data.getByteAt(9));
                l_ret.append(l_remoteFindMeTelegram.m_data.getByteAt(8));
                l_ret.append(l_remoteFindMeTelegram.m_data,10,l_remoteFindMeTelegram.m_data.getSize() - 10);
            }else{
                //Serialize the data if Big Endian Order
                l_ret.append(l_remoteFindMeTelegram.m_data,0,l_remoteFindMeTelegram.m_data.getSize());
            }
        }else if(colaTelegram instanceof Cola2RemoteSetNetworkAddressTelegram){
            // Set-network-address data is reordered for little-endian in the same style as find-me
            // data and needs at least 20 bytes; big-endian copies it as is.
            final Cola2RemoteSetNetworkAddressTelegram l_remoteSetNetworkAddressTelegram = (Cola2RemoteSetNetworkAddressTelegram) colaTelegram;
            //serialize data if Little Endian Byte Order
            if(byteOrder == ByteOrder.LITTLE_ENDIAN){
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(1));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(0));

                // Bytes 2 to 7 pass unchanged. In the reversed fields that follow, C0 A8 00 01 is
                // written as 01 00 A8 C0.
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data,2,6);

                // reverse the 4-byte fields at offsets 8, 12 and 16
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(11));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(10));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(9));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(8));

                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(15));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(14));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(13));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(12));

                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(19));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(18));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(17));
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data.getByteAt(16));

                //Serialize the rest of the Data
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data,20,l_remoteSetNetworkAddressTelegram.m_data.getSize() - 20);

            }else{
                //Serialize the data if Big Endian Order
                l_ret.append(l_remoteSetNetworkAddressTelegram.m_data,0,l_remoteSetNetworkAddressTelegram.m_data.getSize());
            }
        }else if(colaTelegram instanceof Cola2JoinNetworkTelegram) {
            // Join data is written unchanged in either byte order, first two bytes and then the
            // rest, so it needs at least 2 bytes.
            final Cola2JoinNetworkTelegram l_joinTelegram = (Cola2JoinNetworkTelegram) colaTelegram;
            l_ret.append(l_joinTelegram.m_data.getByteAt(0));
            l_ret.append(l_joinTelegram.m_data.getByteAt(1));
            //Serialize the rest of the data
            l_ret.append(l_joinTelegram.m_data, 2, l_joinTelegram.m_data.getSize() - 2);
        }else if(colaTelegram instanceof Cola2DiscoveryTelegram) {
            // Only the first two bytes of discovery data are written; any further bytes are not
            // serialized.
            final Cola2DiscoveryTelegram l_discoveryTelegram = (Cola2DiscoveryTelegram) colaTelegram;
            l_ret.append(l_discoveryTelegram.m_data.getByteAt(0));
            l_ret.append(l_discoveryTelegram.m_data.getByteAt(1));
        }else if(colaTelegram instanceof Cola2DeviceInfoScanTelegram){
            final Cola2DeviceInfoScanTelegram l_deviceInfoTelegram = (Cola2DeviceInfoScanTelegram)colaTelegram;

            // Device info data is written only for the DP command. Little-endian writes just bytes
            // 1 and 0, while big-endian writes the whole buffer; other commands end after the
            // command bytes.
            if(l_deviceInfoTelegram.m_command == Command.DP) {
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    l_ret.append(l_deviceInfoTelegram.m_data.getByteAt(1));
                    l_ret.append(l_deviceInfoTelegram.m_data.getByteAt(0));
                }else{
                    l_ret.append(l_deviceInfoTelegram.m_data,0,l_deviceInfoTelegram.m_data.getSize());
                }
            }
        }

        // The header is the same for every telegram type; a telegram of no listed type ends after
        // its command bytes.
        return l_ret;
    }

    /**
     * Creates a CoLaTelegram representation based on a preferably valid serialized representation of the telegram;<br>
     * returns null when the given byte buffer does not represent a telegram.
     */
    public static CoLaTelegram deserializeCoLaATelegram(final ByteBuffer rawData, final AddressingMode adressingMode) throws AssertException {
        // Malformed input mostly yields null with a FINE log entry; the number parsers can still
        // fail through their assertions.
        CoLaTelegram l_ret = null;
        HubAddress l_hubAddress = null;

        // Fewer than 3 bytes cannot hold 's' and a 2-byte command.
        if (rawData.getSize() < 3) { // too short
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "telegram too short: " + rawData);
            }
        } else {
            int l_rawDataPtr = 0;
            // readback "{<sub-index>}"
            if (rawData.getByteAt(l_rawDataPtr) == '{') {
                // A leading '{' must be followed by a hex subindex.
                if (parseColaAUnsigned(rawData, 1) == -1) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "subindex may not be -1: " + rawData);
                    }
                    return null;
                }
                // The pointer moves to the closing '}', from which the search for 's' starts;
                // without a '}' null is returned.
                l_rawDataPtr = rawData.findNextOccurence((byte) '}', l_rawDataPtr);
                if (l_rawDataPtr == -1) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "Incorrect subindex: " + rawData);
                    }
                    return null;
                }
            }

            // identify 's'
            l_rawDataPtr = rawData.findNextOccurence((byte) 's', l_rawDataPtr);
            if (l_rawDataPtr == -1) {
                if (LOG.isLoggable(Level.FINE)) {
                    LOG.log(Level.FINE, "Not a Sopas telegram: " + rawData);
                }
                return null;
            }

            // Step past 's'; the command or a '{' hub address follows directly.
            ++l_rawDataPtr;

            if (rawData.getByteAt(l_rawDataPtr) == '{') {
                // The hub address is parsed from its '{' and the pointer placed just after the
                // matching '}'; a missing '}' leaves -1, which the next check turns into null.
                l_hubAddress = HubAddressSerializer.deserializeHubAddress(CoLaDialect.COLA_A, rawData, l_rawDataPtr);
                l_rawDataPtr = rawData.findNextOccurence((byte) '}', l_rawDataPtr);
                if (l_rawDataPtr != -1) {
                    ++l_rawDataPtr;
                }
            }

            if (l_rawDataPtr == -1) { // not a Sopas-Telegram
                return null;
            }

            // detect sopas command:
            final Command l_command = Command.fromBytes(rawData, l_rawDataPtr);

            if (l_command == null) {
                if (LOG.isLoggable(Level.FINE)) {
                    LOG.log(Level.FINE, "can't detect Sopas command: " + rawData);
                }
                return null;
            } else if (l_command == Command.FA) { // --> ERROR!
                // For "sFA 5" the command starts at 1, so 1 + 2 = 3 is the blank after it;
                // findNextWord returns 4, where "5" is parsed as hex.
                l_rawDataPtr = findNextWord(rawData, l_rawDataPtr + 2); // skip command and following blank
                if (l_rawDataPtr == -1) {
                    return null;
                }
                final int l_errorNumber = parseColaAUnsigned(rawData, l_rawDataPtr);
                if (l_errorNumber == -1) {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.log(Level.FINE, "can't detect Error number: " + rawData);
                    }
                    return null;
                }
                l_ret = new ErrorTelegram(l_hubAddress, l_errorNumber);

            } else if ((l_command == Command.PE) || (l_command == Command.PX)) { // polling telegrams:
                // Polling telegrams carry nothing after the command, so they are built directly.
                return new AsyncPollingTelegram(l_hubAddress, l_command);

            } else {
                // data telegrams:
                l_rawDataPtr = findNextWord(rawData, l_rawDataPtr + 2); // skip command and following blank
                // For a data telegram findNextWord lands on the index or name; -1 means the
                // command was the last word.
                if (l_rawDataPtr == -1) {
                    return null;
                }
                int l_sopasIndex = -1;
                String l_sopasName = null;

                // The addressing mode decides whether the word is read as a hex index or as a
                // name.
                if (adressingMode == AddressingMode.BY_INDEX) {
                    l_sopasIndex = parseColaAUnsigned(rawData, l_rawDataPtr);
                    if (l_sopasIndex == -1) {
                        if (LOG.isLoggable(Level.FINE)) {
                            LOG.log(Level.FINE, "can't detect Sopas index: " + rawData);
                        }
                        return null;
                    }
                } else {
                    l_sopasName = parseWord(rawData, l_rawDataPtr);
                    if ((l_sopasName == null) || (l_sopasName.length() <= 0)) {
                        if (LOG.isLoggable(Level.FINE)) {
                            LOG.log(Level.FINE, "can't detect Sopas name: " + rawData);
                        }
                        return null;
                    }
                }

                // move to the blank after the index or name:
                do {
                    // The do-while always advances at least one byte, then stops on the blank
                    // after the index or name: in "sRN 1A 05" the index starts at 4 and the
                    // pointer ends at 6.
                    ++l_rawDataPtr;
                } while ((l_rawDataPtr < rawData.getSize()) && (rawData.getByteAt(l_rawDataPtr) != ' '));

                final ByteBuffer l_userData;
                if (l_rawDataPtr < rawData.getSize()) { // i.e. there is some user data:
                    if (rawData.getByteAt(l_rawDataPtr) != ' ') {
                        if (LOG.isLoggable(Level.FINE)) {
                            LOG.log(Level.FINE, "User data does not start with BLANK: " + rawData);
                        }
                        return null;
                    }
                    // The user data keeps its leading blank, " 05" in that example, matching what
                    // serializeCoLaATelegram expects to append; it is a new buffer, not one from
                    // the bin.
                    l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
                    l_userData.append(rawData, l_rawDataPtr, rawData.getSize() - l_rawDataPtr);
                } else {
                    // Null, not an empty buffer, when the index or name ends the telegram.
                    l_userData = null;
                }

                if (adressingMode == AddressingMode.BY_INDEX) {
                    l_ret = new DataTelegram(l_hubAddress, l_command, l_sopasIndex, l_userData);
                } else {
                    l_ret = new DataTelegram(l_hubAddress, l_command, l_sopasName, l_userData);
                }
            }
        }
        return l_ret;
    }

    /**
     * Unlike the CoLa A parser, malformed input fails through Assert instead of returning null;
     * only polling telegrams return early.
     */
    public static CoLaTelegram deserializeCoLaBTelegram(final ByteBuffer rawData, final AddressingMode addressingMode,
            final ByteOrder byteOrder) throws AssertException {
        CoLaTelegram l_ret = null;
        HubAddress l_hubAddress = null;

        // At least 's' and a 2-byte command must be present.
        Assert.evalAssertion(rawData.getSize() >= 3);

        int l_rawDataPtr = 0; // pointer that iterates through rawData

        // readback "{<sub-index>}"
        if (rawData.getByteAt(l_rawDataPtr) == '{') {

            // A subindex is exactly one byte between '{' and '}', so the pointer skips 3 bytes.
            Assert.evalAssertion(parseColaBUnsigned(rawData, 1, 1) != -1, "invalid subindex");
            Assert.evalAssertion(rawData.getByteAt(2) == '}', "invalid subindex");

            l_rawDataPtr += 3;
        }

        // check if 's'
        Assert.evalAssertion(rawData.getByteAt(l_rawDataPtr) == 's', "no Sopas command");

        // check for a hub address:
        if (rawData.getByteAt(++l_rawDataPtr) == '{') {
            // The pre-increment has stepped past 's'; the hub address runs from this '{' to the
            // next '}', and the pointer continues one byte after that '}'.
            l_hubAddress = HubAddressSerializer.deserializeHubAddress(CoLaDialect.COLA_B, rawData, l_rawDataPtr);

            l_rawDataPtr = 1 + rawData.findNextOccurence((byte) '}', l_rawDataPtr);
        }

        // detect sopas command:
        final Command l_command = Command.fromBytes(rawData, l_rawDataPtr);

        Assert.evalAssertion(l_command != null, "can't detect Sopas command");

        l_rawDataPtr += 2; // skip the two command bytes

        if (l_command.equals(Command.FA)) { // --> ERROR!
            final int l_errorNumber;
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                // A 2-byte error number in the configured byte order; for two bytes the parsers
                // return 0..65535.
                l_errorNumber = parseColaBLEUnsigned(rawData, l_rawDataPtr, 2);
            } else {
                l_errorNumber = parseColaBUnsigned(rawData, l_rawDataPtr, 2);
            }

            Assert.evalAssertion(l_errorNumber != -1, "can't detect Error number");

            l_ret = new ErrorTelegram(l_hubAddress, l_errorNumber);
        } else if ((l_command == Command.PE) || (l_command == Command.PX)) { // polling telegrams:
            return new AsyncPollingTelegram(l_hubAddress, l_command);

        } else {
            // data telegrams:

            final int l_sopasIndex;
            final String l_sopasName;

            if (addressingMode == AddressingMode.BY_INDEX) {
                // parse the sopas index:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    // parse little endian index
                    l_sopasIndex = parseColaBLEUnsigned(rawData, l_rawDataPtr, 2);
                } else {
                    // parse big endian index
                    l_sopasIndex = parseColaBUnsigned(rawData, l_rawDataPtr, 2);
                }

                Assert.evalAssertion(l_sopasIndex != -1, "can't detect Sopas index");

                // The two index bytes are skipped, so user data starts right after them.
                l_rawDataPtr += 2;

                l_sopasName = null;
            } else {
                // parse the sopas name:
                l_sopasName = parseWord(rawData, l_rawDataPtr);

                // parseWord starts at the blank after the command; findNextWordColaB then starts
                // one byte later and passes the name and exactly one blank. In "sRN name "
                // followed by data, the name starts at 4 and the data at 9.
                Assert.evalAssertion(((l_sopasName != null) && (l_sopasName.length() > 0)), "can't detect Sopas name");

                // forward pointer to next word
                l_rawDataPtr = findNextWordColaB(rawData, l_rawDataPtr + 1);

                l_sopasIndex = -1;
            }

            final ByteBuffer l_userData;
            // findNextWordColaB gives -1 when nothing follows the name, and index mode can end
            // exactly at the buffer end; both give null user data.
            if ((l_rawDataPtr >= 0) && (l_rawDataPtr < rawData.getSize())) { // i.e. there is some user data:
                // User data is copied into a new buffer, raw and without any leading blank.
                l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
                l_userData.append(rawData, l_rawDataPtr, rawData.getSize() - l_rawDataPtr);
            } else {
                l_userData = null;
            }

            if (addressingMode == AddressingMode.BY_INDEX) {
                l_ret = new DataTelegram(l_hubAddress, l_command, l_sopasIndex, l_userData);
            } else {
                l_ret = new DataTelegram(l_hubAddress, l_command, l_sopasName, l_userData);
            }
        }
        return l_ret;
    }

    /**
     * Parses the CoLa 2 frame and constructs a Cola2Telegram from the telegram data.
     */
    public static CoLa2Telegram deserializeCoLa2Telegram(final ByteBuffer rawData,
                                                         final AddressingMode addressingMode,
                                                         final ByteOrder byteOrder, InetAddress host
    ) throws AssertException {
        CoLa2Telegram l_ret = null;

        //minimum length: hub counter, NoC, session ID, request ID and command
        Assert.evalAssertion(rawData.getSize() >= 10);

        // pointer that iterates through rawData

        int l_rawDataPtr = 0;

        // parse hub counter (1 byte)
        final short l_hubCounter = (short) (rawData.getByteAt(l_rawDataPtr) & 0xFF);
        Assert.evalAssertion(l_hubCounter >= 0, "Hub counter must be a positive integer between 0 and 255");
        l_rawDataPtr ++;

        //parse number of cascades (1 byte)
        final short l_numberOfCascades = (short)(rawData.getByteAt(l_rawDataPtr) & 0x7F);
        // Only the low 7 bits of the second byte count as cascades, so the value lies in 0..127; a
        // byte 0x83 gives 3.
        Assert.evalAssertion(l_numberOfCascades >= 0, "Number of cascaded must be a positive integer between 0 and 255");
        l_rawDataPtr ++;

        // the remote addresses (4 bytes per cascade) must fit into the telegram
        Assert.evalAssertion(rawData.getSize() >= 10 + 4 * l_numberOfCascades,
                "telegram too short for the given number of cascades");

        // parse one 4-byte remote address per cascade
        List<Long> l_remoteAddresses = null;
        // Each cascade adds a 4-byte address after the first two bytes, so two cascades need at
        // least 18 bytes; with no cascades the list stays null rather than empty.
        if(l_numberOfCascades > 0){
            l_remoteAddresses = new ArrayList<>();
            for(int i=0; i<l_numberOfCascades; i++){
                // Reads 4 bytes at the pointer, the same width that longToArray writes in
                // serializeCoLa2Telegram.
                l_remoteAddresses.add(ByteArrayUtil.arrayToLong(rawData,l_rawDataPtr,4));
                l_rawDataPtr += 4;
            }
        }

        // check if number of cascades matches the size of the remote Addresses list

        if(l_numberOfCascades > 0)
            Assert.evalAssertion(l_numberOfCascades == l_remoteAddresses.size(), "List of remote addresses must be equal to NoC");
        else
            Assert.evalAssertion(l_numberOfCascades == 0 && (l_remoteAddresses == null || l_remoteAddresses.isEmpty()),
                                "If NoC is 0, the remote addresses must be null or empty as well");

        // parse session ID (4 bytes)

        final long l_sessionID = ByteArrayUtil.arrayToLong(rawData, l_rawDataPtr, 4);
        // With no cascades the session ID occupies bytes 2 to 5 and the request ID bytes 6 and 7,
        // so the command starts at byte 8.
        l_rawDataPtr += 4;
        Assert.evalAssertion(l_sessionID>=0, "SessionID must be a positve 4-byte number");

        // Request ID is read as 2 bytes.
        final int l_requestID = ByteArrayUtil.arrayToInt(rawData, l_rawDataPtr, 2);
        l_rawDataPtr += 2;
        Assert.evalAssertion(l_requestID >=0, "RequestID must be a positve 2-byte number");

        // check for 's' before sopas command:
        Assert.evalAssertion(rawData.getByteAt(l_rawDataPtr) != 's', " 's' before Sopas command is not allowed");

        // detect sopas command:
        final Command l_command = Command.fromBytes(rawData, l_rawDataPtr);

        // Unlike CoLa A and CoLa B, the command starts directly after the request ID with no 's'
        // in front, which the check above enforces.
        Assert.evalAssertion(l_command != null, "can't detect Sopas command");

        l_rawDataPtr += 2; // skip the two command bytes

        if (l_command.equals(Command.FA)) { // --> ERROR!
            final int l_errorNumber;
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                // 2-byte error number in the configured byte order, as in CoLa B.
                l_errorNumber = parseColaBLEUnsigned(rawData, l_rawDataPtr, 2);
            } else {
                l_errorNumber = parseColaBUnsigned(rawData, l_rawDataPtr, 2);
            }

            Assert.evalAssertion(l_errorNumber != -1, "can't detect Error number");

            l_ret = new Cola2ErrorTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_errorNumber
            );
        } else if (l_command.equals(Command.OA) || l_command.equals(Command.CA)) { // Session Telegrams
            // Session open and close telegrams are built with null data; any bytes after the
            // command are not kept.
            return new Cola2SessionTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    null
                    );

        } else if (l_command.equals(Command.HA)) { // RemoteScan Telegram
            // Remote scan requests also keep no data after the command.
            return new Cola2RemoteScanTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    null
                    );
        } else if (l_command.equals(Command.HR)){ // RemoteScan Response Telegram
            final ByteBuffer l_userData;
            // There might be data in the telegram
            if ((l_rawDataPtr >= 0) && (l_rawDataPtr < rawData.getSize())) { // i.e. there is some user data:
                // Remote scan responses keep every byte after the command, or null when the
                // command ends the telegram.
                l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
                l_userData.append(rawData, l_rawDataPtr, rawData.getSize() - l_rawDataPtr);
            } else {
                l_userData = null;
            }
            return new Cola2RemoteScanTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    l_userData
            );
        } else if (l_command.equals(Command.JA)) {//Join Network Telegram
            final ByteBuffer l_userData;
            // There might be data in the telegram
            if ((l_rawDataPtr >= 0) && (l_rawDataPtr < rawData.getSize())) { // i.e. there is some user data:
                // Join telegrams keep their trailing bytes the same way as remote scan responses.
                l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
                l_userData.append(rawData, l_rawDataPtr, rawData.getSize() - l_rawDataPtr);
            } else {
                l_userData = null;
            }
            return new Cola2JoinNetworkTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    l_userData
            );
        } else if (l_command.equals(Command.BA)) {//Remote FindMe Telegram
            // Find-me requests and responses are both built with null data, so bytes after the
            // command are dropped.
            return new Cola2RemoteFindMeTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    null
            );
        } else if (l_command.equals(Command.BR)){//Remote FindMe Response Signal
            return new Cola2RemoteFindMeTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    null
            );
        } else if (l_command.equals(Command.NA)) {//Remote Set Network Signal
            // Set-network-address requests keep no data.
            return new Cola2RemoteSetNetworkAddressTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    null
            );
        } else if (l_command.equals(Command.NR)){//Remote Set Network Response Signal
            // Set-network-address responses always get a buffer, which is empty when nothing
            // follows the command.
            final ByteBuffer l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
            l_userData.append(rawData,l_rawDataPtr,rawData.getSize() - l_rawDataPtr);

            return new Cola2RemoteSetNetworkAddressTelegram(l_hubCounter,
                    l_numberOfCascades,
                    l_remoteAddresses,
                    l_sessionID,
                    l_requestID,
                    l_command,
                    l_userData
            );
        } else if(l_command.equals(Command.DA)) { // Device Info Scan Telegram
            //Extract the Data
            ByteBuffer l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
            // Device info data is always copied, possibly empty; a non-null host selects the
            // constructor that also receives host.
            l_userData.append(rawData, l_rawDataPtr, rawData.getSize() - l_rawDataPtr);

            if(host != null) {

                return new Cola2DeviceInfoScanTelegram(l_hubCounter,
                        l_numberOfCascades,
                        l_remoteAddresses,
                        l_sessionID,
                        l_requestID,
                        l_command,
                        host,
                        l_userData);
            }else{
                return new Cola2DeviceInfoScanTelegram(l_hubCounter,
                        l_numberOfCascades,
                        l_remoteAddresses,
                        l_sessionID,
                        l_requestID,
                        l_command,
                        l_userData);
            }

        }else {

            // other data telegrams:

            final int l_sopasIndex;
            final String l_sopasName;

            // Remaining commands are data telegrams parsed exactly as in deserializeCoLaBTelegram:
            // a 2-byte index, or a blank-delimited name followed by one blank.
            if (addressingMode == AddressingMode.BY_INDEX) {
                // parse the sopas index:
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    // parse little endian index
                    l_sopasIndex = parseColaBLEUnsigned(rawData, l_rawDataPtr, 2);
                } else {
                    // parse big endian index
                    l_sopasIndex = parseColaBUnsigned(rawData, l_rawDataPtr, 2);
                }

                Assert.evalAssertion(l_sopasIndex != -1, "can't detect Sopas index");

                l_rawDataPtr += 2;

                l_sopasName = null;
            } else {
                // parse the sopas name:
                l_sopasName = parseWord(rawData, l_rawDataPtr);

                Assert.evalAssertion(((l_sopasName != null) && (l_sopasName.length() > 0)), "can't detect Sopas name");

                // forward pointer to next word
                l_rawDataPtr = findNextWordColaB(rawData, l_rawDataPtr + 1);

                l_sopasIndex = -1;
            }

            final ByteBuffer l_userData;
            // Null user data when the index or name ends the telegram or findNextWordColaB
            // returned -1.
            if ((l_rawDataPtr >= 0) && (l_rawDataPtr < rawData.getSize())) { // i.e. there is some user data:
                l_userData = new ByteBuffer(rawData.getSize() - l_rawDataPtr);
                l_userData.append(rawData, l_rawDataPtr, rawData.getSize() - l_rawDataPtr);
            } else {
                l_userData = null;
            }

            if (addressingMode == AddressingMode.BY_INDEX) {
                l_ret = new Cola2DataTelegram(l_hubCounter,
                        l_numberOfCascades,
                        l_remoteAddresses,
                        l_sessionID,
                        l_requestID,
                        l_command,
                        l_sopasIndex,
                        l_userData
                );
            } else {
                l_ret = new Cola2DataTelegram(l_hubCounter,
                        l_numberOfCascades,
                        l_remoteAddresses,
                        l_sessionID,
                        l_requestID,
                        l_command,
                        l_sopasName,
                        l_userData
                );
            }
        }

        // Only the error and data branches reach this return; every other branch returns its
        // telegram directly.
        return l_ret;
    }

}
