/*
 * LCont type whose elements are the ones added to its builder.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.ILContType;

import java.util.Collections;
import java.util.Map;

public final class LContType extends AbstractXContType implements ILContType {

   private LContType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXContType.Builder<LContType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public LContType build() {
         // unmodifiableList wraps the builder's list without copying, so elements added to this
         // builder after build() also appear in the built type.
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new LContType(getProperties());
      }
   }
}
