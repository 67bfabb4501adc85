/*
 * Int type whose defaults span the full short range, -32768 to 32767, with default 0 held as
 * Short; build() wraps the builder's property map.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IIntType;

import java.util.Map;

public final class IntType extends IntegerType implements IIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      // Cast to short so the default boxes as Short, the same kind as the bounds.
      l_ret.put("DefaultValue", (short) 0);
      l_ret.put("MinValue", Short.MIN_VALUE);
      l_ret.put("MaxValue", Short.MAX_VALUE);
      return l_ret;
   }

   private IntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<IntType, Builder> {
      public Builder() {
         super(IntType.createDefaultProperties());
      }

      @Override
      public IntType build() {
         // Passes the builder's map, so any minValue, maxValue or defaultValue calls replace these
         // defaults.
         return new IntType(getProperties());
      }
   }
}
