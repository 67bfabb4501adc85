/*
 * Signed bit field whose bounds come from its width when the builder is made; name and width go
 * into the same property map. Later minValue or maxValue calls on the builder overwrite the
 * derived bounds.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IIntXType;

import java.util.Map;

/**
 * Signed bit field of an XByte or Cont type. Its range follows from the width, e.g. -8 to 7 for
 * 4 bits; values are held as Short.
 */
public final class IntXType extends IntegerNumberType implements IIntXType {

   static Map<String, ? super Object> createDefaultProperties(final int arg_width) {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", (short) 0);
      // For width 4, 1 << 3 is 8, giving -8 and 8 - 1 = 7; for width 16 the bounds are -32768 and
      // 32767.
      l_ret.put("MinValue", (short) -(1 << (arg_width - 1)));
      l_ret.put("MaxValue", (short) ((1 << (arg_width - 1)) - 1));
      return l_ret;
   }

   private IntXType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   @Override
   public int getWidth() {
      // Unboxes the Integer put by the builder constructor.
      return (Integer) getProperties().get("Width");
   }

   public static final class Builder extends IntegerNumberType.Builder<IntXType, Builder> {
      public Builder(final String arg_name, final int arg_width) {
         super(IntXType.createDefaultProperties(arg_width));
         // Name and width are stored at once, so getName and getWidth work on any built element.
         getProperties().put("Name", arg_name);
         getProperties().put("Width", arg_width);
      }

      @Override
      public IntXType build() {
         return new IntXType(getProperties());
      }
   }
}
