/*
 * An enum type marked by IEnum16Type. Its Builder starts from the shared EnumType defaults and
 * calls preBuild before constructing, the same order that Enum8Type and EnumXType use.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IEnum16Type;

import java.util.Map;

public final class Enum16Type extends EnumType implements IEnum16Type {

   private Enum16Type(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends EnumType.Builder<Enum16Type, Builder> {
      public Builder() {
         super(EnumType.createDefaultProperties());
      }

      @Override
      public Enum16Type build() {
         // Runs before the constructor so that whatever it prepares is in place when the instance
         // is created.
         preBuild();
         return new Enum16Type(getProperties());
      }
   }
}
