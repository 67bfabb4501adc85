/*
 * One named choice of an enum type and the integer value it stands for.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IChoiceType {

   String getName();

   int getValue();

}
