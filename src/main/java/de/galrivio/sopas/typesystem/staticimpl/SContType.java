/*
 * Builds a Cont type from the elements its builder collects through AbstractXContType.Builder;
 * build() puts them into the properties as an unmodifiable list under "Elements" just before the
 * type copies that map.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ISContType;

import java.util.Collections;
import java.util.Map;

public final class SContType extends AbstractXContType implements ISContType {

   private SContType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXContType.Builder<SContType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public SContType build() {
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new SContType(getProperties());
      }
   }
}
