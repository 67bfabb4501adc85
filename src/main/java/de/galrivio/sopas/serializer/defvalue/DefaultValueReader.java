package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBoolType;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IByteType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IContType;
import de.galrivio.sopas.typesystem.definition.IDContType;
import de.galrivio.sopas.typesystem.definition.IDWordType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.ILContType;
import de.galrivio.sopas.typesystem.definition.ILRealType;
import de.galrivio.sopas.typesystem.definition.ILWordType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IRealType;
import de.galrivio.sopas.typesystem.definition.ISContType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IULIntType;
import de.galrivio.sopas.typesystem.definition.IWordType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXByteType;
import de.galrivio.sopas.typesystem.definition.IXContType;
import de.galrivio.sopas.typesystem.staticimpl.DIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides methods to convert Strings that represent default value expressions to language specific
 * literals. It is implemented as a recursive descent parser on top of a symbol scanner.
 */
public final class DefaultValueReader {

    private static final DIntType DINT_TYPE = new DIntType.Builder().build();
    private static final UIntType UINT_TYPE = new UIntType.Builder().build();

    private static final Logger LOG = Logger.getLogger(DefaultValueReader.class.getName());
    private static DefaultValueCache ms_cache = DefaultValueCache.getInstance();

    /**
     * Inner parse symbol.
     */
    private Symbol m_symbol;

    /**
     * The Default Value Builder used to build the component default values of arrays.
     */
    private final DefaultValueBuilder m_defValBuilder;

    /**
     * Inner scanner object.
     */
    private Scanner m_scanner;

    public static String convertDefaultValue(DefaultValueBuilder defValBuilder, String input, ITypeElement type) throws ParseException {

        // The cache is keyed by type and input, and null means a miss. A failed parse throws
        // before addDefaultToCache, so errors are never cached and are raised again on every call.
        String l_cachedDefault = ms_cache.getCachedDefault(type, input);
        if (l_cachedDefault == null) {
            // Exactly one value is parsed from the input, and any symbols after it are left
            // unread.
            String l_output = new DefaultValueReader(defValBuilder, new StringReader(input)).readAnyType(type);
            ms_cache.addDefaultToCache(type, input, l_output);
            l_cachedDefault = l_output;
        }
        return l_cachedDefault;
    }

    public static String convertDefaultValue(DefaultValueBuilder defValBuilder, String input, IArrayType type) throws ParseException {

        String l_cachedDefault = ms_cache.getCachedDefault(type, input);
        if (l_cachedDefault == null) {
            String l_output = new DefaultValueReader(defValBuilder, new StringReader(input)).readArray(type);
            ms_cache.addDefaultToCache(type, input, l_output);
            l_cachedDefault = l_output;
        }
        return l_cachedDefault;
    }

    public static String convertDefaultValue(DefaultValueBuilder defValBuilder, String input, IStructType type) throws ParseException {

        String l_cachedDefault = ms_cache.getCachedDefault(type, input);
        if (l_cachedDefault == null) {
            String l_output = new DefaultValueReader(defValBuilder, new StringReader(input)).readStruct(type);
            ms_cache.addDefaultToCache(type, input, l_output);
            l_cachedDefault = l_output;
        }
        return l_cachedDefault;
    }

    public static String convertDefaultValue(String input, IBasicTypeElement type) throws ParseException {

        String l_cachedDefault = ms_cache.getCachedDefault(type, input);
        if (l_cachedDefault == null) {
            // No builder is passed here. That is sufficient because basic types never reach
            // readArray.
            String l_output = new DefaultValueReader(null, new StringReader(input)).readBasicType(type);
            ms_cache.addDefaultToCache(type, input, l_output);
            l_cachedDefault = l_output;
        }
        return l_cachedDefault;
    }

    public static String convertDefaultValue(String input, INumberType type) throws ParseException {

        String l_cachedDefault = ms_cache.getCachedDefault(type, input);
        if (l_cachedDefault == null) {
            String l_output = new DefaultValueReader(null, new StringReader(input)).readNumberType(type);
            ms_cache.addDefaultToCache(type, input, l_output);
            l_cachedDefault = l_output;
        }
        return l_cachedDefault;
    }

