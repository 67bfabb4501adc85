/*
 * Runs one UDP peer connection over two sockets taken from the shared UDPSocketHolderRegistry. One
 * socket is bound to local port 30718, and the other to UDP_LOCALPORT, or to 30719 when that key
 * is absent. Both sockets feed the same datagram listener, which reports each datagram once as a
 * packet and once as raw data. Sends go out only through the second socket, to the peer address
 * built from IP_ADDRESS and UDP_PEERPORT. Connection state depends only on that second holder.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.logging.Logger;

/**
 * Implementation of UDP connection.
 *
 */
final class UDPConnection extends PacketConnectionBase
{
	public static final int DEFAULT_AUTOIP_SOURCEPORT = 30719;
	
	private static final Logger LOG = Logger.getLogger( UDPConnection.class.getName() );
	private final ConnectInfo m_connectInfo;
	private final IDatagramListener m_datagramListener;
	private final IErrorListener m_errorListener;
	private InetSocketAddress m_peerAddress;
	/** Registered via autoip internal port */
	private IUDPSocketHolder m_fixedPortSocketHolder;
	/** Registered via srcport or internal autoip */
	private IUDPSocketHolder m_randomPortSocketHolder;

	/**
	 * Creates a new instance.
	 * Expects the udp_peerport, udp_mode and ip_address properties to be present; udp_localport is optional.
	 * 
	 * @param connectInfo Connection information.
	 */
	UDPConnection( final ConnectInfo connectInfo )
	{
		Assert.evalAssertion( connectInfo != null );
		Assert.evalAssertion( connectInfo.containsKey( "IP_ADDRESS" ) );
		Assert.evalAssertion( connectInfo.containsKey( "UDP_PEERPORT" ) );
		Assert.evalAssertion( connectInfo.containsKey( "UDP_MODE" ) );
		m_connectInfo = connectInfo;

		m_datagramListener = new IDatagramListener()
		{
			@Override
			public void onReceive( ByteBuffer packet )
			{
				getConnectionListenerSupport().receivingPacket( packet );
				getConnectionListenerSupport().receivingRawData( packet );
			}
		};
		m_errorListener = new IErrorListener()
		{
			@Override
			public void onError( String error, Throwable t )
			{
				getErrorListenerSupport().onError( error, t );
			}
		};
	}

	@Override
	public void sendPacket( ByteBuffer packet )
			throws IOException
	{
		if( !isConnected() )
		{
			throw new IOException( "not connected." );
		}

		// Listeners are told only after the socket send returns, so a failing send throws without
		// any sending report.
		m_randomPortSocketHolder.send( packet, m_peerAddress );
		getConnectionListenerSupport().sendingPacket( packet );
	}

	@Override
	public void connect()
			throws IOException
	{
		if( !isConnected() )
		{
			// A non-numeric UDP_PEERPORT makes parseInt throw NumberFormatException before any
			// socket is registered.
			int l_peerPort = Integer.parseInt( ( String ) m_connectInfo.get( "UDP_PEERPORT" ) );
			String l_peerIpAddress = ( String ) m_connectInfo.get( "IP_ADDRESS" );
			m_peerAddress = new InetSocketAddress( l_peerIpAddress, l_peerPort );
			
			// Socket on the fixed autoip internal port
			ConnectInfo l_fixedPortConnectInfo = m_connectInfo.derive( "UDP_LOCALPORT", String.valueOf( 30718 ) );
			// The registry key for this info ends in 30718, so every connection with the same
			// IP_HOST_ADDRESS (or with none) shares this one holder and receives what arrives on
			// it.
			m_fixedPortSocketHolder = UDPSocketHolderRegistry.getInstance().registerConnection( this, l_fixedPortConnectInfo );
			m_fixedPortSocketHolder.addDatagramListener( m_datagramListener );
			m_fixedPortSocketHolder.addErrorListener( m_errorListener );
			
			ConnectInfo l_localConnectInfo = m_connectInfo;
			if ( m_connectInfo.get( "UDP_LOCALPORT" ) == null )
			{
				int l_localPort;
				l_localPort = UDPConnection.DEFAULT_AUTOIP_SOURCEPORT;
				
				l_localConnectInfo = m_connectInfo.derive( "UDP_LOCALPORT", String.valueOf( l_localPort ) );
				
				LOG.fine( "No UDP Localport was given (this is good), will use: " + l_localConnectInfo.get( "UDP_LOCALPORT" ) ); 
			}
			else
				LOG.fine( "UDP Localport was given, will use it: " + l_localConnectInfo.get( "UDP_LOCALPORT" ));

			// With the default and no IP_HOST_ADDRESS, the key here is "30719", so such
			// connections also share one sending socket.
			m_randomPortSocketHolder = UDPSocketHolderRegistry.getInstance().registerConnection( this, l_localConnectInfo );
			m_randomPortSocketHolder.addDatagramListener( m_datagramListener );
			m_randomPortSocketHolder.addErrorListener( m_errorListener );
		}
	}

	@Override
	public void disconnect()
			throws IOException
	{
		if ( isFixedHolderConnected() )
		{
			m_fixedPortSocketHolder.removeErrorListener( m_errorListener );
			m_fixedPortSocketHolder.removeDatagramListener( m_datagramListener );
			UDPSocketHolderRegistry.getInstance().unregisterConnection( this );
			m_fixedPortSocketHolder = null;
		}
		if( isConnected() )
		{
			m_randomPortSocketHolder.removeErrorListener( m_errorListener );
			m_randomPortSocketHolder.removeDatagramListener( m_datagramListener );
			// The first unregister call already released both holders of this connection, so this
			// second call finds no entry and changes nothing.
			UDPSocketHolderRegistry.getInstance().unregisterConnection( this );
			m_randomPortSocketHolder = null;
		}
		
		m_peerAddress = null;
	}

	@Override
	public boolean isConnected()
	{
		return ( m_randomPortSocketHolder != null );
	}

	/**
	 * Returns true if we have opened the "autoip internal port".
	 */
	public boolean isFixedHolderConnected()
	{
		return m_fixedPortSocketHolder != null;
	}

}
