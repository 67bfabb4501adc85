/*
 * Holds a named integer choice as two entries, "Name" and "Value", in the property map kept by
 * TypeBase. The nested Builder starts from the default properties, adds both entries and passes
 * the map to the private constructor.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IChoiceType;

import java.util.Map;

public final class ChoiceType extends TypeBase implements IChoiceType {

   private ChoiceType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public String getName() {
      return (String) getProperties().get("Name");
   }

   @Override
   public int getValue() {
      // The Builder stores an autoboxed Integer under "Value", so this cast and unboxing succeed
      // for built instances.
      return (Integer) getProperties().get("Value");
   }

   public static final class Builder extends TypeBase.Builder<ChoiceType, Builder> {

      public Builder(final String arg_name, final int arg_value) {
         // Defaults go in first, so the "Name" and "Value" puts below overwrite any same keys.
         super(TypeBase.createDefaultProperties());
         getProperties().put("Name", arg_name);
         getProperties().put("Value", arg_value);
      }

      @Override
      public ChoiceType build() {
         return new ChoiceType(getProperties());
      }
   }
}