    public static String convertDefaultValue(String input, IXByteElement type) throws ParseException {

        String l_cachedDefault = ms_cache.getCachedDefault(type, input);
        if (l_cachedDefault == null) {
            String l_output = new DefaultValueReader(null, new StringReader(input)).readXByteElement(type);
            ms_cache.addDefaultToCache(type, input, l_output);
            l_cachedDefault = l_output;
        }
        return l_cachedDefault;
    }

    /**
     * Creates a default value reader with an input stream supplier and a corresponding default value builder.
     */
    public DefaultValueReader(DefaultValueBuilder defValBuilder, InputStream inputStream) {
        m_defValBuilder = defValBuilder;
        m_scanner = new Scanner(inputStream);
    }

    /**
     * Creates a default value reader with a reader supplier and a corresponding default value builder.
     */
    public DefaultValueReader(DefaultValueBuilder defValBuilder, Reader reader) {
        m_defValBuilder = defValBuilder;
        m_scanner = new Scanner(reader);
    }

    /**
     * Checks if the output value fits into the provided value range.
     *
     * @param type value type with value range
     * @param value value to check
     * @throws ParseException if the value is out of range
     */
    void checkTypeRange(INumberType type, Number value) throws ParseException {
        // Both bounds are inclusive, so a value equal to the minimum or maximum passes.
        boolean l_isBelowMinimum = (TypeUtils.compare(type.getMinValue(), value) > 0);
        boolean l_isAboveMaximum = (TypeUtils.compare(type.getMaxValue(), value) < 0);

        if (l_isBelowMinimum || l_isAboveMaximum) {
            String l_msg = String.format("The value %s is not within the allowed range of [%s..%s].", value,
                    type.getMinValue(), type.getMaxValue());
            throw new ParseException(l_msg);
        }
    }

    /**
     * Reads the current symbol if it has the given type and advances to the next symbol.
     *
     * @param symbolType type of symbol
     * @return inner symbol object
     * @throws ParseException if the current symbol has another type or the scanner is not able to provide a symbol
     */
    private Symbol readSymbol(int symbolType) throws ParseException {
        // The symbol is returned only after the scanner has moved past it. On a mismatch nothing
        // is consumed, and the error reports the symbol still current.
        Symbol l_symbolToRead = peek();
        if (l_symbolToRead.getType() == symbolType) {
            readNext();
            return l_symbolToRead;
        } else {
            throw createUnexpectedSymbolError(null, symbolType);
        }
    }

    /**
     * Returns the current inner symbol object.
     *
     * @return current symbol object.
     * @throws ParseException if the inner symbol can not be asked from scanner
     */
    private Symbol peek() throws ParseException {
        // m_symbol is null only before the first read, so the first symbol is fetched lazily.
        // Constructing the reader reads nothing from the input.
        if (m_symbol == null) {
            readNext();
        }
        return m_symbol;
    }

    /**
     * Asks the inner scanner for the next symbol.
     *
     * @throws ParseException when symbol can not be asked from inner scanner
     */
    private void readNext() throws ParseException {

        // no further symbols are read once an EOF symbol has been reached
        if (m_symbol == null || m_symbol.getType() != ISymbols.EOF) {
            try {
                // An IOException from the scanner is logged and rethrown as ParseException, so
                // callers handle a single exception type.
                m_symbol = m_scanner.nextSymbol();
            } catch (IOException e) {
                String l_msg = "Error reading the next symbol.";
                LOG.log(Level.SEVERE, l_msg, e);
                throw new ParseException(l_msg, e);
            }
        }
    }

