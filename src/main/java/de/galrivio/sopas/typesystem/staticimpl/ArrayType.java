/*
 * An array type whose fields are stored under string keys in the inherited property map. The
 * Builder starts from the defaults, then stores the required child type and max length, and its
 * optional setters overwrite entries before build wraps the map in an ArrayType. The getters cast
 * the stored values back, so a key that holds the wrong type fails with ClassCastException when
 * read.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

import java.util.Map;

public final class ArrayType extends TypeElement implements IArrayType {
   
   /**
    * A builder that never calls fixedLength or lengthBits produces a fixed-length array with a
    * 16-bit length field.
    */
   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("HasFixedLength", true);
      l_ret.put("LengthBits", LengthBits._16);
      return l_ret;
   }

   /**
    * Private, so instances come only from the Builder.
    */
   private ArrayType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public ITypeElement getChildType() {
      return (ITypeElement) getProperties().get("ChildType");
   }

   @Override
   public int getMaxLength() {
      // The Builder always stores an int here, so built instances never fail to unbox this value.
      return (Integer) getProperties().get("MaxLength");
   }

   @Override
   public String getDefaultValue() {
      return (String) getProperties().get("DefaultValue");
   }

   @Override
   public boolean isFixedLength() {
      return (Boolean) getProperties().get("HasFixedLength");
   }

   @Override
   public IArrayType.LengthBits getLengthBits() {
      return (LengthBits) getProperties().get("LengthBits");
   }

   @Override
   public boolean isArray() {
      return true;
   }

   @Override
   public IArrayType toArray() {
      return this;
   }

   public static final class Builder extends TypeElement.Builder<ArrayType, Builder> {

      /**
       * The child type and max length are required and are written after the defaults.
       */
      public Builder(final int arg_maxLength, final ITypeElement arg_childType) {
         super(ArrayType.createDefaultProperties());
         getProperties().put("ChildType",arg_childType);
         getProperties().put("MaxLength",arg_maxLength);

      }

      public Builder fixedLength(final boolean arg_value) {
         getProperties().put("HasFixedLength", arg_value);
         return this;
      }

      public Builder lengthBits(final LengthBits arg_value) {
         getProperties().put("LengthBits", arg_value);
         return this;
      }

      public Builder defaultValue(final String arg_value) {
         getProperties().put("DefaultValue", arg_value);
         return this;
      }

      @Override
      public ArrayType build() {
         return new ArrayType(getProperties());
      }
   }
}
