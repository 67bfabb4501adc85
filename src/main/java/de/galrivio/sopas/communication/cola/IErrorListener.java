package de.galrivio.sopas.communication.cola;

/**
 * Listener for communication errors.
 */
public interface IErrorListener
{
	/**
	 * Called when an error occurred.
	 * 
	 * @param error Error text, may be null.
	 * @param t Cause, may be null.
	 */
	void onError( String error, Throwable t );
}
