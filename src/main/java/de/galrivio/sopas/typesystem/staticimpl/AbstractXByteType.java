/*
 * Keeps the element list of a whole byte bit field type in the property map of TypeBase under the
 * key Elements. The builder gathers elements in its own list, and getElements sees them only once
 * a concrete build() has stored that list under the key.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IXByteElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the bit field types of whole bytes (Byte, Word, DWord, LWord, XByte): a list of elements.
 */
public abstract class AbstractXByteType extends TypeBase implements IAbstractXByteType {

   AbstractXByteType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @SuppressWarnings("unchecked")
   @Override
   public List<IXByteElement> getElements() {
      // Unchecked cast: concrete builders store a list of IXByteElement under this key.
      return (List<IXByteElement>) getProperties().get("Elements");
   }

   public abstract static class Builder<T extends AbstractXByteType, B extends Builder<T, B>> extends TypeBase.Builder<T, B> {

      /**
       * Builder-owned list; elements stay in the order of the element calls, duplicates included.
       */
      private final List<IXByteElement> m_elements = new ArrayList<IXByteElement>();

      Builder() {
         super(TypeBase.createDefaultProperties());
      }

      /**
       * Package access so a concrete build() can move the list into the properties.
       */
      List<IXByteElement> getElements() {
         return m_elements;
      }

      public B element(final IXByteElement arg_element) {
         m_elements.add(arg_element);
         return self();
      }
   }
}
