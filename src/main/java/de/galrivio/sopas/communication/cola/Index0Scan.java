/*
 * Probes one connection for a device. It opens the connection and sends a single request chosen by
 * COMMSERVER_VARIANT and ADDRESSING_MODE. It then waits on a shared SafeSync until a listener sees
 * a matching reply or the timeout passes. The result code is 0 when a reply arrived, 1 when none
 * did, and 2 when an IOException occurred. Code-2 results are cached by physical connection
 * properties, and later scans with the same properties return the cached result without
 * connecting. The packet listener and the telegram connection are released in finally blocks on
 * every exit path.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.SafeSync;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Scans a connection for availability of a SOPAS device. Physical connections
 * that failed with an {@link IOException} are remembered as unavailable.
 * <p>
 * This class is not intended for direct usage.
 * <p>
 * This implementation currently supports the {@link CoLaDialect#COLA_A COLA_A}
 * and {@link CoLaDialect#COLA_B COLA_B} communication variants over UDP, TCP,
 * USB and RS232 communication channels. Furthermore, SerialLink
 * communication is supported.
 */
final class Index0Scan implements IScanProcedure {

	/**
	 * Wait time in milliseconds, used when CONNECT_TIMEOUT is absent.
	 */
	private static final long DEFAULT_SCAN_TIMEOUT = 1000L;
	private static final Logger LOG = Logger.getLogger(Index0Scan.class.getName());
	/**
	 * The probe telegrams are shared constants. The listener also reads their index and name to
	 * recognise the matching reply.
	 */
	private static final DataTelegram COLA_BY_INDEX_TX_TELEGRAM = new DataTelegram(Command.RI, 0, null);
	private static final DataTelegram COLA_BY_NAME_TX_TELEGRAM = new DataTelegram(Command.RN, "DeviceIdent", null);
	private static final Telegram SERIALLINK_TX_TELEGRAM = new SerialLinkTelegram(SerialLinkCommand.RD_RQ, 0, -1, null);

	private IConnectionFactory m_connectionFactory = new ConnectionFactory() ;
	/**
	 * Keyed by physical properties, so any scan over an already failed channel reuses the failure.
	 * Nothing in this class removes entries.
	 */
	private final Map<ConnectInfo, IScanResult> m_unavailablePhysicalConnections =
			Collections.synchronizedMap(new HashMap<ConnectInfo, IScanResult>());


