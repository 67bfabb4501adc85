/*
 * Boolean types keep their default under DefaultValue in the property map; createDefaultProperties
 * seeds false so getDefaultValue can unbox, and the builder overwrites it.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IBoolType;

import java.util.Map;

/**
 * Base of the boolean types Bool and BoolX; the default value is false unless set.
 */
public abstract class BoolType extends TypeBase implements IBoolType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", false);
      return l_ret;
   }

   BoolType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public boolean getDefaultValue() {
      // Unboxing throws NullPointerException if the constructor's map lacks DefaultValue, as one
      // not from createDefaultProperties may.
      return (Boolean) getProperties().get("DefaultValue");
   }

   public abstract static class Builder<T extends BoolType, B extends Builder<T, B>> extends TypeBase.Builder<T, B> {

      Builder(final Map<String, ? super Object> arg_properties) {
         super(arg_properties);
      }

      /**
       * Stores a boxed Boolean, so the cast in getDefaultValue always succeeds.
       */
      public B defaultValue(final boolean arg_value) {
         getProperties().put("DefaultValue", arg_value);
         return self();
      }
   }
}
