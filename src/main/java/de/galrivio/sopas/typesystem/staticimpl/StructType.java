/*
 * Describes a struct as an ordered list of type elements: the builder appends each element in call
 * order, and build() stores a snapshot of that list, unmodifiable, under "Elements" before
 * constructing the struct.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class StructType extends TypeElement implements IStructType {

   private StructType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @SuppressWarnings("unchecked")
   @Override
   public List<ITypeElement> getElements() {
      return (List<ITypeElement>) getProperties().get("Elements");
   }

   @Override
   public boolean isStruct() {
      // Overrides the TypeElement defaults, which answer false and throw, so callers can test and
      // convert without instanceof.
      return true;
   }

   @Override
   public IStructType toStruct() {
      return this;
   }

   public static final class Builder extends TypeElement.Builder<StructType, Builder> {

      private final List<ITypeElement> m_elements = new ArrayList<ITypeElement>();

      public Builder() {
         super(TypeBase.createDefaultProperties());
      }

      public Builder element(final ITypeElement arg_element) {
         m_elements.add(arg_element);
         return this;
      }

      @Override
      public StructType build() {
         // Copying first means elements added after build() do not show up in this struct.
         getProperties().put("Elements", Collections.unmodifiableList(new ArrayList<ITypeElement>(m_elements)));
         return new StructType(getProperties());
      }
   }
}