    /**
     * Reads a char from a char or an integer symbol.
     *
     * @return inner char symbol value
     */
    private char readChar() throws ParseException {
        // A char symbol carrying a null value leaves l_retVal null, and checkRetVal then rejects
        // it.
        Character l_retVal = null;
        switch (peek().getType()) {
            case ISymbols.CHAR: {
                Character l_cVal = (Character) readSymbol(ISymbols.CHAR).getValue();
                if (l_cVal != null) {
                    l_retVal = l_cVal;
                }
                break;
            }
            case ISymbols.INTEGER: {
                long l_lVal = readLong();
                // The integer is rejected when it lies outside UINT_TYPE's range. Otherwise the
                // cast to char keeps its low 16 bits.
                checkTypeRange(UINT_TYPE, l_lVal);
                l_retVal = Character.valueOf((char) l_lVal);
                break;
            }
            default: {
                throw createUnexpectedSymbolError("char", ISymbols.CHAR, ISymbols.INTEGER);
            }
        }
        checkRetVal(l_retVal, "char");
        return l_retVal;
    }

    /**
     * Reads an array: flexible arrays are prefixed by their length, the elements follow enclosed in brackets.
     *
     * @param type the Arraytype to read
     * @return default value representation
     */
    private String readArray(IArrayType type) throws ParseException {

        final ITypeElement l_componentType = type.getChildType();
        final boolean l_isFlexArray = !type.isFixedLength();
        final int l_maxLength = type.getMaxLength();

        int l_length = l_maxLength;
        StringBuffer l_retVal = new StringBuffer();

        // in case of flexibleLength, there is also a "length value"
        if (l_isFlexArray) {
            // A flexible array is written as open, length, open, elements, close, close. The outer
            // pair is closed again at the end.
            readSymbol(ISymbols.OPEN_BRACE);
            long l_lVal = readLong();
            // The length must lie in 0..maxLength. This also keeps the int cast below lossless.
            checkLength(l_lVal, 0, l_maxLength);

            l_length = (int) l_lVal;
        }

        // read array content
        readSymbol(ISymbols.OPEN_BRACE);
        l_retVal.append('{');

        // prepend array initialization data
        String l_componentDefVal = m_defValBuilder.buildDefValImpl(l_componentType);
        // The output always starts with the component default in square brackets, followed by the
        // elements. A length of 2 gives "{[d],a,b}" and a length of 0 gives "{[d]}", with no
        // comma.
        l_retVal.append('[').append(l_componentDefVal).append("]");

        if (l_length > 0) {
            l_retVal.append(',');
        }

        for (int i = 0; i < l_length; i++) {
            String l_arrayValue = readAnyType(l_componentType);
            l_retVal.append(l_arrayValue);
            if (i + 1 < l_length) {
                l_retVal.append(',');
            }
        }

        // Exactly l_length elements must come before the closing symbol. Extra or missing elements
        // end in an unexpected-symbol error.
        readSymbol(ISymbols.CLOSE_BRACE);
        l_retVal.append('}');

        // and close the flex array
        if (l_isFlexArray) {
            readSymbol(ISymbols.CLOSE_BRACE);
        }

        return l_retVal.toString();
    }

    /**
     * {@code BasicType:} { String | Bool | Number | Enum | Bitset }.
     *
     * @param type the BasicType to read
     * @return default value representation
     */
    private String readBasicType(IBasicTypeElement type) throws ParseException {
        String result;

        if (type instanceof IStringType) {
            result = readString((IStringType) type);
        } else if (type instanceof IBoolType) {
            result = String.valueOf(readBoolean());
        } else if (type instanceof INumberType) {
            result = readNumberType((INumberType) type);
        } else if (type instanceof IEnumType) {
            result = readEnumType((IEnumType) type);
        } else if (type instanceof IAbstractXByteType) {
            result = readXByteType(type);
        } else if (type instanceof IXContType) {
            result = readXByteType(type);
        } else {
            throw new ParseException("Unknown BasicType " + type);
        }
        return result;
    }

    /**
     * Reads a struct: the values of all elements enclosed in brackets.
     */
    private String readStruct(IStructType type) throws ParseException {

        StringBuffer l_retVal = new StringBuffer();
        readSymbol(ISymbols.OPEN_BRACE);
        l_retVal.append('{');

        List<ITypeElement> l_elements = type.getElements();
        for (ITypeElement l_elem : l_elements) {

            // Only the '{' precedes the first element, so a length above 1 means an element is
            // already written and needs a separating comma.
            if (l_retVal.length() > 1) {
                l_retVal.append(',');
            }

            String l_elemValue = readAnyType(l_elem);
            l_retVal.append(l_elemValue);
        }

        readSymbol(ISymbols.CLOSE_BRACE);
        l_retVal.append('}');

        return l_retVal.toString();
    }

