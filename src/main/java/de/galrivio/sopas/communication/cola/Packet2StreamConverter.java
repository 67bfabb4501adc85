/*
 * Sends packets by copying each one into a reusable transmit buffer and writing and flushing it to
 * the stream connection's output stream, and receives packets on a worker thread. connect opens
 * the stream, builds the packet filter around its input stream by reflection and starts the
 * worker, which loops reading whole packets and hands them to the connection listeners. disconnect
 * interrupts the worker, waits for it, then closes the stream. The public methods synchronize on
 * this object, while the worker runs without that lock and reports read failures through the error
 * listeners.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.Safely;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;
import de.galrivio.sopas.utils.timeout.TimeoutObserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Packet2StreamConverter sends packets over a stream connection and reads
 * whole packets from it. A worker thread reads the packets through a filter
 * input stream and reports them to the connection listeners.
 * </p>
 * 
 * @see java.io.InputStream
 */
class Packet2StreamConverter extends PacketConnectionBase {

	private static final Logger LOG =
			Logger.getLogger(Packet2StreamConverter.class.getName());

	/**
	 * Supplies a ByteBuffer for every packet the worker reads; each buffer goes back to the bin in
	 * a finally block once the listeners have returned.
	 */
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

	/**
	 * Passed to the filter constructor whenever the connect info has no BUSY_TIMEOUT entry.
	 */
	private static final int DEFAULT_FRAGMENTATION_TIMEOUT = 1000;

	protected final IStreamConnection m_streamConnection;

	private final ConnectInfo m_connectInfo;

	private final Class<? extends IPacketFilterInputStream> m_filterInputStreamClass;

	/**
	 * Grows as needed and never shrinks; it is only touched inside the synchronized sendPacket.
	 */
	private byte[] m_txBuf;

	/**
	 * Handed to the filter constructor during connect, so a listener set after connect does not
	 * reach the filter already built.
	 */
	private IRxStateListener m_rxStateListener;

	private Worker m_worker;

	/**
	 * <p>
	 * Constructs a new Packet2StreamConverter.
	 * </p>
	 * 
	 * @param streamConnection
	 *            underlying stream connection
	 * @param filterInputStreamClass
	 *            should delegate to given input stream for reading data
	 * @param connectInfo
	 *            parameter for connection to sensor
	 */
	Packet2StreamConverter(
			IStreamConnection streamConnection,
			Class<? extends IPacketFilterInputStream> filterInputStreamClass,
			ConnectInfo connectInfo) {
		Assert.evalAssertion(streamConnection != null);
		Assert.evalAssertion(connectInfo != null);
		m_streamConnection = streamConnection;
		m_connectInfo = connectInfo;
		m_filterInputStreamClass = filterInputStreamClass;
		m_rxStateListener = null;
		m_worker = null;
	}

	/**
	 * <p>
	 * Set the RxStateListener on stream level.
	 * </p>
	 */
	void setRxStateListener(IRxStateListener listener) {
		m_rxStateListener = listener;
	}

	@Override
	public synchronized void sendPacket(ByteBuffer packet) throws IOException {
		if (LOG.isLoggable(Level.FINEST)) {
			LOG.log(Level.FINEST, "entering  isConnected() == {0}",
					Boolean.valueOf(isConnected()));
		}
		Assert.evalAssertion(Thread.holdsLock(this),
			"Method sendPacket() misses lock. Add 'synchronized' to method signature.");
		if (!isConnected()) {
			throw new IOException("ERR_NO_CONNECTION");
		}
		try {
			m_txBuf = resizeBuf(m_txBuf, packet.getSize());
			packet.copyInto(m_txBuf, 0, 0, packet.getSize()); // extra copy
			// Send listeners are told before the bytes are written, so they see the packet even
			// when the write then fails.
			getConnectionListenerSupport().sendingPacket(packet);
			m_streamConnection.getOutputStream().write(m_txBuf, 0,
				packet.getSize());
			m_streamConnection.getOutputStream().flush();
			if (LOG.isLoggable(Level.FINE)) {
				LOG.log(Level.FINE, "sending " + packet);
			}
		} catch (IOException e) {
			LOG.log(Level.INFO, e.toString());
			throw e;
		} catch (NullPointerException e) {
			throw new IOException("ERR_NO_CONNECTION");
		} finally {
			if (LOG.isLoggable(Level.FINEST)) {
				LOG.log(Level.FINEST, "leaving  isConnected() == {0}",
						Boolean.valueOf(isConnected()));
			}
		}
	}

