/*
 * Basic string type: maximum or fixed length, default value, character encoding and the LengthBits
 * setting shared with arrays.
 */
package de.galrivio.sopas.typesystem.definition;

import java.nio.charset.Charset;

public interface IStringType extends IBasicTypeElement {

   int getMaxLength();

   boolean hasFixedLength();

   String getDefaultValue();

   Charset getEncoding();

   IArrayType.LengthBits getLengthBits();

}
