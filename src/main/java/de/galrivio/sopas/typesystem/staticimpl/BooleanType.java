/*
 * A boolean type whose default value starts as false. Its Builder takes no arguments and starts
 * from this class's defaults instead of BoolType's.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IBooleanType;

import java.util.Map;

public final class BooleanType extends BoolType implements IBooleanType {

   /**
    * BooleanType.Builder uses these defaults, while BoolXType.Builder uses
    * BoolType.createDefaultProperties.
    */
   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", false);
      return l_ret;
   }

   private BooleanType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends BoolType.Builder<BooleanType, Builder> {

      public Builder() {
          super(BooleanType.createDefaultProperties());
      }

      @Override
      public BooleanType build() {
         return new BooleanType(getProperties());
      }
   }
}
