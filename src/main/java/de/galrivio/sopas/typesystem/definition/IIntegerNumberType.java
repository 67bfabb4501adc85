package de.galrivio.sopas.typesystem.definition;

/**
 * An integral number type, optionally read as fixed point.
 */
public interface IIntegerNumberType extends INumberType {

   String getFixedPointBase();

   Integer getFixedPointPosition();

}
