package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Connection that delays transmissions to overcome half duplex issues.
 *
 * <p>
 * After a packet was sent, if a response is currently being received, the sender waits until the receive state
 * becomes idle again, but at most for the configured busy timeout.
 *
 */
final class DelayingTxConnection implements IPacketConnection {
	/**
	 * Logger
	 */
	private static final Logger LOG = Logger.getLogger(DelayingTxConnection.class.getName());

	/**
	 * RxStateListener. Not <code>null</code>.
	 */
	private final RxStateListener m_rxStateListener = new RxStateListener();

	/**
	 * Current receive state (0 = idle, 1 = receiving). Guarded by {@link #m_sync}.
	 */
	private int m_rxState;

	/**
	 * Sync (lock) object. Not <code>null</code>.
	 */
	private final Object m_sync = new Object();

	// Configuration

	/**
	 * The IConnection that does the real I/O. <br>
	 * Not <code>null</code>.
	 */
	private final IPacketConnection m_delegate;

	/**
	 * The currently configured "busy timeout". <br>
	 */
	private final int m_busyTimeout;

	/**
	 * Constructor
	 *
	 * @param delegate
	 *            The delegate that does the real work, not <code>null</code>.
	 *
	 * @param connectInfo
	 *            ConnectInfo, not <code>null</code> - must have configured the BUSY_TIMEOUT parameter
	 */
	DelayingTxConnection(final IPacketConnection delegate, final ConnectInfo connectInfo) {
		Assert.evalAssertion(delegate != null);
		Assert.evalAssertion(connectInfo != null);
		Assert.evalAssertion(connectInfo.containsKey("BUSY_TIMEOUT"));

		m_delegate = delegate;
		// BUSY_TIMEOUT must be a decimal integer greater than 0; Object.wait(0) would wait without
		// limit.
		m_busyTimeout = Integer.parseInt((String) connectInfo.get("BUSY_TIMEOUT"));
		Assert.evalAssertion(m_busyTimeout > 0);
	}

	// ///////////////////////////////////////////////////////////////////
	// from IConnectable
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Open this end point. Everything needed to transfer data is done.
	 *
	 * @exception IOException
	 *                Communication error
	 */
	@Override
	public void connect() throws IOException {
		m_delegate.connect();
		// Each new connection starts with the receive state assumed idle.
		m_rxState = 0; // idle
	}

	/**
	 * Close this end point.
	 *
	 * @exception IOException
	 *                Communication error
	 */
	@Override
	public void disconnect() throws IOException {
		m_delegate.disconnect();
	}

	/**
	 * Check if connection is connected
	 *
	 * @return <code>true</code> if connection is active
	 */
	@Override
	public boolean isConnected() {
		return m_delegate.isConnected();
	}

	// ///////////////////////////////////////////////////////////////////
	// from IPacketConnection
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Send a packet. <br>
	 * The implementation might wait if a response is currently being received!
	 *
	 * @param packet
	 *            Packet to be sent
	 *
	 * @exception IOException
	 *                Error sending the packet
	 */
	@Override
	public void sendPacket(final ByteBuffer packet) throws IOException {
		// send the packet
		if (LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "Sending: " + packet);
		}
		// The packet goes out first; the wait afterwards holds back the caller's next send until
		// the response has arrived.
		m_delegate.sendPacket(packet);

		synchronized (m_sync) {
			// Only state 1 causes a wait. There is a single wait with no recheck, so a timeout or
			// an early wakeup ends it.
			if (m_rxState == 1) { // receiving
				long l_startTime = 0L;
				if (LOG.isLoggable(Level.FINER)) {
					l_startTime = System.currentTimeMillis();
				}
				// a response is on its way, we have to wait
				try {
					// wait releases m_sync so stateChanged can set idle and notify; it waits at
					// most m_busyTimeout milliseconds.
					m_sync.wait(m_busyTimeout);
				} catch (final InterruptedException e) {
					// The interrupt flag is restored and sendPacket returns normally without
					// throwing.
					Thread.currentThread().interrupt();
				}
				if (LOG.isLoggable(Level.FINER)) {
					LOG.log(Level.FINER, "Was waiting for " + (System.currentTimeMillis() - l_startTime)
						+ " ms");
				}
			}
		}
	}

	/**
	 * Add a PacketConnectionListener
	 *
	 * @param listener
	 *            Listener to be added
	 */
	@Override
	public void addPacketConnectionListener(final PacketConnectionListener listener) {
		m_delegate.addPacketConnectionListener(listener);
	}

	/**
	 * Remove a PacketConnectionListener.
	 *
	 * @param listener
	 *            Listener to be removed
	 */
	@Override
	public void removePacketConnectionListener(final PacketConnectionListener listener) {
		m_delegate.removePacketConnectionListener(listener);
	}

	/**
	 * Add a PacketListener
	 *
	 * @param packetListener
	 *            Listener to be added
	 */
	@Override
	public void addPacketListener(final IPacketListener packetListener) {
		m_delegate.addPacketListener(packetListener);
	}

	/**
	 * Remove a PacketListener
	 *
	 * @param packetListener
	 *            Listener to be removed
	 */
	@Override
	public void removePacketListener(final IPacketListener packetListener) {
		m_delegate.removePacketListener(packetListener);
	}

	/**
	 * Add a packet receive listener
	 *
	 * @param packetListener
	 *            Listener to be added
	 */
	@Override
	public void addRawReceiveListener(final IRawReceiveListener packetListener) {
		m_delegate.addRawReceiveListener(packetListener);
	}

	/**
	 * Remove a packet receive listener
	 *
	 * @param packetListener
	 *            Listener to be removed
	 */
	@Override
	public void removeRawReceiveListener(final IRawReceiveListener packetListener) {
		m_delegate.removeRawReceiveListener(packetListener);
	}

	/**
	 * Add a PacketSendListener
	 *
	 * @param packetListener
	 *            Listener to be added
	 */
	@Override
	public void addPacketSendListener(final IPacketSendListener packetListener) {
		m_delegate.addPacketSendListener(packetListener);
	}

	/**
	 * Remove a PacketSendListener
	 *
	 * @param packetListener
	 *            Listener to be removed
	 */
	@Override
	public void removePacketSendListener(final IPacketSendListener packetListener) {
		m_delegate.removePacketSendListener(packetListener);
	}

	/**
	 * Add an error listener
	 *
	 * @param listener
	 *            Listener to be added
	 */
	@Override
	public void addErrorListener(final IErrorListener listener) {
		m_delegate.addErrorListener(listener);
	}

	/**
	 * Remove an error listener
	 *
	 * @param listener
	 *            Listener to be removed
	 */
	@Override
	public void removeErrorListener(final IErrorListener listener) {
		m_delegate.removeErrorListener(listener);
	}

	/**
	 * Return RxStateListener
	 *
	 * @return Listener
	 */
	IRxStateListener getRxStateListener() {
		// This listener must be registered with the delegate's receive side, or sendPacket never
		// waits.
		return m_rxStateListener;
	}

	/**
	 * Listens on changes in the rx state. <br>
	 */
	private final class RxStateListener implements IRxStateListener {
		/**
		 * @see IRxStateListener#stateChanged(int)
		 */
		@Override
		public void stateChanged(final int newState) {
			synchronized (m_sync) {
				if (LOG.isLoggable(Level.FINER)) {
					LOG.log(Level.FINER, "State changed: " + newState);
				}

				// OK, state changed, remember
				m_rxState = newState;

				// notify if we went into idle state
				if (newState == 0) {
					// notify wakes only one sender; other waiting senders run until their timeout.
					m_sync.notify();
				}
			}
		}
	}
}
