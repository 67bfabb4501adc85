/*
 * Builds a word type from the elements its builder gathers through AbstractXByteType.Builder;
 * build() wraps that list unmodifiable under "Elements" in the properties just before the type
 * copies the map.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IWordType;

import java.util.Collections;
import java.util.Map;

public final class WordType extends AbstractXByteType implements IWordType {

   private WordType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXByteType.Builder<WordType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public WordType build() {
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new WordType(getProperties());
      }
   }
}
