package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Passes errors on to all registered {@link IErrorListener}s.
 */
public final class ErrorListenerSupport extends ListenerSupport<IErrorListener>
{
	/**
	 * Reports an error to all listeners.
	 * 
	 * @param error Error text, may be null.
	 * @param t Cause, may be null.
	 */
	public void onError( String error, Throwable t )
	{
		Object[] l_listenerArray = getListenerArray();
		for( int i = l_listenerArray.length - 1; i >= 0; i-- )
		{
			( ( IErrorListener ) l_listenerArray[ i ] ).onError( error, t );
		}
	}
}
