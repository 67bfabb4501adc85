/*
 * Builds an XByte type: elements collected through AbstractXByteType.Builder are placed, as an
 * unmodifiable list, under "Elements" in the property map right before build() hands the map to
 * the private constructor.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IXByteType;

import java.util.Collections;
import java.util.Map;

public final class XByteType extends AbstractXByteType implements IXByteType {

   private XByteType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public static final class Builder extends AbstractXByteType.Builder<XByteType, Builder> {
      public Builder() {
         super();
      }

      @Override
      public XByteType build() {
         getProperties().put("Elements", Collections.unmodifiableList(getElements()));
         return new XByteType(getProperties());
      }
   }
}
