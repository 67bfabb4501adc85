/*
 * Adapts a legacy transformer, which takes positional calls with Object values, to the
 * context-based transformer interface. Both directions first take the legacy transformer's sync
 * object and then branch three ways: strings, XByte types, and every other basic type. For that
 * last group, getTypeCode reduces the type to one code, and a switch on that code picks the boxed
 * Java class. Serializing hands the boxed value and the buffer to the legacy transformer.
 * Deserializing reads from the context position, advances it by getBytesUsed after each legacy
 * call and stores the end position back into the context. The static helpers derive the type codes
 * and widths passed along for XByte elements.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBooleanType;
import de.galrivio.sopas.typesystem.definition.IContType;
import de.galrivio.sopas.typesystem.definition.IDContType;
import de.galrivio.sopas.typesystem.definition.IDIntType;
import de.galrivio.sopas.typesystem.definition.IEnum16Type;
import de.galrivio.sopas.typesystem.definition.IEnum8Type;
import de.galrivio.sopas.typesystem.definition.IIntType;
import de.galrivio.sopas.typesystem.definition.ILContType;
import de.galrivio.sopas.typesystem.definition.ILIntType;
import de.galrivio.sopas.typesystem.definition.ILRealType;
import de.galrivio.sopas.typesystem.definition.IRealType;
import de.galrivio.sopas.typesystem.definition.ISContType;
import de.galrivio.sopas.typesystem.definition.ISIntType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IUDIntType;
import de.galrivio.sopas.typesystem.definition.IUIntType;
import de.galrivio.sopas.typesystem.definition.IULIntType;
import de.galrivio.sopas.typesystem.definition.IUSIntType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.TypeUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Exposes an {@link ILegacyTransformer2} as {@link IByteArrayTransformer}; the reverse of
 * {@link InverseLegacyTransformer2Wrapper}. Each type is mapped to its type code and Java class
 * (USInt and Int as Short, UInt and DInt as Integer, UDInt and LInt as Long, ULInt as BigInteger).
 * A flex string is written as its byte count (UInt, or UDInt for 32 length bits) followed by its
 * bytes; a fixed-length string as exactly its maximum length in bytes, padded with blanks. SCont,
 * Cont and DCont/LCont are carried as Int, DInt and LInt.
 */
final class LegacyTransformer2Wrapper implements IByteArrayTransformer
{
    /**
     * Padding byte for fixed-length strings; cast to char, it is appended once for each byte the
     * encoded value falls short of the maximum.
     */
    private static final byte BLANK = 0x20;

    /**
     * Receives every call; it also supplies the lock object and the byte count of its last read.
     */
    private final ILegacyTransformer2 m_legacyTransformer2;

    LegacyTransformer2Wrapper(ILegacyTransformer2 legacyTransformer2)
    {
        m_legacyTransformer2 = legacyTransformer2;
    }

    ILegacyTransformer2 getLegacyTransformer2()
    {
        return m_legacyTransformer2;
    }

