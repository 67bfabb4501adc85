/*
 * A device event that reports whether it is available, creates a value node and registers event
 * listeners.
 */
package de.galrivio.sopas.device.api;

public interface IDAEvent extends IDACidItem {

	boolean isAvailable();

	IDANode createValue();

	void addEventListener(DAEventListener listener);

	void removeEventListener(DAEventListener listener);
}
