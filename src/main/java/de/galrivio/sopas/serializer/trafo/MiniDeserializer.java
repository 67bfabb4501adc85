/*
 * Reads basic values one after another from a buffer, building a single-type context for each
 * value and handing it to the transformer. init sets the buffer and rewinds the position to zero.
 * Each getter calls read, which loads the shared context with the buffer, the current position and
 * a fixed type descriptor, deserializes, and keeps the position the transformer left behind.
 * Getters must therefore be called in the same order in which the values were written.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnum8Type;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.Collections;
import java.util.List;

/**
 * Reads a sequence of values by hand, through a transformer, without a type tree:
 * <code>init(data).getUInt()</code>; each getter reads the next value. Not thread-safe.
 */
public final class MiniDeserializer
{
    /**
     * These descriptors hold no state and are shared by every instance; their class alone tells
     * the transformer which type to read.
     */
    private static final InternalBooleanType BOOL_TYPE = new InternalBooleanType();
    private static final InternalSIntType SINT_TYPE = new InternalSIntType();
    private static final InternalUSIntType USINT_TYPE = new InternalUSIntType();
    private static final InternalUIntType UINT_TYPE = new InternalUIntType();
    private static final InternalUDIntType UDINT_TYPE = new InternalUDIntType();
    private static final Enum8Type ENUM8_TYPE = new Enum8Type();

    private final IByteArrayTransformer m_transformer;
    /**
     * Reused for every read. read returns this same object, so its value must be taken before the
     * next getter runs.
     */
    private final TransformerContext m_context = new TransformerContext();
    private ByteBuffer m_data;
    /**
     * Byte offset of the next value, moved forward by each read.
     */
    private int m_pos;

    public MiniDeserializer(IByteArrayTransformer transformer)
    {
        m_transformer = transformer;
    }

    /**
     * Starts reading <code>data</code> from its first byte.
     */
    public MiniDeserializer init(ByteBuffer data)
    {
        m_data = data;
        m_pos = 0;
        return this;
    }

    public boolean getBool()
    {
        return read(BOOL_TYPE).getBooleanValue();
    }

    public byte getSInt()
    {
        return read(SINT_TYPE).getByteValue();
    }

    public short getUSInt()
    {
        return read(USINT_TYPE).getShortValue();
    }

    public int getUInt()
    {
        return read(UINT_TYPE).getIntValue();
    }

    public long getUDInt()
    {
        return read(UDINT_TYPE).getLongValue();
    }

    public short getEnum8()
    {
        // The int choice value is narrowed to short.
        return (short) read(ENUM8_TYPE).getChoiceValue();
    }

    public String getString(IStringType type)
    {
        return read(type).getStringValue();
    }

    /**
     * Reads a zero pulse width as written by {@link MiniSerializer#addZeroPulseWidth(boolean, int)}.
     */
    public ZPWInfo getZeroPulseWidth()
    {
        // The Bool is read before the UInt, the order addZeroPulseWidth writes them in; the local
        // variable makes that order explicit.
        final boolean l_isElectrical = getBool();
        return new ZPWInfo(l_isElectrical, getUInt());
    }

    private TransformerContext read(IBasicTypeElement type)
    {
        // Reset first, so nothing from the previous value carries over, before the buffer,
        // position and type are set.
        m_context.reset();
        m_context.setBuffer(m_data);
        m_context.setPos(m_pos);
        m_context.setType(type);
        m_transformer.deserialize(m_context);
        m_pos = m_context.getPos();
        return m_context;
    }

    /**
     * A zero pulse width: electrical or mechanical, and its value.
     */
    public static final class ZPWInfo
    {
        private final boolean m_isElectrical;
        private final int m_value;

        ZPWInfo(boolean isElectrical, int value)
        {
            m_isElectrical = isElectrical;
            m_value = value;
        }

        public boolean isElectrical()
        {
            return m_isElectrical;
        }

        public int getValue()
        {
            return m_value;
        }
    }

    /**
     * Reports no choices and a default of 0; it only marks the value to be read as an Enum8.
     */
    private static final class Enum8Type implements IEnum8Type
    {
        @Override
        public List<IChoiceType> getChoices()
        {
            return Collections.emptyList();
        }

        @Override
        public int getDefaultValue()
        {
            return 0;
        }
    }
}
