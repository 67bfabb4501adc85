/*
 * Adapts a delegate IByteArrayTransformer, which reads and writes through a TransformerContext, to
 * the ILegacyTransformer2 calls that pass legacy type codes, boxed values and buffers. Each from*
 * method loads the single shared context with a type descriptor, the value and the destination
 * buffer, then calls serialize. Each to* method loads the type, the source buffer and a start
 * position, calls deserialize, records how far the position moved, and reads the typed value back
 * out. Every use of the context happens inside synchronized(m_context) and ends with reset in a
 * finally block. Type descriptors are minimal nested implementations: the basic ones sit in a
 * static table, string ones are built per call, and XByte ones are assembled from cached
 * per-class, per-width element instances.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBoolXType;
import de.galrivio.sopas.typesystem.definition.IBooleanType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnum16Type;
import de.galrivio.sopas.typesystem.definition.IEnum8Type;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IEnumXType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;
import de.galrivio.sopas.typesystem.definition.IXByteType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Internal provider of some default trafos. Users shouldn't need to touch this. Can wrap any
 * {@link IByteArrayTransformer} and will expose the {@link ILegacyTransformer2} interface by using reflected convenience 
 * wrapper transformers.
 */
final class InverseLegacyTransformer2Wrapper implements ILegacyTransformer2 {
    
    // type descriptors, indexed by the legacy type code
    private static final IBasicTypeElement[] TYPES = new IBasicTypeElement[74];
    
    static {
        // Only these thirteen codes get a descriptor; every other slot of the table stays null,
        // and VOID is intercepted in fromBasicType and toBasicType before the table is read.
        TYPES[TypeCode.SINT] = new InternalSIntType();
        TYPES[TypeCode.USINT] = new InternalUSIntType();
        TYPES[TypeCode.INT] = new InternalIntType();
        TYPES[TypeCode.UINT] = new InternalUIntType();
        TYPES[TypeCode.DINT] = new InternalDIntType();
        TYPES[TypeCode.UDINT] = new InternalUDIntType();
        TYPES[TypeCode.LINT] = new InternalLIntType();
        TYPES[TypeCode.ULINT] = new InternalULIntType();
        TYPES[TypeCode.REAL] = new InternalRealType();
        TYPES[TypeCode.LREAL] = new InternalLRealType();
        TYPES[TypeCode.BOOL] = new InternalBoolType();
        TYPES[TypeCode.ENUM8] = new InternalEnum8Type();
        TYPES[TypeCode.ENUM16] = new InternalEnum16Type();
    }
        
    /**
     * Performs the actual byte encoding and decoding; this class only prepares the context it
     * works on.
     */
    private final IByteArrayTransformer m_delegate;        
    /**
     * One context is reused by every call; it is also the monitor that keeps concurrent calls from
     * mixing their type, value and buffer.
     */
    private final TransformerContext m_context;
    
    /**
     * Set by each of the three to* methods to the number of positions the delegate advanced; the
     * from* methods leave it unchanged, so it always describes the most recent decode.
     */
    private int m_bytesUsed;
    
    
    
