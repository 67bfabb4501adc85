package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

/**
 * Type implementation for a float.
 */
final class FloatNode extends NumberNode
{
    private float m_primitiveValue;
    private final float m_minVal;
    private final float m_maxVal;
    private Float m_objectValue;

    /**
     * Constructor for a top-level node. The default value
     * is assigned to the {@link #getFloat()} method.
     * @param attributes Number attributes for type checking and defaults.
     */
    FloatNode(IDANumberAttributes attributes)
    {
        super(attributes);
        m_primitiveValue = attributes.getDefaultValue().floatValue();
        m_minVal = attributes.getMinValue().floatValue();
        m_maxVal = attributes.getMaxValue().floatValue();
        m_objectValue = null;
    }

    /**
     * Constructor for a child node.
     * @param attributes node attributes for type checking and defaults.
     * @param parent parent node, can be <code>null</code>
     * @param name node name
     */
    FloatNode(IDANumberAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name, attributes);
        m_minVal = attributes.getMinValue().floatValue();
        m_maxVal = attributes.getMaxValue().floatValue();
        m_primitiveValue = attributes.getDefaultValue().floatValue();
        m_objectValue = null;
    }

    @Override
    public Number getNumber() throws DAInvalidTypeException
    {
        if (m_objectValue == null)
        {
            m_objectValue = Float.valueOf(m_primitiveValue);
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
        checkType(Float.class, value);
        // setFloat may snap the value to a limit. It also clears m_objectValue, so the cache is
        // assigned afterwards.
        setFloat(((Float)value).floatValue());
        m_objectValue = (m_primitiveValue == ((Float)value).floatValue()) ? (Float)value : null;
    }

    /**
     * Get the primitive float type.
     * @return the current value.
     */
    float getFloat()
    {
        return m_primitiveValue;
    }

    /**
     * Set the primitive <code>float</code> typed value.
     * @param value the new value.
     * @throws DAInvalidTypeException never, just for signature compatibility.
     * @throws DAInvalidValueException when value is out of range.
     */
    void setFloat(float value) throws DAInvalidTypeException, DAInvalidValueException
    {
        // An out-of-range value throws before assignment, leaving the old value and sending no
        // event.
        m_primitiveValue = checkRange(value);
        m_objectValue = null;
        getListenerSupport().valueChanged(this);
    }

    /**
     * Add ULPS to the given value.
     * See {@link #checkRange(double)}.
     * @param val Base value
     * @param ulps amount of ULPS to be added
     * @return the value shifted by the given amount of ULPS
     */
    private float addULPs(float val, long ulps)
    {
        // Moves the raw bit pattern. For negative values the sign is flipped so positive ulps
        // always move toward positive infinity, e.g. 1.0 plus 1 ULP is 1.0000001.
        return Float.intBitsToFloat(Float.floatToRawIntBits(val) + (int) (val < 0.0f ? -ulps : ulps));
    }

    /**
     * Check if new value is allowed.
     * @param newValue new value
     * @return the accepted value, snapped to the range limit if it is off by one ULP
     * @throws DAInvalidTypeException never, just for signature compatibility.
     * @throws DAInvalidValueException value out of range
     */
    private float checkRange(float newValue)
        throws DAInvalidTypeException, DAInvalidValueException
    {
        // A value one ULP below the minimum is snapped to it. With a minimum of 1.0, the value
        // 0.99999994 becomes 1.0; anything lower throws. NaN fails both comparisons and is
        // returned unchanged.
        if (newValue < m_minVal)
        {
            //if supplied value fits into our range with 1 ULP added
            if (addULPs(newValue, 1) == m_minVal)
            {
                newValue = m_minVal;
            }
            else
            {
                throw new DAInvalidValueException("Value too low");
            }
        }
        else if (newValue > m_maxVal)
        {
            //if supplied value fits into our range with 1 ULP deleted
            if (addULPs(newValue, -1) == m_maxVal)
            {
                newValue = m_maxVal;
            }
            else
            {
                throw new DAInvalidValueException("Value too high");
            }
        }
        return newValue;
    }
}
