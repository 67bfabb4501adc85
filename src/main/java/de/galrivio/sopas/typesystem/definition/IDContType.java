/*
 * DCont bit field type, the 32 bit case of IXContType; adds no members.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IDContType extends IXContType {
}
