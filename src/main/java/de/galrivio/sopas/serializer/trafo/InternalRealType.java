package de.galrivio.sopas.serializer.trafo;

import de.galrivio.sopas.typesystem.definition.IRealType;

/**
 * Descriptor of the Real type (32 bit float) with its full value range and no physical unit, for
 * transformers that convert single values of this type.
 */
final class InternalRealType implements IRealType
{
    @Override
    public Number getMinValue()
    {
        return TypeCode.REAL_MIN;
    }

    @Override
    public Number getMaxValue()
    {
        return TypeCode.REAL_MAX;
    }

    @Override
    public Number getDefaultValue()
    {
        return Float.valueOf(0f);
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
