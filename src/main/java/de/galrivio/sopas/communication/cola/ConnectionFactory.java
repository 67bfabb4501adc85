/*
 * Builds the layered connections for a CoLa link from the key/value settings in a ConnectInfo.
 * createPacketConnection picks a transport by COMMSERVER_VARIANT and wraps it in a fragmenting or
 * stream-framing layer. It may add a DelayingTxConnection, registered as the framing layer's rx
 * state listener. It wraps the result in a HalfDuplexPacketConnection when DUPLEX_MODE is half.
 * createTelegramConnection then puts a CoLa or CoLa 2 telegram machine on a packet connection,
 * optionally wrapped by a filter class named in a system property; slave connections are built on
 * a given master telegram connection.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.communication.cola.custom.ICustomTelegramFilter;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.RemotePath;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class creates the communication links
 */
public final class ConnectionFactory implements IConnectionFactory {
	/**
	 * Connection variants
	 */
	public static final String CONNECTION_VARIANT_RS232 = "RS232";

	public static final String CONNECTION_VARIANT_USB = "USB";

	public static final String CONNECTION_VARIANT_UDP = "UDP";

	public static final String CONNECTION_VARIANT_TCP = "TCP";

	public static final String CONNECTION_VARIANT_CSB = "CSB";

	/**
	 * createPacketConnection does not match this value, so passing it reaches the unknown-variant
	 * assertion.
	 */
	public static final String CONNECTION_VARIANT_IOLINK = "IOLINK";

	public static final String CONNECTION_VARIANT_HIPERFACE = "PGT08S";

	private static final Logger LOG = Logger.getLogger(ConnectionFactory.class.getName());

	/**
	 * Constructor
	 */
	public ConnectionFactory() {
	}

	@Override
	public ITelegramConnection createTelegramConnection(final ITelegramConnection masterConnection,
		final HubAddress hubAddress) {

		return new SlaveConnection(masterConnection, hubAddress);
	}

	@Override
	public ITelegramConnection createCola2TelegramConnection(final ITelegramConnection masterConnection,
		final List<RemotePath> remotePath) {

		return new SlaveConnectionCola2(masterConnection, remotePath);
	}

	@Override
	public IPacketConnection createPacketConnection(final ConnectInfo connectInfo) {
		IPacketConnection l_ret;

		LOG.log(Level.FINE, "Creating PacketConnection: " + connectInfo);
		// Every branch below keys on this string, so it is checked for null before any equals
		// call.
		final String l_variant = (String) connectInfo.get("COMMSERVER_VARIANT");
		Assert.evalAssertion(l_variant != null, "Connection variant not specified");

		// UDP with FRAMING_DIALECT uses CoLa fragmentation; FRAGMENT_SIZE is a decimal string, so
		// "1400" becomes a 1400-byte transmit fragment length, and a non-numeric value throws
		// NumberFormatException.
		if (l_variant.equals(CONNECTION_VARIANT_UDP)) {
			if (isColaConnection(connectInfo)) {
				if (connectInfo.containsKey("FRAGMENT_SIZE")) {
					final int l_txFragmentLength =
						Integer.parseInt((String) connectInfo.get("FRAGMENT_SIZE"));
					l_ret =
						new FragmentedColaConnection(new UDPConnection(connectInfo), l_txFragmentLength);
				} else {
					l_ret = new FragmentedColaConnection(new UDPConnection(connectInfo));
				}
			} else {
				// Without a framing dialect, UDP uses blob fragmentation only when FRAGMENT_SIZE
				// is present; that layer reads its own settings from connectInfo.
				if (connectInfo.containsKey("FRAGMENT_SIZE")) {
					l_ret = new FragmentedBlobConnection(new UDPConnection(connectInfo), connectInfo);
				} else {
					l_ret = new UDPConnection(connectInfo);
				}
			}
		} else if (l_variant.equals(CONNECTION_VARIANT_TCP)) {
			// TCP has no delaying or fragmenting branch here; framing depends only on the filter
			// class chosen by determineFilterClass.
			l_ret =
				new Cola2TCPPacket2StreamConverter(new TCPConnection(connectInfo),
					determineFilterClass(connectInfo), connectInfo);
		} else if (l_variant.equals(CONNECTION_VARIANT_RS232)
			|| l_variant.equals("SerialLink") || l_variant.equals("ODSeries")) {
			// RS232, SerialLink and ODSeries share the serial transport and differ only in the
			// filter class.
			final Packet2StreamConverter l_packet2StreamConverter =
				new Packet2StreamConverter(new SerialConnection(connectInfo), determineFilterClass(connectInfo),
					connectInfo);

			// The delaying wrapper is used only when BUSY_TIMEOUT exists and the link is not half
			// duplex, because half duplex gets HalfDuplexPacketConnection below with the same
			// timeout instead.
			if (hasBusyTimeout(connectInfo) && !isHalfDuplex(connectInfo)) {
				// Wrap to delay transmissions while a response is being received
				final DelayingTxConnection l_delayingTxConnection =
					new DelayingTxConnection(l_packet2StreamConverter, connectInfo);
				// Without this registration the delaying wrapper never learns that a response is
				// arriving, its rx state stays idle and sendPacket never waits.
				l_packet2StreamConverter.setRxStateListener(l_delayingTxConnection.getRxStateListener());

				l_ret = l_delayingTxConnection;
			} else {
				l_ret = l_packet2StreamConverter;
			}
		} else if (l_variant.equals(CONNECTION_VARIANT_CSB)) {
			final Packet2StreamConverter l_packet2StreamConverter =
				new Packet2StreamConverter(new ColaSerialBusConnection(connectInfo),
					determineFilterClass(connectInfo), connectInfo);

			if (hasBusyTimeout(connectInfo) && !isHalfDuplex(connectInfo)) {
				/*
				 * Wrap to delay transmissions while a response is being received
				 */
				final DelayingTxConnection l_delayingTxConnection =
					new DelayingTxConnection(l_packet2StreamConverter, connectInfo);
				l_packet2StreamConverter.setRxStateListener(l_delayingTxConnection.getRxStateListener());

				l_ret = l_delayingTxConnection;
			} else {
				l_ret = l_packet2StreamConverter;
			}
		} else if (l_variant.equals(CONNECTION_VARIANT_USB)) {
			// USB gets framing only, though the half duplex wrap below can still apply.
			l_ret =
				new Packet2StreamConverter(new USBConnection(connectInfo), determineFilterClass(connectInfo),
					connectInfo);
		} else {
			// The null keeps the variable definitely assigned for the compiler; the assertion then
			// reports the unrecognised variant.
			l_ret = null; // All paths are covered, this way the compiler knows
			// that l_ret is assigned outside of the if...else...
			// blocks
			Assert.evalAssertion(false, "Unknown connection variant: " + l_variant);
		}

		/*
		 * If we have a half duplex connection: wrap it into a half duplex packet connection
		 */
		if (isHalfDuplex(connectInfo)) {
			// When DUPLEX_MODE is half, BUSY_TIMEOUT must be present, since parsing a missing
			// value throws NumberFormatException.
			final int l_duplexTimeout =
				Integer.parseInt((String) connectInfo.get("BUSY_TIMEOUT"));
			// This wraps whatever chain the branches built, so half duplex handling sits outermost
			// for every variant.
			l_ret = new HalfDuplexPacketConnection(l_ret, l_duplexTimeout);
		}

		return l_ret;
	}

