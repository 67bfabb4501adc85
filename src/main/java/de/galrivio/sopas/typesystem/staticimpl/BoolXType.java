package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IBoolXType;

import java.util.Map;

public final class BoolXType extends BoolType implements IBoolXType {
   /**
    * Every instance reports this width, whatever is in its properties.
    */
   private static final int WIDTH = 1;

   private BoolXType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public int getWidth() {
      return WIDTH;
   }

   /**
    * Reads the name that the Builder stored, on top of BoolType's defaults rather than
    * BooleanType's.
    */
   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   public static final class Builder extends BoolType.Builder<BoolXType, Builder> {

      public Builder(String arg_name) {
         super(BoolType.createDefaultProperties());
         getProperties().put("Name", arg_name);
      }

      @Override
      public BoolXType build() {
         return new BoolXType(getProperties());
      }
   }
}
