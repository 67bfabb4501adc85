/*
 * Makes one device behind a hub look like a connection of its own over a shared master connection.
 * On send, the three CoLa telegram kinds handled here are rebuilt with this device's hub address
 * before the master gets them. On receive, the hook on the master passes non-CoLa telegrams
 * through and CoLa telegrams only when their address matches. connect adds that hook and
 * disconnect removes it; neither closes the master.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

import java.io.IOException;

/**
 * Telegram connection to a device behind a hub. Outgoing CoLa telegrams get the hub address of the
 * device; of the incoming CoLa telegrams only those from that address are passed on. The master
 * connection is shared: disconnecting a slave leaves it connected.
 */
final class SlaveConnection implements ITelegramConnection
{
	private final ITelegramConnection m_masterConnection;

	private final HubAddress m_hubAddress;

	private final TelegramConnectionListenerSupport m_telegramListenerSupport = new TelegramConnectionListenerSupport();

	/**
	 * True between connect and disconnect; connect checks it so m_masterListener is added to the
	 * master only once per connect.
	 */
	private boolean m_connected;

	private final TelegramConnectionListener m_masterListener = new TelegramConnectionListener()
	{
		@Override
		public void receivingTelegram( Telegram telegram )
		{
			// A CoLa telegram addressed to another device behind the same hub is dropped here, and
			// non-CoLa telegrams are never filtered.
			if( !telegram.isCola() || isOwnAddress( telegram.toCola().m_hubAddress ) )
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
	 * @param masterConnection Connection to the hub.
	 * @param hubAddress Address of the device behind the hub.
	 */
	SlaveConnection( ITelegramConnection masterConnection, HubAddress hubAddress )
	{
		m_masterConnection = masterConnection;
		m_hubAddress = hubAddress;
	}

	private boolean isOwnAddress( HubAddress hubAddress )
	{
		// A null address on either side counts as ROOT_ADDRESS, so a slave made with null matches
		// telegrams whose address is null or the root address.
		HubAddress l_own = m_hubAddress != null ? m_hubAddress : HubAddress.ROOT_ADDRESS;
		HubAddress l_other = hubAddress != null ? hubAddress : HubAddress.ROOT_ADDRESS;
		return l_own.equals( l_other );
	}

	@Override
	public void sendTelegram( Telegram telegram )
		throws IOException
	{
		Telegram l_telegram = telegram;
		// Only these three kinds are copied with this slave's hub address; any other telegram goes
		// to the master unchanged.
		if( telegram instanceof DataTelegram )
		{
			l_telegram = new DataTelegram( ( DataTelegram ) telegram, m_hubAddress );
		}
		else if( telegram instanceof ErrorTelegram )
		{
			l_telegram = new ErrorTelegram( ( ErrorTelegram ) telegram, m_hubAddress );
		}
		else if( telegram instanceof AsyncPollingTelegram )
		{
			l_telegram = new AsyncPollingTelegram( ( AsyncPollingTelegram ) telegram, m_hubAddress );
		}
		// Send listeners are told before the master sends, so they see the telegram even when the
		// master's send then throws.
		m_telegramListenerSupport.sendingTelegram( l_telegram );
		m_masterConnection.sendTelegram( l_telegram );
	}

	@Override
	public synchronized void connect()
		throws IOException
	{
		if( !m_connected )
		{
			m_masterConnection.addTelegramConnectionListener( m_masterListener );
			m_connected = true;
		}
		// Checked on every call, so a master that was closed meanwhile is reopened even if this
		// slave was already connected.
		if( !m_masterConnection.isConnected() )
		{
			m_masterConnection.connect();
		}
	}

	@Override
	public synchronized void disconnect()
		throws IOException
	{
		m_masterConnection.removeTelegramConnectionListener( m_masterListener );
		m_connected = false;
	}

	@Override
	public synchronized boolean isConnected()
	{
		// After disconnect this is false even while the master stays up.
		return m_connected && m_masterConnection.isConnected();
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
	public void addErrorListener( IErrorListener listener )
	{
		// Error listeners sit on the master itself; they are not filtered by hub address and stay
		// registered across disconnect.
		m_masterConnection.addErrorListener( listener );
	}

	@Override
	public void removeErrorListener( IErrorListener listener )
	{
		m_masterConnection.removeErrorListener( listener );
	}
}