    /**
     * {@code Any} {( BasicType | StructType | Array )}.
     *
     * @param type the ITypeElement object to read
     * @return default value representation
     */
    private String readAnyType(ITypeElement type) throws ParseException {
        String result;
        if (type.isArray()) {
            result = readArray(type.toArray());
        } else if (type.isBasicType()) {
            result = readBasicType(type.toBasicType().getType());
        } else if (type.isStruct()) {
            result = readStruct(type.toStruct());
        } else {
            throw new ParseException("The given Type is no ComplexType.");
        }
        return result;
    }

    /**
     * Reads a string, either from a string symbol or from a byte array.
     */
    private String readString(IStringType type) throws ParseException {

        final boolean l_isFlexString = !type.hasFixedLength();
        final int l_maxLength = type.getMaxLength();

        int l_length = l_maxLength;

        // in case of flexibleLength, there is also a "length value"
        if (l_isFlexString) {
            readSymbol(ISymbols.OPEN_BRACE);
            long l_lVal = readLong();
            checkLength(l_lVal, 0, l_maxLength);

            l_length = (int) l_lVal;
        }

        String l_retVal;
        switch (peek().getType()) {
            case ISymbols.OPEN_BRACE: {
                byte[] l_bytes = readByteArray();
                if (l_isFlexString) {
                    // The byte array must hold at least l_length bytes; any bytes past l_length
                    // are dropped. Decoding uses the platform default charset.
                    if (l_bytes.length < l_length) {
                        throw new ParseException(String.format("String has only %d bytes but length is %d",
                                l_bytes.length, l_length));
                    }
                    l_retVal = new String(l_bytes, 0, l_length);
                } else {
                    String l_sVal = new String(l_bytes);
                    // A fixed-length string ends at its first NUL. For example, the bytes
                    // 'a','b',0,'c' give "ab".
                    int l_idx = l_sVal.indexOf(0);
                    if (l_idx >= 0) {
                        l_sVal = l_sVal.substring(0, l_idx);
                    }
                    l_retVal = l_sVal;
                }
                break;
            }

            case ISymbols.STRING: {
                l_retVal = (String) readSymbol(ISymbols.STRING).getValue();
                break;
            }

            default: {
                throw createUnexpectedSymbolError("String", ISymbols.STRING, ISymbols.OPEN_BRACE);
            }
        }

        // A flexible string closes the bracket that was opened before its length.
        if (l_isFlexString) {
            readSymbol(ISymbols.CLOSE_BRACE);
        }

        checkRetVal(l_retVal, "string");
        // The limit is checked against the decoded char count, after NUL trimming or length
        // cutting.
        if (l_retVal.length() > type.getMaxLength()) {
            throw new ParseException(String.format("String is too long: should be <= %d but is %d", type.getMaxLength(),
                    l_retVal.length()));
        }
        return StringHelper.wrapString(l_retVal);
    }

