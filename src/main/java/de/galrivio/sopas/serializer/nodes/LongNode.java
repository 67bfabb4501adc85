package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

/**
 * Type implementation for a long.
 */
final class LongNode extends NumberNode
{
    private long m_primitiveValue;
    private final long m_minVal;
    private final long m_maxVal;
    private Long m_objectValue;

    /**
     * Constructor for a top-level node. The default value
     * is assigned to the {@link #getLong()} method.
     * @param attributes Number attributes for type checking and defaults.
     */
    LongNode(IDANumberAttributes attributes)
    {
        super(attributes);
        // The default is not range-checked against min and max.
        m_primitiveValue = attributes.getDefaultValue().longValue();
        m_minVal = attributes.getMinValue().longValue();
        m_maxVal = attributes.getMaxValue().longValue();
        m_objectValue = null;
    }

    /**
     * Constructor for a child node.
     * @param attributes node attributes for type checking and defaults.
     * @param parent parent node, can be <code>null</code>
     * @param name node name
     */
    LongNode(IDANumberAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name, attributes);
        m_minVal = attributes.getMinValue().longValue();
        m_maxVal = attributes.getMaxValue().longValue();
        m_primitiveValue = attributes.getDefaultValue().longValue();
        m_objectValue = null;
    }

    @Override
    public Number getNumber() throws DAInvalidTypeException
    {
        // The boxed value is created lazily and kept until the next set clears it.
        if (m_objectValue == null)
        {
            m_objectValue = Long.valueOf(m_primitiveValue);
        }
        return m_objectValue;
    }

    @Override
    public void setNumber (Number value)
        throws DAInvalidTypeException, DAInvalidValueException
    {
        setValue(value);
    }

    @Override
    public Object getValue() throws DAInvalidTypeException
    {
        return getNumber();
    }

    @Override
    public void setValue(Object value)
        throws DAInvalidTypeException, DAInvalidValueException
    {
        checkType(Long.class, value);
        // The boxed value is assigned only after setLong, because setLong clears m_objectValue. If
        // setLong throws, the cache is left unchanged.
        Long l_longValue = Long.valueOf(((Number)value).longValue());
        setLong(l_longValue.longValue());
        m_objectValue = l_longValue;
    }

    /**
     * Get the primitive long type.
     * @return the current value.
     */
    long getLong()
    {
        return m_primitiveValue;
    }

    /**
     * Set the primitive <code>long</code> typed value.
     * @param value the new value.
     * @throws DAInvalidTypeException never, just for signature compatibility.
     * @throws DAInvalidValueException when value is out of range.
     */
    void setLong(long value) throws DAInvalidTypeException, DAInvalidValueException
    {
        // An out-of-range value throws before anything is stored, so the old value stays and no
        // event is sent.
        checkRange(value);

        m_primitiveValue = value;
        m_objectValue = null;
        getListenerSupport().valueChanged(this);
    }

    /**
     * Check if new value is allowed.
     * @param newValue new value
     * @throws DAInvalidTypeException never, just for signature compatibility.
     * @throws DAInvalidValueException value out of range
     */
    private void checkRange(long newValue)
        throws DAInvalidTypeException, DAInvalidValueException
    {
        // Both bounds are inclusive.
        if (newValue < m_minVal)
        {
            throw new DAInvalidValueException("Value too low");
        }

        if (newValue > m_maxVal)
        {
            throw new DAInvalidValueException("Value too high");
        }
    }
}
