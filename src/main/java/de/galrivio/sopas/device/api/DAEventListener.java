/*
 * Callback receiving an event together with its value as a node.
 */
package de.galrivio.sopas.device.api;

public interface DAEventListener {

	void eventReceived(IDAEvent event, IDANode value);
}
