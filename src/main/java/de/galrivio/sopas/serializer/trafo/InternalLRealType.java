package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.ILRealType;

/**
 * Descriptor of the LReal type (64 bit float) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalLRealType implements ILRealType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.LREAL_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.LREAL_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return Double.valueOf(0d);
    }

    @Override
    public String getPhysicalUnit()
    {
        return null;
    }

    @Override
    public boolean hasPhysicalUnit()
    {
        return false;
    }

    @Override
    public double getPhysicalUnitFactor()
    {
        return 0.0;
    }
}
