package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.AdaptiveByteRingBuffer;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.IByteRingBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the framing filters. Raw bytes read from the underlying stream are collected in a ring
 * buffer and reported as raw data; {@link #findNextPacket(IByteRingBuffer, ByteBuffer)} cuts whole
 * frames out of it. Bytes that belong to no frame are dropped and reported as invalid data. A
 * partial frame that is not completed within the fragmentation timeout is dropped, too.
 * <p>
 * The rx state listener is told 1 while a partial frame is pending and 0 when the line is idle
 * again.
 */
abstract class ColaFilterInputStream extends FilterInputStream implements IPacketFilterInputStream
{
	private static final Logger LOG = Logger.getLogger( ColaFilterInputStream.class.getName() );

	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance( 0 );

	/**
	 * At most this many bytes are read from the underlying stream at once.
	 */
	private static final int READ_PORTION = 4096;

	/**
	 * Raw bytes not yet cut into frames. Lock order: {@link #m_sync} before this.
	 */
	protected final IByteRingBuffer m_rawData;

	/**
	 * A frame already cut out but not yet read.
	 */
	protected final IByteRingBuffer m_filteredPacket;

	/**
	 * Guards the frame search and {@link #m_filteredPacket}.
	 */
	protected final Object m_sync = new Object();

	/**
	 * May be null.
	 */
	protected final IRxStateListener m_rxStateListener;

	private final PacketConnectionListener m_rawReceiveListener;

	private final ITimeoutObserver m_timeoutObserver;

	private final int m_fragmentationTimeout;

	private final int m_maxFrameSize;

	private final byte[] m_readBuf = new byte[ READ_PORTION ];

	private final Runnable m_fragmentationTimeoutTask = new Runnable()
	{
		@Override
		public void run()
		{
			synchronized( m_rawData )
			{
				if( m_rawData.getSize() > 0 )
				{
					LOG.log( Level.FINE, "Fragmentation timeout, dropping partial frame" );
					dropInvalidData( m_rawData, m_rawData.getSize() );
				}
			}
			reportRxState( 0 );
		}
	};

	/**
	 * @param in Underlying stream.
	 * @param rawReceiveListener Told about raw and invalid data; may be null.
	 * @param rxStateListener May be null.
	 * @param timeoutObserver Runs the fragmentation timeout.
	 * @param fragmentationTimeout Time in ms a partial frame may wait for its rest.
	 * @param maxFrameSize Largest frame in bytes.
	 */
	protected ColaFilterInputStream( InputStream in, PacketConnectionListener rawReceiveListener,
		IRxStateListener rxStateListener, ITimeoutObserver timeoutObserver, int fragmentationTimeout,
		int maxFrameSize )
	{
		super( in );
		m_rawReceiveListener = rawReceiveListener;
		m_rxStateListener = rxStateListener;
		m_timeoutObserver = timeoutObserver;
		m_fragmentationTimeout = fragmentationTimeout;
		m_maxFrameSize = maxFrameSize;
		m_rawData = new AdaptiveByteRingBuffer( maxFrameSize );
		m_filteredPacket = new AdaptiveByteRingBuffer( maxFrameSize );
	}

	/**
	 * Searches rawData for the next frame. A frame found is appended to dst and removed from
	 * rawData; bytes that belong to no frame are removed with
	 * {@link #dropInvalidData(IByteRingBuffer, int)}. A partial frame stays in rawData.
	 * 
	 * @param rawData Raw data.
	 * @param dst Destination of the frame.
	 */
	protected abstract void findNextPacket( IByteRingBuffer rawData, ByteBuffer dst );

	/**
	 * @return the largest frame in bytes.
	 */
	protected final int getMaxFrameSize()
	{
		return m_maxFrameSize;
	}

	/**
	 * Removes length bytes from the start of rawData and reports them as invalid data.
	 * 
	 * @param rawData Raw data.
	 * @param length Number of bytes to drop.
	 */
	protected final void dropInvalidData( IByteRingBuffer rawData, int length )
	{
		if( m_rawReceiveListener != null )
		{
			ByteBuffer l_buf = ( ByteBuffer ) RECYCLE_BIN.getObject();
			try
			{
				rawData.peek( l_buf, 0, length );
				m_rawReceiveListener.receivingInvalidData( l_buf );
			}
			finally
			{
				RECYCLE_BIN.putObject( l_buf );
			}
		}
		rawData.deallocate( length );
		if( LOG.isLoggable( Level.FINER ) )
		{
			LOG.log( Level.FINER, "Dropped " + length + " invalid bytes" );
		}
	}

	/**
	 * Reads once from the underlying stream into the raw data buffer, blocking until at least
	 * one byte is there, and reports the bytes read. A full buffer holds a frame too long to be
	 * valid; it is dropped first.
	 * 
	 * @return the number of bytes read (0 if a read timed out), -1 at the end of the stream.
	 * @throws IOException In case of an I/O related problem.
	 */
	protected final int waitForData()
		throws IOException
	{
		int l_free;
		synchronized( m_rawData )
		{
			if( m_rawData.getSize() >= m_rawData.getMaxSize() )
			{
				dropInvalidData( m_rawData, m_rawData.getSize() );
			}
			l_free = m_rawData.getMaxSize() - m_rawData.getSize();
		}
		int l_n = in.read( m_readBuf, 0, Math.min( m_readBuf.length, l_free ) );
		if( l_n <= 0 )
		{
			return l_n < 0 ? -1 : 0;
		}
		ByteBuffer l_buf = ( ByteBuffer ) RECYCLE_BIN.getObject();
		try
		{
			l_buf.append( m_readBuf, 0, l_n );
			if( m_rawReceiveListener != null )
			{
				m_rawReceiveListener.receivingRawData( l_buf );
			}
			synchronized( m_rawData )
			{
				m_rawData.put( l_buf );
			}
		}
		finally
		{
			RECYCLE_BIN.putObject( l_buf );
		}
		return l_n;
	}

	@Override
	public void readPacket( ByteBuffer buf )
		throws IOException
	{
		for( ;; )
		{
			synchronized( m_sync )
			{
				if( m_filteredPacket.getSize() > 0 )
				{
					m_filteredPacket.peek( buf, 0, m_filteredPacket.getSize() );
					m_filteredPacket.reset();
					return;
				}
				int l_pending;
				synchronized( m_rawData )
				{
					if( m_rawData.getSize() > 0 )
					{
						findNextPacket( m_rawData, buf );
					}
					l_pending = m_rawData.getSize();
				}
				if( buf.getSize() > 0 )
				{
					if( l_pending == 0 )
					{
						m_timeoutObserver.cancel( m_fragmentationTimeoutTask );
						reportRxState( 0 );
					}
					return;
				}
			}
			int l_n = waitForData();
			if( l_n == -1 )
			{
				// end of stream: nothing is appended
				return;
			}
			if( l_n == 0 )
			{
				if( Thread.currentThread().isInterrupted() )
				{
					throw new InterruptedIOException();
				}
				continue;
			}
			m_timeoutObserver.cancel( m_fragmentationTimeoutTask );
			m_timeoutObserver.schedule( m_fragmentationTimeoutTask, m_fragmentationTimeout );
			reportRxState( 1 );
		}
	}

	@Override
	public void close()
		throws IOException
	{
		m_timeoutObserver.cancel( m_fragmentationTimeoutTask );
		super.close();
	}

	private void reportRxState( int state )
	{
		if( m_rxStateListener != null )
		{
			m_rxStateListener.stateChanged( state );
		}
	}
}
