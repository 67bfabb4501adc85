/*
 * Describes an array type: its element type, maximum length, whether that length is fixed, a
 * default value, and the width of its length field.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IArrayType extends ITypeElement {
   
   enum LengthBits {
      _16, _32;
      
      /**
       * Any input other than exactly "16" or "32", including null, falls back to _16.
       */
      public static LengthBits fromString(final String lengthWidth) {
         if ("16".equals(lengthWidth)) {
            return _16;
         } else if ("32".equals(lengthWidth)) {
            return _32;
         }
         return _16;
      }
   }
   
   ITypeElement getChildType();
   int getMaxLength();
   String getDefaultValue();
   boolean isFixedLength();
   LengthBits getLengthBits();
   
}