	/**
	 * Returns oldBuf when it already holds length bytes, otherwise a new array of exactly length
	 * with the old content copied in; for example, old 64 and length 100 give a 100-byte array
	 * with its first 64 bytes kept, and a later call with 50 returns that same array.
	 */
	private byte[] resizeBuf(byte[] oldBuf, int length) {
		byte[] l_newBuf;
		if (oldBuf == null || oldBuf.length < length) {
			l_newBuf = new byte[length];
			if (oldBuf != null) {
				System.arraycopy(oldBuf, 0, l_newBuf, 0, oldBuf.length);
			}
			oldBuf = l_newBuf;
		}
		return oldBuf;
	}

	@Override
	public synchronized void connect() throws IOException {
		LOG.log(Level.FINE, "entering  isConnected() == {0} [{1}]", new Object[] {
				Boolean.valueOf(isConnected()), Thread.currentThread().getName() });
		// A call while already connected does nothing.
		if (!isConnected()) {
			try {
				m_streamConnection.connect();
				// Built only after the stream connects, because the filter wraps the stream's
				// input stream.
				IPacketFilterInputStream l_filterInputStream = createFilterInputStream();
				if (l_filterInputStream == null) {
					throw new IOException("Can't create filter class ["
							+ m_filterInputStreamClass.getName() + "]");
				}
				m_worker = new Worker(l_filterInputStream);
				m_worker.start();
			} catch (IOException e) {
				// Closes the stream again so a failed connect leaves it closed and no worker
				// running.
				if (m_streamConnection.isConnected()) {
					m_streamConnection.disconnect();
				}
				throw e;
			} finally {
				LOG.log(Level.FINE, "leaving  isConnected() == {0} [{1}]", new Object[] {
						Boolean.valueOf(isConnected()), Thread.currentThread().getName() });
			}
		}
	}

	private IPacketFilterInputStream createFilterInputStream() throws IOException {
		try {
			Integer l_colaFragmentationTimeout;
			// The entry is cast to String and parsed; a non-numeric value throws
			// NumberFormatException, which the IllegalArgumentException handler below turns into
			// an IOException.
			if (m_connectInfo.containsKey("BUSY_TIMEOUT")) {
				l_colaFragmentationTimeout = new Integer(
						(String) m_connectInfo.get("BUSY_TIMEOUT"));
			} else {
				l_colaFragmentationTimeout = Integer.valueOf(DEFAULT_FRAGMENTATION_TIMEOUT);
			}
			// The filter class needs a public constructor taking exactly these five parameter
			// types; newInstance unboxes the Integer timeout into the int parameter.
			Constructor<? extends IPacketFilterInputStream> l_constructor = m_filterInputStreamClass.getConstructor(
				InputStream.class, PacketConnectionListener.class,
				IRxStateListener.class, ITimeoutObserver.class, int.class);

			return l_constructor.newInstance(m_streamConnection.getInputStream(),
				new RawReceiceListener(), m_rxStateListener, TimeoutObserver.getInstance(),
				l_colaFragmentationTimeout);

		} catch (SecurityException e) {
			throw new IOException("Can't create filter class ["
					+ m_filterInputStreamClass.getName() + "]");
		} catch (NoSuchMethodException e) {
			throw new IOException("Can't create filter class ["
					+ m_filterInputStreamClass.getName() + "]");
		} catch (IllegalArgumentException e) {
			throw new IOException("Can't create filter class ["
					+ m_filterInputStreamClass.getName() + "]");
		} catch (InstantiationException e) {
			throw new IOException("Can't create filter class ["
					+ m_filterInputStreamClass.getName() + "]");
		} catch (IllegalAccessException e) {
			throw new IOException("Can't create filter class ["
					+ m_filterInputStreamClass.getName() + "]");
		} catch (InvocationTargetException e) {
			throw new IOException("Can't create filter class ["
					+ m_filterInputStreamClass.getName() + "]");
		}
	}