    /**
     * Reads a boolean from a boolean, integer, char, identifier or string symbol.
     *
     * @return boolean value
     */
    private boolean readBoolean() throws ParseException {
        Boolean l_retVal = null;
        switch (peek().getType()) {
            case ISymbols.BOOLEAN: {
                l_retVal = (Boolean) readSymbol(ISymbols.BOOLEAN).getValue();
                break;
            }
            case ISymbols.INTEGER: {
                long l_lVal = readLong();
                // Any non-zero integer is true, so both 2 and -1 read as true.
                l_retVal = (l_lVal != 0);
                LOG.log(Level.INFO, "Converted Long {0} to boolean: {1}", new Object[] { new Long(l_lVal), l_retVal });
                break;
            }
            case ISymbols.CHAR: {
                char l_cVal = readChar();
                // The char goes through readChar, so only the NUL character reads as false.
                l_retVal = (l_cVal != '\0'); // NULL = 0
                LOG.log(Level.INFO, "Converted Char 0x{0} to boolean: {1}", new Object[] { Integer.toHexString(l_cVal),
                        l_retVal });
                break;
            }
            case ISymbols.IDENTIFIER: {
                String l_identVal = (String) readSymbol(ISymbols.IDENTIFIER).getValue();
                if (l_identVal != null) {
                    // Boolean.valueOf is true only for "true" in any letter case. Every other
                    // identifier, including "yes" or "1", becomes false rather than an error.
                    l_retVal = Boolean.valueOf(l_identVal);
                    LOG.log(Level.WARNING, "Converted String {0} to boolean: {1}",
                            new Object[] { l_identVal, l_retVal });
                }
                break;
            }
            case ISymbols.STRING: {
                String l_sVal = (String) readSymbol(ISymbols.STRING).getValue();
                if (l_sVal != null) {
                    l_retVal = Boolean.valueOf(l_sVal);
                    LOG.log(Level.WARNING, "Converted String {0} to boolean: {1}", new Object[] { l_sVal, l_retVal });
                }
                break;
            }
            default: {
                throw createUnexpectedSymbolError("boolean", ISymbols.BOOLEAN, ISymbols.INTEGER, ISymbols.CHAR, ISymbols.STRING);
            }
        }

        checkRetVal(l_retVal, "boolean");
        return l_retVal.booleanValue();
    }

    /**
     * Reads a number and checks it against the range of the given type.
     *
     * @return default value of the number type
     */
    private String readNumberType(INumberType type) throws ParseException {
        String result;

        // Unsigned 64-bit values are read as BigInteger, so values above Long.MAX_VALUE stay exact
        // through the range check.
        if (type instanceof IULIntType) { // including ULInt
            BigInteger l_bigIntVal = readBigInt();
            checkTypeRange(type, l_bigIntVal);
            result = String.valueOf(l_bigIntVal);
        } else if ((type instanceof IRealType) || (type instanceof ILRealType)) {
            // Reals are read as double first and then converted to the target type, and the range
            // check sees the converted value.
            Number l_number = TypeUtils.convertToType(readDouble(), type);
            checkTypeRange(type, l_number);
            result = String.valueOf(l_number);
        } else {
            Number l_number = TypeUtils.convertToType(readLong(), type);
            checkTypeRange(type, l_number);
            result = String.valueOf(l_number);
        }
        return result;
    }

    /**
     * Reads a long from an integer or char symbol; yields 0 if the scanner matched nothing.
     *
     * @return long value of number
     */
    private long readLong() throws ParseException {
        Long l_retVal;
        switch (peek().getType()) {
            case ISymbols.INTEGER: {
                BigInteger bi = (BigInteger) readSymbol(ISymbols.INTEGER).getValue();
                // BigInteger.longValue keeps only the low 64 bits, so a literal beyond the long
                // range reaches the range checks already truncated. Unsigned 64-bit types avoid
                // this by going through readBigInt.
                l_retVal = Long.valueOf(bi.longValue());
                break;
            }
            case ISymbols.CHAR: {
                char c = readChar();
                l_retVal = new Long(c);
                break;
            }
            default: {
                // null supplied: default value
                if (m_scanner.yylength() == 0) {
                    return 0;
                }
                throw createUnexpectedSymbolError("long", ISymbols.INTEGER, ISymbols.CHAR);
            }
        }

        checkRetVal(l_retVal, "long");
        return l_retVal.longValue();
    }

    /**
     * Reads a BigInteger from an integer or char symbol; yields 0 if the scanner matched nothing.
     *
     * @return BigInteger value of number
     */
    BigInteger readBigInt() throws ParseException {
        BigInteger l_retVal;
        switch (peek().getType()) {
            case ISymbols.INTEGER: {
                l_retVal = (BigInteger) readSymbol(ISymbols.INTEGER).getValue();
                break;
            }
            case ISymbols.CHAR: {
                char c = readChar();
                l_retVal = BigInteger.valueOf(c);
                break;
            }
            default: {
                // null supplied: default value
                if (m_scanner.yylength() == 0) {
                    return BigInteger.valueOf(0);
                }
                throw createUnexpectedSymbolError("bigInteger", ISymbols.INTEGER, ISymbols.CHAR);
            }
        }

        checkRetVal(l_retVal, "bigInteger");
        return l_retVal;
    }

