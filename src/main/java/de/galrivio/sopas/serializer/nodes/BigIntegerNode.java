package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

import java.math.BigInteger;

/**
 * Type implementation for a big integer (unsigned 64 bit values).
 */
final class BigIntegerNode extends NumberNode
{
    private BigInteger m_value;
    private final BigInteger m_minVal;
    private final BigInteger m_maxVal;

    /**
     * Constructor for a top-level node.
     * @param attributes Number attributes for type checking and defaults.
     */
    BigIntegerNode(IDANumberAttributes attributes)
    {
        super(attributes);
        m_value = toBigInteger(attributes.getDefaultValue());
        m_minVal = toBigInteger(attributes.getMinValue());
        m_maxVal = toBigInteger(attributes.getMaxValue());
    }

    /**
     * Constructor for a child node.
     * @param attributes node attributes for type checking and defaults.
     * @param parent parent node
     * @param name node name
     */
    BigIntegerNode(IDANumberAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name, attributes);
        m_minVal = toBigInteger(attributes.getMinValue());
        m_maxVal = toBigInteger(attributes.getMaxValue());
        m_value = toBigInteger(attributes.getDefaultValue());
    }

    @Override
    public Number getNumber() throws DAInvalidTypeException
    {
        return m_value;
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
        // Only a BigInteger passes the type check.
        checkType(BigInteger.class, value);
        final BigInteger l_value = (BigInteger) value;
        // Both bounds are inclusive. A rejected value leaves the node unchanged and silent.
        if (l_value.compareTo(m_minVal) < 0)
        {
            throw new DAInvalidValueException("Value too low");
        }
        if (l_value.compareTo(m_maxVal) > 0)
        {
            throw new DAInvalidValueException("Value too high");
        }
        m_value = l_value;
        getListenerSupport().valueChanged(this);
    }

    private static BigInteger toBigInteger(Number number)
    {
        return number instanceof BigInteger ? (BigInteger) number : BigInteger.valueOf(number.longValue());
    }
}
