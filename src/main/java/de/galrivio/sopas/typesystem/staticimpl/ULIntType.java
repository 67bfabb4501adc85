/*
 * Describes an integer type whose default is BigInteger.ZERO and whose bounds are IULIntType's min
 * and max constants; the builder starts from these and build() passes the map on.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IULIntType;

import java.math.BigInteger;
import java.util.Map;

public final class ULIntType extends IntegerType implements IULIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      // The default is BigInteger.ZERO, not a boxed 0 or 0L, so code reading DefaultValue must
      // expect a BigInteger.
      l_ret.put("DefaultValue", BigInteger.ZERO);
      l_ret.put("MinValue", IULIntType.ULINT_MIN_VALUE);
      l_ret.put("MaxValue", IULIntType.ULINT_MAX_VALUE);
      return l_ret;
   }

   private ULIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<ULIntType, Builder> {
      public Builder() {
         super(ULIntType.createDefaultProperties());
      }

      @Override
      public ULIntType build() {
         return new ULIntType(getProperties());
      }
   }
}
