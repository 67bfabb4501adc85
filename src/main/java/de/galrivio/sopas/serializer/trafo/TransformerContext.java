/*
 * Holds the state that is passed between the serializer and a transformer: a byte buffer with a
 * read/write position, the type of the current element, and a single current value. The value
 * works as a tagged union: each setter stores its value in its own field and records the kind in
 * m_valueSelector. Each getter throws IllegalStateException unless the selector matches its kind,
 * so a value must be read back as the same kind it was set as. reset clears the buffer, position,
 * type and selector. clone gives the copy its own buffer and XByte list.
 */
package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IStringType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * @(#)TransformerContext.java
 * 
 * Exchange buffer between SOPAS and TRANSFORMER
 * 
 */

public final class TransformerContext implements Cloneable 
{
    
    /**
     * Tags which value field currently holds the value. Only one kind is valid at a time, and -1
     * means no value has been set since construction or reset.
     */
    private static final int VALUE_SELECTOR_UNDEFINED = -1, VALUE_SELECTOR_BOOLEAN = 0, VALUE_SELECTOR_STRING = 1,
            VALUE_SELECTOR_CHOICE = 2, VALUE_SELECTOR_BYTE = 3, VALUE_SELECTOR_SHORT = 4, VALUE_SELECTOR_INT = 5,
            VALUE_SELECTOR_LONG = 6, VALUE_SELECTOR_BIG_INTEGER = 7, VALUE_SELECTOR_FLOAT = 8,
            VALUE_SELECTOR_DOUBLE = 9, VALUE_SELECTOR_XBYTE = 10;

    /** input/output buffer */
    private ByteBuffer m_buffer;

    /** actual position in byte buffer */
    private int m_pos;
    
    /** array of Byte or Cola XByte values */
    private List<? extends XByteValue> m_xbyteValue;
    
    /** accumulated numeric value */
    private long m_longValue;
    /**
     * m_choiceValue has its own selector, separate from m_intValue. After setChoiceValue(3),
     * hasIntValue() is false and getIntValue() throws, even though both values are ints.
     */
    private int m_intValue, m_choiceValue;
    private short m_shortValue;
    private byte m_byteValue;
    private BigInteger m_bigIntegerValue;
    private boolean m_booleanValue;
    private float m_floatValue;
    private double m_doubleValue;
    private String m_stringValue;
    /**
     * Holds the raw bytes only when the string was set through setStringValueAsBytes.
     * setStringValue sets it back to null, so stale bytes cannot shadow a newer String.
     */
    private byte[] m_stringBytes;
    
    /**
     * Starts as VALUE_SELECTOR_UNDEFINED through reset, and every value setter overwrites it.
     */
    private int m_valueSelector;
    
    /** underlying datatype of current element */
    private IBasicTypeElement m_type;
    
    public TransformerContext() 
    {
        // Without this call the selector would start at the int default of 0, which equals
        // VALUE_SELECTOR_BOOLEAN, so hasBooleanValue() would report true for a fresh context.
        reset();
    }
    /**
     * Only the buffer, position, type and selector are cleared. The old value fields keep their
     * contents, but no getter can reach them because each one checks the selector first.
     */
    public void reset()
    {
        m_buffer = null;
        m_pos = 0;
        m_type = null;
        m_valueSelector = VALUE_SELECTOR_UNDEFINED;
    }
    
    public final IBasicTypeElement getType()
    {
        return m_type;
    }
    public final void setType(IBasicTypeElement a_type)
    {
        // Null is rejected here, so reset is the only way to clear the type.
        if (a_type == null)
        {
            throw new NullPointerException();
        }
        
        m_type = a_type;
    }

    public final ByteBuffer getBuffer() 
    {
        return m_buffer;
    }
    public final void setBuffer(ByteBuffer a_buffer) 
    {
        // Null is rejected here, so only reset sets the buffer back to null.
        if (a_buffer == null)
        {
            throw new NullPointerException();
        }
        
        m_buffer = a_buffer;
    }

    public int getPos() 
    {
        return m_pos;
    }

    public void setPos(int a_pos) 
    {
        // The position is not checked against the buffer length.
        m_pos = a_pos;
    }

    // numeric values
    
    public boolean getBooleanValue()
    {
        // Each value getter follows this pattern: it succeeds only if the last value setter called
        // was the matching one.
        if (!hasBooleanValue())
        {
            throw new IllegalStateException();
        }
        return m_booleanValue;
    }
    public void setBooleanValue(boolean a_value)
    {
        m_booleanValue = a_value;
        // Setting any value replaces the previous kind. For example, setIntValue(5) followed by
        // setByteValue(1) makes getIntValue() throw.
        m_valueSelector = VALUE_SELECTOR_BOOLEAN;
    }
    public boolean hasBooleanValue()
    {
        return m_valueSelector == VALUE_SELECTOR_BOOLEAN;
    }

    public byte getByteValue() 
    {
        if (!hasByteValue())
        {
            throw new IllegalStateException();
        }
        return m_byteValue;
    }
    public void setByteValue(byte a_value) 
    {
        m_byteValue = a_value;
        m_valueSelector = VALUE_SELECTOR_BYTE;
    }
    public boolean hasByteValue() 
    {
        return m_valueSelector == VALUE_SELECTOR_BYTE;
    }

    public short getShortValue()
    {
        if (!hasShortValue())
        {
            throw new IllegalStateException();
        }
        return m_shortValue;
    }
    public void setShortValue(short a_value)
    {
        m_shortValue = a_value;
        m_valueSelector = VALUE_SELECTOR_SHORT;
    }
    public boolean hasShortValue()
    {
        return m_valueSelector == VALUE_SELECTOR_SHORT;
    }

    public int getIntValue() 
    {
        if (!hasIntValue())
        {
            throw new IllegalStateException();
        }
        return m_intValue;
    }
    public void setIntValue(int a_value) 
    {
        m_intValue = a_value;
        m_valueSelector = VALUE_SELECTOR_INT;
    }
    public boolean hasIntValue() 
    {
        return m_valueSelector == VALUE_SELECTOR_INT;
    }

    public long getLongValue() 
    {
        if (m_valueSelector != VALUE_SELECTOR_LONG)
        {
            throw new IllegalStateException();
        }
        return m_longValue;
    }
    public void setLongValue(long a_value) 
    {
        m_longValue = a_value;
        m_valueSelector = VALUE_SELECTOR_LONG;
    }
    public boolean hasLongValue() 
    {
        return m_valueSelector == VALUE_SELECTOR_LONG;
    }

    public BigInteger getBigIntegerValue()
    {
        if (m_valueSelector != VALUE_SELECTOR_BIG_INTEGER)
        {
            throw new IllegalStateException();
        }
        return m_bigIntegerValue;
    }
    public void setBigIntegerValue(BigInteger a_value)
    {
        // Null is accepted, so hasBigIntegerValue() can be true while getBigIntegerValue() returns
        // null.
        m_bigIntegerValue = a_value;
        m_valueSelector = VALUE_SELECTOR_BIG_INTEGER;
    }
    public boolean hasBigIntegerValue()
    {
        return m_valueSelector == VALUE_SELECTOR_BIG_INTEGER;
    }

    public float getFloatValue()
    {
        if (m_valueSelector != VALUE_SELECTOR_FLOAT)
        {
            throw new IllegalStateException();
        }
        return m_floatValue;
    }
    public void setFloatValue(float a_value)
    {
        m_floatValue = a_value;
        m_valueSelector = VALUE_SELECTOR_FLOAT;
    }
    public boolean hasFloatValue()
    {
        return m_valueSelector == VALUE_SELECTOR_FLOAT;
    }

    public double getDoubleValue()
    {
        if (m_valueSelector != VALUE_SELECTOR_DOUBLE)
        {
            throw new IllegalStateException();
        }
        return m_doubleValue;
    }
    public void setDoubleValue(double a_value)
    {
        m_doubleValue = a_value;
        m_valueSelector = VALUE_SELECTOR_DOUBLE;
    }
    public boolean hasDoubleValue()
    {
        return m_valueSelector == VALUE_SELECTOR_DOUBLE;
    }

    public String getStringValue() 
    {
        if (!hasStringValue())
        {
            throw new IllegalStateException();
        }
        return m_stringValue;
    }
    public byte[] getStringValueAsBytes()
    {
        if (!hasStringValue())
        {
            throw new IllegalStateException();
        }
        // Bytes set through setStringValueAsBytes are returned unchanged. Otherwise the String is
        // encoded with the string type's charset, or the platform default charset without one.
        return (m_stringBytes != null) ? m_stringBytes : (m_type instanceof IStringType)
                ? m_stringValue.getBytes(((IStringType) m_type).getEncoding()) : m_stringValue.getBytes();
    }
    public void setStringValue(String a_value) 
    {
        if (a_value == null)
        {
            throw new NullPointerException();
        }
        // Null is rejected above, so the String encoding in getStringValueAsBytes always has a
        // non-null string to work on.
        m_stringValue = a_value;
        m_stringBytes = null;
        m_valueSelector = VALUE_SELECTOR_STRING;
    }
    public void setStringValueAsBytes(byte[] a_bytes) 
    {
        if (a_bytes == null)
        {
            throw new NullPointerException();
        }
        m_stringBytes = a_bytes;
        // The String form is decoded with the platform default charset, whatever m_type is. The
        // exact bytes are still kept in m_stringBytes for getStringValueAsBytes.
        m_stringValue = new String(a_bytes);
        m_valueSelector = VALUE_SELECTOR_STRING;
    }
    public boolean hasStringValue() 
    {
        return m_valueSelector == VALUE_SELECTOR_STRING;
    }

    public int getChoiceValue() 
    {
        if (!hasChoiceValue())
        {
            throw new IllegalStateException();
        }
        return m_choiceValue;
    }
    public void setChoiceValue(int a_value) 
    {
        m_choiceValue = a_value;
        m_valueSelector = VALUE_SELECTOR_CHOICE;
    }
    public boolean hasChoiceValue() 
    {
        return m_valueSelector == VALUE_SELECTOR_CHOICE;
    }

    public List<? extends XByteValue> getXByteValue() 
    {
        if (!hasXByteValue())
        {
            throw new IllegalStateException();
        }
        return m_xbyteValue;
    }
    public void setXByteValue(List<? extends XByteValue> a_value) 
    {
        // A null list is accepted and still marks the XByte kind as set.
        m_xbyteValue = a_value;
        m_valueSelector = VALUE_SELECTOR_XBYTE;
    }
    public boolean hasXByteValue() 
    {
        return m_valueSelector == VALUE_SELECTOR_XBYTE;
    }


    public String toString()
    {
        StringBuilder l_ret = new StringBuilder();
        
        l_ret.append("pos = ").append(getPos()).append("; ");
        l_ret.append("buf = ").append(getBuffer()).append("; ");
        // getValue reads the fields directly, without the checking getters, so toString never
        // throws. With no value set it prints "value = [undefined]".
        l_ret.append("value = ").append(getValue()).append("; ");
        l_ret.append("type = ").append(getType());
        
        return l_ret.toString();
    }
    
    public Object clone() 
    {
        try 
        {
            // super.clone copies every field shallowly, including the selector and all value
            // fields. The lines below then replace the two mutable holders the copy must not
            // share.
            TransformerContext l_ret = (TransformerContext) super.clone();
            if (m_buffer != null)
            {
                // The copy gets a new ByteBuffer with the same content appended, so writes to one
                // buffer do not show in the other. The guard is needed because setBuffer throws on
                // null.
                l_ret.setBuffer(new ByteBuffer().append(m_buffer));
            }
            if (m_xbyteValue != null)
            {
                // The copy gets a new list holding the same XByteValue elements, so changing one
                // list leaves the other unchanged, though both still point at the same elements.
                l_ret.m_xbyteValue = new ArrayList<XByteValue>(m_xbyteValue);
            }
            
            return l_ret;
        }
        catch(CloneNotSupportedException l_ex)
        {
            // The class implements Cloneable, so super.clone is not expected to fail. The checked
            // exception is wrapped so that clone does not have to declare it.
            throw new IllegalStateException(l_ex);
        }
    }
    
    /**
     * Boxes whichever field the selector names. This gives toString one Object to print without
     * going through the kind-specific getters.
     */
    private Object getValue()
    {
        Object l_ret;
        
        switch (m_valueSelector)
        {
            case VALUE_SELECTOR_BOOLEAN:
                l_ret = Boolean.valueOf(m_booleanValue);
                break;
            case VALUE_SELECTOR_CHOICE:
                l_ret = Integer.valueOf(m_choiceValue);
                break;
            case VALUE_SELECTOR_BYTE:
                l_ret = Byte.valueOf(m_byteValue);
                break;
            case VALUE_SELECTOR_SHORT:
                l_ret = Short.valueOf(m_shortValue);
                break;
            case VALUE_SELECTOR_INT:
                l_ret = Integer.valueOf(m_intValue);
                break;
            case VALUE_SELECTOR_LONG:
                l_ret = Long.valueOf(m_longValue);
                break;
            case VALUE_SELECTOR_BIG_INTEGER:
                l_ret = m_bigIntegerValue;
                break;
            case VALUE_SELECTOR_FLOAT:
                l_ret = new Float(m_floatValue);
                break;
            case VALUE_SELECTOR_DOUBLE:
                l_ret = new Double(m_doubleValue);
                break;
            case VALUE_SELECTOR_STRING:
                l_ret = m_stringValue;
                break;
            case VALUE_SELECTOR_XBYTE:
                l_ret = m_xbyteValue;
                break;
            default:
                // Covers VALUE_SELECTOR_UNDEFINED, which is the state after the constructor or
                // reset.
                l_ret =  "[undefined]";                 
        }
        
        return l_ret;
    }
}
