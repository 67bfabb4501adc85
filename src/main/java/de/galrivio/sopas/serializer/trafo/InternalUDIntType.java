package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IUDIntType;

/**
 * Descriptor of the UDInt type (unsigned 32 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalUDIntType implements IUDIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.UDINT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.UDINT_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return Long.valueOf(0L);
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
