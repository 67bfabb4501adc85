/*
 * Basic Int type; range, fixed point and unit come from IIntegerNumberType.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IIntType extends IIntegerNumberType, IBasicTypeElement {
}
