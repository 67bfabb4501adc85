package de.galrivio.sopas.scl.internal.refresh;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDACidItem;
import de.galrivio.sopas.device.apiimpl.interfaces.IDARefreshInstructionListener;

/**
 * Keeps the refresh (cyclic reads and events) of the items of one device.
 */
public interface IRefreshController
{
	/**
	 * Starts the refresh jobs of all items.
	 */
	public void start() throws DAException;

	/**
	 * Stops the refresh jobs of all items.
	 */
	public void stop() throws DAException;

	/**
	 * @return the listener the items tell their current refresh instruction.
	 */
	public IDARefreshInstructionListener getRefreshInstructionListener();

	/**
	 * Enables the events of <code>item</code> on the device; received events go to <code>consumer</code>.
	 */
	public void registerEvent(IDACidItem item, IRefreshConsumer consumer) throws DAException;

	/**
	 * Disables the events of <code>item</code> on the device.
	 */
	public void unregisterEvent(IDACidItem item, IRefreshConsumer consumer) throws DAException;
}
