package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IDIntType;

/**
 * Descriptor of the DInt type (signed 32 bit) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalDIntType implements IDIntType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.DINT_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.DINT_MAX;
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