    public InverseLegacyTransformer2Wrapper(IByteArrayTransformer delegate) {
        m_delegate = delegate;
        m_context = new TransformerContext();
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#fromBasicType(de.galrivio.sopas.utils.ByteBuffer,java.lang.Object,int)
     */
    public void fromBasicType(ByteBuffer dest,
                              Object value,
                              int typeCode) {
        // VOID encodes to nothing, so it returns before indexing TYPES and leaves dest untouched.
        if (typeCode == TypeCode.VOID) {
            return;
        }            
        synchronized (m_context) {
            try {
                m_context.setType(TYPES[typeCode]);
                // Each unsigned code shares the boxed class of a signed code (USINT with INT as
                // Short, UINT with DINT as Integer, UDINT with LINT as Long). A value of any other
                // class fails its cast with ClassCastException before serialize runs, and the
                // finally block still resets the context.
                switch (typeCode) {
                case TypeCode.BOOL:
                    m_context.setBooleanValue((Boolean) value);
                    break;
                case TypeCode.SINT:
                    m_context.setByteValue((Byte) value);
                    break;
                case TypeCode.INT:
                case TypeCode.USINT:
                    m_context.setShortValue((Short) value);
                    break;
                case TypeCode.DINT:
                case TypeCode.UINT:
                    m_context.setIntValue((Integer) value);
                    break;
                case TypeCode.LINT:
                case TypeCode.UDINT:
                    m_context.setLongValue((Long) value);
                    break;
                case TypeCode.ULINT:
                    m_context.setBigIntegerValue((BigInteger) value);
                    break;
                case TypeCode.REAL:
                    m_context.setFloatValue((Float) value);
                    break;
                case TypeCode.LREAL:
                    m_context.setDoubleValue((Double) value);
                    break;
                case TypeCode.ENUM8:
                case TypeCode.ENUM16:
                    // Enum codes accept any Number and narrow it with intValue, so a Short,
                    // Integer or Long choice index all work, e.g. Long 3 becomes 3.
                    m_context.setChoiceValue(((Number) value).intValue());
                    break;                    
                default:
                    // Reached for codes that have no case here; the type set above may be null at
                    // this point, but nothing is serialized.
                    throw new IllegalStateException("Unsupported type: " + typeCode);
                }
                // The buffer is set last so that type, value and destination are all in place
                // before the delegate is called.
                m_context.setBuffer(dest);
                
                m_delegate.serialize(m_context);                
            } finally {
                // Runs even when a cast or the delegate throws, so the next caller never inherits
                // this call's type, value or buffer.
                m_context.reset();
            }
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#fromStringType(de.galrivio.sopas.utils.ByteBuffer,java.lang.String,boolean,java.nio.charset.Charset)
     */
    public void fromStringType(ByteBuffer dest,
                               String value,
                               boolean fixedLength,
                               Charset encoding) {        
        synchronized (m_context) {
            try {
                // The maximum length handed to the delegate is the character count of value, e.g.
                // "abc" gives 3; the two branches differ only in the fixed-length flag.
                if (fixedLength) {
                    m_context.setType(new InternalStringType(value.length(), true, encoding));
                } else {
                    m_context.setType(new InternalStringType(value.length(), false, encoding));
                }
                
                m_context.setStringValue(value);            
                m_context.setBuffer(dest);                
                
                m_delegate.serialize(m_context);
            } finally {
                m_context.reset();
            }
        }        
    }
    
    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#fromXByteType(de.galrivio.sopas.utils.ByteBuffer,java.lang.Object[],int[],int[])
     */
    public void fromXByteType(ByteBuffer dest,
                              Object[] values,
                              int[] typeCodes,
                              int[] widths) {
        // Values are converted to XByteValue objects before the lock is taken, so a bad cast or an
        // unsupported code fails without touching the shared context. The loop runs over
        // values.length, so typeCodes must have at least as many entries. LINT values are narrowed
        // with shortValue and UDINT values with intValue; for example, Long 300 under LINT becomes
        // short 300. ENUM16 values must be Integer.
        ArrayList<XByteValue> l_xByteValues = new ArrayList<XByteValue>();
        for (int i = 0; i < values.length; i++) {
            switch (typeCodes[i]) {
            case TypeCode.BOOL:
            {
                l_xByteValues.add(XByteValue.createBoolX(((Boolean) values[i]).booleanValue()));
                break;
            }
            case TypeCode.LINT:
            {
                l_xByteValues.add(XByteValue.createIntX(((Long) values[i]).shortValue()));
                break;
            }
            case TypeCode.UDINT:
            {
                l_xByteValues.add(XByteValue.createUIntX(((Long) values[i]).intValue()));
                break;
            }
            case TypeCode.ENUM16:
            {
                l_xByteValues.add(XByteValue.createEnumX(((Integer) values[i]).intValue()));
                break;
            }                    
            default:
                throw new IllegalStateException("Unsupported type: " + typeCodes[i]);
            }
        }
        synchronized (m_context) {
            try {
                // The descriptor is built from typeCodes and widths, while the value list comes
                // from values, so both arrays must line up index by index.
                m_context.setType(createXByteType(typeCodes, widths));
                m_context.setXByteValue(l_xByteValues);
                m_context.setBuffer(dest);
                
                m_delegate.serialize(m_context);
            } finally {
                m_context.reset();
            }
        }        
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#getBytesUsed()
     */
    public int getBytesUsed() {
        return m_bytesUsed;
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#toBasicType(de.galrivio.sopas.utils.ByteBuffer,int,int)
     */
    public Object toBasicType(ByteBuffer data,
                              int startAt,
                              int typeCode) throws ArrayIndexOutOfBoundsException {
        // VOID decodes to null without reading data, and m_bytesUsed keeps its previous value.
        if (typeCode == TypeCode.VOID) {
            return null;
        }            
        synchronized (m_context) {
            try {
                m_context.setType(TYPES[typeCode]);
                m_context.setBuffer(data);
                // The delegate reads from this position onward, so the same buffer can hold
                // several fields one after another.
                m_context.setPos(startAt);                
                
                m_delegate.deserialize(m_context);
                // Consumed bytes are the position advance; for example, startAt 4 with the
                // delegate leaving the position at 8 gives 4.
                m_bytesUsed = m_context.getPos() - startAt;                
                
                // The value is read only after deserialize, and the getter chosen must match the
                // setter pairing used in fromBasicType so that a value round-trips to the same
                // boxed class.
                switch (typeCode) {
                case TypeCode.BOOL:
                    return m_context.getBooleanValue();
                case TypeCode.SINT:
                    return m_context.getByteValue();
                case TypeCode.INT:
                case TypeCode.USINT:
                    return m_context.getShortValue();
                case TypeCode.DINT:
                case TypeCode.UINT:
                    return m_context.getIntValue();
                case TypeCode.LINT:
                case TypeCode.UDINT:
                    return m_context.getLongValue();
                case TypeCode.ULINT:
                    return m_context.getBigIntegerValue();
                case TypeCode.REAL:
                    return m_context.getFloatValue();
                case TypeCode.LREAL:
                    return m_context.getDoubleValue();
                case TypeCode.ENUM8:
                    // Enum results are boxed as Short for ENUM8 and Integer for ENUM16, even
                    // though fromBasicType accepts any Number for both.
                    return (short) m_context.getChoiceValue();
                case TypeCode.ENUM16:
                    return (int) m_context.getChoiceValue();
                default:
                    throw new IllegalStateException("Unsupported type: " + typeCode);
                }
            } finally {
                m_context.reset();
            }
        }
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#toStringType(de.galrivio.sopas.utils.ByteBuffer,int,int,boolean,java.nio.charset.Charset)
     */
    public String toStringType(ByteBuffer data,
                               int startAt,
                               int len,
                               boolean fixedLength,
                               Charset encoding) {
        synchronized (m_context) {
            try {
                if (fixedLength) {
                    // Here len comes from the caller rather than from a value, and it becomes the
                    // descriptor's maximum length.
                    m_context.setType(new InternalStringType(len, true, encoding));
                } else {
                    m_context.setType(new InternalStringType(len, false, encoding));
                }
                m_context.setBuffer(data);                
                m_context.setPos(startAt);
                
                m_delegate.deserialize(m_context);
                // Computed before the string is read, so a getStringValue failure still leaves the
                // byte count of this decode.
                m_bytesUsed = m_context.getPos() - startAt;
                
                return m_context.getStringValue();                                
            } finally {
                m_context.reset();
            }            
        }                    
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#toXByteType(de.galrivio.sopas.utils.ByteBuffer,int,int[],int[])
     */
    public Object[] toXByteType(ByteBuffer data, int startAt, int[] typeCodes, int[] widths) {
        synchronized (m_context) {
            try {
                m_context.setType(createXByteType(typeCodes, widths));
                m_context.setBuffer(data);                
                m_context.setPos(startAt);
                
                m_delegate.deserialize(m_context);
                m_bytesUsed = m_context.getPos() - startAt;
               
                // The result has as many slots as the delegate decoded, and typeCodes[i] picks
                // each slot's boxed form. LINT and UDINT are widened to Long, while BOOL and
                // ENUM16 keep the type their getters return.
                Object[] l_ret = new Object[m_context.getXByteValue().size()];
                for (int i = 0; i < l_ret.length; i++) {
                    XByteValue l_xByteValue = m_context.getXByteValue().get(i);
                    switch (typeCodes[i]) {
                    case TypeCode.BOOL:
                    {
                        l_ret[i] = l_xByteValue.getBoolX();
                        break;
                    }
                    case TypeCode.LINT:
                    {
                        l_ret[i] = (long) l_xByteValue.getIntX();
                        break;
                    }
                    case TypeCode.UDINT:
                    {
                        l_ret[i] = (long) l_xByteValue.getUIntX();
                        break;
                    }
                    case TypeCode.ENUM16:
                    {
                        l_ret[i] = l_xByteValue.getEnumX();
                        break;
                    }                    
                    default:
                        throw new IllegalStateException("Unsupported type: " + typeCodes[i]);
                    }
                }
           
                return l_ret;                                
            } finally {
                m_context.reset();
            }            
        }                    
    }

    /* (non-Javadoc)
     * @see de.galrivio.sopas.serializer.trafo.ILegacyTransformer2#getSync()
     */
    public Object getSync() {
        // Callers receive this wrapper instance as the sync object.
        return this;
    }

    
    
    /**
     * Maps each code to a cached element descriptor. BOOL always uses width 1 and ignores
     * widths[i]; the other codes pass widths[i], which must be between 1 and 16 to index the
     * cache. For example, codes {BOOL, UDINT} with widths {1, 5} give a BoolX of width 1 followed
     * by a UIntX of width 5.
     */
    private static InternalXByteType createXByteType(int[] typeCodes, int[] widths) {
        ArrayList<InternalXByteElement> l_ret = new ArrayList<InternalXByteElement>(typeCodes.length);
        for (int i = 0; i < typeCodes.length; i++) {
            switch (typeCodes[i]) {
            case TypeCode.BOOL:
            {
                l_ret.add(InternalBoolXType.getInstance());
                break;
            }
            case TypeCode.LINT:
            {
                l_ret.add(InternalIntXType.getInstance(widths[i]));
                break;
            }
            case TypeCode.UDINT:
            {
                l_ret.add(InternalUIntXType.getInstance(widths[i]));
                break;
            }
            case TypeCode.ENUM16:
            {
                l_ret.add(InternalEnumXType.getInstance(widths[i]));
                break;
            }                    
            default:
                throw new IllegalStateException("Unsupported type: " + typeCodes[i]);
            }
        }
        
        return new InternalXByteType(l_ret);
    }

    /**
     * Base for the XByte element descriptors; it stores the width and shares one instance per
     * concrete class and width.
     */
    private static abstract class InternalXByteElement implements IXByteElement {

        private static final int MAX_WIDTH = 16;
        private static final Class<?>[] CONSTRUCTOR_ARGS = { Integer.TYPE };
        /**
         * Keyed by concrete subclass, and each array holds 16 slots where slot width-1 holds the
         * instance for that width.
         */
        private static HashMap<Class<?>, InternalXByteElement[]> ms_instances =
                new HashMap<Class<?>, InternalXByteElement[]>();
        
        private final int m_width;
        
        InternalXByteElement(int width) {
            m_width = width;                            
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IXByteElement#getName()
         */
        public final String getName() {
            // Name lookups are not supported on these descriptors and throw.
            throw new UnsupportedOperationException();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IXByteElement#getWidth()
         */
        public final int getWidth() {
            return m_width;
        }
        
        /**
         * Static synchronized so that lazy filling of the shared map cannot race between threads.
         * Instances are created reflectively through a constructor taking an int, which every
         * concrete subclass declares. A width of 0 or above 16 raises
         * ArrayIndexOutOfBoundsException at the slot lookup. Reflection failures are wrapped in
         * IllegalStateException.
         */
        static synchronized InternalXByteElement getInstance(Class<?> klazz, int width) {
            if (!ms_instances.containsKey(klazz)) {
                ms_instances.put(klazz, new InternalXByteElement[MAX_WIDTH]);
            }
            
            InternalXByteElement[] l_instances = ms_instances.get(klazz);
            if (l_instances[width - 1] == null) {
                try {
                    Constructor<?> l_constructor = klazz.getDeclaredConstructor(CONSTRUCTOR_ARGS);
                    // Passing width boxes it to Integer, and newInstance unboxes it to match the
                    // int parameter.
                    l_instances[width - 1] = (InternalXByteElement) l_constructor.newInstance(width);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            
            return l_instances[width - 1];
        }
    }

    /**
     * Exposes the element list built by createXByteType as an IXByteType.
     */
    private static final class InternalXByteType implements IXByteType {
     
        private final List<?> m_elements;
        
        InternalXByteType(List<?> elements) {
            m_elements = elements;
        }
        
        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IXByteType#getElements()
         */
        @SuppressWarnings("unchecked")
        public final List<IXByteElement> getElements() {
            // The unchecked cast holds because createXByteType adds only InternalXByteElement
            // instances, which all implement IXByteElement.
            return (List<IXByteElement>) m_elements;            
        }
    }

    private static final class InternalBoolXType extends InternalXByteElement implements IBoolXType {

        static InternalBoolXType getInstance() {
            // Width 1 is always requested, so one shared BoolX instance serves every call.
            return (InternalBoolXType) (InternalXByteElement.getInstance(InternalBoolXType.class, 1));
        }
        
        public InternalBoolXType(int width) {
            super(width);
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IBoolXType#getDefaultValue()
         */
        public final boolean getDefaultValue() {
            throw new UnsupportedOperationException();
        }        
    }

    private static final class InternalIntXType extends InternalNumberXType implements IIntXType {

        static InternalIntXType getInstance(int width) {
            return (InternalIntXType) (InternalXByteElement.getInstance(InternalIntXType.class, width));
        }
        
        public InternalIntXType(int width) {
            super(width);
        }

        /**
         * Integer XByte elements report an empty fixed-point base and position 0.
         */
        @Override
        public String getFixedPointBase() {
            return "";
        }

        @Override
        public Integer getFixedPointPosition() {            
            return 0;
        }        
    }

    private static final class InternalUIntXType extends InternalNumberXType implements IUIntXType {

        static InternalUIntXType getInstance(int width) {
            return (InternalUIntXType) (InternalXByteElement.getInstance(InternalUIntXType.class, width));            
        }
        
        public InternalUIntXType(int width) {
            super(width);
        }

        /**
         * The unsigned variant reports the same empty fixed-point base and position 0 as the
         * signed one.
         */
        @Override
        public String getFixedPointBase() {
            return "";
        }

        @Override
        public Integer getFixedPointPosition() {
            return 0;
        }        
    }

    /**
     * Shared by the signed and unsigned XByte number descriptors. It has no limits and no physical
     * unit: min, max and unit are null, the factor is 0.0 and hasPhysicalUnit is false. Asking for
     * the default value throws.
     */
    private static abstract class InternalNumberXType extends InternalXByteElement {
        
        InternalNumberXType(int width) {
            super(width);            
        }

       public final Number getDefaultValue() {
           throw new UnsupportedOperationException();
       }
       
       public final Number getMaxValue() {
           return null;
       }
       
       public final Number getMinValue() {
           return null;
       }

       public final String getPhysicalUnit() {
           return null;
       }
       
       public final double getPhysicalUnitFactor() {
           return 0.0;
       }
       
       public final boolean hasPhysicalUnit() {
           return false;                        
       }
        
    }

    /**
     * Enum XByte element whose width comes from the caller; its choices and default value are
     * unavailable.
     */
    private static final class InternalEnumXType extends InternalXByteElement implements IEnumXType {
        
        static InternalEnumXType getInstance(int width) {
            return (InternalEnumXType) (InternalXByteElement.getInstance(InternalEnumXType.class, width));            
        }

        public InternalEnumXType(int width) {
            super(width);            
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IEnumXType#getDefaultValue()
         */
        public final int getDefaultValue() {            
            throw new UnsupportedOperationException();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IEnumXType#getChoices()
         */
        public final List<IChoiceType> getChoices() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Built for each string call from that call's length, fixed-length flag and charset.
     */
    private static final class InternalStringType implements IStringType {

        private final int m_length;
        private final boolean m_fixedLength;
        private final Charset m_encoding;
        
        InternalStringType(int length, boolean fixedLength, Charset encoding) {
            m_length = length;
            m_fixedLength = fixedLength;
            m_encoding = encoding;
        }
        
        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IStringType#getDefaultValue()
         */
        public String getDefaultValue() {
            throw new UnsupportedOperationException();
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IStringType#getMaxLength()
         */
        public int getMaxLength() {
           return m_length;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IStringType#hasFixedLength()
         */
        public boolean hasFixedLength() {
            return m_fixedLength;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IStringType#getLengthBits()
         */
        public IArrayType.LengthBits getLengthBits() {            
            // Always reports 16 length bits, whatever length or fixed flag the descriptor was
            // built with.
            return IArrayType.LengthBits._16;
        }

        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IStringType#getEncoding()
         */
        public Charset getEncoding() {            
            return m_encoding;
        }        
    }
    
    /**
     * Stateless boolean descriptor, shared through TYPES; asking for a default value throws.
     */
    private static final class InternalBoolType implements IBooleanType {
        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IBooleanType#getDefaultValue()
         */
        public boolean getDefaultValue() {
            throw new UnsupportedOperationException();
        }        
    }
    
    /**
     * Common base of the two enum descriptors; choices and default value throw because no choice
     * list is known here.
     */
    private static abstract class InternalEnumType implements IEnumType {        
        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IEnumType#getChoices()
         */
        public final List<IChoiceType> getChoices() {
            throw new UnsupportedOperationException();
        }
        
        /* (non-Javadoc)
         * @see de.galrivio.sopas.typesystem.definition.IEnumType#getDefaultValue()
         */
        public final int getDefaultValue() {
            throw new UnsupportedOperationException();
        }
        
    }
    
    /**
     * Enum8 and Enum16 differ only in which interface they implement.
     */
    private static final class InternalEnum8Type extends InternalEnumType 
                                                 implements IEnum8Type {}
    
    private static final class InternalEnum16Type extends InternalEnumType 
                                                  implements IEnum16Type {}
}
