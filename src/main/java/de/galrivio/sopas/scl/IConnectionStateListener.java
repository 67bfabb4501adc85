package de.galrivio.sopas.scl;

/**
 * Listens to the state changes of an {@link IConnection}.
 */
public interface IConnectionStateListener
{
	/**
	 * Called after the state of the connection changed.
	 *
	 * @param oldState the state before the change
	 * @param newState the state after the change
	 */
	public void connectionStateChanged(IConnection.State oldState, IConnection.State newState);
}
