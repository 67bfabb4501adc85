package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IULIntType;

import java.math.BigInteger;

/**
 * Descriptor of the ULInt type (unsigned 64 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalULIntType implements IULIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.ULINT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.ULINT_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return BigInteger.ZERO;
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
