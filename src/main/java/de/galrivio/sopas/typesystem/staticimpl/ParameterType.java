/*
 * Presents a given struct as a parameter type: the builder puts the struct under the "Struct" key
 * of an empty property map, build() hands that map to the private constructor, and getStruct()
 * reads it back.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IParameterType;
import de.galrivio.sopas.typesystem.definition.IStructType;

import java.util.Map;

/**
 * A struct built in code, with no default value of its own: its elements carry the defaults.
 */
public final class ParameterType extends TypeBase implements IParameterType {

   private ParameterType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public IStructType getStruct() {
      // The cast holds because only the builder fills this key, with an IStructType or null.
      return (IStructType) getProperties().get("Struct");
   }

   @Override
   public boolean hasDefaultValue() {
      return false;
   }

   @Override
   public String getDefaultValue() {
      return null;
   }

   public static final class Builder extends TypeBase.Builder<ParameterType, Builder> {

      public Builder(final IStructType arg_struct) {
         super(TypeBase.createDefaultProperties());
         getProperties().put("Struct", arg_struct);
      }

      @Override
      public ParameterType build() {
         return new ParameterType(getProperties());
      }
   }
}
