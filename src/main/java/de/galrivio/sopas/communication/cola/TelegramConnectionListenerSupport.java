/*
 * Fans telegram events out to registered TelegramConnectionListener objects. It also wraps the
 * simpler ITelegramListener and ITelegramSendListener callbacks in adapters so they share the same
 * listener list. Each report method takes the listener array under this object's lock and calls
 * the listeners only after releasing it, so a listener may add or remove listeners while it is
 * being called. The adapters pass on only telegrams for which isCola or isCola2 is true. Removal
 * finds an adapter again by comparing its wrapped delegate by identity.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Helper class to provide listener support for TelegramConnection implementations.
 */
final class TelegramConnectionListenerSupport extends ListenerSupport<TelegramConnectionListener>
{
	/**
	 * Reports reception of a telegram to all registered listeners.
	 * 
	 * @param telegram Telegram.
	 */
	void receivingTelegram( Telegram telegram )
	{
		// The array is fetched under the lock but the calls run after it is released, so a
		// listener added or removed during the loop takes effect from the next report on.
		Object[] l_listenerArray;
		synchronized( this )
		{
			l_listenerArray = getListenerArray();
		}
		switch( l_listenerArray.length )
		{
			case 0:
				break;
			case 1:
				receivingTelegram0( ( TelegramConnectionListener ) l_listenerArray[ 0 ], telegram );
				break;
			default:
				// Listeners are called from the last array entry down to the first, so a listener
				// that throws stops the calls to every entry before it.
				for( int i = l_listenerArray.length - 1; i >= 0; i-- )
				{
					receivingTelegram0( ( TelegramConnectionListener ) l_listenerArray[ i ], telegram );
				}
				break;
		}
	}
	
	/**
	 * Reports sending of a telegram to all registered listeners.
	 * 
	 * @param telegram Telegram.
	 */
	void sendingTelegram( Telegram telegram )
	{
		Object[] l_listenerArray;
		synchronized( this )
		{
			l_listenerArray = getListenerArray();
		}
		switch( l_listenerArray.length )
		{
			case 0:
				break;
			case 1:
				sendingTelegram0( ( TelegramConnectionListener ) l_listenerArray[ 0 ], telegram );
				break;
			default:
				for( int i = l_listenerArray.length - 1; i >= 0; i-- )
				{
					sendingTelegram0( ( TelegramConnectionListener ) l_listenerArray[ i ], telegram );
				}
				break;
		}
	}
	
	/**
	 * Reports reception of invalid data to all registered listeners.
	 * 
	 * @param packet Packet of invalid data.
	 */
	void receivingInvalidData( ByteBuffer packet )
	{
		Object[] l_listenerArray;
		synchronized( this )
		{
			l_listenerArray = getListenerArray();
		}
		switch( l_listenerArray.length )
		{
			case 0:
				break;
			case 1:
				receivingInvalidData0( ( TelegramConnectionListener ) l_listenerArray[ 0 ], packet );
				break;
			default:
				for( int i = l_listenerArray.length - 1; i >= 0; i-- )
				{
					receivingInvalidData0( ( TelegramConnectionListener ) l_listenerArray[ i ], packet );
				}
				break;
		}
	}

	/**
	 * Adds the given telegram listener.
	 * 
	 * @param telegramListener Telegram listener.
	 */
    void addTelegramListener( ITelegramListener telegramListener )
    {
    	// Each call wraps the listener in a new adapter, so adding the same listener twice
    	// registers two adapters and delivers each matching telegram twice.
    	addListener( new TelegramListenerAdapter( telegramListener ) );
    }
    
    /**
     * Removes the given telegram listener.
	 * 
	 * @param telegramListener Telegram listener.
     */
    void removeTelegramListener( ITelegramListener telegramListener )
    {
	    for( TelegramConnectionListener l_listener : getListeners() )
	    {
	    	if( l_listener instanceof TelegramListenerAdapter )
	    	{
	    		// Matches by identity of the wrapped delegate, not by equals, and stops at the
	    		// first match, so a listener added twice needs two removals; a listener never
	    		// added is ignored.
	    		if( ((TelegramListenerAdapter)l_listener).getDelegate() == telegramListener )
	    		{
	    			removeListener( l_listener );
	    			break;
	    		}
	    	}
	    }
    }
    
	/**
	 * Adds the given telegram listener.
	 * 
	 * @param telegramSendListener Telegram send listener.
	 */
    void addTelegramSendListener( ITelegramSendListener telegramSendListener )
    {
    	addListener( new TelegramSendListenerAdapter( telegramSendListener ) );
    }
    
    /**
     * Removes the given telegram listener.
	 * 
	 * @param telegramSendListener Telegram listener.
     */
    void removeTelegramSendListener( ITelegramSendListener telegramSendListener )
    {
	    for( TelegramConnectionListener l_listener : getListeners() )
	    {
	    	if( l_listener instanceof TelegramSendListenerAdapter )
	    	{
	    		if( ((TelegramSendListenerAdapter)l_listener).getDelegate() == telegramSendListener )
	    		{
	    			removeListener( l_listener );
	    			break;
	    		}
	    	}
	    }
    }
    
    /**
     * Returns the number of all listeners registered.
     * @return Number of listeners.
     */
    int getListenerCount()
    {
    	// Counts every entry, so adapters made for ITelegramListener and ITelegramSendListener
    	// count alongside listeners added directly.
    	return super.getListeners().size();
    }
    
    private static void receivingTelegram0( TelegramConnectionListener listener, Telegram telegram )
    {
    	listener.receivingTelegram( telegram );
    }
    
    private static void sendingTelegram0( TelegramConnectionListener listener, Telegram telegram )
    {
    	listener.sendingTelegram( telegram );
    }
    
    private void receivingInvalidData0( TelegramConnectionListener listener, ByteBuffer packet )
    {
    	listener.receivingInvalidData( packet );
    }
    
    /**
     * Overrides only sendingTelegram and hands the delegate just telegrams for which isCola or
     * isCola2 is true; any other telegram is dropped without notice.
     */
    static class TelegramSendListenerAdapter extends TelegramConnectionListener
    {
    	private final ITelegramSendListener m_delegate;
    	
    	TelegramSendListenerAdapter( ITelegramSendListener delegate )
		{
			m_delegate = delegate;
		}
		
		@Override
		public void sendingTelegram( Telegram telegram )
		{
			if( telegram.isCola() || telegram.isCola2() )
			{
				m_delegate.onSend( telegram );
			}
		}
    	
    	ITelegramSendListener getDelegate()
    	{
    		return m_delegate;
    	}
    }
    
    /**
     * Receive-side counterpart of TelegramSendListenerAdapter: only receivingTelegram is
     * overridden, with the same isCola or isCola2 check.
     */
    static class TelegramListenerAdapter extends TelegramConnectionListener
    {
    	private final ITelegramListener m_delegate;
    	
    	TelegramListenerAdapter( ITelegramListener delegate )
		{
			m_delegate = delegate;
		}
		
		@Override
		public void receivingTelegram( Telegram telegram )
		{
			if( telegram.isCola() || telegram.isCola2() )
			{
				m_delegate.onReceive( telegram );
			}
		}
		
		ITelegramListener getDelegate()
		{
			return m_delegate;
		}
    }
}
