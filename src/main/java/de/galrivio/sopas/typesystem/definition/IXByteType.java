/*
 * XByte bit field type; only the element list of IAbstractXByteType.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IXByteType extends IAbstractXByteType {
}
