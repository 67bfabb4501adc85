package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IIntType;

/**
 * Descriptor of the Int type (signed 16 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalIntType implements IIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.INT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.INT_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return Short.valueOf((short) 0);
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
