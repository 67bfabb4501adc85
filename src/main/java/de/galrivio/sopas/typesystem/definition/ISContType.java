/*
 * SCont bit field type, the 8 bit case of IXContType; adds no members.
 */
package de.galrivio.sopas.typesystem.definition;

public interface ISContType extends IXContType {
}
