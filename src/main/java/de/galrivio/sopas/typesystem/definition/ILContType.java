/*
 * LCont bit field type, the 64 bit case of IXContType; adds no members.
 */
package de.galrivio.sopas.typesystem.definition;

public interface ILContType extends IXContType {
}