    @Override
    public void serialize(TransformerContext context)
    {
        final IBasicTypeElement l_type = context.getType();
        final ByteBuffer l_buf = context.getBuffer();
        // The lock is held for the whole value, so the calls made for one value are not
        // interleaved with another thread's calls on the same legacy transformer. A flex string,
        // for example, takes a length call and then a text call.
        synchronized (m_legacyTransformer2.getSync())
        {
            if (l_type instanceof IStringType)
            {
                serializeString(l_buf, context.getStringValue(), (IStringType) l_type);
            }
            else if (l_type instanceof IAbstractXByteType)
            {
                // Elements and values are paired by index, so the value list needs at least as
                // many entries as the type has elements, else get(i) fails. The objects array, the
                // type codes and the widths all follow element order.
                final List<IXByteElement> l_elements = ((IAbstractXByteType) l_type).getElements();
                final List<? extends XByteValue> l_values = context.getXByteValue();
                final Object[] l_objects = new Object[l_elements.size()];
                for (int i = 0; i < l_objects.length; i++)
                {
                    final IXByteElement l_element = l_elements.get(i);
                    final XByteValue l_value = l_values.get(i);
                    if (TypeUtil.isBoolX(l_element))
                    {
                        l_objects[i] = Boolean.valueOf(l_value.getBoolX());
                    }
                    else if (TypeUtil.isIntX(l_element))
                    {
                        // IntX and UIntX are both boxed as Long, matching the LINT and UDINT codes
                        // that getXByteTypeCodes assigns them. EnumX goes as Integer, for ENUM16.
                        l_objects[i] = Long.valueOf(l_value.getIntX());
                    }
                    else if (TypeUtil.isUIntX(l_element))
                    {
                        l_objects[i] = Long.valueOf(l_value.getUIntX());
                    }
                    else if (TypeUtil.isEnumX(l_element))
                    {
                        l_objects[i] = Integer.valueOf(l_value.getEnumX());
                    }
                    else
                    {
                        throw new IllegalArgumentException("Unsupported XByte element: " + l_element);
                    }
                }
                m_legacyTransformer2.fromXByteType(l_buf, l_objects, getXByteTypeCodes(l_elements), getXByteWidths(l_elements));
            }
            else
            {
                // The switch chooses the box by type code, not by declared interface, so an SCont
                // is boxed exactly like an Int.
                final int l_typeCode = getTypeCode(l_type);
                final Object l_value;
                switch (l_typeCode)
                {
                    case TypeCode.BOOL:
                        l_value = Boolean.valueOf(context.getBooleanValue());
                        break;
                    case TypeCode.SINT:
                        l_value = Byte.valueOf(context.getByteValue());
                        break;
                    // Unsigned types ride in the next wider signed class: a USInt of 200 becomes
                    // Short 200, where a Byte would read back as -56. UInt, UDInt and ULInt step
                    // up the same way.
                    case TypeCode.USINT:
                    case TypeCode.INT:
                        l_value = Short.valueOf(context.getShortValue());
                        break;
                    case TypeCode.UINT:
                    case TypeCode.DINT:
                        l_value = Integer.valueOf(context.getIntValue());
                        break;
                    case TypeCode.UDINT:
                    case TypeCode.LINT:
                        l_value = Long.valueOf(context.getLongValue());
                        break;
                    case TypeCode.ULINT:
                        // The context's BigInteger is passed on as it is.
                        l_value = context.getBigIntegerValue();
                        break;
                    case TypeCode.REAL:
                        l_value = Float.valueOf(context.getFloatValue());
                        break;
                    case TypeCode.LREAL:
                        l_value = Double.valueOf(context.getDoubleValue());
                        break;
                    // The int choice value is narrowed to short for Enum8 and kept as int for
                    // Enum16.
                    case TypeCode.ENUM8:
                        l_value = Short.valueOf((short) context.getChoiceValue());
                        break;
                    case TypeCode.ENUM16:
                        l_value = Integer.valueOf(context.getChoiceValue());
                        break;
                    // No code returned by getTypeCode reaches here, since each one has a case
                    // above.
                    default:
                        throw new IllegalStateException("Unsupported type: " + l_typeCode);
                }
                // No position is passed, so where the bytes land in the buffer is left to the
                // legacy transformer; the context position is not changed on this path.
                m_legacyTransformer2.fromBasicType(l_buf, l_value, l_typeCode);
            }
        }
    }

