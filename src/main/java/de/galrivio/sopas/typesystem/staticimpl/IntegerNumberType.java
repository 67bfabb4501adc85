/*
 * Adds fixed point base and position to number types. The builder fills in DECIMAL and 0 only
 * where the incoming default map lacks them, so a subclass's own defaults survive.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IIntegerNumberType;

import java.util.Map;

/**
 * Base of the integral number types. A fixed point position of 0 means a plain integer.
 */
public abstract class IntegerNumberType extends NumberType implements IIntegerNumberType {

   IntegerNumberType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getFixedPointBase() {
      return (String) getProperties().get("FixedPointBase");
   }

   @Override
   public Integer getFixedPointPosition() {
      // Boxed Integer: null only when the map lacks the key, which a builder-made map never does.
      return (Integer) getProperties().get("FixedPointPosition");
   }

   public abstract static class Builder<T extends IntegerNumberType, B extends Builder<T, B>> extends NumberType.Builder<T, B> {

      Builder(final Map<String, ? super Object> arg_properties) {
         super(arg_properties);
         // Tested with containsKey rather than overwritten, so a default map that already names a
         // base keeps it.
         if (!arg_properties.containsKey("FixedPointBase")) {
            getProperties().put("FixedPointBase", "DECIMAL");
         }
         if (!arg_properties.containsKey("FixedPointPosition")) {
            getProperties().put("FixedPointPosition", 0);
         }
      }

      /**
       * Any string is stored as given; no check against known bases.
       */
      public B fixedPointBase(final String arg_value) {
         getProperties().put("FixedPointBase", arg_value);
         return self();
      }

      public B fixedPointPosition(final int arg_value) {
         getProperties().put("FixedPointPosition", arg_value);
         return self();
      }
   }
}
