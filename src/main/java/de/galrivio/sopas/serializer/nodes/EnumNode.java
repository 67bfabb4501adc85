package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDAChoiceAttributes;
import de.galrivio.sopas.device.apiimpl.DAChoice;

/**
 * Type implementation for a enumeration.
 */
final class EnumNode extends NodeAdapter
{
    private final IDAChoiceAttributes m_attributes;
    private IDAChoice m_value;

    /**
     * Constructor for a top-level node.
     * @param attributes Choice attributes for type checking and defaults.
     */
    EnumNode(IDAChoiceAttributes attributes)
    {
        super();

        m_attributes = attributes;

        //The default value is used as initial value.
        m_value = m_attributes.getDefaultValue();
    }

    /**
     * Constructor for a child node.
     * @param attributes Choice attributes for type checking and defaults.
     * @param parent Parent node
     * @param name name
     */
    EnumNode(IDAChoiceAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name);

        m_attributes = attributes;
        m_value = m_attributes.getDefaultValue();
    }

    @Override
    public boolean isBasicType()
    {
        return true;
    }

    @Override
    public boolean isChoice()
    {
        return true;
    }

    @Override
    public IDAChoice getChoice() throws DAInvalidTypeException
    {
        return m_value;
    }

    @Override
    public Object getValue() throws DAInvalidTypeException
    {
        return getChoice();
    }

    @Override
    public void setChoice(IDAChoice choice)
        throws DAInvalidTypeException, DAInvalidValueException
    {
        // The choice is looked up by its numeric value. A null choice throws NullPointerException
        // here.
        final IDAChoice l_internalChoice = m_attributes.getEnum().getChoice(choice.getValue());

        //Both the numerical value and the label must match the
        //choice defined in the enumeration.
        if (l_internalChoice == null
            || l_internalChoice.getValue() != choice.getValue()
            || !l_internalChoice.getLabel().equals(choice.getLabel()))
        {
            throw new DAInvalidValueException("Value not in range");
        }
        // The enumeration's own instance is stored, not the caller's object.
        m_value = l_internalChoice;
        getListenerSupport().valueChanged(this);
    }

    @Override
    public void setValue(Object value)
        throws DAInvalidTypeException, DAInvalidValueException
    {
        // Only DAChoice instances pass the type check, so other IDAChoice implementations are
        // rejected here.
        checkType(DAChoice.class, value);
        setChoice((DAChoice)value);
    }

    int getChoiceValue()
    {
        return m_value.getValue();
    }

    void setChoiceValue(int value) throws DAInvalidValueException
    {
        // Only the numeric value is checked, and unlike setChoice no change event is sent.
        final IDAChoice l_newValue = m_attributes.getEnum().getChoice(value);

        if (l_newValue == null)
        {
            throw new DAInvalidValueException("Value not in range");
        }
        m_value = l_newValue;
    }

    @Override
    public IDAChoiceAttributes getChoiceAttributes()
        throws DAInvalidTypeException
    {
        return m_attributes;
    }
}
