/*
 * Outgoing event by name, communication name and index, with an optional parameter.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IEventOutType {

   String getName();

   String getCommunicationName();

   int getEventIndex();

   boolean hasParameter();

   IParameterType getParameter();

}
