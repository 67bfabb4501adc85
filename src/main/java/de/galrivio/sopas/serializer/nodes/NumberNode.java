package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDANumberAttributes;

/**
 * Base for all number nodes: a basic type holding one number within the range of its
 * attributes.
 */
abstract class NumberNode extends NodeAdapter
{
    private final IDANumberAttributes m_attributes;

    /**
     * Constructor for a top-level node.
     * @param attributes Number attributes for type checking and defaults.
     */
    NumberNode(IDANumberAttributes attributes)
    {
        super();
        m_attributes = attributes;
    }

    /**
     * Constructor for a child node.
     * @param parent parent node
     * @param name node name
     * @param attributes Number attributes for type checking and defaults.
     */
    NumberNode(IInternalNode parent, String name, IDANumberAttributes attributes)
    {
        super(parent, name);
        m_attributes = attributes;
    }

    @Override
    public boolean isBasicType()
    {
        return true;
    }

    @Override
    public boolean isNumber()
    {
        return true;
    }

    @Override
    public IDANumberAttributes getNumberAttributes() throws DAInvalidTypeException
    {
        return m_attributes;
    }
}
