/*
 * Describes an unsigned 16-bit integer type held as Integer values, default 0 and bounds 0 to
 * 65535; the builder starts from these and build() passes the map on.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IUIntType;

import java.util.Map;

public final class UIntType extends IntegerType implements IUIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0);
      l_ret.put("MinValue", 0);
      // 0xFFFF is 65535, above Short.MAX_VALUE, so a Short could not hold it.
      l_ret.put("MaxValue", 0xFFFF);
      return l_ret;
   }

   private UIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<UIntType, Builder> {
      public Builder() {
         super(UIntType.createDefaultProperties());
      }

      @Override
      public UIntType build() {
         return new UIntType(getProperties());
      }
   }
}
