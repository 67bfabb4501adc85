/*
 * Describes a float number type: createDefaultProperties fills a map with default 0 and the full
 * finite float range, the builder starts from that map, and build() passes it to the private
 * constructor.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IRealType;

import java.util.Map;

public final class RealType extends NumberType implements IRealType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0F);
      // Float.MIN_VALUE is the smallest positive float, so the lowest bound is the negated
      // maximum.
      l_ret.put("MinValue", -Float.MAX_VALUE);
      l_ret.put("MaxValue", Float.MAX_VALUE);
      return l_ret;
   }

   private RealType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends NumberType.Builder<RealType, Builder> {
      public Builder() {
         super(RealType.createDefaultProperties());
      }

      @Override
      public RealType build() {
         return new RealType(getProperties());
      }
   }
}
