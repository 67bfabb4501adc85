package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;

/**
 * Abstract base class for sopas telegram based connection.
 */
abstract class TelegramConnectionBase
{
	protected final IPacketConnection m_packetConnection;
	private final IErrorListener m_connectionErrorListener;
	private final TelegramConnectionListenerSupport m_telegramConnectionListenerSupport;
	private final ErrorListenerSupport m_errorListenerSupport;
	
	/**
	 * Creates a new instance.
	 * 
	 * @param packetConnection Packet connection.
	 */
	public TelegramConnectionBase( IPacketConnection packetConnection )
	{
		m_packetConnection = packetConnection;
		// Errors raised by the packet connection are passed on to this object's own error
		// listeners, so clients register only here and not on the packet connection.
		m_connectionErrorListener = new IErrorListener()
		{
			@Override
			public void onError( String error, Throwable t )
			{
				TelegramConnectionBase.this.reportError( error, t );
			}
		};
		m_telegramConnectionListenerSupport = new TelegramConnectionListenerSupport();
		m_errorListenerSupport = new ErrorListenerSupport();
	}
	
	/**
	 * Adds the given telegram connection listener.
	 * 
     * @param listener Listener.
	 */
	public final void addTelegramConnectionListener( TelegramConnectionListener listener )
	{
		m_telegramConnectionListenerSupport.addListener( listener );
	}
	
	/**
	 * Removes the given telegram connection listener.
	 * 
     * @param listener Listener.
	 */
	public final void removeTelegramConnectionListener( TelegramConnectionListener listener )
	{
		m_telegramConnectionListenerSupport.removeListener( listener );
	}
	
	/**
	 * Adds the given telegram listener.
	 * 
	 * @param listener Telegram listener.
	 */
	public final void addTelegramListener( ITelegramListener listener )
	{
		// The listener is wrapped in an adapter, and removeTelegramListener finds that adapter by
		// the identity of the wrapped listener.
		m_telegramConnectionListenerSupport.addTelegramListener( listener );
	}
	
	/**
	 * Removes the given telegram listener.
	 * 
	 * @param listener Listener.
	 */
	public final void removeTelegramListener( ITelegramListener listener )
	{
		m_telegramConnectionListenerSupport.removeTelegramListener( listener );
	}
	
	/**
	 * Adds the given telegram listener.
	 * 
	 * @param listener Telegram send listener.
	 */
	public final void addTelegramSendListener( ITelegramSendListener listener )
	{
		m_telegramConnectionListenerSupport.addTelegramSendListener( listener );
	}
	
	/**
	 * Removes the given telegram listener.
	 * 
	 * @param listener Telegram send listener.
	 */
	public final void removeTelegramSendListener( ITelegramSendListener listener )
	{
		m_telegramConnectionListenerSupport.removeTelegramSendListener( listener );
	}
	
	/**
	 * Adds the given error listener.
	 * 
	 * @param listener Listener.
	 */
	public final void addErrorListener( IErrorListener listener )
	{
		m_errorListenerSupport.addListener( listener );
	}

	/**
	 * Removes the given error listener.
	 * 
	 * @param listener Listener.
	 */
	public final void removeErrorListener( IErrorListener listener )
	{
		m_errorListenerSupport.removeListener( listener );
	}

	/**
	 * Connects to the device.
	 * 
	 * @throws IOException In case of an I/O related problem.
	 */
	public void connect()
		throws IOException 
	{
		// Listeners are attached before the packet connection opens, so packets or errors that
		// arrive during connect reach this object.
		m_packetConnection.addPacketConnectionListener( getPacketConnectionListener() );
		m_packetConnection.addErrorListener( m_connectionErrorListener );
		m_packetConnection.connect();
	}

	/**
	 * Disconnects from the device.
	 * 
	 * @throws IOException In case of an I/O related problem.
	 */
	public final void disconnect()
		throws IOException
	{
		// Listeners are detached only after disconnect returns, so errors raised while closing
		// still reach this object's listeners.
		m_packetConnection.disconnect();
		m_packetConnection.removeErrorListener( m_connectionErrorListener );
		// getPacketConnectionListener is called again here. Removal only matches if it returns the
		// same listener that connect added, so implementations should return one fixed instance.
		m_packetConnection.removePacketConnectionListener( getPacketConnectionListener() );
	}

	/**
	 * Checks if connection is established.
	 * 
	 * @return Returns true if established.
	 */
	public final boolean isConnected()
	{
		return m_packetConnection.isConnected();
	}
		
	/**
	 * Reports an error.
	 * 
	 * @param error Error.
	 * @param throwable Throwable.
	 */
	protected final void reportError( String error, Throwable throwable )
	{
		// Error listeners receive both the errors reported by subclasses and those forwarded from
		// the packet connection.
		m_errorListenerSupport.onError( error, throwable );
	}
	
	/**
	 * Reports receive of a SOPAS telegram.
	 * 
	 * @param telegram Telegram.
	 */
	protected final void reportReceiveTelegram( Telegram telegram )
	{
		// Plain connection listeners get every telegram. Listeners added through
		// addTelegramListener only see telegrams for which isCola or isCola2 holds.
		m_telegramConnectionListenerSupport.receivingTelegram( telegram );
	}
	
	/**
	 * Reports receive of invalid data.
	 * 
	 * @param data Data packet.
	 */
	protected final void reportReceiveInvalidData( ByteBuffer data )
	{
		m_telegramConnectionListenerSupport.receivingInvalidData( data );
	}
	
	/**
	 * Reports sending of a SOPAS telegram.
	 * 
	 * @param telegram Telegram.
	 */
	protected final void reportSendTelegram( Telegram telegram )
	{
		m_telegramConnectionListenerSupport.sendingTelegram( telegram );
	}
	
	/**
	 * Returns the package connection listener.
	 * 
	 * @return Packet connection listener.
	 */
	protected abstract PacketConnectionListener getPacketConnectionListener();
	
	/**
	 * Returns the packet connection.
	 * 
	 * @return Packet connection.
	 */
	protected final IPacketConnection getPacketConnection()
	{
		return m_packetConnection;
	}
}
