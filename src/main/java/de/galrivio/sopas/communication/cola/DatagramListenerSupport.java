package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Passes received datagrams on to all registered {@link IDatagramListener}s.
 */
final class DatagramListenerSupport extends ListenerSupport<IDatagramListener>
{
	/**
	 * @param packet Received datagram.
	 */
	void onReceive( ByteBuffer packet )
	{
		Object[] l_listenerArray = getListenerArray();
		for( int i = l_listenerArray.length - 1; i >= 0; i-- )
		{
			( ( IDatagramListener ) l_listenerArray[ i ] ).onReceive( packet );
		}
	}
}
