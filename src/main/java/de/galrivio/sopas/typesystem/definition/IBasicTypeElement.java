package de.galrivio.sopas.typesystem.definition;

/**
 * Marker of the basic types a basic type wrapper holds.
 */
public interface IBasicTypeElement {
}
