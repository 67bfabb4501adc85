/*
 * Converts one basic value at a time between a TransformerContext and CoLa-A text, choosing one of
 * three paths by type in both directions. Strings go through serializeString and
 * deserializeString. XByte types are turned into an Object array of Booleans and Integers for
 * ColaAXByteTransformer. Every other type is mapped to a type code by LegacyTransformer2Wrapper
 * and is written as hex or read through parse. The parser and the XByte transformer are shared per
 * instance, so serialize and deserialize are both synchronized, and each read moves the context
 * position past the bytes it used.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Transformer for the CoLa-A dialect, in which every value is text preceded by one blank.
 * <ul>
 * <li>Numbers, booleans and enums are written as upper-case hex without leading zeros, signed
 * numbers in the two's complement of their width (SInt -1 is " FF"). Reals are the hex digits of
 * their IEEE 754 bits in full width (1.0f is " 3F800000"). Reading also takes decimal numbers with
 * a sign, e.g. " +12" or " -3".</li>
 * <li>A flex string is its byte count (hex) followed by a blank and its bytes, e.g. " 5 Hello"; an
 * empty one is " 0". A fixed-length string is a blank followed by exactly its maximum length in
 * bytes, padded with blanks.</li>
 * <li>XByte values are their packed bytes, each as " HH" (see ColaAXByteTransformer).</li>
 * </ul>
 * SCont, Cont and DCont/LCont are carried as Int, DInt and LInt.
 */
final class ColaATransformer implements IByteArrayTransformer
{
    /**
     * Precedes every value, separates a flex string's byte count from its bytes, and pads
     * fixed-length strings.
     */
    private static final byte BLANK = 0x20;

    /**
     * One parser is reused by every parse call, so its use is kept under the instance lock.
     */
    private final IAsciiParser m_parser = new AsciiParser();
    private final ColaAXByteTransformer m_xByteTransformer = new ColaAXByteTransformer(this);

    ColaATransformer()
    {
    }

    @Override
    public synchronized void serialize(TransformerContext context)
    {
        final IBasicTypeElement l_type = context.getType();
        final ByteBuffer l_buf = context.getBuffer();
        if (l_type instanceof IStringType)
        {
            serializeString(l_buf, context.getStringValue(), (IStringType) l_type);
        }
        else if (l_type instanceof IAbstractXByteType)
        {
            final List<IXByteElement> l_elements = ((IAbstractXByteType) l_type).getElements();
            // The values are read by index alongside the elements, so the list must hold at least
            // as many entries as there are elements.
            final List<? extends XByteValue> l_values = context.getXByteValue();
            final Object[] l_objects = new Object[l_elements.size()];
            for (int i = 0; i < l_objects.length; i++)
            {
                final IXByteElement l_element = l_elements.get(i);
                final XByteValue l_value = l_values.get(i);
                // BoolX elements become Booleans and all others become Integers; any element that
                // is not BoolX, IntX or UIntX is handled as EnumX.
                if (TypeUtil.isBoolX(l_element))
                {
                    l_objects[i] = Boolean.valueOf(l_value.getBoolX());
                }
                else if (TypeUtil.isIntX(l_element))
                {
                    l_objects[i] = Integer.valueOf(l_value.getIntX());
                }
                else if (TypeUtil.isUIntX(l_element))
                {
                    l_objects[i] = Integer.valueOf(l_value.getUIntX());
                }
                else
                {
                    l_objects[i] = Integer.valueOf(l_value.getEnumX());
                }
            }
            m_xByteTransformer.fromXByteType(l_buf, l_objects, LegacyTransformer2Wrapper.getXByteTypeCodes(l_elements),
                    LegacyTransformer2Wrapper.getXByteWidths(l_elements));
        }
        else
        {
            final String l_text;
            // Each mask cuts the value to the type's width, so a negative Java value prints as its
            // two's complement. For example, INT -2 becomes 0xFFFE and is written as " FFFE". DINT
            // and LINT need no mask because toHexString already does this for int and long.
            switch (LegacyTransformer2Wrapper.getTypeCode(l_type))
            {
                case TypeCode.BOOL:
                    l_text = context.getBooleanValue() ? "1" : "0";
                    break;
                case TypeCode.SINT:
                    l_text = Integer.toHexString(context.getByteValue() & 0xFF);
                    break;
                case TypeCode.USINT:
                    l_text = Integer.toHexString(context.getShortValue() & 0xFF);
                    break;
                case TypeCode.INT:
                    l_text = Integer.toHexString(context.getShortValue() & 0xFFFF);
                    break;
                case TypeCode.UINT:
                    l_text = Integer.toHexString(context.getIntValue() & 0xFFFF);
                    break;
                case TypeCode.DINT:
                    l_text = Integer.toHexString(context.getIntValue());
                    break;
                case TypeCode.UDINT:
                    l_text = Long.toHexString(context.getLongValue() & 0xFFFFFFFFL);
                    break;
                case TypeCode.LINT:
                    l_text = Long.toHexString(context.getLongValue());
                    break;
                case TypeCode.ULINT:
                    // toString(16) gives lower-case digits, which the toUpperCase below raises
                    // like those of the other types.
                    l_text = context.getBigIntegerValue().toString(16);
                    break;
                case TypeCode.REAL:
                    // The mask stops the int bits from sign-extending to 16 digits. 1.0f has bits
                    // 0x3F800000, and 0.0f pads to "00000000".
                    l_text = toFullHex(Float.floatToIntBits(context.getFloatValue()) & 0xFFFFFFFFL, 8);
                    break;
                case TypeCode.LREAL:
                    l_text = toFullHex(Double.doubleToLongBits(context.getDoubleValue()), 16);
                    break;
                case TypeCode.ENUM8:
                    l_text = Integer.toHexString(context.getChoiceValue() & 0xFF);
                    break;
                // Any type code not listed, ENUM16 among them, is written with 16 bits.
                default:
                    l_text = Integer.toHexString(context.getChoiceValue() & 0xFFFF);
                    break;
            }
            l_buf.append(BLANK);
            l_buf.append(l_text.toUpperCase().getBytes());
        }
    }

