/*
 * Default value of a boolean type, shared by IBooleanType and IBoolXType.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IBoolType {

   boolean getDefaultValue();

}
