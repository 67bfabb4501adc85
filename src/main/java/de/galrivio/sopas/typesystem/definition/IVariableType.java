/*
 * Device variable: names and indexes, its type tree, optional default string, event and read-write
 * direction settings, view and write access references, refresh list and hash sync flags.
 */
package de.galrivio.sopas.typesystem.definition;

import java.util.Set;

public interface IVariableType {

   enum EventType {
      NO_EVENT, UNRELIABLE_EVENT
   }

   enum RWDirection {
      OUTPUT, BIDIRECTIONAL
   }

   String getName();

   String getFullName();

   String getCommunicationName();

   int getVariableIndex();

   int getEventIndex();

   ITypeElement getType();

   boolean hasDefaultValue();

   String getDefaultValue();

   EventType getProvideEvent();

   RWDirection getRWDirection();

   int getViewAccessRef();

   int getWriteAccessRef();

   Set<String> getRefreshList();

   boolean hasHashSync();

   boolean isSyncRelevant();

}