    /**
     * Reads a double from an integer, float or char symbol.
     *
     * @return double value of decimal
     */
    private double readDouble() throws ParseException {
        Double l_retVal = null;
        switch (peek().getType()) {
            case ISymbols.INTEGER: {
                BigInteger l_bVal = (BigInteger) readSymbol(ISymbols.INTEGER).getValue();
                if (l_bVal != null) {
                    // A 64-bit integer converts to double exactly only up to 2^53; larger values
                    // are rounded.
                    l_retVal = new Double(l_bVal.doubleValue());
                }
                break;
            }
            case ISymbols.CHAR: {
                Character l_cVal = (Character) readSymbol(ISymbols.CHAR).getValue();
                if (l_cVal != null) {
                    l_retVal = new Double(l_cVal);
                }
                break;
            }
            case ISymbols.FLOAT: {
                Double l_dVal = (Double) readSymbol(ISymbols.FLOAT).getValue();
                if (l_dVal != null) {
                    l_retVal = l_dVal;
                }
                break;
            }
            default: {
                throw createUnexpectedSymbolError("double", ISymbols.FLOAT, ISymbols.INTEGER, ISymbols.CHAR);
            }
        }

        checkRetVal(l_retVal, "double");
        return l_retVal.doubleValue();
    }

    private String readEnumType(IEnumType type) throws ParseException {
        Integer l_preAlloc = null;
        switch (peek().getType()) {

            case ISymbols.INTEGER: {
                long l_lVal = readLong();
                // A numeric value must equal one of the choice values exactly. Otherwise the
                // result stays null and the check below throws.
                l_preAlloc = resolveChoiceByPreAllocation(type, l_lVal);
                break;
            }

            case ISymbols.CHAR: {
                char l_cVal = readChar();
                l_preAlloc = resolveChoiceByPreAllocation(type, l_cVal);
                break;
            }

            case ISymbols.STRING: {
                String l_sVal = (String) readSymbol(ISymbols.STRING).getValue();
                if (l_sVal != null) {
                    // Names match case-insensitively, and the first matching choice wins.
                    l_preAlloc = resolveChoiceByName(type, l_sVal);
                }
                break;
            }

            case ISymbols.IDENTIFIER: {
                String l_idVal = (String) readSymbol(ISymbols.IDENTIFIER).getValue();
                if (l_idVal != null) {
                    l_preAlloc = resolveChoiceByName(type, l_idVal);
                }
                break;
            }

            default: {
                throw createUnexpectedSymbolError("enum", ISymbols.INTEGER, ISymbols.CHAR, ISymbols.STRING, ISymbols.IDENTIFIER);

            }
        }

        if (l_preAlloc == null) {
            throw new ParseException("PreAllocation must not be null! EnumType: " + type);
        }

        // The resolved choice value must also fit DINT_TYPE's range.
        checkTypeRange(DINT_TYPE, l_preAlloc);
        checkRetVal(l_preAlloc, "enum");
        return String.valueOf(l_preAlloc);
    }

    private Integer resolveChoiceByPreAllocation(IEnumType type, long lVal) {

        for (IChoiceType c : type.getChoices()) {
            if (c.getValue() == lVal) {
                return c.getValue();
            }
        }
        return null;
    }

    private Integer resolveChoiceByName(IEnumType type, String choice) {

        for (IChoiceType c : type.getChoices()) {
            if (choice.equalsIgnoreCase(c.getName())) {
                return c.getValue();
            }
        }
        return null;
    }

