/*
 * Parses one ASCII-encoded integer from the byte buffer held in an AsciiParserContext, starting at
 * the context's position, and stores the value and the new position back into the context. parse
 * skips leading spaces; a leading '+' or '-' then selects signed decimal parsing, and any other
 * byte selects hexadecimal parsing. Both parsers stop either at the first space after the number,
 * leaving the position on that space, or at the end of the buffer. Both reject any other
 * character, and both check the value against the context's maximum width in bytes.
 */
package de.galrivio.sopas.serializer.trafo;

final class AsciiParser implements IAsciiParser {
    private static final String ILLEGAL_CHARACTER = "Illegal character: "; //$NON-NLS-1$
    private static final String MISSING_SIGN = "Missing sign"; //$NON-NLS-1$
    private static final String ERR_OUT_OF_RANGE = "Out of range"; //$NON-NLS-1$
   
    public void parse(AsciiParserContext context) {
        int pos = context.getPos();

        byte firstByte;
        // Advances past spaces so the sign test below sees the first significant byte, and the
        // stored position then points at that byte.
        while (true) {
            firstByte = context.getBuf().getByteAt(pos);
            if (firstByte != ' ') {
                break;
            }
            pos++;
        }
        
        context.setPos(pos);
        
        if ((firstByte == '+') || (firstByte == '-')) {
            parseDecimal(context);
        }
        else {
            parseHex(context);
        }
    }

    private void parseDecimal(AsciiParserContext context) {
        long result = 0;
        int pos = context.getPos();
        
        int bufSize = context.getBuf().getSize();
        
        boolean parsingStarted = false;
        Boolean isNegative = null;
        
        while (pos < bufSize) {
            byte byteValue = context.getBuf().getByteAt(pos);
            pos++;
            
            if ((byteValue >= '0') && (byteValue <= '9')) {
                result *= 10;
                result += (byteValue - '0');
                parsingStarted = true;
                continue;
            }
            // A space before any sign or digit is skipped. A space after them ends the number, and
            // stepping pos back leaves the stored position on that space.
            if (byteValue == ' ') {
                if (parsingStarted) {
                    pos--;
                    break;
                }
                else {
                    continue;
                }
            }
            
            if (byteValue == '+') {
                parsingStarted = true;
                isNegative = Boolean.FALSE;
                continue;
            }
            
            if (byteValue == '-') {
                parsingStarted = true;
                isNegative = Boolean.TRUE;
                continue;
            }
            
            throw new IllegalArgumentException(ILLEGAL_CHARACTER);
        }
        
        // The sign is applied only after all digits are read, so the digits build the magnitude.
        // Input with no '+' or '-' at all is rejected.
        if (isNegative == Boolean.TRUE) {
            result = -result;
        } 
        else if (isNegative == null) {
            throw new IllegalArgumentException(MISSING_SIGN);
        }
        
        // For widths under 8 bytes the value must fit a signed field of that size. With maxWidth
        // 1, 127 >> 7 is 0 and passes, while 128 >> 7 is 1 and fails. Widths of 8 or more skip
        // both checks.
        if ((result >= 0) && (context.getMaxWidth() < 8) && ((result >> (context.getMaxWidth() * 8) - 1) != 0)) {
            throw new IllegalArgumentException(ERR_OUT_OF_RANGE);
        }
        
        // A negative value must shift to all ones. With maxWidth 1, -128 >> 7 is -1 and passes,
        // while -129 >> 7 is -2 and fails.
        if ((result < 0) && (context.getMaxWidth() < 8) && ((result >> (context.getMaxWidth() * 8) - 1) != -1)) {
            throw new IllegalArgumentException(ERR_OUT_OF_RANGE);
        }
        context.setResult(result);
        context.setPos(pos);
    }
    
    private static final int LOCALBUF_SIZE = 16;

    private void parseHex(AsciiParserContext context) {
        long result = 0;
        
        byte[] localBuf = new byte[LOCALBUF_SIZE];
        
        int startPos = context.getPos();
        int pos = startPos;
        int charCount = 0;
        int bufSize = context.getBuf().getSize();
        boolean parsingStarted = false;
        
        while (true) {
            // Bytes are fetched 16 at a time into localBuf. The copy at each 16-byte boundary is
            // clipped to what remains, so at the very end it copies nothing and the loop then
            // breaks.
            if ((pos - startPos) % LOCALBUF_SIZE == 0) {
                context.getBuf().copyInto(localBuf, pos, 0, Math.min(LOCALBUF_SIZE, bufSize - pos));
            }
            if (pos >= bufSize) {
                break;
            }
            
            byte byteValue = localBuf[(pos - startPos) % LOCALBUF_SIZE];
            pos++;
            
            if ((byteValue >= '0') && (byteValue <= '9')) {
                // Leading zeros are not counted, so charCount holds only significant digits:
                // "0001" counts 1.
                if ((byteValue != '0') || (result != 0)) {
                    charCount++;
                }
                result <<= 4;
                result |= ((byteValue - '0') & 0xf);
                parsingStarted = true;
                continue;
            }
            // Only uppercase A to F are accepted; lowercase letters fall through to the exception
            // below.
            if ((byteValue >= 'A') && (byteValue <= 'F')) {
                result <<= 4;
                result |= ((byteValue - 'A' + 10) & 0xf);
                parsingStarted = true;
                charCount++;
                continue;
            }
            if (byteValue == ' ') {
                if (parsingStarted) {
                    pos--;
                    break;
                }
                else {
                    continue;
                }
            }
            
            throw new IllegalArgumentException(ILLEGAL_CHARACTER);
        }
        
        // Each byte holds two hex digits, so with maxWidth 2, "FFFF" (4 digits) passes and "1FFFF"
        // (5) fails. The result is the raw bit pattern, with no sign applied.
        if (charCount > context.getMaxWidth() * 2) {
            throw new IllegalArgumentException(ERR_OUT_OF_RANGE);
        }
        
        // If the buffer ends before any digit is seen, the result is 0 and no error is raised.
        context.setResult(result);
        context.setPos(pos);
    }
}
