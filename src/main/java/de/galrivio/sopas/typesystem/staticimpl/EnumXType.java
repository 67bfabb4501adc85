/*
 * A named enum element with a width that the caller gives, unlike BoolXType's fixed width of 1.
 * Name and Width are stored on top of the EnumType defaults, and build calls preBuild before
 * constructing, as Enum8Type and Enum16Type do.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IEnumXType;

import java.util.Map;

public final class EnumXType extends EnumType implements IEnumXType {

   private EnumXType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }
   
   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   @Override
   public int getWidth() {
      // Unboxes the stored width; the Builder always sets it from an int, so built instances never
      // fail to unbox it.
      return (Integer) getProperties().get("Width");
   }

   public static final class Builder extends EnumType.Builder<EnumXType, Builder> {
      /**
       * Name and width are required and are written after the defaults.
       */
      public Builder(final String arg_name, final int arg_width) {
         super(EnumType.createDefaultProperties());
         getProperties().put("Name", arg_name);
         getProperties().put("Width", arg_width);
      }

      @Override
      public EnumXType build() {
         preBuild();
         return new EnumXType(getProperties());
      }
   }
}
