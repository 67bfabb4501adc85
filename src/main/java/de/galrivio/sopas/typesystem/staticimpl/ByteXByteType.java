/*
 * An xbyte container for IByteType. Its Builder collects elements, and build stores them under
 * "Elements" as a read-only view just before constructing.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IByteType;

import java.util.Collections;
import java.util.Map;

public final class ByteXByteType extends AbstractXByteType implements IByteType {

   private ByteXByteType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXByteType.Builder<ByteXByteType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public ByteXByteType build() {
         // Callers of getProperties cannot change the element list through this stored view.
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new ByteXByteType(getProperties());
      }
   }
}
