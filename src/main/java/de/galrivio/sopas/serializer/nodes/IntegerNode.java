package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

/**
 * Type implementation for an integer.
 */
final class IntegerNode extends NumberNode
{
    private int m_primitiveValue;
    private final int m_minVal;
    private final int m_maxVal;
    private Integer m_objectValue;

    /**
     * Constructor for a top-level node. The default value
     * is assigned to the {@link #getInt()} method.
     * @param attributes Number attributes for type checking and defaults.
     */
    IntegerNode(IDANumberAttributes attributes)
    {
        super(attributes);
        // The default is not range-checked against min and max.
        m_primitiveValue = attributes.getDefaultValue().intValue();
        m_minVal = attributes.getMinValue().intValue();
        m_maxVal = attributes.getMaxValue().intValue();
        m_objectValue = null;
    }

    /**
     * Constructor for a child node.
     * @param attributes node attributes for type checking and defaults.
     * @param parent parent node, can be <code>null</code>
     * @param name node name
     */
    IntegerNode(IDANumberAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name, attributes);
        m_minVal = attributes.getMinValue().intValue();
        m_maxVal = attributes.getMaxValue().intValue();
        m_primitiveValue = attributes.getDefaultValue().intValue();
        m_objectValue = null;
    }

    @Override
    public Number getNumber() throws DAInvalidTypeException
    {
        // The boxed value is created lazily and kept until the next set clears it.
        if (m_objectValue == null)
        {
            m_objectValue = Integer.valueOf(m_primitiveValue);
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
        checkType(Integer.class, value);
        // The boxed value is assigned only after setInt, because setInt clears m_objectValue. If
        // setInt throws, the cache is left unchanged.
        Integer l_intValue = Integer.valueOf(((Number)value).intValue());
        setInt(l_intValue.intValue());
        m_objectValue = l_intValue;
    }

    /**
     * Get the primitive int type.
     * @return the current value.
     */
    int getInt()
    {
        return m_primitiveValue;
    }

    /**
     * Set the primitive <code>int</code> typed value.
     * @param value the new value.
     * @throws DAInvalidTypeException never, just for signature compatibility.
     * @throws DAInvalidValueException when value is out of range.
     */
    void setInt(int value) throws DAInvalidTypeException, DAInvalidValueException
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
    private void checkRange(int newValue)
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
