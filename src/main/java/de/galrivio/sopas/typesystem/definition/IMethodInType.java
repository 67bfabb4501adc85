/*
 * Callable method: name, communication name and index, access reference, optional parameter,
 * return value and timeout, call kind, asynchronous flag and refresh list, each optional part
 * paired with a has test.
 */
package de.galrivio.sopas.typesystem.definition;

import java.util.Set;

public interface IMethodInType {

   enum MethodType {
      NORMAL, DEVICE_RESET
   }

   String getName();

   String getCommunicationName();

   int getMethodIndex();

   int getInvocationAccessRef();

   boolean hasParameter();

   IParameterType getParameter();

   boolean hasReturnValue();

   IReturnValueType getReturnValue();

   boolean hasExecutionTimeout();

   int getExecutionTimeout();

   boolean isAsynchronous();

   MethodType getMethodType();

   Set<String> getRefreshList();

}
