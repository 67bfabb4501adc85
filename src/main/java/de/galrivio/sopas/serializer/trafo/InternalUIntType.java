package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IUIntType;

/**
 * Descriptor of the UInt type (unsigned 16 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalUIntType implements IUIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.UINT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.UINT_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return Integer.valueOf(0);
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

    @Override
    public String getFixedPointBase()
    {
        return "";
    }

    @Override
    public Integer getFixedPointPosition()
    {
        return Integer.valueOf(0);
    }
}
