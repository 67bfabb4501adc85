/*
 * Enum bit field of an XByte or Cont type, with choices and default.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IEnumXType extends IXByteElement, IEnumType {
}
