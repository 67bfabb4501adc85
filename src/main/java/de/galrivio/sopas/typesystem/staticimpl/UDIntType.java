/*
 * Describes an unsigned 32-bit integer type held as Long values, default 0 and bounds 0 to
 * 4294967295; the builder starts from these and build() passes the map on.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IUDIntType;

import java.util.Map;

public final class UDIntType extends IntegerType implements IUDIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0L);
      l_ret.put("MinValue", 0L);
      // The L suffix matters: without it 0xFFFFFFFF is the int -1.
      l_ret.put("MaxValue", 0xFFFFFFFFL);
      return l_ret;
   }

   private UDIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<UDIntType, Builder> {
      public Builder() {
         super(UDIntType.createDefaultProperties());
      }

      @Override
      public UDIntType build() {
         return new UDIntType(getProperties());
      }
   }
}
