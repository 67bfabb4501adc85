package de.galrivio.sopas.communication.cola;

/**
 * Listener for the receive state of a filter stream.
 */
public interface IRxStateListener
{
	/**
	 * @param newState 0 when idle, 1 while a frame is being received.
	 */
	void stateChanged( int newState );
}
