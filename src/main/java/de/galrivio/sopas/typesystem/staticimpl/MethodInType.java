/*
 * Method description that its builder assembles into the TypeBase property map. Name and index are
 * set in the builder constructor; parameter, return value, timeout, communication name and
 * asynchronous flag are optional puts. Each has method tests its property for null, so an absent
 * key and an explicit null both read as absent. Access reference, method type and refresh list are
 * fixed answers, not properties.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IParameterType;
import de.galrivio.sopas.typesystem.definition.IReturnValueType;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A method built in code: invocable from user level run (0), synchronous unless set, with no
 * execution timeout unless set.
 */
public final class MethodInType extends TypeBase implements IMethodInType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      // Seeded so isAsynchronous can unbox without a null check when the builder never sets it.
      l_ret.put("Asynchronous", false);
      return l_ret;
   }

   private MethodInType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   @Override
   public String getCommunicationName() {
      return (String) getProperties().get("CommunicationName");
   }

   @Override
   public int getMethodIndex() {
      // Unboxing relies on the builder constructor having stored the index.
      return (Integer) getProperties().get("MethodIndex");
   }

   @Override
   public int getInvocationAccessRef() {
      return 0;
   }

   @Override
   public boolean hasParameter() {
      // Passing null to Builder.parameter leaves this false.
      return getParameter() != null;
   }

   @Override
   public IParameterType getParameter() {
      return (IParameterType) getProperties().get("Parameter");
   }

   @Override
   public boolean hasReturnValue() {
      return getReturnValue() != null;
   }

   @Override
   public IReturnValueType getReturnValue() {
      return (IReturnValueType) getProperties().get("ReturnValue");
   }

   @Override
   public boolean hasExecutionTimeout() {
      // Any stored int, 0 included, counts as a timeout.
      return getProperties().get("ExecutionTimeout") != null;
   }

   /**
    * Returns -1 when no timeout is set.
    */
   @Override
   public int getExecutionTimeout() {
      // The cast is reached only after the null check, so unboxing cannot throw;
      // executionTimeout(500) gives 500.
      return hasExecutionTimeout() ? (Integer) getProperties().get("ExecutionTimeout") : -1;
   }

   @Override
   public boolean isAsynchronous() {
      // Never null for a builder-made method: the default map seeds false and the setter takes a
      // primitive.
      return (Boolean) getProperties().get("Asynchronous");
   }

   @Override
   public MethodType getMethodType() {
      return MethodType.NORMAL;
   }

   @Override
   public Set<String> getRefreshList() {
      // Shared immutable empty set; adding to it throws UnsupportedOperationException.
      return Collections.emptySet();
   }

   public static final class Builder extends TypeBase.Builder<MethodInType, Builder> {

      /**
       * Name and index are the only required values, hence constructor arguments rather than
       * setters.
       */
      public Builder(final String arg_name, final int arg_index) {
         super(MethodInType.createDefaultProperties());
         getProperties().put("Name", arg_name);
         getProperties().put("MethodIndex", arg_index);
      }

      public Builder parameter(final IParameterType arg_value) {
         getProperties().put("Parameter", arg_value);
         return this;
      }

      public Builder returnValue(final IReturnValueType arg_value) {
         getProperties().put("ReturnValue", arg_value);
         return this;
      }

      public Builder asynchronous(final boolean arg_value) {
         getProperties().put("Asynchronous", arg_value);
         return this;
      }

      public Builder executionTimeout(final int arg_value) {
         getProperties().put("ExecutionTimeout", arg_value);
         return this;
      }

      /**
       * Without this call getCommunicationName returns null.
       */
      public Builder communicationName(final String arg_value) {
         getProperties().put("CommunicationName", arg_value);
         return this;
      }

      @Override
      public MethodInType build() {
         return new MethodInType(getProperties());
      }
   }
}
