/*
 * Byte bit field type; adds nothing to the element list of IAbstractXByteType.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IByteType extends IAbstractXByteType {
}