	@Override
	public IScanner createScanner() {
		return new SopasScanner(new Index0Scan());
	}

	@Override
	public ITelegramConnection createTelegramConnection(final IPacketConnection packetConnection,
		final ConnectInfo connectInfo) {
		ITelegramConnection l_telegramConnection;

		LOG.log(Level.FINE, "Creating TelegramConnection: " + connectInfo);
		final String l_variant = (String) connectInfo.get("COMMSERVER_VARIANT");
		Assert.evalAssertion(l_variant != null);

		// ODSeries is accepted by createPacketConnection but is not listed here, so it ends in the
		// IllegalStateException below.
		if (l_variant.equals(CONNECTION_VARIANT_TCP) || l_variant.equals(CONNECTION_VARIANT_UDP)
			|| l_variant.equals(CONNECTION_VARIANT_CSB) || l_variant.equals(CONNECTION_VARIANT_RS232)
			|| l_variant.equals(CONNECTION_VARIANT_USB)) {
			// COLA_PROTOCOL equal to the CoLa 2 name selects the CoLa 2 machine; a missing or
			// other value falls back to the classic machine.
			if ((connectInfo.get("COLA_PROTOCOL") != null)
				&& connectInfo.get("COLA_PROTOCOL").equals(CoLaProtocol.COLA_2.m_name)) {
				l_telegramConnection = new CokeMachineCoLa2(packetConnection, connectInfo);
			} else {
				l_telegramConnection = new CokeMachine(packetConnection, connectInfo);
			}
		} else if (l_variant.equals("SerialLink")) {
			l_telegramConnection = new SerialLinkMachine(packetConnection);
		} else {
			throw new IllegalStateException();
		}

		// The property is read on every call, so changing it affects only connections created
		// afterwards.
		final String l_propTelegramFilterClass = System.getProperty("Sopas.Colaclient.TelegramFilterClass");
		if (l_propTelegramFilterClass != null) {
			l_telegramConnection =
				createCustomTelegramFilter(l_telegramConnection, System
					.getProperty("Sopas.Colaclient.TelegramFilterClass"));
		}

		return l_telegramConnection;
	}

	/**
	 * Determine if CoLa Connection
	 *
	 * @param connectInfo
	 *            ConnectInfo
	 *
	 * @return True if CoLa Connection
	 */
	private static boolean isColaConnection(final ConnectInfo connectInfo) {
		// Only the presence of FRAMING_DIALECT counts; its value is checked later, in
		// determineFilterClass.
		return (connectInfo.containsKey("FRAMING_DIALECT"));
	}

