package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.ISIntType;

/**
 * Descriptor of the SInt type (signed 8 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalSIntType implements ISIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.SINT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.SINT_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return Byte.valueOf((byte) 0);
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
