/*
 * The builder takes the field's name and width up front; the width sets MaxValue through
 * createDefaultProperties and is also stored as Width for getWidth, while build() passes the
 * resulting map to the private constructor.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IUIntXType;

import java.util.Map;

/**
 * Unsigned bit field of an XByte or Cont type. Its range follows from the width, e.g. 0 to 15 for
 * 4 bits; values are held as Integer.
 */
public final class UIntXType extends IntegerNumberType implements IUIntXType {

   static Map<String, ? super Object> createDefaultProperties(final int arg_width) {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0);
      l_ret.put("MinValue", 0);
      // For a width of 8: (1 << 8) - 1 = 256 - 1 = 255.
      l_ret.put("MaxValue", (1 << arg_width) - 1);
      return l_ret;
   }

   private UIntXType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   @Override
   public int getWidth() {
      // Unboxing is always possible since the builder constructor sets Width.
      return (Integer) getProperties().get("Width");
   }

   public static final class Builder extends IntegerNumberType.Builder<UIntXType, Builder> {
      public Builder(final String arg_name, final int arg_width) {
         super(UIntXType.createDefaultProperties(arg_width));
         // Name and Width have no defaults and are set only here.
         getProperties().put("Name", arg_name);
         getProperties().put("Width", arg_width);
      }

      @Override
      public UIntXType build() {
         return new UIntXType(getProperties());
      }
   }
}
