/*
 * Describes a signed 8-bit integer type: default 0 and bounds -128 to 127 as Byte values, which
 * the builder starts from and build() passes to the private constructor.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ISIntType;

import java.util.Map;

public final class SIntType extends IntegerType implements ISIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      // The cast keeps the default a Byte like its bounds; an int literal would box to Integer.
      l_ret.put("DefaultValue", (byte) 0);
      l_ret.put("MinValue", Byte.MIN_VALUE);
      l_ret.put("MaxValue", Byte.MAX_VALUE);
      return l_ret;
   }

   private SIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<SIntType, Builder> {
      public Builder() {
         super(SIntType.createDefaultProperties());
      }

      @Override
      public SIntType build() {
         return new SIntType(getProperties());
      }
   }
}
