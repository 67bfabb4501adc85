/*
 * Bit field element that also carries a boolean default value.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IBoolXType extends IXByteElement, IBoolType {
}
