/*
 * Basic Bool type: a boolean default that a basic type wrapper can hold.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IBooleanType extends IBoolType, IBasicTypeElement {
}
