package de.galrivio.sopas.typesystem.definition;

/**
 * A number type with range, default value and optional physical unit.
 */
public interface INumberType {

   Number getMinValue();

   Number getMaxValue();

   Number getDefaultValue();

   String getPhysicalUnit();

   boolean hasPhysicalUnit();

   double getPhysicalUnitFactor();

}
