/*
 * Puts an ICustomTelegramFilter between callers and a wrapped telegram connection. Outgoing
 * telegrams go from sendTelegram to the filter's onSend, and incoming ones go from the wrapped
 * connection's listener to the filter's onReceive. In both directions the filter works through
 * m_connectionAdapter: its send notifies this object's send listeners and then writes to the
 * wrapped connection, and its receive notifies this object's receive listeners. Listeners of this
 * object see only what the filter hands to the adapter, while error listeners are registered
 * straight on the wrapped connection.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.communication.cola.custom.ICustomTelegramAdapter;
import de.galrivio.sopas.communication.cola.custom.ICustomTelegramFilter;

import java.io.IOException;

/**
 * Decorator that allows filtering sopas telegrams.
 */
final class TelegramFilterConnection implements ITelegramConnection
{
	private final ITelegramConnection m_delegate;
	private final ICustomTelegramFilter m_filter;
	private final TelegramConnectionListenerSupport m_telegramListenerSupport = new TelegramConnectionListenerSupport();
	private final ICustomTelegramAdapter m_connectionAdapter = new ICustomTelegramAdapter()
	{
		@Override
		public void receive( Telegram telegram )
		{
			m_telegramListenerSupport.receivingTelegram( telegram );
		}

		@Override
		public void send( Telegram telegram )
			throws IOException
		{
			// Listeners hear of the telegram before the wrapped connection sends it, so they are
			// told even when that send then throws.
			m_telegramListenerSupport.sendingTelegram( telegram );
			m_delegate.sendTelegram( telegram );
		}
	};
	/**
	 * Only receivingTelegram is overridden, so send and invalid-data events of the wrapped
	 * connection do not reach this object's listeners through this listener.
	 */
	private final TelegramConnectionListener m_telegramListenerImpl = new TelegramConnectionListener()
	{
		@Override
		public void receivingTelegram( Telegram telegram )
		{
			m_filter.onReceive( telegram, m_connectionAdapter );
		}
	};
	
	/**
	 * Creates a new instance.
	 * 
	 * @param delegate Telegram connection to be delegated to.
	 * @param filter Telegram filter to be used.
	 */
	public TelegramFilterConnection( ITelegramConnection delegate, ICustomTelegramFilter filter )
	{
		m_delegate = delegate;
		m_filter = filter;
	}

	@Override
	public void sendTelegram( Telegram telegram )
		throws IOException
	{
		m_filter.onSend( telegram, m_connectionAdapter );
	}

	@Override
	public void addTelegramConnectionListener( TelegramConnectionListener listener )
	{
		m_telegramListenerSupport.addListener( listener );
	}

	@Override
	public void removeTelegramConnectionListener( TelegramConnectionListener listener )
	{
		m_telegramListenerSupport.removeListener( listener );
	}
	
	@Override
	public void addTelegramListener( ITelegramListener listener )
	{
		m_telegramListenerSupport.addTelegramListener( listener );
	}

	@Override
	public void removeTelegramListener( ITelegramListener listener )
	{
		m_telegramListenerSupport.removeTelegramListener( listener );
	}

	@Override
	public void addTelegramSendListener( ITelegramSendListener listener )
	{
		m_telegramListenerSupport.addTelegramSendListener( listener );
	}

	@Override
	public void removeTelegramSendListener( ITelegramSendListener listener )
	{
		m_telegramListenerSupport.removeTelegramSendListener( listener );
	}

	@Override
	public void connect()
		throws IOException
	{
		// Registered before the wrapped connection connects, so telegrams arriving right after
		// connecting already pass through the filter; disconnect removes it only after the wrapped
		// connection is down.
		m_delegate.addTelegramConnectionListener( m_telegramListenerImpl );
		
		m_delegate.connect();
	}

	@Override
	public void disconnect()
		throws IOException
	{
		m_delegate.disconnect();
		
		m_delegate.removeTelegramConnectionListener( m_telegramListenerImpl );
	}

	@Override
	public boolean isConnected()
	{
		return m_delegate.isConnected();
	}

	@Override
	public void addErrorListener( IErrorListener listener )
	{
		m_delegate.addErrorListener( listener );
	}

	@Override
	public void removeErrorListener( IErrorListener listener )
	{
		m_delegate.removeErrorListener( listener );
	}
}
