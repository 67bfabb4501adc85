/*
 * Describes a string type: the builder starts from defaults of fixed length, a 16-bit length field
 * and Constants.DEFAULT_CHARSET, adds the required maximum length, lets setters override each
 * property, and build() passes the map to the private constructor. Each getter casts its value
 * back from the type's property map.
 */
package de.galrivio.sopas.typesystem.staticimpl;

import de.galrivio.sopas.serializer.trafo.Constants;
import de.galrivio.sopas.typesystem.definition.IArrayType.LengthBits;
import de.galrivio.sopas.typesystem.definition.IStringType;

import java.nio.charset.Charset;
import java.util.Map;

public final class StringType extends TypeBase implements IStringType {

   static Map<String, ? super Object> createDefaultProperties() {
      final Map<String, ? super Object> l_ret = TypeBase.createDefaultProperties();
      l_ret.put("HasFixedLength", true);
      l_ret.put("LengthBits", LengthBits._16);
      l_ret.put("Encoding", Constants.DEFAULT_CHARSET);
      return l_ret;
   }

   private StringType(final Map<String, ? super Object> arg_properties) {
      super(arg_properties);
   }

   @Override
   public int getMaxLength() {
      // Unboxing never fails here, as the builder constructor always sets MaxLength.
      return (Integer) getProperties().get("MaxLength");
   }

   @Override
   public boolean hasFixedLength() {
      return (Boolean) getProperties().get("HasFixedLength");
   }

   @Override
   public String getDefaultValue() {
      // Null unless defaultValue was called on the builder, since the defaults hold no
      // DefaultValue.
      return (String) getProperties().get("DefaultValue");
   }

   @Override
   public Charset getEncoding() {
      return (Charset) getProperties().get("Encoding");
   }

   @Override
   public LengthBits getLengthBits() {
      return (LengthBits) getProperties().get("LengthBits");
   }

   public static final class Builder extends TypeBase.Builder<StringType, Builder> {

      public Builder(final int arg_maxLength) {
         super(StringType.createDefaultProperties());
         // MaxLength is the one property without a default, and it is set only here.
         getProperties().put("MaxLength", arg_maxLength);
      }

      /**
       * Setters return this for chaining; a call after build() changes only the builder, as each
       * type copies the map.
       */
      public Builder fixedLength(final boolean arg_value) {
         getProperties().put("HasFixedLength", arg_value);
         return this;
      }

      public Builder defaultValue(final String arg_value) {
         getProperties().put("DefaultValue", arg_value);
         return this;
      }

      public Builder encoding(final Charset arg_value) {
         getProperties().put("Encoding", arg_value);
         return this;
      }

      public Builder lengthBits(final LengthBits arg_value) {
         getProperties().put("LengthBits", arg_value);
         return this;
      }

      @Override
      public StringType build() {
         return new StringType(getProperties());
      }
   }
}
