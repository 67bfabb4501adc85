/*
 * LReal type whose defaults span all finite doubles with default 0.0.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ILRealType;

import java.util.Map;

public final class LRealType extends NumberType implements ILRealType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0D);
      // Negated Double.MAX_VALUE, not Double.MIN_VALUE, which is the smallest positive double, so
      // the range is symmetric about zero.
      l_ret.put("MinValue", -Double.MAX_VALUE);
      l_ret.put("MaxValue", Double.MAX_VALUE);
      return l_ret;
   }

   private LRealType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends NumberType.Builder<LRealType, Builder> {
      public Builder() {
         super(LRealType.createDefaultProperties());
      }

      @Override
      public LRealType build() {
         return new LRealType(getProperties());
      }
   }
}
