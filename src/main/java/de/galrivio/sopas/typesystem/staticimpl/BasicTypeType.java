/*
 * Wraps one basic type element so it can be used as a type element. It reports isBasicType as true
 * and returns itself from toBasicType, which is how TypeUtil.equalsIgnoreValue reaches the wrapped
 * type through getType. The Builder stores the element under "Type" on top of the common defaults.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IBasicTypeElement;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;

import java.util.Map;

public final class BasicTypeType extends TypeElement implements IBasicTypeType {

   private BasicTypeType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public IBasicTypeElement getType() {
      return (IBasicTypeElement) getProperties().get("Type");
   }

   @Override
   public boolean isBasicType() {
      return true;
   }

   @Override
   public IBasicTypeType toBasicType() {
      return this;
   }

   public static final class Builder extends TypeElement.Builder<BasicTypeType, Builder> {

      public Builder(final IBasicTypeElement arg_type) {
         super(TypeElement.createDefaultProperties());
         getProperties().put("Type", arg_type);
      }

      @Override
      public BasicTypeType build() {
         return new BasicTypeType(getProperties());
      }
   }
}
