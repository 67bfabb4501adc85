/*
 * Writes basic values, flex strings and XByte bit groups one after another into a single owned
 * buffer, each through the transformer. Each append calls prepare, which resets the shared context
 * and sets its buffer and type; it then sets the value and calls serialize, which hands the
 * context over and resets it again. XByte elements and their values build up in two parallel lists
 * until one of the two XByte appends copies them into a type and a value list and clears them. The
 * nested classes are minimal type descriptors that carry only kind, width, charset and length
 * bits.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IDWordType;
import de.galrivio.sopas.typesystem.definition.IEnum8Type;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXByteType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the bytes of a sequence of values by hand, through a transformer, without a type tree:
 * <code>init().appendUInt(1).appendFlexString("abc").getData()</code>. XByte values are collected
 * element by element after {@link #beginXByte()} and written by {@link #appendAsXByte()} or
 * {@link #appendXByteAsDWord()}. Not thread-safe.
 */
public final class MiniSerializer
{
    /**
     * These descriptors hold no state, one per fixed type, and are shared by all instances.
     */
    private static final InternalBooleanType BOOL_TYPE = new InternalBooleanType();
    private static final InternalSIntType SINT_TYPE = new InternalSIntType();
    private static final InternalUSIntType USINT_TYPE = new InternalUSIntType();
    private static final InternalIntType INT_TYPE = new InternalIntType();
    private static final InternalUIntType UINT_TYPE = new InternalUIntType();
    private static final InternalDIntType DINT_TYPE = new InternalDIntType();
    private static final InternalUDIntType UDINT_TYPE = new InternalUDIntType();
    private static final Enum8Type ENUM8_TYPE = new Enum8Type();
    /** Width of a DWord in bytes */
    private static final int DWORD_WIDTH = 4;

    private final IByteArrayTransformer m_transformer;
    private final TransformerContext m_context = new TransformerContext();
    /**
     * Receives every append until init resets it.
     */
    private final ByteBuffer m_data = new ByteBuffer();
    /**
     * Parallel lists: value i belongs to element i, because each add method appends to both.
     */
    private final List<IXByteElement> m_xByteElements = new ArrayList<IXByteElement>();
    private final List<XByteValue> m_xByteValues = new ArrayList<XByteValue>();

    public MiniSerializer(IByteArrayTransformer transformer)
    {
        m_transformer = transformer;
    }

    /**
     * Starts new data.
     */
    public MiniSerializer init()
    {
        // Clearing the XByte lists as well drops any group that was started but never appended.
        m_data.reset();
        m_xByteElements.clear();
        m_xByteValues.clear();
        return this;
    }

    /**
     * @return a copy of the data appended since {@link #init()}
     */
    public ByteBuffer getData()
    {
        // The new buffer is sized to the current content before that content is appended to it.
        return new ByteBuffer(m_data.getSize()).append(m_data);
    }

    public MiniSerializer appendBool(boolean value)
    {
        prepare(BOOL_TYPE).setBooleanValue(value);
        return serialize();
    }

    public MiniSerializer appendSInt(byte value)
    {
        prepare(SINT_TYPE).setByteValue(value);
        return serialize();
    }

    public MiniSerializer appendUSInt(short value)
    {
        prepare(USINT_TYPE).setShortValue(value);
        return serialize();
    }

    public MiniSerializer appendInt(short value)
    {
        prepare(INT_TYPE).setShortValue(value);
        return serialize();
    }

    public MiniSerializer appendUInt(int value)
    {
        prepare(UINT_TYPE).setIntValue(value);
        return serialize();
    }

    public MiniSerializer appendDInt(int value)
    {
        prepare(DINT_TYPE).setIntValue(value);
        return serialize();
    }

    public MiniSerializer appendUDInt(long value)
    {
        prepare(UDINT_TYPE).setLongValue(value);
        return serialize();
    }

    public MiniSerializer appendEnum8(short value)
    {
        prepare(ENUM8_TYPE).setChoiceValue(value);
        return serialize();
    }

    /**
     * Appends a flex string whose maximum length is its own length.
     */
    public MiniSerializer appendFlexString(String value)
    {
        // The maximum is counted in chars, while the wrapper's length prefix counts encoded bytes.
        return appendFlexString(value, value.length());
    }

    /**
     * Appends a flex string (16 length bits) in the default charset.
     */
    public MiniSerializer appendFlexString(String value, int maxLength)
    {
        // A new descriptor is made on each call, because the maximum length differs from string to
        // string.
        prepare(new FlexStringType(maxLength, Constants.DEFAULT_CHARSET)).setStringValue(value);
        return serialize();
    }

    /**
     * Appends a zero pulse width as a Bool (<code>true</code> for electrical) followed by the width
     * as UInt; {@link MiniDeserializer#getZeroPulseWidth()} reads it back.
     */
    public MiniSerializer addZeroPulseWidth(boolean isElectrical, int value)
    {
        // These are two ordinary appends, Bool then UInt, so the reader must read them in that
        // order.
        return appendBool(isElectrical).appendUInt(value);
    }

    /**
     * Starts collecting the elements of an XByte value.
     */
    public MiniSerializer beginXByte()
    {
        m_xByteElements.clear();
        m_xByteValues.clear();
        return this;
    }

    public MiniSerializer addBoolX(boolean value)
    {
        m_xByteElements.add(new BoolXElement());
        m_xByteValues.add(XByteValue.createBoolX(value));
        return this;
    }

    public MiniSerializer addUIntX(int width, int value)
    {
        // The width is in bits and is stored without a check.
        m_xByteElements.add(new UIntXElement(width));
        m_xByteValues.add(XByteValue.createUIntX(value));
        return this;
    }

