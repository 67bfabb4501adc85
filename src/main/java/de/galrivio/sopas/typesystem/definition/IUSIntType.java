/*
 * Basic USInt type; range, fixed point and unit come from IIntegerNumberType.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IUSIntType extends IIntegerNumberType, IBasicTypeElement {
}
