package de.galrivio.sopas.typesystem.definition;

/**
 * A named element of a type tree: an array, a struct or a basic type wrapper.
 */
public interface ITypeElement {

   String getName();

   boolean isArray();

   IArrayType toArray();

   boolean isBasicType();

   IBasicTypeType toBasicType();

   boolean isStruct();

   IStructType toStruct();

}
