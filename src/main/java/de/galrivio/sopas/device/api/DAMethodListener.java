/*
 * Callback that passes an IDAMethod and its new DAMethodState to a registered listener.
 */
package de.galrivio.sopas.device.api;

public interface DAMethodListener {

	void methodStateChanged(IDAMethod method, DAMethodState state);
}
