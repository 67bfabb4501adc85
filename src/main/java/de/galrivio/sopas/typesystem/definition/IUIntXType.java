/*
 * UIntX bit field element of an XByte or Cont type, with range and fixed point settings.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IUIntXType extends IXByteElement, IIntegerNumberType {
}
