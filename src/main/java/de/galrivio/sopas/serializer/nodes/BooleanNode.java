/*
 * Holds one boolean value for a node tree, starting from the default in its attributes. Both the
 * typed setter and the generic setValue end in setBoolean, so each route stores the value and
 * reports the change to the tree's listener support in the same way.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDABooleanAttributes;

/**
 * Type implementation for a boolean.
 */
final class BooleanNode extends NodeAdapter
{
    /**
     * Kept only so getBooleanAttributes can return it; the value itself is copied out at
     * construction.
     */
    private final IDABooleanAttributes m_attributes;
    /**
     * Starts as the attributes' default and needs no range check.
     */
    private boolean m_value;

    /**
     * Constructor for a top-level node.
     * @param attributes Boolean attributes for defaults.
     */
    BooleanNode(IDABooleanAttributes attributes)
    {
        super();
        m_attributes = attributes;
        m_value = attributes.getDefaultValue();
    }

    /**
     * Constructor for a child node.
     * @param attributes Boolean attributes for defaults.
     * @param parent Parent node
     * @param name name
     */
    BooleanNode(IDABooleanAttributes attributes, IInternalNode parent, String name)
    {
        super(parent, name);
        m_attributes = attributes;
        m_value = attributes.getDefaultValue();
    }

    @Override
    public boolean isBasicType()
    {
        return true;
    }

    @Override
    public boolean isBoolean()
    {
        return true;
    }

    @Override
    public boolean getBoolean() throws DAInvalidTypeException
    {
        return m_value;
    }

    @Override
    public void setBoolean(boolean value) throws DAInvalidTypeException
    {
        m_value = value;
        // The event fires on every call, even when the new value equals the old one.
        getListenerSupport().valueChanged(this);
    }

    @Override
    public Object getValue() throws DAInvalidTypeException
    {
        return Boolean.valueOf(m_value);
    }

    @Override
    public void setValue(Object value) throws DAInvalidTypeException, DAInvalidValueException
    {
        // Going through setBoolean keeps storing and notifying in one place.
        checkType(Boolean.class, value);
        setBoolean(((Boolean) value).booleanValue());
    }

    @Override
    public IDABooleanAttributes getBooleanAttributes() throws DAInvalidTypeException
    {
        return m_attributes;
    }
}