	@Override
	public IScanResult scan(ConnectInfo connectInfo, final PacketConnectionListener packetListener) {

		final SafeSync sync =new SafeSync();

		if (this.m_unavailablePhysicalConnections.containsKey(connectInfo.extractPhysicalProperties())) {
			LOG.log(Level.FINE, "Connection already recognized as unavailable for " + connectInfo);
			return this.m_unavailablePhysicalConnections.get(connectInfo.extractPhysicalProperties());
		}

		// Without SERIALIZATION_DIALECT the dialect stays null, and the listener then accepts any
		// matching RA reply without checking its payload.
		final CoLaDialect serialisationDialect;
		if (connectInfo.containsKey("SERIALIZATION_DIALECT")) {
			serialisationDialect = CoLaDialect.findInstance((String) connectInfo.get("SERIALIZATION_DIALECT"));
		}
		else {
			serialisationDialect = null;
		}
		final ByteOrder byteOrder = ByteOrder.findInstance((String) connectInfo.get("BYTE_ORDER"));
		final MyTelegramListener telegramListener = new MyTelegramListener(serialisationDialect, byteOrder, sync);
		final long startTime = System.currentTimeMillis();
		// The caller's packet listener is attached before connecting so it sees all raw traffic of
		// the scan. The outer finally detaches it.
		final IPacketConnection packetConnection = m_connectionFactory.createPacketConnection(connectInfo);
		packetConnection.addPacketConnectionListener(packetListener);

		try {
			final ITelegramConnection telegramConnection =
					m_connectionFactory.createTelegramConnection(packetConnection, connectInfo);
			Assert.evalAssertion(telegramConnection != null);
			// A freshly created connection is expected to be still unconnected.
			Assert.evalAssertion(!telegramConnection.isConnected());
			try {
				LOG.log(Level.FINE, "Sending scan telegram to commInfo " + connectInfo);

				telegramConnection.connect();
				telegramConnection.addTelegramConnectionListener(telegramListener);
				try {
					Telegram telegram;
					if ("RS232".equals(connectInfo.get("COMMSERVER_VARIANT"))
							|| "USB".equals(connectInfo.get("COMMSERVER_VARIANT"))
							|| "TCP".equals(connectInfo.get("COMMSERVER_VARIANT"))
							|| "UDP".equals(connectInfo.get("COMMSERVER_VARIANT"))) {
						if (AddressingMode.BY_NAME.getName().equals(connectInfo.get("ADDRESSING_MODE"))) {
							telegram = COLA_BY_NAME_TX_TELEGRAM;
						}
						else {
							telegram = COLA_BY_INDEX_TX_TELEGRAM;
						}
					}
					else if ("SerialLink".equals(connectInfo.get("COMMSERVER_VARIANT"))) {
						telegram = SERIALLINK_TX_TELEGRAM;
					}
					else {
						// This exception is not an IOException, so it is not cached. The finally
						// blocks still remove the listener and disconnect.
						throw new IllegalStateException("Commserver variant unknown or not specified.");
					}

					// The listener synchronizes on the same sync object, so its handling of a
					// reply is ordered against this send-and-wait block.
					synchronized (sync) {
						telegramConnection.sendTelegram(telegram);
						try {
							long timeout;
							if (connectInfo.containsKey("CONNECT_TIMEOUT"))  {
								// CONNECT_TIMEOUT must be a decimal string of milliseconds. A
								// value of zero or less skips waiting, so only a reply already
								// handled counts.
								timeout = Integer.parseInt((String) connectInfo.get("CONNECT_TIMEOUT"));
							}
							else {
								timeout = DEFAULT_SCAN_TIMEOUT;
							}

							if (timeout > 0) {
								sync.safeWait(timeout);
							}
						} catch (InterruptedException e) {
							// Restores the interrupt flag and falls through to evaluate whatever
							// was received.
							Thread.currentThread().interrupt();
						}
					}
				}
				finally {
					// Detaching the listener before reading its flag means late replies cannot
					// change the result.
					telegramConnection.removeTelegramConnectionListener(telegramListener);
				}

				final IScanResult result;
				if (telegramListener.hasReceivedResponse()) {
					LOG.log(Level.FINE, "Device found for scanInfo " + connectInfo);
					result = new ScanResult(connectInfo, 0);
				}
				else {
					LOG.log(Level.FINE, "No device found for scanInfo " + connectInfo);
					result = new ScanResult(connectInfo, 1);
				}

				return result;
			}
			catch (IOException e) {
				// Result code 2 marks the physical channel unavailable for later scans.
				long duration = System.currentTimeMillis() -startTime;
				LOG.log(Level.FINE, "IOException: " + e + " [" + duration + " ms] for scanInfo " + connectInfo);
				ScanResult scanResult = new ScanResult(connectInfo, 2);
				this.m_unavailablePhysicalConnections.put(connectInfo.extractPhysicalProperties(), scanResult);
				// DELAY_ON_SCAN_EXCEPTION, in milliseconds, pauses the scan after a failure.
				if (connectInfo.containsKey("DELAY_ON_SCAN_EXCEPTION")) {
					long delay = Integer.parseInt((String) connectInfo.get("DELAY_ON_SCAN_EXCEPTION"));
					try {
						Thread.sleep(delay);
					} catch (InterruptedException e1) {
						Thread.currentThread().interrupt();
					}
				}
				return scanResult;
			}
			finally {
				// Runs on success, on IOException and on any other exception.
				disconnectSafely(telegramConnection);
			}
		}
		finally {
			packetConnection.removePacketConnectionListener(packetListener);
		}
	}

	/**
	 * Disconnects an {@link IConnectable connectable (type)} in a safe way. In
	 * case of failure or exceptions, this function will return normally and
	 * report some debugging information to the system logger. The disconnection
	 * procedure is considered as "closing a connection" - thus, any {@link IOException}
	 * thrown due to a failed disconnection will just be ignored.
	 *
	 * @param connectable	The connection (type) to be disconnected. Must not be null.
	 */
	public static void disconnectSafely(IConnectable connectable) {
		try	{
			connectable.disconnect();
		}
		catch (IOException e) {
			// NOTE: Ignore exception but log for convenience for debugging
			LOG.log(Level.WARNING, "{0}: {1}", new Object[]{e.getClass().getName(), e.getMessage()});
		}
	}
	/**
	 * Sets another {@link IConnectionFactory factory} for creation of connections.
	 *
	 * @param connectionFactory		The factory to create further connections. Must not be null.
	 */
	void setConnectionFactory(IConnectionFactory connectionFactory)
	{
		this.m_connectionFactory = connectionFactory;
	}

