/*
 * Read-only description of an array node's maximum length, default length and whether its length
 * is fixed.
 */
package de.galrivio.sopas.device.api;

public interface IDAArrayAttributes {

	int getMaxLength();

	boolean isFixedLength();

	int getDefaultLength();
}
