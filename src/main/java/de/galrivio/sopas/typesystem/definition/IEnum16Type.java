/*
 * Basic Enum16 type: enum choices and default, usable in a basic type wrapper.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IEnum16Type extends IEnumType, IBasicTypeElement {
}
