/*
 * Return value of a method: a struct type and an optional default string.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IReturnValueType {

   IStructType getStruct();

   boolean hasDefaultValue();

   String getDefaultValue();

}
