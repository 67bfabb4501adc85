/*
 * Basic LInt type; range, fixed point and unit come from IIntegerNumberType.
 */
package de.galrivio.sopas.typesystem.definition;

public interface ILIntType extends IIntegerNumberType, IBasicTypeElement {
}
