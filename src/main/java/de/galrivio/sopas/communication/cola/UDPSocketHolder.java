/*
 * Owns one datagram socket, which is created and closed through an IUDPSocketLifecycleStategy,
 * plus a thread that receives on it while it is connected. connect creates the socket and starts
 * run on a new thread. run copies each datagram into a recycled ByteBuffer and hands it to the
 * datagram listeners while holding this object's lock, which send and disconnect also take. The
 * loop ends only when receive throws, after which run closes the socket itself, and disconnect
 * waits for that thread to die.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;

/**
 * Java class for UDPSocket for use with the {@link UDPSocketHolderRegistry}.
 *
 */
class UDPSocketHolder implements IUDPSocketHolder, Runnable
{
	private static final int BUF_LENGTH = 4096;
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance( 0 );
	private DatagramSocket m_socket;
	
	private Thread m_thread;
	private final ConnectInfo m_connectInfo;
	private final DatagramListenerSupport m_datagramListenerSupport = new DatagramListenerSupport();
	private final ErrorListenerSupport m_errorListenerSupport = new ErrorListenerSupport();
	/**
	 * Shared send buffer; send is synchronized so two senders never overwrite it at the same time.
	 */
	private final byte[] m_txBuf = new byte[BUF_LENGTH]; 
	private final IUDPSocketLifecycleStategy m_socketLifecycleStategy;
	
	/**
	 * Creates a new instance.
	 * 
	 * @param connectInfo Connection information.
	 * @param socketLifecycleStategy Socket lifecycle strategy.
	 */
	UDPSocketHolder( ConnectInfo connectInfo, IUDPSocketLifecycleStategy socketLifecycleStategy )
	{
		m_connectInfo = connectInfo;
		m_socketLifecycleStategy = socketLifecycleStategy;
	}

	@Override
	public final synchronized void connect()
		throws IOException
	{
		if( !isConnected() )
		{
			m_socket = m_socketLifecycleStategy.createSocket( m_connectInfo );
			
			Assert.evalAssertion( m_thread == null );
			m_thread = new Thread( this );
			m_thread.start();
		}
	}

	@Override
	public final synchronized void disconnect()
		throws IOException
	{
		if( isConnected() )
		{
			try
			{
				// run only ends when receive fails, so the wait ends only once the socket has been
				// made to fail there. Waiting on this monitor releases it, so a receive thread that
				// waits for it to pass on a last datagram can finish.
				m_socketLifecycleStategy.closeSocket( m_socket, m_connectInfo );
				while( m_thread.isAlive() )
				{
					wait( 10 );
				}
			}
			catch( InterruptedException e )
			{
				m_errorListenerSupport.onError( null, e );
			}
			finally
			{
				Assert.evalAssertion( m_thread != null );
				Assert.evalAssertion( !m_thread.isAlive() );
				m_thread = null;
				m_socket = null;
			}
		}
	}
	
	@Override
	public final boolean isConnected()
	{
		return ( m_socket != null );
	}
	
	@Override
	public final synchronized void send( ByteBuffer data, SocketAddress peerAddress )
		throws IOException
	{
		if( isConnected() )
		{
			data.copyInto( m_txBuf, 0, 0, data.getSize() );
			m_socket.send( new DatagramPacket( m_txBuf, data.getSize(), peerAddress ) );
		} 
		else 
		{
			throw new IOException("not connected.");
		}
	}
	
	@Override
	public final void addDatagramListener( IDatagramListener datagramListener )
	{
		m_datagramListenerSupport.addListener( datagramListener );
	}
	
	@Override
	public final void removeDatagramListener( IDatagramListener datagramListener )
	{
		m_datagramListenerSupport.removeListener( datagramListener );
	}
	
	@Override
	public final void addErrorListener( IErrorListener listener )
	{
		m_errorListenerSupport.addListener( listener );
	}

	@Override
	public final void removeErrorListener( IErrorListener listener )
	{
		m_errorListenerSupport.removeListener( listener );
	}

	@Override
	public final void run()
	{
		// One packet object is reused for every receive; a datagram longer than 4096 bytes is
		// truncated to that length by DatagramSocket.receive.
		DatagramPacket l_rxPacket = new DatagramPacket( new byte[ BUF_LENGTH ], BUF_LENGTH );

		try
		{
			for( ; ; )
			{
				m_socket.receive( l_rxPacket );

				synchronized( this )
				{
					// The buffer goes back to the recycle bin as soon as the listeners return, so
					// a listener must copy any bytes it needs to keep.
					ByteBuffer l_rxBuf = ( ByteBuffer ) RECYCLE_BIN.getObject( l_rxPacket.getLength() );
					try
					{
						l_rxBuf.append( l_rxPacket.getData(), l_rxPacket.getOffset(), l_rxPacket.getLength() );
						m_datagramListenerSupport.onReceive( l_rxBuf );
						// Wakes a disconnect waiting on this monitor so it rechecks the thread at
						// once rather than after its 10 ms timeout.
						notify();
					}
					finally
					{
						RECYCLE_BIN.putObject( l_rxBuf );
					}
				}
			}
		}
		catch( IOException e)
		{
			// A receive failure is reported to error listeners with a null message, including the
			// one that ends the loop during disconnect.
			m_errorListenerSupport.onError( null, e );
		}
		finally
		{
			m_socket.close();
		}
	}
}
