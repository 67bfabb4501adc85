/*
 * Parameter of a method or event: a struct type and an optional default string.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IParameterType {

   IStructType getStruct();

   boolean hasDefaultValue();

   String getDefaultValue();

}
