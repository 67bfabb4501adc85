/*
 * Describes an unsigned 8-bit integer type held as Short values, default 0 and bounds 0 to 255;
 * the builder starts from these and build() passes the map on.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IUSIntType;

import java.util.Map;

public final class USIntType extends IntegerType implements IUSIntType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", (short) 0);
      l_ret.put("MinValue", (short) 0);
      // 255 is above Byte.MAX_VALUE, so the values need Short, and each literal is cast to keep
      // all three Short.
      l_ret.put("MaxValue", (short) 0xFF);
      return l_ret;
   }

   private USIntType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends IntegerType.Builder<USIntType, Builder> {
      public Builder() {
         super(USIntType.createDefaultProperties());
      }

      @Override
      public USIntType build() {
         return new USIntType(getProperties());
      }
   }
}