    /**
     * Reads a bitset from a byte array or, for one-byte bitsets, from a single integer value.
     *
     * @param type
     *            the type to read
     * @return default value representation
     */
    private String readXByteType(Object type) throws ParseException {

        final int l_bitsetSize = getBitsetSize(type);
        byte[] bs = null;
        switch (peek().getType()) {

            case ISymbols.OPEN_BRACE: {

                bs = readByteArray();
                break;
            }

            case ISymbols.INTEGER: {

                if (l_bitsetSize != 1) {
                    String l_msg = "Bitsets longer than one byte "
                            + "must be initialized with a byte-array.";
                    LOG.log(Level.SEVERE, l_msg);
                    throw new ParseException(l_msg);
                }

                // A single integer is accepted only for one-byte bitsets. Its low 8 bits become
                // the only byte.
                bs = new byte[] { (byte) readChar() };
                break;
            }

            default: {

                // no default value provided
                if (type instanceof IXContType) {
                    throw createUnexpectedSymbolError("XCont", ISymbols.OPEN_BRACE, ISymbols.INTEGER);
                } else if (type instanceof IAbstractXByteType) {
                    throw createUnexpectedSymbolError("XByte", ISymbols.OPEN_BRACE, ISymbols.INTEGER);
                }
                break;
            }
        }

        // The byte count must equal the bitset size exactly, so shorter and longer arrays are both
        // rejected. A type matched by neither branch of the default case arrives here with bs null
        // and is reported as size 0.
        if (bs != null && bs.length == l_bitsetSize) {

            EnhancedXByteArrayInputStream l_stream = null;
            StringBuffer l_result = new StringBuffer();

            try {

                l_stream = new EnhancedXByteArrayInputStream();
                l_stream.replaceBuffer(bs, 0); // just replace the buffer
                l_result.append('{');

                // A bitset type of neither kind yields no elements and produces "{}".
                List<IXByteElement> l_elements = Collections.emptyList();

                if (type instanceof IXContType) {
                    l_elements = ((IXContType) type).getElements();
                } else if (type instanceof IAbstractXByteType) {
                    l_elements = ((IAbstractXByteType) type).getElements();
                }

                // Elements are decoded in list order from the same stream, each taking getWidth()
                // bits, so the element order defines the bit layout.
                for (IXByteElement l_ixByteElement : l_elements) {

                    if (l_result.length() > 1) {
                        l_result.append(',');
                    }

                    if (l_ixByteElement instanceof IBoolXType) {
                        l_result.append(l_stream.readBool());
                    } else if (l_ixByteElement instanceof IEnumXType) {
                        l_result.append(String.valueOf(l_stream.readUnsigned(l_ixByteElement.getWidth())));
                    } else if (l_ixByteElement instanceof IIntXType) {
                        l_result.append(String.valueOf(l_stream.readSigned(l_ixByteElement.getWidth())));
                    } else if (l_ixByteElement instanceof IUIntXType) {
                        l_result.append(String.valueOf(l_stream.readUnsigned(l_ixByteElement.getWidth())));
                    }
                }
                l_result.append('}');

            } finally {
                if (l_stream != null) {
                    try {
                        l_stream.close();
                    } catch (IOException ignore) {
                        // closing failures are ignored
                    }
                }
            }

            return l_result.toString();

        }

        // no correct default value provided
        int actualSize = (bs == null ? 0 : bs.length);
        String l_msg = MessageFormat.format("The bitset size is {0} but should be {1}.", new Integer(actualSize),
                new Integer(l_bitsetSize));
        LOG.log(Level.SEVERE, l_msg);

        throw new ParseException(l_msg);
    }

    /**
     * Returns the size in bytes of the given bitset type.
     *
     * @return bitset size in bytes
     */
    private int getBitsetSize(Object type)  throws ParseException {

        int size = 1;

        // The first matching instanceof decides the size, so the order of these checks matters for
        // a type implementing several interfaces.
        if (type instanceof IByteType) {

            size = 1;
        } else if (type instanceof IWordType) {

            size = 2;
        } else if (type instanceof IDWordType) {

            size = 4;
        } else if (type instanceof ILWordType) {

            size = 8;
        } else if (type instanceof IXByteType) {

            int l_bitCount = 0;
            List<IXByteElement> l_elements = ((IXByteType) type).getElements();
            for (IXByteElement l_elem : l_elements) {
                l_bitCount += l_elem.getWidth();
            }

            // make sure to round up
            size = (l_bitCount + 7) / 8;
        } else if (type instanceof ISContType) {

            size = 1;
        } else if (type instanceof IContType) {

            size = 2;
        } else if (type instanceof IDContType) {

            size = 4;
        } else if (type instanceof ILContType) {

            size = 8;
        } else {

            String l_msg = MessageFormat.format("Invalid Bitset type {0}.", type);
            LOG.log(Level.SEVERE, l_msg);
            throw new ParseException(l_msg);
        }
        return size;
    }

