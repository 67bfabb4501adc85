/*
 * LWord type whose elements are the ones added to its builder.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ILWordType;

import java.util.Collections;
import java.util.Map;

public final class LWordType extends AbstractXByteType implements ILWordType {

   private LWordType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXByteType.Builder<LWordType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public LWordType build() {
         // unmodifiableList wraps the builder's list without copying, so elements added after
         // build() also appear in the built type.
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new LWordType(getProperties());
      }
   }
}
