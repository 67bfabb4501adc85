/*
 * Range, default value and physical unit of number types, all read from the TypeBase property map
 * by key. Subclass default maps supply MinValue, MaxValue and DefaultValue; the builder adds a
 * PhysicalUnitFactor of 0.0 when missing, and its setters overwrite any of them. Getters return
 * Number so each subtype keeps its own boxed kind, e.g. Short for IntType and Long for LIntType.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.INumberType;

import java.util.Map;

/**
 * Base of the number types: range, default value and physical unit. A physical unit factor of 0
 * means none is given.
 */
public abstract class NumberType extends TypeBase implements INumberType {

   NumberType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public Number getMinValue() {
      return (Number) getProperties().get("MinValue");
   }

   @Override
   public Number getMaxValue() {
      return (Number) getProperties().get("MaxValue");
   }

   @Override
   public Number getDefaultValue() {
      return (Number) getProperties().get("DefaultValue");
   }

   @Override
   public String getPhysicalUnit() {
      // Null unless physicalUnit was called on the builder.
      return (String) getProperties().get("PhysicalUnit");
   }

   @Override
   public boolean hasPhysicalUnit() {
      // Only a null unit counts as absent; an empty string still counts as a unit.
      return getPhysicalUnit() != null;
   }

   @Override
   public double getPhysicalUnitFactor() {
      // Unboxing works for builder-made types, as the constructor default and the setter both
      // store a Double.
      return (Double) getProperties().get("PhysicalUnitFactor");
   }

   public abstract static class Builder<T extends NumberType, B extends Builder<T, B>> extends TypeBase.Builder<T, B> {

      Builder(final Map<String, ? super Object> arg_properties) {
         super(arg_properties);
         // Added only when absent, so a default map that already sets a factor keeps it.
         if (!arg_properties.containsKey("PhysicalUnitFactor")) {
            getProperties().put("PhysicalUnitFactor", 0D);
         }
      }

      /**
       * Any Number subclass is stored as given, without checking it against the type's boxed kind
       * or the current maximum.
       */
      public B minValue(final Number arg_value) {
         getProperties().put("MinValue", arg_value);
         return self();
      }

      public B maxValue(final Number arg_value) {
         getProperties().put("MaxValue", arg_value);
         return self();
      }

      public B defaultValue(final Number arg_value) {
         getProperties().put("DefaultValue", arg_value);
         return self();
      }

      public B physicalUnit(final String arg_value) {
         getProperties().put("PhysicalUnit", arg_value);
         return self();
      }

      /**
       * A primitive double boxes as Double, matching the cast in getPhysicalUnitFactor.
       */
      public B physicalUnitFactor(final double arg_value) {
         getProperties().put("PhysicalUnitFactor", arg_value);
         return self();
      }
   }
}
