/*
 * Converts typed values to and from a blank-separated text form held in a ByteBuffer, working
 * through the shared TransformerContext (current type, position and value slots). serialize writes
 * one blank before each scalar, then strings in double quotes, numbers through fixed
 * English-locale formats, booleans as true/false and enums by their decoded choice names.
 * deserialize skips one blank on each side of a token and parses it into the slot that matches the
 * type. XByte types are processed element by element: a scalar type is swapped into the context,
 * the method recurses, and the XByte type is restored in a finally block.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IDIntType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IIntType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.ILIntType;
import de.galrivio.sopas.typesystem.definition.ILRealType;
import de.galrivio.sopas.typesystem.definition.IRealType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IUDIntType;
import de.galrivio.sopas.typesystem.definition.IUIntType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

final class ODTransformer implements IByteArrayTransformer {

    private static final char BLANK = ' ';
    private static final char QUOTE = '"';
    private static final char PLUS = '+';
    private static final char MINUS = '-';
    /**
     * These markers appear between colons in stored choice names, and decodeChoice maps each one
     * to its *_VALUE character, so a name like Speed:PLUS: is written and matched as Speed+.
     */
    private static final String ENUM_TOKEN_PLUS = "PLUS";
    private static final String ENUM_TOKEN_MINUS = "MINUS";
    private static final String ENUM_TOKEN_SLASH = "SLASH";
    private static final String ENUM_VALUE_PLUS = "+";
    private static final String ENUM_VALUE_MINUS = "-";
    private static final String ENUM_VALUE_SLASH = "/";
    private static final String ENUM_DELIM = ":";

    /**
     * The English symbols fix '.' as the decimal separator whatever the default locale is. Floats
     * always get four fraction digits, so 1.5 becomes 1.5000 and -0.25 becomes -0.2500, while
     * INT_FORMAT writes plain digits with a leading minus for negatives.
     */
    private static final DecimalFormat FLOAT_FORMAT = new DecimalFormat("0.0000;-0.0000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    private static final DecimalFormat INT_FORMAT = new DecimalFormat("0;-0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * These scalar types are put into the context while an XByte element is read or written, so
     * the ordinary scalar branches of serialize and deserialize can be reused for each element.
     */
    private static final InternalBooleanType INTERNAL_BOOLEAN_TYPE = new InternalBooleanType();
    private static final InternalUIntType INTERNAL_UINT_TYPE = new InternalUIntType();
    private static final InternalIntType INTERNAL_INT_TYPE = new InternalIntType();

    @Override
    public void deserialize(TransformerContext context) {
        // XByte values are read as consecutive tokens, one per declared element in declaration
        // order, and each recursive call handles its own surrounding blanks.
        if (TypeUtil.isXByteType(context.getType())) {
            IAbstractXByteType l_xbyteType = (IAbstractXByteType) context.getType();
            ArrayList<XByteValue> l_value = new ArrayList<XByteValue>();
            try {
                for (IXByteElement l_element : l_xbyteType.getElements()) {
                    if (l_element instanceof IIntXType) {
                        // The recursive call takes the non-XByte branch because the context type
                        // is now scalar, and the parsed value is then taken from the slot that
                        // branch filled.
                        context.setType(INTERNAL_INT_TYPE);
                        deserialize(context);
                        l_value.add(XByteValue.createIntX(context.getShortValue()));
                    } else if (l_element instanceof IUIntXType) {
                        context.setType(INTERNAL_UINT_TYPE);
                        deserialize(context);
                        l_value.add(XByteValue.createUIntX(context.getIntValue()));
                    } else if (l_element instanceof IBoolXType) {
                        context.setType(INTERNAL_BOOLEAN_TYPE);
                        deserialize(context);
                        l_value.add(XByteValue.createBoolX(context.getBooleanValue()));
                    } else if (l_element instanceof IEnumXType) {
                        consumeNextBlank(context);
                        deserializeEnum(context, (IEnumXType) l_element);
                        l_value.add(XByteValue.createEnumX(context.getChoiceValue()));
                        // The enum path bypasses the scalar branch below, so its leading and
                        // trailing blanks are consumed here.
                        consumeNextBlank(context);
                    } else {
                        // An element of any other kind aborts the whole read, and the finally
                        // still puts the XByte type back.
                        throw new IllegalStateException();
                    }
                }
                // The list is stored only after every element has parsed, so a failure part-way
                // stores no partial list.
                context.setXByteValue(l_value);
            } finally {
                // The recursion left the last element's internal type in the context, so without
                // this the context would go on reporting that type instead of the XByte type.
                context.setType(l_xbyteType);
            }
            
        } else {
            // Only one leading blank is skipped here. Any further blanks stay in front of the
            // token, which is why the number path strips blanks again.
            consumeNextBlank(context);
            try {
                if (TypeUtil.isStringType(context.getType())) {
                    int l_pos = context.getPos();
                    /* variable-length strings: skip ahead to the opening quote */
                    if (((IStringType) context.getType()).hasFixedLength() == false) {
                        while (context.getBuffer().getByteAt(l_pos) != QUOTE) {
                            l_pos++;
                        }
                    }
                    // A fixed-length string must have its opening quote exactly at the current
                    // position, otherwise this throws IllegalArgumentException.
                    if (context.getBuffer().getByteAt(l_pos) != QUOTE) {
                        throw new IllegalArgumentException();
                    }
                    l_pos++;
                    StringBuilder l_ret = new StringBuilder();
                    // There is no escaping: the first quote after the opening one ends the string,
                    // so the content cannot contain a quote. Each byte becomes one char in 0-255,
                    // matching the ISO-8859-1 bytes that serialize writes.
                    for (;;) {
                        char l_char = (char) (context.getBuffer().getByteAt(l_pos++) & 0xFF);
                        if (l_char == QUOTE) {
                            break;
                        }
                        l_ret.append(l_char);
                    }
                    context.setStringValue(l_ret.toString());
                    // The position lands just past the closing quote, and the finally below then
                    // skips one trailing blank.
                    context.setPos(l_pos);
                } else if (TypeUtil.isNumberType(context.getType())) {
                    // The token stops at the end of the buffer, before a blank, or before a plus
                    // or minus sign, so adjacent values such as 12-3 split into 12 and -3.
                    String l_string = nextToken(context);
                    // note: we tolerate several numeric formats such as "+ 2", " -1"

                    while (l_string.length() > 0) {
                        // Leading blanks and plus signs are dropped one at a time, so +7 becomes
                        // 7, while a minus is left for the parser.
                        if ((l_string.charAt(0) == BLANK) || (l_string.charAt(0) == PLUS)) {
                            l_string = l_string.substring(1);                            
                        } else {
                            break;
                        }
                    }
                    if(l_string.trim().isEmpty()) {
                    	// a blank token is read as zero
                    	l_string = "0";
                    }
                    
                    // Every numeric type is parsed with INT_FORMAT. DecimalFormat.parse still
                    // accepts a fraction such as 1.5 unless integer-only parsing is set, so REAL
                    // values parse too. Text after a parsable prefix is ignored, so 12ab gives 12,
                    // and out-of-range numbers are narrowed by Java's primitive conversions rather
                    // than rejected.
                    try {
                        if (context.getType() instanceof ISIntType) {
                            context.setByteValue(INT_FORMAT.parse(l_string).byteValue());
                        } else if ((context.getType() instanceof IUSIntType) || (context.getType() instanceof IIntType)) {
                            context.setShortValue(INT_FORMAT.parse(l_string).shortValue());                        
                        } else if ((context.getType() instanceof IUIntType) || (context.getType() instanceof IDIntType)) {
                            context.setIntValue(INT_FORMAT.parse(l_string).intValue());
                        } else if ((context.getType() instanceof IUDIntType) || (context.getType() instanceof ILIntType)) {
                            context.setLongValue(INT_FORMAT.parse(l_string).longValue());
                        } else if (context.getType() instanceof IRealType) {
                            context.setFloatValue(INT_FORMAT.parse(l_string).floatValue());
                        } else if (context.getType() instanceof ILRealType) {
                            context.setDoubleValue(INT_FORMAT.parse(l_string).doubleValue());
                        } else {
                            throw new IllegalStateException();
                        }
                    } catch (ParseException ex) {
                        // The message carries the token after blanks and plus signs were stripped.
                        throw new NumberFormatException(l_string); // we need unchecked exception -> RuntimeException
                    }
                } else if (TypeUtil.isEnumType(context.getType())) {
                    // The token must equal a decoded choice name exactly; an unknown name throws
                    // IllegalArgumentException.
                    deserializeEnum(context, (IEnumType) context.getType());
                } else if (TypeUtil.isBooleanType(context.getType())) {
                    String l_token = nextToken(context);
                    // parseBoolean yields true only for "true" in any letter case, so any other
                    // token, including an empty one, reads as false.
                    context.setBooleanValue(java.lang.Boolean.parseBoolean(l_token));
                } else {
                    throw new IllegalStateException();
                }
            } finally {
                // This runs even when parsing throws, so one trailing blank is skipped after every
                // scalar token.
                consumeNextBlank(context);
            }
        }
    }

    /**
     * Skips at most one blank, and does nothing when the position is already at or past the end of
     * the buffer.
     */
    private static void consumeNextBlank(TransformerContext context) {
        if (context.getBuffer().getSize() > context.getPos() && context.getBuffer().getByteAt(context.getPos()) == BLANK) {
            context.setPos(context.getPos() + 1);    // consume "blank"
        }
    }

    /**
     * Reads the next token and stores the numeric value of the choice whose decoded name matches
     * it, case-sensitively. Plain enums and XByte enum elements both use this.
     */
    private static void deserializeEnum(TransformerContext context, IEnumType enumType) {
        String l_token = nextToken(context);
        IChoiceType l_result = getChoiceByName(enumType, l_token);
        if (l_result == null) {
            throw new IllegalArgumentException("Unexpected choice value: \"" + l_token + "\"");
        }
        context.setChoiceValue(l_result.getValue());
    }

    /**
     * Writes the decoded name of the choice whose value equals the context's choice value, in the
     * platform default charset. The caller writes the separating blank.
     */
    private void serializeEnum(TransformerContext context, IEnumType enumType) {
        IChoiceType l_choice = getChoiceByValue(enumType, context.getChoiceValue());
        context.getBuffer().append(decodeChoice(l_choice).getBytes());
    }

    /**
     * A linear scan in getChoices() order, so if two choices decode to the same name, the first
     * one wins.
     */
    private static IChoiceType getChoiceByName(IEnumType enumType, String name) {
        for (IChoiceType l_type : enumType.getChoices()) {
            if (decodeChoice(l_type).equals(name)) {
                return l_type;
            }
        }
        return null;
    }

    /**
     * Resolves the colon-delimited markers in a stored choice name. X:SLASH:Y gives X/Y,
     * Speed:PLUS: gives Speed+, an unlisted marker such as :ab: gives ab, and a double colon adds
     * nothing.
     */
    private static String decodeChoice(IChoiceType choice) {
        StringBuilder l_ret = new StringBuilder();

        // Returning the delimiters as tokens lets the loop see each colon and pair an opening
        // colon with its marker and closing colon.
        StringTokenizer l_tok = new StringTokenizer(choice.getName(), ENUM_DELIM, true);

        while (l_tok.hasMoreTokens()) {
            String l_tokenA = l_tok.nextToken();

            if (ENUM_DELIM.equals(l_tokenA)) {
                String l_tokenB = l_tok.nextToken();

                if (!ENUM_DELIM.equals(l_tokenB)) {
                    if (ENUM_TOKEN_PLUS.equals(l_tokenB)) {
                        l_ret.append(ENUM_VALUE_PLUS);
                    } else if (ENUM_TOKEN_MINUS.equals(l_tokenB)) {
                        l_ret.append(ENUM_VALUE_MINUS);
                    } else if (ENUM_TOKEN_SLASH.equals(l_tokenB)) {
                        l_ret.append(ENUM_VALUE_SLASH);
                    } else {
                        l_ret.append(l_tokenB);
                    }

                    // A marker must be closed by a colon, and any other token here throws
                    // IllegalArgumentException. A name that ends right after a marker, or right
                    // after a lone colon, makes nextToken throw NoSuchElementException.
                    if (!ENUM_DELIM.equals(l_tok.nextToken())) {
                        throw new IllegalArgumentException();
                    }
                }
            } else {
                l_ret.append(l_tokenA);
            }
        }

        return l_ret.toString();
    }

    /**
     * A linear scan that returns the first choice with the value, or null if none has it.
     */
    private static IChoiceType getChoiceByValue(IEnumType enumType, int value) {
        for (IChoiceType l_type : enumType.getChoices()) {
            if (l_type.getValue() == value) {
                return l_type;
            }
        }
        return null;
    }

    /**
     * Collects bytes from the current position, always taking the first byte whatever it is. It
     * stops at the end of the buffer, before a blank, or, for number types, before a plus or
     * minus. The position is left on the stopping byte, so the delimiter is not consumed. An empty
     * buffer gives an empty token.
     */
    private static String nextToken(TransformerContext context) {
        int l_pos = context.getPos();
        try {
            StringBuilder l_stringBuilder = new StringBuilder();

            while (context.getBuffer().getSize() != 0) {
                // The byte is cast to char without masking, unlike the 0-255 mapping in the string
                // path, so bytes above 127 give different chars here.
                l_stringBuilder.append((char) context.getBuffer().getByteAt(l_pos));

                l_pos++;

                if (l_pos >= context.getBuffer().getSize()) {
                    break;
                }

                byte l_nextByte = context.getBuffer().getByteAt(l_pos);

                if (l_nextByte == BLANK) {
                    break;
                }

                if (TypeUtil.isNumberType(context.getType())) {
                    if ((l_nextByte == PLUS) || (l_nextByte == MINUS)) {
                        break;
                    }
                }
            }

            return l_stringBuilder.toString();
        } finally {
            // The advanced position is stored even if reading throws.
            context.setPos(l_pos);
        }
    }

    @Override
    public void serialize(TransformerContext context) {
        
        // Values are paired with elements through a parallel iterator in declaration order. Each
        // value's own kind picks the branch, and the element is used only to look up enum choices.
        if (TypeUtil.isXByteType(context.getType())) {
            IAbstractXByteType l_xbyteType = (IAbstractXByteType) context.getType();
            List<? extends XByteValue> l_values = context.getXByteValue();
            try {
                Iterator<IXByteElement> l_elementIterator = l_xbyteType.getElements().iterator();
                for (XByteValue l_value : l_values) {
                    // With more values than elements, next() throws NoSuchElementException; with
                    // fewer values, the trailing elements are simply not written.
                    IXByteElement l_element = l_elementIterator.next();
                    if (l_value.isIntX()) {
                        context.setType(INTERNAL_INT_TYPE);
                        context.setShortValue(l_value.getIntX());
                        serialize(context);
                    } else if (l_value.isUIntX()) {
                        context.setType(INTERNAL_UINT_TYPE);
                        context.setIntValue(l_value.getUIntX());
                        serialize(context);
                    } else if (l_value.isBoolX()) {
                        context.setType(INTERNAL_BOOLEAN_TYPE);
                        context.setBooleanValue(l_value.getBoolX());
                        serialize(context);
                    } else if (l_value.isEnumX()) {
                        // The enum branch writes its own separating blank because it does not go
                        // through the recursive scalar call.
                        insertBlank(context.getBuffer());
                        context.setChoiceValue(l_value.getEnumX());
                        serializeEnum(context, (IEnumXType) l_element);
                    } else {
                        throw new IllegalStateException();
                    }
                }
            } finally {
                // The recursion replaced the type and value slots, so the type and the XByte list
                // are put back, also when writing fails.
                context.setType(l_xbyteType);
                context.setXByteValue(l_values);
            }
        } else {
            // Every scalar token is preceded by exactly one blank, so the output starts with a
            // blank; for example, the values 5 and true give " 5 true".
            insertBlank(context.getBuffer());

            if (TypeUtil.isStringType(context.getType())) {
                context.getBuffer().append((byte) QUOTE);
                // The bytes are written as ISO-8859-1 without escaping, and deserialize reads them
                // back one byte per char.
                context.getBuffer().append(context.getStringValue().getBytes(Charset.forName("ISO-8859-1")));
                context.getBuffer().append((byte) QUOTE);
            } else if (TypeUtil.isNumberType(context.getType())) {
                String l_value;

                if (context.getType() instanceof ISIntType) {
                    l_value = INT_FORMAT.format(context.getByteValue());
                } else if ((context.getType() instanceof IUSIntType) || (context.getType() instanceof IIntType)) {
                    l_value = INT_FORMAT.format(context.getShortValue());
                } else if ((context.getType() instanceof IUIntType) || (context.getType() instanceof IDIntType)) {
                    l_value = INT_FORMAT.format(context.getIntValue());
                } else if ((context.getType() instanceof IUDIntType) || (context.getType() instanceof ILIntType)) {
                    l_value = INT_FORMAT.format(context.getLongValue());
                } else if (context.getType() instanceof IRealType) {
                    l_value = FLOAT_FORMAT.format(context.getFloatValue());
                } else if (context.getType() instanceof ILRealType) {
                    l_value = FLOAT_FORMAT.format(context.getDoubleValue());
                } else {
                    throw new IllegalStateException();
                }

                context.getBuffer().append(l_value.getBytes());
            } else if (TypeUtil.isBooleanType(context.getType())) {
                // Written as true or false, which parseBoolean reads back to the same value.
                context.getBuffer().append(Boolean.toString(context.getBooleanValue()).getBytes());
            } else if (TypeUtil.isEnumType(context.getType())) {
                IEnumType l_enumType = (IEnumType) context.getType();
                serializeEnum(context, l_enumType);
            } else {
                throw new IllegalStateException();
            }
        }
    }

    private void insertBlank(ByteBuffer buf) {
        buf.append((byte) BLANK);
    }
}