    @Override
    public void deserialize(TransformerContext context)
    {
        final IBasicTypeElement l_type = context.getType();
        final ByteBuffer l_buf = context.getBuffer();
        synchronized (m_legacyTransformer2.getSync())
        {
            // Running read position. It is advanced by getBytesUsed right after each legacy read,
            // so the next read starts right after the previous one.
            int l_pos = context.getPos();
            if (l_type instanceof IStringType)
            {
                final IStringType l_stringType = (IStringType) l_type;
                final Charset l_encoding = l_stringType.getEncoding();
                final String l_value;
                if (l_stringType.hasFixedLength())
                {
                    // Reads a fixed-length string of the type's maximum length, with the fixed
                    // flag set to true.
                    final String l_raw = m_legacyTransformer2.toStringType(l_buf, l_pos, l_stringType.getMaxLength(), true, l_encoding);
                    l_pos += m_legacyTransformer2.getBytesUsed();
                    // a string ends at its first NUL character
                    final int l_end = l_raw.indexOf(0);
                    // Example: raw text "AB\0\0" gives "AB"; with no NUL, the raw text is kept
                    // whole.
                    l_value = l_end != -1 ? l_raw.substring(0, l_end) : l_raw;
                }
                else
                {
                    // A flex string takes two reads: first the length prefix, as UInt or UDInt,
                    // whose Number is taken as int; then that many bytes as the text.
                    final int l_lengthCode = getLengthTypeCode(l_stringType);
                    final int l_length = ((Number) m_legacyTransformer2.toBasicType(l_buf, l_pos, l_lengthCode)).intValue();
                    l_pos += m_legacyTransformer2.getBytesUsed();
                    l_value = m_legacyTransformer2.toStringType(l_buf, l_pos, l_length, false, l_encoding);
                    l_pos += m_legacyTransformer2.getBytesUsed();
                }
                context.setStringValue(l_value);
            }
            else if (l_type instanceof IAbstractXByteType)
            {
                final List<IXByteElement> l_elements = ((IAbstractXByteType) l_type).getElements();
                // Codes and widths come from the same helpers that serialize uses, so both
                // directions agree on the layout. An unsupported element makes getXByteTypeCodes
                // throw before anything is read.
                final Object[] l_objects = m_legacyTransformer2.toXByteType(l_buf, l_pos, getXByteTypeCodes(l_elements),
                        getXByteWidths(l_elements));
                l_pos += m_legacyTransformer2.getBytesUsed();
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
                        // IntX is narrowed to short and UIntX to int here, although serialize
                        // boxes both as Long.
                        l_values.add(XByteValue.createIntX(((Number) l_objects[i]).shortValue()));
                    }
                    else if (TypeUtil.isUIntX(l_element))
                    {
                        l_values.add(XByteValue.createUIntX(((Number) l_objects[i]).intValue()));
                    }
                    else
                    {
                        // Only EnumX reaches this branch, because getXByteTypeCodes has already
                        // rejected every other element kind.
                        l_values.add(XByteValue.createEnumX(((Number) l_objects[i]).intValue()));
                    }
                }
                context.setXByteValue(l_values);
            }
            else
            {
                final int l_typeCode = getTypeCode(l_type);
                // The same type code chooses the setter below. Every value other than Bool is read
                // through Number, so any numeric box the legacy transformer returns is accepted.
                final Object l_value = m_legacyTransformer2.toBasicType(l_buf, l_pos, l_typeCode);
                l_pos += m_legacyTransformer2.getBytesUsed();
                switch (l_typeCode)
                {
                    case TypeCode.BOOL:
                        context.setBooleanValue(((Boolean) l_value).booleanValue());
                        break;
                    case TypeCode.SINT:
                        context.setByteValue(((Number) l_value).byteValue());
                        break;
                    case TypeCode.USINT:
                    case TypeCode.INT:
                        context.setShortValue(((Number) l_value).shortValue());
                        break;
                    case TypeCode.UINT:
                    case TypeCode.DINT:
                        context.setIntValue(((Number) l_value).intValue());
                        break;
                    case TypeCode.UDINT:
                    case TypeCode.LINT:
                        context.setLongValue(((Number) l_value).longValue());
                        break;
                    case TypeCode.ULINT:
                        // A ULInt may come back as a BigInteger or as another Number. In the
                        // latter case its 64 bits are read as unsigned, so -1L becomes
                        // 18446744073709551615.
                        context.setBigIntegerValue(l_value instanceof BigInteger ? (BigInteger) l_value
                                : new BigInteger(Long.toUnsignedString(((Number) l_value).longValue())));
                        break;
                    case TypeCode.REAL:
                        context.setFloatValue(((Number) l_value).floatValue());
                        break;
                    case TypeCode.LREAL:
                        context.setDoubleValue(((Number) l_value).doubleValue());
                        break;
                    // Both enum widths end up in the same int choice value.
                    case TypeCode.ENUM8:
                    case TypeCode.ENUM16:
                        context.setChoiceValue(((Number) l_value).intValue());
                        break;
                    default:
                        throw new IllegalStateException("Unsupported type: " + l_typeCode);
                }
            }
            // The position is written back once, at the end, so an exception above leaves the
            // context position where it was.
            context.setPos(l_pos);
        }
    }

    /**
     * Fixed-length strings are padded here, before the legacy transformer sees them. Flex strings
     * go out as a length prefix followed by the text, and the prefix's Java class follows
     * getLengthTypeCode.
     */
    private void serializeString(ByteBuffer buf, String value, IStringType type)
    {
        final Charset l_encoding = type.getEncoding();
        if (type.hasFixedLength())
        {
            // Padding counts encoded bytes, not chars: "abc" with a maximum of 6 in a single-byte
            // encoding gets three blanks. A value already at or above the maximum gets no blanks
            // and is passed on as it is.
            final StringBuilder l_value = new StringBuilder(value);
            // pad with blanks up to the fixed length in bytes
            for (int i = value.getBytes(l_encoding).length; i < type.getMaxLength(); i++)
            {
                l_value.append((char) BLANK);
            }
            m_legacyTransformer2.fromStringType(buf, l_value.toString(), true, l_encoding);
        }
        else
        {
            // The prefix is the encoded byte count: "äb" counts 3 in UTF-8, though it has 2 chars.
            final int l_length = value.getBytes(l_encoding).length;
            final int l_lengthCode = getLengthTypeCode(type);
            // UINT gets an Integer and UDINT a Long, the same classes the serialize switch uses
            // for those two codes.
            m_legacyTransformer2.fromBasicType(buf, l_lengthCode == TypeCode.UINT ? (Object) Integer.valueOf(l_length)
                    : (Object) Long.valueOf(l_length), l_lengthCode);
            m_legacyTransformer2.fromStringType(buf, value, false, l_encoding);
        }
    }

    private static int getLengthTypeCode(IStringType type)
    {
        // Only 32 length bits select UDINT; every other LengthBits value falls back to UINT.
        return type.getLengthBits() == IArrayType.LengthBits._32 ? TypeCode.UDINT : TypeCode.UINT;
    }

    /**
     * Type code of a basic type that is neither string nor XByte.
     */
    static int getTypeCode(IBasicTypeElement type)
    {
        // The checks run in order and the first matching interface wins, so a type that implements
        // two of them gets the earlier code. Anything that matches none of them throws.
        final int l_ret;
        if (type instanceof IBooleanType)
        {
            l_ret = TypeCode.BOOL;
        }
        else if (type instanceof ISIntType)
        {
            l_ret = TypeCode.SINT;
        }
        else if (type instanceof IUSIntType)
        {
            l_ret = TypeCode.USINT;
        }
        else if (type instanceof IIntType || type instanceof ISContType)
        {
            l_ret = TypeCode.INT;
        }
        else if (type instanceof IUIntType)
        {
            l_ret = TypeCode.UINT;
        }
        else if (type instanceof IDIntType || type instanceof IContType)
        {
            l_ret = TypeCode.DINT;
        }
        else if (type instanceof IUDIntType)
        {
            l_ret = TypeCode.UDINT;
        }
        else if (type instanceof ILIntType || type instanceof IDContType || type instanceof ILContType)
        {
            l_ret = TypeCode.LINT;
        }
        else if (type instanceof IULIntType)
        {
            l_ret = TypeCode.ULINT;
        }
        else if (type instanceof IRealType)
        {
            l_ret = TypeCode.REAL;
        }
        else if (type instanceof ILRealType)
        {
            l_ret = TypeCode.LREAL;
        }
        else if (type instanceof IEnum8Type)
        {
            l_ret = TypeCode.ENUM8;
        }
        else if (type instanceof IEnum16Type)
        {
            l_ret = TypeCode.ENUM16;
        }
        else
        {
            throw new IllegalArgumentException("Unsupported type: " + type);
        }
        return l_ret;
    }

    /**
     * XByte element codes: BoolX 1, IntX 5, UIntX 8, EnumX 73.
     */
    static int[] getXByteTypeCodes(List<IXByteElement> elements)
    {
        // One code per element, in element order, to be passed alongside getXByteWidths. IntX is
        // sent as LINT, UIntX as UDINT and EnumX as ENUM16.
        final int[] l_ret = new int[elements.size()];
        for (int i = 0; i < l_ret.length; i++)
        {
            final IXByteElement l_element = elements.get(i);
            if (TypeUtil.isBoolX(l_element))
            {
                l_ret[i] = TypeCode.BOOL;
            }
            else if (TypeUtil.isIntX(l_element))
            {
                l_ret[i] = TypeCode.LINT;
            }
            else if (TypeUtil.isUIntX(l_element))
            {
                l_ret[i] = TypeCode.UDINT;
            }
            else if (TypeUtil.isEnumX(l_element))
            {
                l_ret[i] = TypeCode.ENUM16;
            }
            else
            {
                throw new IllegalArgumentException("Unsupported XByte element: " + l_element);
            }
        }
        return l_ret;
    }

    static int[] getXByteWidths(List<IXByteElement> elements)
    {
        final int[] l_ret = new int[elements.size()];
        for (int i = 0; i < l_ret.length; i++)
        {
            // Widths are taken from the elements as given, with no check against the element kind.
            l_ret[i] = elements.get(i).getWidth();
        }
        return l_ret;
    }
}
