package de.galrivio.sopas.typesystem.definition;

/**
 * Type element holding one basic type.
 */
public interface IBasicTypeType extends ITypeElement {

   IBasicTypeElement getType();

}