    @Override
    public synchronized void deserialize(TransformerContext context)
    {
        final IBasicTypeElement l_type = context.getType();
        final ByteBuffer l_buf = context.getBuffer();
        if (l_type instanceof IStringType)
        {
            deserializeString(context, (IStringType) l_type);
        }
        else if (l_type instanceof IAbstractXByteType)
        {
            final List<IXByteElement> l_elements = ((IAbstractXByteType) l_type).getElements();
            // The instance lock held by this method keeps getBytesUsed paired with this
            // toXByteType call.
            final Object[] l_objects = m_xByteTransformer.toXByteType(l_buf, context.getPos(),
                    LegacyTransformer2Wrapper.getXByteTypeCodes(l_elements), LegacyTransformer2Wrapper.getXByteWidths(l_elements));
            final int l_bytesUsed = m_xByteTransformer.getBytesUsed();
            final List<XByteValue> l_values = new ArrayList<XByteValue>(l_objects.length);
            for (int i = 0; i < l_objects.length; i++)
            {
                final IXByteElement l_element = l_elements.get(i);
                if (TypeUtil.isBoolX(l_element))
                {
                    l_values.add(XByteValue.createBoolX(((Boolean) l_objects[i]).booleanValue()));
                }
                else if (TypeUtil.isIntX(l_element))
                {
                    // IntX values are narrowed to short, while UIntX and EnumX values stay int.
                    l_values.add(XByteValue.createIntX(((Number) l_objects[i]).shortValue()));
                }
                else if (TypeUtil.isUIntX(l_element))
                {
                    l_values.add(XByteValue.createUIntX(((Number) l_objects[i]).intValue()));
                }
                else
                {
                    l_values.add(XByteValue.createEnumX(((Number) l_objects[i]).intValue()));
                }
            }
            context.setXByteValue(l_values);
            // The position advances by the byte count the XByte transformer reported for this
            // read.
            context.setPos(context.getPos() + l_bytesUsed);
        }
        else
        {
            final int l_typeCode = LegacyTransformer2Wrapper.getTypeCode(l_type);
            // The width in bytes from getByteWidth bounds the token the parser accepts for this
            // type.
            final long l_value = parse(context, getByteWidth(l_typeCode));
            switch (l_typeCode)
            {
                case TypeCode.BOOL:
                    context.setBooleanValue(l_value != 0);
                    break;
                case TypeCode.SINT:
                    // Narrowing restores the sign: the token "FF" parses to 255, and (byte) 255 is
                    // -1.
                    context.setByteValue((byte) l_value);
                    break;
                case TypeCode.USINT:
                    context.setShortValue((short) (l_value & 0xFF));
                    break;
                case TypeCode.INT:
                    context.setShortValue((short) l_value);
                    break;
                case TypeCode.UINT:
                    context.setIntValue((int) (l_value & 0xFFFF));
                    break;
                case TypeCode.DINT:
                    context.setIntValue((int) l_value);
                    break;
                case TypeCode.UDINT:
                    context.setLongValue(l_value & 0xFFFFFFFFL);
                    break;
                case TypeCode.LINT:
                    context.setLongValue(l_value);
                    break;
                case TypeCode.ULINT:
                    // A 64-bit pattern with the top bit set is read as unsigned, so a parsed -1L
                    // becomes 18446744073709551615 rather than a negative BigInteger.
                    context.setBigIntegerValue(new BigInteger(Long.toUnsignedString(l_value)));
                    break;
                case TypeCode.REAL:
                    // The parsed number holds the IEEE 754 bits, not a decimal value; 0x3F800000
                    // gives 1.0f.
                    context.setFloatValue(Float.intBitsToFloat((int) l_value));
                    break;
                case TypeCode.LREAL:
                    context.setDoubleValue(Double.longBitsToDouble(l_value));
                    break;
                default:
                    context.setChoiceValue((int) l_value);
                    break;
            }
        }
    }

