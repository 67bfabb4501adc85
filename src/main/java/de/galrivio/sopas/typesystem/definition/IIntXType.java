/*
 * Signed integer bit field element with range and fixed point settings.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IIntXType extends IXByteElement, IIntegerNumberType {
}
