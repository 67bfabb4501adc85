/*
 * An integer type whose defaults are a value of 0 and a range from Integer.MIN_VALUE to
 * Integer.MAX_VALUE. The bounds are stored as Integer objects, so TypeUtil.checkMinMaxValue finds
 * two DIntTypes with default bounds equal.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IDIntType;

import java.util.Map;

public final class DIntType extends IntegerType implements IDIntType {

   /**
    * These are only starting values; the inherited builder setters can replace them before build.
    */
   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0);
      l_ret.put("MinValue", Integer.MIN_VALUE);
      l_ret.put("MaxValue", Integer.MAX_VALUE);
      return l_ret;
   }
   
   private DIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<DIntType, Builder> {
      public Builder() {
         super(DIntType.createDefaultProperties());
      }

      @Override
      public DIntType build() {
         return new DIntType(getProperties());
      }
   }
}
