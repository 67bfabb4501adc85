package de.galrivio.sopas.communication.cola;

/**
 * Something that reports errors to {@link IErrorListener}s.
 */
public interface IErrorAble
{
	/**
	 * Adds the given error listener.
	 * 
	 * @param listener Listener.
	 */
	void addErrorListener( IErrorListener listener );

	/**
	 * Removes the given error listener.
	 * 
	 * @param listener Listener.
	 */
	void removeErrorListener( IErrorListener listener );
}
