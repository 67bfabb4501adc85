/*
 * A container of the IContType kind. build puts the collected elements under "Elements" as a
 * read-only view, then constructs the instance.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IContType;

import java.util.Collections;
import java.util.Map;

public final class ContType extends AbstractXContType implements IContType {

   private ContType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXContType.Builder<ContType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public ContType build() {
         // Must come before the constructor so that the list is in the map it receives.
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new ContType(getProperties());
      }
   }
}
