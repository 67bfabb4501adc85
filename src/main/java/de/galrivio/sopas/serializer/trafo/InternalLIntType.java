package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.ILIntType;

/**
 * Descriptor of the LInt type (signed 64 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalLIntType implements ILIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.LINT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.LINT_MAX;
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