	@Override
	public synchronized void disconnect() throws IOException {
		LOG.log(Level.FINE, "entering  isConnected() == {0} [{1}]", new Object[] {
				Boolean.valueOf(isConnected()), Thread.currentThread().getName() });
		try {
			if (m_worker != null) {
				try {
					// Worker.interrupt closes the filter stream so a blocking read ends, and join
					// then waits until the worker has left its loop before the stream is closed.
					m_worker.interrupt();
					m_worker.join();
				} catch (InterruptedException e) {
					// Restores the interrupt flag; the stream is still closed after this.
					Thread.currentThread().interrupt();
				}
			}
			if (m_streamConnection.isConnected()) {
				m_streamConnection.disconnect();
			}
		} finally {
			LOG.log(Level.FINE, "leaving  isConnected() == {0} [{1}]", new Object[] {
					Boolean.valueOf(isConnected()), Thread.currentThread().getName() });
		}
	}

	@Override
	public synchronized boolean isConnected() {
		// Needs both an open stream and a worker created by connect.
		return m_streamConnection.isConnected() && m_worker != null;
	}

	/**
	 * <p>
	 * Reports raw and invalid data that is read from the sensor.
	 * </p>
	 */
	private final class RawReceiceListener extends PacketConnectionListener {

		/**
		 * Forwards raw and invalid data reported by the filter to this connection's listeners.
		 */
		@Override
		public void receivingRawData(ByteBuffer data) {
			getConnectionListenerSupport().receivingRawData(data);
		}

		@Override
		public void receivingInvalidData(ByteBuffer data) {
			getConnectionListenerSupport().receivingInvalidData(data);
		}
	}

	private final class Worker extends Thread {

		private final IPacketFilterInputStream m_inputStream;

		/**
		 * Written by the disconnecting thread in interrupt and read by the worker, hence volatile.
		 */
		private volatile boolean m_stopping;

		public Worker(IPacketFilterInputStream inputStream) {
			super(Packet2StreamConverter.class.getName() + "-Worker");
			m_inputStream = inputStream;
		}

		@Override
		public void run() {
			try {
				// The loop ends on interrupt, on a closed stream, on a zero-length packet or on a
				// read exception.
				while (!isInterrupted()) {
					Assert.evalAssertion(m_streamConnection != null);
					if (!m_streamConnection.isConnected()) {
						break;
					}
					// -- receive packet from stream
					ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
					try {
						m_inputStream.readPacket(l_buf);
						int len = l_buf.getSize();
						if (len == 0) {
							break; // end of connection reached
						}
						if (LOG.isLoggable(Level.FINE)) {
							LOG.log(Level.FINE, "received " + l_buf);
						}
						// Listeners run on the worker thread; the buffer returns to the bin right
						// after, where it may be handed out again for the next packet.
						getConnectionListenerSupport().receivingPacket(l_buf);
					} finally {
						RECYCLE_BIN.putObject(l_buf);
					}
				}
			} catch (InterruptedIOException e) {
				// do nothing
			} catch (IOException e) {
				LOG.log(Level.FINE, e.toString());
				// Any other read failure ends the worker and, unless disconnect stopped it, is
				// reported once as ERR_COMMUNICATION.
				if (!m_stopping) {
					getErrorListenerSupport().onError("ERR_COMMUNICATION", e);
				}
			} finally {
				// Closes the filter stream on every way out of the loop.
				Safely.close(m_inputStream);
			}
		}

		@Override
		public void interrupt() {
			// The flag is set before the stream is closed so the IOException caused by the close
			// is taken as a stop and not reported.
			m_stopping = true;
			Safely.close(m_inputStream);
			super.interrupt();
		}
	}
}
