package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

/**
 * Type implementation for a byte.
 */
final class ByteNode extends NumberNode
{
    private byte m_primitiveValue;
    private final byte m_minVal;
    private final byte m_maxVal;
    private Byte m_objectValue;

    /**
     * Constructor for a top-level node. The default value
     * is assigned to the {@link #getByte()} method.
     * @param attributes Number attributes for type checking and defaults.
     */
    ByteNode(IDANumberAttributes attributes)
    {
        super(attributes);
        // The default is not range-checked against min and max.
        m_primitiveValue = attributes.getDefaultValue().byteValue();
        m_minVal = attributes.getMinValue().byteValue();
        m_maxVal = attributes.getMaxValue().byteValue();
        m_objectValue = null;
    }

    /**
     * Constructor for a child node.
     * @param attributes node attributes for type checking and defaults.
     * @param parent parent node, can be <code>null</code>
     * @param name node name
     */
    ByteNode(IDANumberAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name, attributes);
        m_minVal = attributes.getMinValue().byteValue();
        m_maxVal = attributes.getMaxValue().byteValue();
        m_primitiveValue = attributes.getDefaultValue().byteValue();
        m_objectValue = null;
    }

    @Override
    public Number getNumber() throws DAInvalidTypeException
    {
        // The boxed value is created lazily and kept until the next set clears it.
        if (m_objectValue == null)
        {
            m_objectValue = Byte.valueOf(m_primitiveValue);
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
        checkType(Byte.class, value);
        // The boxed value is assigned only after setByte, because setByte clears m_objectValue. If
        // setByte throws, the cache is left unchanged.
        Byte l_byteValue = Byte.valueOf(((Number)value).byteValue());
        setByte(l_byteValue.byteValue());
        m_objectValue = l_byteValue;
    }

    /**
     * Get the primitive byte type.
     * @return the current value.
     */
    byte getByte()
    {
        return m_primitiveValue;
    }

    /**
     * Set the primitive <code>byte</code> typed value.
     * @param value the new value.
     * @throws DAInvalidTypeException never, just for signature compatibility.
     * @throws DAInvalidValueException when value is out of range.
     */
    void setByte(byte value) throws DAInvalidTypeException, DAInvalidValueException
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
    private void checkRange(byte newValue)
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
