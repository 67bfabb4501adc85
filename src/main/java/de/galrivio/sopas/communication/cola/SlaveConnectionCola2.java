package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CoLa 2 telegram connection to one device, possibly behind hubs, over a shared master connection.
 * The sender fills the route into its telegrams. Of the incoming CoLa 2 telegrams only those that
 * belong to this connection are passed on: answers to the requests sent here, and telegrams of the
 * sessions opened here. The slave listens to the master while it has receive listeners itself, so
 * it works without {@link #connect()}. Disconnecting a slave leaves the master connected.
 */
final class SlaveConnectionCola2 implements ITelegramConnection
{
	private final ITelegramConnection m_masterConnection;

	private final List<RemotePath> m_remotePath;

	private final TelegramConnectionListenerSupport m_telegramListenerSupport = new TelegramConnectionListenerSupport();

	/**
	 * Request IDs sent here and not yet answered.
	 */
	private final Set<Integer> m_pendingRequestIDs = new HashSet<Integer>();

	/**
	 * Session IDs used or opened here.
	 */
	private final Set<Long> m_sessionIDs = new HashSet<Long>();

	/**
	 * Number of receive listeners; the slave listens to the master while it is above 0.
	 */
	private int m_receiverCount;

	private final TelegramConnectionListener m_masterListener = new TelegramConnectionListener()
	{
		@Override
		public void receivingTelegram( Telegram telegram )
		{
			if( !telegram.isCola2() || isOwnTelegram( telegram.toCola2() ) )
			{
				m_telegramListenerSupport.receivingTelegram( telegram );
			}
		}

		@Override
		public void receivingInvalidData( ByteBuffer data )
		{
			m_telegramListenerSupport.receivingInvalidData( data );
		}
	};

	/**
	 * @param masterConnection Connection to the first device of the route.
	 * @param remotePath Hops to the device; empty for a device connected directly.
	 */
	SlaveConnectionCola2( ITelegramConnection masterConnection, List<RemotePath> remotePath )
	{
		m_masterConnection = masterConnection;
		m_remotePath = remotePath;
	}

	private synchronized boolean isOwnTelegram( CoLa2Telegram telegram )
	{
		boolean l_answer = m_pendingRequestIDs.remove( Integer.valueOf( telegram.m_requestID ) );
		if( l_answer && telegram.m_sessionID != 0 )
		{
			// e.g. the answer to an open session request carries the new session ID
			m_sessionIDs.add( Long.valueOf( telegram.m_sessionID ) );
		}
		return l_answer || m_sessionIDs.contains( Long.valueOf( telegram.m_sessionID ) );
	}

	private synchronized void registerOutgoing( CoLa2Telegram telegram )
	{
		m_pendingRequestIDs.add( Integer.valueOf( telegram.m_requestID ) );
		if( telegram.m_sessionID != 0 )
		{
			m_sessionIDs.add( Long.valueOf( telegram.m_sessionID ) );
		}
	}

	@Override
	public void sendTelegram( Telegram telegram )
		throws IOException
	{
		if( telegram.isCola2() )
		{
			registerOutgoing( telegram.toCola2() );
		}
		m_telegramListenerSupport.sendingTelegram( telegram );
		m_masterConnection.sendTelegram( telegram );
	}

	@Override
	public void connect()
		throws IOException
	{
		if( !m_masterConnection.isConnected() )
		{
			m_masterConnection.connect();
		}
	}

	@Override
	public synchronized void disconnect()
	{
		m_pendingRequestIDs.clear();
		m_sessionIDs.clear();
	}

	@Override
	public boolean isConnected()
	{
		return m_masterConnection.isConnected();
	}

	private synchronized void attachReceiver()
	{
		if( m_receiverCount++ == 0 )
		{
			m_masterConnection.addTelegramConnectionListener( m_masterListener );
		}
	}

	private synchronized void detachReceiver()
	{
		if( m_receiverCount > 0 && --m_receiverCount == 0 )
		{
			m_masterConnection.removeTelegramConnectionListener( m_masterListener );
		}
	}

	@Override
	public void addTelegramConnectionListener( TelegramConnectionListener listener )
	{
		m_telegramListenerSupport.addListener( listener );
		attachReceiver();
	}

	@Override
	public void removeTelegramConnectionListener( TelegramConnectionListener listener )
	{
		m_telegramListenerSupport.removeListener( listener );
		detachReceiver();
	}

	@Override
	public void addTelegramListener( ITelegramListener listener )
	{
		m_telegramListenerSupport.addTelegramListener( listener );
		attachReceiver();
	}

	@Override
	public void removeTelegramListener( ITelegramListener listener )
	{
		m_telegramListenerSupport.removeTelegramListener( listener );
		detachReceiver();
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
	public void addErrorListener( IErrorListener listener )
	{
		m_masterConnection.addErrorListener( listener );
	}

	@Override
	public void removeErrorListener( IErrorListener listener )
	{
		m_masterConnection.removeErrorListener( listener );
	}

	@Override
	public String toString()
	{
		return "SlaveConnectionCola2 " + m_remotePath;
	}
}
