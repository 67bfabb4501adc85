/*
 * A double-word xbyte container. build stores the collected elements under "Elements" as a
 * read-only view, then wraps the map.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IDWordType;

import java.util.Collections;
import java.util.Map;

public final class DWordType extends AbstractXByteType implements IDWordType {

   private DWordType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXByteType.Builder<DWordType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public DWordType build() {
         // Must run before construction so that the instance gets the element list.
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new DWordType(getProperties());
      }
   }
}