    public MiniSerializer addEnumX(int width, int value)
    {
        m_xByteElements.add(new EnumXElement(width));
        m_xByteValues.add(XByteValue.createEnumX(value));
        return this;
    }

    /**
     * Appends the collected elements as an XByte value of the bytes they take.
     */
    public MiniSerializer appendAsXByte()
    {
        // Copies of both lists go to the transformer, so the clearing that beginXByte does
        // afterwards cannot change what was handed over.
        final List<IXByteElement> l_elements = new ArrayList<IXByteElement>(m_xByteElements);
        prepare(new XByteType(l_elements)).setXByteValue(new ArrayList<XByteValue>(m_xByteValues));
        serialize();
        // Ends by clearing the lists, so the next group starts empty even without a call to
        // beginXByte.
        return beginXByte();
    }

    /**
     * Appends the collected elements as a DWord: the elements' bytes followed by zero bytes up to 4.
     */
    public MiniSerializer appendXByteAsDWord()
    {
        // Total bit width of the group, summed before the lists are copied and cleared.
        int l_bits = 0;
        for (IXByteElement l_element : m_xByteElements)
        {
            l_bits += l_element.getWidth();
        }
        final List<IXByteElement> l_elements = new ArrayList<IXByteElement>(m_xByteElements);
        prepare(new DWordType(l_elements)).setXByteValue(new ArrayList<XByteValue>(m_xByteValues));
        serialize();
        // Pads from ceil(bits/8) bytes up to 4 with zero SInt bytes. Example: widths 1, 3, 4 and 8
        // give 16 bits, which is 2 bytes, so two zero bytes follow; 32 bits or more add none.
        for (int i = (l_bits + 7) / 8; i < DWORD_WIDTH; i++)
        {
            // appendSInt leaves the XByte lists alone, so beginXByte below still clears the same
            // group.
            appendSInt((byte) 0);
        }
        return beginXByte();
    }

    /**
     * Only the buffer and type are set; no position is set, and the caller sets the value
     * afterwards.
     */
    private TransformerContext prepare(IBasicTypeElement type)
    {
        m_context.reset();
        m_context.setBuffer(m_data);
        m_context.setType(type);
        return m_context;
    }

    private MiniSerializer serialize()
    {
        m_transformer.serialize(m_context);
        // Reset after each write, so no value is left in the context between appends.
        m_context.reset();
        return this;
    }

    /* descriptors of the types written */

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

    /**
     * Always a flex string with 16 length bits; the maximum length and the charset are the ones
     * given to the constructor.
     */
    private static final class FlexStringType implements IStringType
    {
        private final int m_maxLength;
        private final Charset m_encoding;

        FlexStringType(int maxLength, Charset encoding)
        {
            m_maxLength = maxLength;
            m_encoding = encoding;
        }

        @Override
        public int getMaxLength()
        {
            return m_maxLength;
        }

        @Override
        public boolean hasFixedLength()
        {
            return false;
        }

        @Override
        public String getDefaultValue()
        {
            return "";
        }

        @Override
        public Charset getEncoding()
        {
            return m_encoding;
        }

        @Override
        public IArrayType.LengthBits getLengthBits()
        {
            return IArrayType.LengthBits._16;
        }
    }

    /**
     * Keeps the element list it was given without copying it, which is why appendAsXByte passes in
     * a fresh copy.
     */
    private static class XByteType implements IXByteType
    {
        private final List<IXByteElement> m_elements;

        XByteType(List<IXByteElement> elements)
        {
            m_elements = elements;
        }

        @Override
        public List<IXByteElement> getElements()
        {
            return m_elements;
        }
    }

    /**
     * Holds elements the same way as XByteType, but its interface marks the group as a DWord.
     */
    private static final class DWordType implements IDWordType
    {
        private final List<IXByteElement> m_elements;

        DWordType(List<IXByteElement> elements)
        {
            m_elements = elements;
        }

        @Override
        public List<IXByteElement> getElements()
        {
            return m_elements;
        }
    }

    /**
     * Common base for the element descriptors: a width in bits and an empty name.
     */
    private abstract static class XByteElement implements IXByteElement
    {
        private final int m_width;

        XByteElement(int width)
        {
            m_width = width;
        }

        @Override
        public String getName()
        {
            return "";
        }

        @Override
        public int getWidth()
        {
            return m_width;
        }
    }

    /**
     * A BoolX is always one bit wide.
     */
    private static final class BoolXElement extends XByteElement implements IBoolXType
    {
        BoolXElement()
        {
            super(1);
        }

        @Override
        public boolean getDefaultValue()
        {
            return false;
        }
    }

    /**
     * Reports no choices and a default of 0; its width comes from addEnumX.
     */
    private static final class EnumXElement extends XByteElement implements IEnumXType
    {
        EnumXElement(int width)
        {
            super(width);
        }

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

    private static final class UIntXElement extends XByteElement implements IUIntXType
    {
        UIntXElement(int width)
        {
            super(width);
        }

        @Override
        public Number getMinValue()
        {
            return Integer.valueOf(0);
        }

        @Override
        public Number getMaxValue()
        {
            // The maximum is the all-ones value of the width: a width of 4 gives (1 << 4) - 1 =
            // 15.
            return Integer.valueOf((1 << getWidth()) - 1);
        }

        @Override
        public Number getDefaultValue()
        {
            return Integer.valueOf(0);
        }

        @Override
        public String getPhysicalUnit()
        {
            return null;
        }

        @Override
        public boolean hasPhysicalUnit()
        {
            return false;
        }

        @Override
        public double getPhysicalUnitFactor()
        {
            return 0.0;
        }

        @Override
        public String getFixedPointBase()
        {
            return "";
        }

        @Override
        public Integer getFixedPointPosition()
        {
            return Integer.valueOf(0);
        }
    }
}
