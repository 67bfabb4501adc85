/*
 * Shares UDP socket holders between UDPConnection instances through a single lazily created
 * instance. registerConnection turns connect info into a key, then reuses the holder stored under
 * that key or creates one with a strategy chosen by UDP_MODE. It records the connection against
 * the holder and connects the holder on first use, and unregisterConnection undoes this for all
 * holders of a connection. Three maps stay in step: key to holder, holder to the set of its
 * connections, and connection to the list of its holders.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

final class UDPSocketHolderRegistry
{
	/* We have to have a 1:1 mapping between socket and port */
	private HashMap<Object, IUDPSocketHolder> m_socketHoldersByPort = new HashMap<Object, IUDPSocketHolder>();
	private HashMap<IUDPSocketHolder, HashSet<UDPConnection>> m_datagramConnectionsBySocketHolder = new HashMap<IUDPSocketHolder, HashSet<UDPConnection>>();
	private HashMap<UDPConnection, List<IUDPSocketHolder>> m_socketHoldersByDatagramConnection = new HashMap<UDPConnection, List<IUDPSocketHolder>>();

	private static UDPSocketHolderRegistry ms_instance;

	private UDPSocketHolderRegistry()
	{
	}

	static synchronized UDPSocketHolderRegistry getInstance()
	{
		if ( ms_instance == null )
		{
			ms_instance = new UDPSocketHolderRegistry();
		}
		return ms_instance;
	}
	
	/**
	 * Connections are not told of the reset, and the holder fields inside each UDPConnection are
	 * left as they were.
	 */
	synchronized void reset()
			throws IOException
	{
		for( IUDPSocketHolder l_socketHolder : m_socketHoldersByPort.values() )
			l_socketHolder.disconnect();
		m_socketHoldersByPort.clear();
		m_socketHoldersByDatagramConnection.clear();
		m_datagramConnectionsBySocketHolder.clear();
	}
	
	/**
	 * registerConnection calls this while holding the lock; the assertion requires that no holder
	 * is stored under the key yet, and the holder starts with an empty connection set.
	 */
	void putSocketHolder( IUDPSocketHolder socketHolder, ConnectInfo connectInfo )
	{
		Object l_key = createKey( connectInfo );
		Assert.evalAssertion( !m_socketHoldersByPort.containsKey( l_key ) );
		m_socketHoldersByPort.put( l_key, socketHolder );
		m_datagramConnectionsBySocketHolder.put( socketHolder, new HashSet<UDPConnection>() );
	}

	synchronized IUDPSocketHolder registerConnection( UDPConnection datagramConnection, ConnectInfo connectInfo )
			throws IOException
	{
		Object l_key = createKey( connectInfo );
		IUDPSocketHolder l_socketHolder;
		
		if ( m_socketHoldersByPort.containsKey( l_key ) )
		{
			l_socketHolder = m_socketHoldersByPort.get( l_key );
		}
		else
		{
			String l_mode = ( String ) connectInfo.get( "UDP_MODE" );
			IUDPSocketLifecycleStategy l_strategy;
			// Broadcast uses the same unicast strategy as Unicast, and only Multicast gets its own
			// strategy; any other mode fails the assertion.
			if ( l_mode.equalsIgnoreCase( "Unicast" ) )
			{
				l_strategy = new UnicastSocketLifecycleStrategy();
			}
			else if ( l_mode.equalsIgnoreCase( "Multicast" ) )
			{
				l_strategy = new MulticastSocketLifecycleStrategy();
			}
			else if ( l_mode.equalsIgnoreCase( "Broadcast" ) )
			{
				l_strategy = new UnicastSocketLifecycleStrategy();
			}
			else
			{
				Assert.evalAssertion( false, "Unknown UDP Mode: " + l_mode );
				l_strategy = null;
			}
			l_socketHolder = new UDPSocketHolder( connectInfo, l_strategy );
			putSocketHolder( l_socketHolder, connectInfo );
		}

		// The set ignores a repeat registration of the same connection, but the per-connection
		// list gains one entry per call, so a connection registering twice under one key lists the
		// holder twice.
		m_datagramConnectionsBySocketHolder.get( l_socketHolder ).add( datagramConnection );
		
		List<IUDPSocketHolder> l_list = m_socketHoldersByDatagramConnection.get( datagramConnection );
		if ( l_list == null )
		{
			l_list = new ArrayList<IUDPSocketHolder>();
		}
		l_list.add( l_socketHolder );
		m_socketHoldersByDatagramConnection.put( datagramConnection, l_list );
		
		// Only the first registration opens the socket. Later ones reuse it.
		if( !l_socketHolder.isConnected() )
		{
			l_socketHolder.connect();
		}
		
		return l_socketHolder;
	}

	synchronized void unregisterConnection( UDPConnection datagramConnection )
			throws IOException
	{
		// Releases all holders of this connection at once. A holder's socket closes when its last
		// connection leaves, and the holder is then removed from the maps.
		List<IUDPSocketHolder> l_socketHolderList = m_socketHoldersByDatagramConnection.remove( datagramConnection );
		
		if ( l_socketHolderList != null )
		{
			for ( IUDPSocketHolder l_iudpSocketHolder : l_socketHolderList )
			{
				// Example: UDP_LOCALPORT set to 30718 puts the same holder in this list twice. The
				// first pass empties its set, disconnects the holder and removes it, so the second
				// pass fails containsKey and is skipped.
				if ( l_iudpSocketHolder != null && m_datagramConnectionsBySocketHolder.containsKey( l_iudpSocketHolder ) )
				{
					m_datagramConnectionsBySocketHolder.get( l_iudpSocketHolder ).remove( datagramConnection );
					if( m_datagramConnectionsBySocketHolder.get( l_iudpSocketHolder ).isEmpty() )
					{
						l_iudpSocketHolder.disconnect();
						m_datagramConnectionsBySocketHolder.remove( l_iudpSocketHolder );
						// Removes the single key mapped to this holder, since each holder is
						// stored under exactly one key when it is created.
						m_socketHoldersByPort.values().remove( l_iudpSocketHolder );
					}
				}
			}
			
		}
	}

	/**
	 * Builds the lookup key for a socket holder: a unique key for unicast without local port,
	 * otherwise "[host address:]local port" (local port "0" if none is given).
	 */
	private static final Object createKey( ConnectInfo connectInfo )
	{
		Object ret;
		// The UUID gives each unicast info without a local port a holder of its own that no other
		// connection can share. Example: IP_HOST_ADDRESS H with UDP_LOCALPORT 30719 gives
		// "H:30719", and broadcast without either key gives "0".
		if ( !connectInfo.containsKey( "UDP_LOCALPORT" ) && "Unicast".equals( connectInfo.get( "UDP_MODE" ) ) )
		{
			ret = UUID.randomUUID().toString();
		}
		else
		{
			StringBuffer l_ret = new StringBuffer();
			if ( connectInfo.containsKey( "IP_HOST_ADDRESS" ) )
			{
				l_ret.append( connectInfo.get( "IP_HOST_ADDRESS" ) );
				l_ret.append( ":" );
			}
			if ( connectInfo.containsKey( "UDP_LOCALPORT" ) )
				l_ret.append( connectInfo.get( "UDP_LOCALPORT" ) );
			else
				l_ret.append( "0" );
			ret = l_ret.toString();
	
		}
		return ret;
	}
}