	/**
	 * Accepts only digits and uppercase A-F.
	 */
	private static boolean isHexDigit(byte b) {
		return (b >= '0' && b <= '9') || (b >= 'A' && b <= 'F');
	}
	
	/**
	 * Matches replies to the probe and signals the waiting scan through the shared SafeSync.
	 */
	private static final class MyTelegramListener extends TelegramConnectionListener {

		/**
		 * Set under the sync lock. It is read after the listener has been removed.
		 */
		private boolean m_receivedResponse;
		private final CoLaDialect m_serialisationDialect;
		private final ByteOrder m_byteOrder;
		private final SafeSync m_sync;

		private MyTelegramListener(CoLaDialect serialisationDialect, ByteOrder byteOrder, final SafeSync sync) {
			this.m_serialisationDialect = serialisationDialect;
			this.m_byteOrder = byteOrder;
			this.m_sync = sync;
			reset();
		}

		@Override
		public void receivingTelegram(Telegram telegram) {
			synchronized(m_sync) {
				// An RA reply counts if it carries index 0 or the name DeviceIdent. A SerialLink
				// RD_RP with index 0 is accepted without any payload check.
				if (telegram.isCola() && telegram.toCola().m_command == Command.RA &&
						COLA_BY_INDEX_TX_TELEGRAM.m_sopasIndex ==  ((DataTelegram) telegram).m_sopasIndex) {
					validateColaResponse(telegram);
				}
				else if (telegram.isCola() && telegram.toCola().m_command == Command.RA &&
						COLA_BY_NAME_TX_TELEGRAM.m_sopasName.equals(((DataTelegram) telegram).m_sopasName)) {
					validateColaResponse(telegram);
				}
				else if (telegram.isSerialLink() && telegram.toSerialLink().getCommand() ==SerialLinkCommand.RD_RP
						&& telegram.toSerialLink().getIndex() == 0) {
					m_receivedResponse = true;
					m_sync.safeNotify();
				}
			}
		}

		void reset() {
			this.m_receivedResponse = false;
		}

		boolean hasReceivedResponse() {
			return m_receivedResponse;
		}

		/**
		 * COLA_A payloads need more than 2 bytes, a leading space and then a hex digit. COLA_B
		 * payloads longer than 2 bytes start with a 16-bit string length in the configured byte
		 * order, which must not exceed the bytes that follow. Big-endian 0x00 0x05 or
		 * little-endian 0x05 0x00 both mean 5 and need at least 7 bytes. Shorter COLA_B payloads,
		 * and any payload when no dialect is set, are accepted.
		 */
		private void validateColaResponse(Telegram telegram) {

			final ByteBuffer l_data = ((DataTelegram) telegram).m_data;
			if (CoLaDialect.COLA_A.equals(m_serialisationDialect)) {
				if (l_data.getSize() <= 2 || l_data.getByteAt(0) != ' ' || !isHexDigit(l_data.getByteAt(1))) {
					return;
				}
			}
			else if (CoLaDialect.COLA_B.equals(m_serialisationDialect) ) {
				if (l_data.getSize() > 2) {
					// respect special on-wire order
					// of the virtual <size> parameter
					final int l_expectedLengthOfFirstString;
					if (m_byteOrder == ByteOrder.LITTLE_ENDIAN) {
						l_expectedLengthOfFirstString = ((l_data.getByteAt(1) & 0x000000ff) << 8)
								+ (l_data.getByteAt(0) & 0x000000ff);
					}
					else {
						l_expectedLengthOfFirstString =((l_data.getByteAt(0) & 0x000000ff) << 8)
								+ (l_data.getByteAt(1) & 0x000000ff);
					}
					if (l_expectedLengthOfFirstString > l_data.getSize() - 2) {
						return;
					}
				}
			}
			m_receivedResponse = true;
			m_sync.safeNotify();
		}

	}

}
