package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IBooleanType;

/**
 * Descriptor of the Bool type, for transformers that convert single boolean values.
 */
final class InternalBooleanType implements IBooleanType
{
    @Override
    public boolean getDefaultValue()
    {
        return false;
    }
}
