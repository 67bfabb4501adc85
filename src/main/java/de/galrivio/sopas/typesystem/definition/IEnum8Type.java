/*
 * Basic Enum8 type: enum choices and default, usable in a basic type wrapper.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IEnum8Type extends IEnumType, IBasicTypeElement {
}
