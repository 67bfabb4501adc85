/*
 * Read-only description of a boolean node that gives only its default value.
 */
package de.galrivio.sopas.device.api;

public interface IDABooleanAttributes {

	boolean getDefaultValue();
}