    private void serializeString(ByteBuffer buf, String value, IStringType type)
    {
        final Charset l_encoding = type.getEncoding();
        // Length and padding count encoded bytes, not characters, so under UTF-8 a two-byte
        // character adds two to the count.
        final byte[] l_bytes = value.getBytes(l_encoding);
        buf.append(BLANK);
        if (type.hasFixedLength())
        {
            // When the bytes already reach or exceed the maximum length, the padding loop adds
            // nothing.
            buf.append(l_bytes);
            // pad with blanks up to the fixed length in bytes
            for (int i = l_bytes.length; i < type.getMaxLength(); i++)
            {
                buf.append(BLANK);
            }
        }
        else
        {
            // The hex byte count comes first, then a blank and the bytes only when there are any;
            // "Hello" gives " 5 Hello" and "" gives " 0".
            buf.append(Integer.toHexString(l_bytes.length).toUpperCase().getBytes());
            if (l_bytes.length > 0)
            {
                buf.append(BLANK);
                buf.append(l_bytes);
            }
        }
    }

    private void deserializeString(TransformerContext context, IStringType type)
    {
        final ByteBuffer l_buf = context.getBuffer();
        final int l_length;
        if (type.hasFixedLength())
        {
            l_length = type.getMaxLength();
        }
        else
        {
            // A flex length token may span 4 bytes when the string has 32-bit length bits and 2
            // bytes otherwise.
            l_length = (int) parse(context, type.getLengthBits() == IArrayType.LengthBits._32 ? 4 : 2);
        }
        int l_pos = context.getPos();
        // A blank precedes the bytes of every fixed-length string and every non-empty flex string.
        // An empty flex string ends right after its length token, so no blank is checked for it.
        if (type.hasFixedLength() || l_length > 0)
        {
            if (l_buf.getByteAt(l_pos) != BLANK)
            {
                throw new IllegalArgumentException("String doesn't start with blank");
            }
            l_pos++;
        }
        final byte[] l_bytes = new byte[l_length];
        // Exactly l_length bytes after the blank are taken, so a fixed-length value keeps its
        // padding blanks; only a NUL shortens it below.
        l_buf.copyInto(l_bytes, l_pos, 0, l_length);
        String l_value = new String(l_bytes, type.getEncoding());
        if (type.hasFixedLength())
        {
            // a string ends at its first NUL character
            final int l_end = l_value.indexOf(0);
            l_value = l_end != -1 ? l_value.substring(0, l_end) : l_value;
        }
        context.setStringValue(l_value);
        // The position lands after the last string byte, including for an empty flex string, where
        // no blank was skipped.
        context.setPos(l_pos + l_length);
    }

    /**
     * Parses the number token at the context's position and moves the position behind it.
     */
    private long parse(TransformerContext context, int maxWidth)
    {
        // A fresh context per call keeps buffer, position, width and result apart between reads;
        // only the parser itself is shared.
        final AsciiParserContext l_parserContext = new AsciiParserContext();
        l_parserContext.setBuf(context.getBuffer());
        l_parserContext.setPos(context.getPos());
        l_parserContext.setMaxWidth(maxWidth);
        m_parser.parse(l_parserContext);
        // Copying the parser's position back makes the next read start right after this token.
        context.setPos(l_parserContext.getPos());
        return l_parserContext.getResult();
    }

    /**
     * Gives the byte width of each basic type code, which serves as the parser's maximum width.
     * BOOL, SINT, USINT, ENUM8 and any unlisted code fall to 1.
     */
    private static int getByteWidth(int typeCode)
    {
        final int l_ret;
        switch (typeCode)
        {
            case TypeCode.INT:
            case TypeCode.UINT:
            case TypeCode.ENUM16:
                l_ret = 2;
                break;
            case TypeCode.DINT:
            case TypeCode.UDINT:
            case TypeCode.REAL:
                l_ret = 4;
                break;
            case TypeCode.LINT:
            case TypeCode.ULINT:
            case TypeCode.LREAL:
                l_ret = 8;
                break;
            default:
                l_ret = 1;
                break;
        }
        return l_ret;
    }

    /**
     * Left-pads the hex digits with zeros to the given count, so the REAL and LREAL bit patterns
     * always have full width; a longer string is returned unchanged.
     */
    private static String toFullHex(long value, int digits)
    {
        // A negative long already yields 16 digits, so the bits of negative doubles need no
        // padding.
        final StringBuilder l_ret = new StringBuilder(Long.toHexString(value));
        while (l_ret.length() < digits)
        {
            l_ret.insert(0, '0');
        }
        return l_ret.toString();
    }
}
