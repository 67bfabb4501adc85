/*
 * Basic Real type with range, default value and optional physical unit.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IRealType extends INumberType, IBasicTypeElement {
}
