/*
 * Common parent of basic integer types such as IntType and LIntType; adds no state beyond
 * IntegerNumberType and only narrows the builder's type bound.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import java.util.Map;

/**
 * Base of the basic integer types SInt to ULInt.
 */
public abstract class IntegerType extends IntegerNumberType {

   IntegerType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   public abstract static class Builder<T extends IntegerType, B extends Builder<T, B>> extends IntegerNumberType.Builder<T, B> {

      Builder(final Map<String, ? super Object> arg_properties) {
         super(arg_properties);
      }
   }
}