	/**
	 * Determine if CoLa2 Connection
	 *
	 * @param connectInfo
	 *            ConnectInfo
	 *
	 * @return True if CoLa2 Connection
	 */
	private static boolean isCola2Connection(final ConnectInfo connectInfo) {
		return connectInfo.containsKey("COLA_PROTOCOL")
			&& connectInfo.get("COLA_PROTOCOL").equals(CoLaProtocol.COLA_2.m_name);
	}

	/**
	 * Determine if Half Duplex Connection
	 *
	 * @param connectInfo
	 *            ConnectInfo
	 *
	 * @return True if Half Duplex
	 */
	private static boolean isHalfDuplex(final ConnectInfo connectInfo) {
		// A DUPLEX_MODE with any value other than the half mode name counts as full duplex.
		return connectInfo.containsKey("DUPLEX_MODE")
			&& connectInfo.get("DUPLEX_MODE").equals(DuplexMode.HALF.getName());
	}

	/**
	 * Determine if Busy Timeout exists
	 *
	 * @param connectInfo
	 *            ConnectInfo
	 *
	 * @return True if busy timeout exists
	 */
	private static boolean hasBusyTimeout(final ConnectInfo connectInfo) {
		return connectInfo.containsKey("BUSY_TIMEOUT");
	}

	/**
	 * Create custom telegram filter
	 *
	 * @param cokeMachine
	 *            CokeMachine
	 * @param klazzName
	 *            Class name
	 *
	 * @return Telegram connection
	 */
	private static ITelegramConnection createCustomTelegramFilter(final ITelegramConnection cokeMachine,
		final String klazzName) {
		ITelegramConnection l_ret = cokeMachine;

		Assert.evalAssertion(cokeMachine != null);
		Assert.evalAssertion(klazzName != null);

		try {
			// The named class needs a public no-argument constructor and must implement
			// ICustomTelegramFilter; any failure, including a failed cast, is logged and the
			// unfiltered connection is returned.
			final Class<?> l_klazz = Class.forName(klazzName);
			final Constructor<?> l_constructor = l_klazz.getConstructor();
			final ICustomTelegramFilter l_telegramFilter =
				(ICustomTelegramFilter) l_constructor.newInstance();

			l_ret = new TelegramFilterConnection(cokeMachine, l_telegramFilter);
		} catch (final Exception e) {
			LOG.log(Level.WARNING, "Can't create custom telegram filter [" + e + "]");
		}

		return l_ret;
	}

	/**
	 * Determine filter class
	 *
	 * @param connectInfo
	 *            Connection parameters
	 *
	 * @return Class
	 */
	private static Class<? extends IPacketFilterInputStream> determineFilterClass(final ConnectInfo connectInfo) {
		final Class<? extends IPacketFilterInputStream> l_ret;

		// CoLa 2 is tested first, so COLA_PROTOCOL set to CoLa 2 wins even when FRAMING_DIALECT is
		// also set; for example, RS232 with FRAMING_DIALECT naming CoLa B and no CoLa 2 gets
		// CoLaBFilterInputStream.
		if (isCola2Connection(connectInfo)) {
			l_ret = CoLa2FilterInputStream.class;
		} else if (isColaConnection(connectInfo)
			&& (CONNECTION_VARIANT_RS232.equals(connectInfo.get("COMMSERVER_VARIANT"))
				|| CONNECTION_VARIANT_TCP.equals(connectInfo.get("COMMSERVER_VARIANT")) || CONNECTION_VARIANT_USB
				.equals(connectInfo.get("COMMSERVER_VARIANT")))) {
			final String l_framingDialect =
				(String) connectInfo.get("FRAMING_DIALECT");

			if (l_framingDialect.equals(CoLaDialect.COLA_A.getName())) {
				l_ret = CoLaAFilterInputStream.class;
			} else if (l_framingDialect.equals(CoLaDialect.COLA_B.getName())) {
				l_ret = CoLaBFilterInputStream.class;
			} else {
				l_ret = null; // All paths are covered, this way the compiler
				// knows that l_ret is assigned outside of the if...else...blocks
				Assert.evalAssertion(false, "Unknown framing dialect: " + l_framingDialect);
			}
		} else if ("SerialLink".equals(connectInfo
			.get("COMMSERVER_VARIANT"))) {
			// SerialLink and ODSeries always use CoLa A framing, whatever FRAMING_DIALECT says.
			l_ret = CoLaAFilterInputStream.class;
		} else if ("ODSeries".equals(connectInfo
			.get("COMMSERVER_VARIANT"))) {
			l_ret = CoLaAFilterInputStream.class;
		} else if (CONNECTION_VARIANT_TCP.equals(connectInfo.get("COMMSERVER_VARIANT"))
			&& connectInfo.containsKey("FRAGMENT_SIZE")) {
			// TCP with FRAGMENT_SIZE but without a CoLa 2 protocol or framing dialect gets the
			// blob filter.
			l_ret = BlobFilterInputStream.class;
		} else {
			// Fallback case: for example, CSB with a FRAMING_DIALECT reaches this line, because
			// the dialect branch only covers RS232, TCP and USB.
			l_ret = NonFilteringInputStream.class;
		}

		return l_ret;
	}

}
