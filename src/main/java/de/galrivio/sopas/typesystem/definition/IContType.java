/*
 * Cont bit field type, the 16 bit case of IXContType; adds no members.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IContType extends IXContType {
}