    /**
     * Reads a single bitset element: a boolean, an enum or a number.
     *
     * @param type
     *            the IXByteElement to be read.
     * @return string representation of element.
     */
    private String readXByteElement(IXByteElement type) throws ParseException {

        // An element of none of these types yields an empty string.
        String l_result = "";

        if (type instanceof IBoolXType) {
            l_result = String.valueOf(readBoolean());
        } else if (type instanceof IEnumXType) {
            l_result = readEnumType((IEnumType) type);
        } else if (type instanceof INumberType) {
            // Numeric elements are read as long and returned without a range check against the
            // element width.
            l_result = String.valueOf(readLong());
        }
        return l_result;
    }

    /**
     * Reads a sequence of char values enclosed in brackets.
     *
     * @return the bytes read
     */
    private byte[] readByteArray() throws ParseException {
        readSymbol(ISymbols.OPEN_BRACE);
        ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();

        // The loop only ends on a closing symbol. If the input runs out first, readNext keeps
        // returning the EOF symbol and readChar rejects it, so this cannot loop forever.
        while (peek().getType() != ISymbols.CLOSE_BRACE) {
            // The cast keeps only the low 8 bits of each value. For example, 0x141 is stored as
            // 0x41.
            l_bytes.write((byte) readChar());
        }

        // An empty bracket pair gives a zero-length array, not null. The emptiness is then caught
        // by the size or length checks of the caller.
        byte[] l_retVal = l_bytes.toByteArray();
        readSymbol(ISymbols.CLOSE_BRACE);
        checkRetVal(l_retVal, "bytearray");

        return l_retVal;
    }

    /**
     * Checks if the current string length is within the given range.
     *
     * @param value string length
     * @param minValue min string length
     * @param maxValue max string length
     * @throws ParseException when the string length is outside the given range
     */
    private void checkLength(long value, long minValue, long maxValue) throws ParseException {

        // The upper bound is inclusive, so a length equal to maxValue is accepted.
        if (value < 0L || value > maxValue) {
            String l_msg = MessageFormat.format(
                    "String/Array Length {0} is not within the allowed range of [{1}..{2}].", value, minValue, maxValue);
            LOG.log(Level.SEVERE, l_msg);
            throw new ParseException(l_msg);
        }
    }

    /**
     * Raises an Exception if the given return value is null.
     *
     * @param retVal value to check
     * @param expectedType expected type as string
     * @throws ParseException when the return value given is null
     */
    private void checkRetVal(Object retVal, String expectedType) throws ParseException {
        if (retVal == null) {
            String l_msg = MessageFormat.format("Could not convert the parsed value to {0}.", expectedType);
            LOG.log(Level.SEVERE, l_msg);
            throw new ParseException(l_msg);
        }
    }

    /**
     * Reusable error message generator.
     */
    private ParseException createUnexpectedSymbolError(String parserTarget, int... expectedSymbols)
            throws ParseException {

        StringBuilder l_expectedSymbols = new StringBuilder();
        l_expectedSymbols.append('[');
        for (int i = 0; i < expectedSymbols.length; i++) {
            l_expectedSymbols.append(Symbol.getSymbolName(expectedSymbols[i]));

            if (i + 1 < expectedSymbols.length) {
                l_expectedSymbols.append(',');
            }
        }
        l_expectedSymbols.append(']');

        String l_msg;
        if (parserTarget != null) {
            // The placeholder indices are out of order on purpose: {2} is the target name, while
            // {0} and {1} are the expected and actual symbols.
            l_msg = MessageFormat.format("Error while parsing {2}: Expected symbols: {0}, but got [{1}]",
                    l_expectedSymbols, peek(), parserTarget);
        } else {
            l_msg = MessageFormat.format("Expected symbols: {0}, but got [{1}]", l_expectedSymbols, peek());
        }

        return new ParseException(l_msg);
    }
}
