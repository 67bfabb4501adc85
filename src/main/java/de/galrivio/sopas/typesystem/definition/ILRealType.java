/*
 * Basic LReal type with range, default value and optional physical unit.
 */
package de.galrivio.sopas.typesystem.definition;

public interface ILRealType extends INumberType, IBasicTypeElement {
}
