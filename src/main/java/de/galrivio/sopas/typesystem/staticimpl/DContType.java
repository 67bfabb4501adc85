/*
 * A container of the IDContType kind, built in the same order: elements are collected, stored
 * under "Elements" as a read-only view, and then wrapped.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IDContType;

import java.util.Collections;
import java.util.Map;

public final class DContType extends AbstractXContType implements IDContType {

   private DContType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXContType.Builder<DContType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public DContType build() {
         // Stored before construction so that the new instance sees the element list.
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new DContType(getProperties());
      }
   }
}
