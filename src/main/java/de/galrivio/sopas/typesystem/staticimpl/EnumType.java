package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnumType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the enum types Enum8, Enum16 and EnumX: a list of choices and the value of the default
 * choice (0 unless set).
 */
public abstract class EnumType extends TypeBase implements IEnumType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("DefaultValue", 0);
      l_ret.put("Choices", Collections.<IChoiceType>emptyList());
      return l_ret;
   }

   EnumType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @SuppressWarnings("unchecked")
   @Override
   public List<IChoiceType> getChoices() {
      return (List<IChoiceType>) getProperties().get("Choices");
   }

   @Override
   public int getDefaultValue() {
      return (Integer) getProperties().get("DefaultValue");
   }

   public abstract static class Builder<T extends EnumType, B extends Builder<T, B>> extends TypeBase.Builder<T, B> {

      private final List<IChoiceType> m_choices = new ArrayList<IChoiceType>();

      Builder(final Map<String, ? super Object> arg_properties) {
         super(arg_properties);
      }

      public B choice(final IChoiceType arg_choice) {
         m_choices.add(arg_choice);
         return self();
      }

      public B defaultValue(final int arg_value) {
         getProperties().put("DefaultValue", arg_value);
         return self();
      }

      /**
       * Puts a copy of the choices added so far into the properties; build() calls it first.
       */
      void preBuild() {
         getProperties().put("Choices", Collections.unmodifiableList(new ArrayList<IChoiceType>(m_choices)));
      }
   }
}
