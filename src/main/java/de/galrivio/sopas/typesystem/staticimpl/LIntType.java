/*
 * LInt type whose defaults span the full long range with default 0.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ILIntType;

import java.util.Map;

public final class LIntType extends IntegerType implements ILIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      // 0L boxes as Long, matching bounds of -9223372036854775808 and 9223372036854775807.
      l_ret.put("DefaultValue", 0L);
      l_ret.put("MinValue", Long.MIN_VALUE);
      l_ret.put("MaxValue", Long.MAX_VALUE);
      return l_ret;
   }

   private LIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<LIntType, Builder> {
      public Builder() {
         super(LIntType.createDefaultProperties());
      }

      @Override
      public LIntType build() {
         return new LIntType(getProperties());
      }
   }
}
