package de.galrivio.sopas.serializer.nodes;

/**
 * Node without a value, e.g. the result of a method that returns nothing. Every typed accessor
 * throws DAInvalidTypeException.
 */
final class VoidNode extends NodeAdapter
{
    /**
     * Creates a root node.
     */
    VoidNode()
    {
        super();
    }
}
