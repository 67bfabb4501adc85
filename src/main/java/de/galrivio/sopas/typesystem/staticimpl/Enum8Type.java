/*
 * An enum type marked by IEnum8Type. Apart from its interface, it is built exactly like
 * Enum16Type, with EnumType defaults and preBuild called first.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IEnum8Type;

import java.util.Map;

public final class Enum8Type extends EnumType implements IEnum8Type {

   private Enum8Type(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends EnumType.Builder<Enum8Type, Builder> {
      public Builder() {
         super(EnumType.createDefaultProperties());
      }

      @Override
      public Enum8Type build() {
         // Called before construction, as in the other EnumType builders.
         preBuild();
         return new Enum8Type(getProperties());
      }
   }
}
