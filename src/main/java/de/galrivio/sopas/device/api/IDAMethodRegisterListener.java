/*
 * Callbacks for a changed argument register or result register, with the method and its new node.
 */
package de.galrivio.sopas.device.api;

public interface IDAMethodRegisterListener {

	void argumentRegisterChanged(IDAMethod provider, IDANode arguments);

	void resultRegisterChanged(IDAMethod provider, IDANode result);
}
