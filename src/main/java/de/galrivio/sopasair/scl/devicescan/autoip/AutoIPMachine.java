package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.communication.cola.ErrorListenerSupport;
import de.galrivio.sopas.communication.cola.IErrorListener;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class <code>AutoIPMachine</code> encapulates the logic of all available telegrams as
 * defined in the AutoIP Protocol Definition.
 * 
 */
final class AutoIPMachine implements IAutoIPConnection {

	/**
	 * Here the currently logging instance for this drive is stored.
	 */
	private static final Logger LOG = Logger.getLogger(AutoIPMachine.class.getName());

	/**
	 * A thread save {@link de.galrivio.sopas.utils.recycling.RecycleBin} instance to reduce
	 * garbage collection issues.
	 */
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

	/**
	 * The minimum accepted length of an AutoIPGram package.
	 */
	private static final int AUTOIPGRAM_MINIMUM_LENGTH = 14;

	/**
	 * The offset of the data part within an AutoIPGram package.
	 */
	private static final int AUTOIPGRAM_DATA_OFFSET = 16;

	/**
	 * The underlying {@link IPacketConnection}.
	 */
	private final IPacketConnection m_packetConnection;

	/**
	 * The support object for this instance.
	 */
	private final AutoIPGramListenerSupport m_autoIPGramListenerSupport;

	/**
	 * The support object for this instance.
	 */
	private final ErrorListenerSupport m_errorListenerSupport;

	/**
	 * This listener will be connected to the underlying {@link IPacketConnection} to
	 * receive the telegrams.
	 */
	private final PacketListener m_connectionPacketListener;

	/**
	 * This listener will be connected to the underlying {@link IPacketConnection} to get
	 * any occurring errors.
	 */
	private final ErrorListener m_connectionErrorListener;

	/**
	 * Constructs a new <code>AutoIPMachine</code>.
	 * 
	 * @param packetConnection
	 *            - The underlying {@link IPacketConnection}.
	 */
	public AutoIPMachine(IPacketConnection packetConnection) {

		// assert a valid value.
		Assert.evalAssertion(packetConnection != null);

		// save the packetConnection.
		this.m_packetConnection = packetConnection;

		// create the AutoIPGramListenerSupport.
		this.m_autoIPGramListenerSupport = new AutoIPGramListenerSupport();

		// create the ErrorListenerSupport.
		this.m_errorListenerSupport = new ErrorListenerSupport();

		// create the connection PacketListener.
		this.m_connectionPacketListener = new PacketListener();

		// create the connection ErrorListener.
		this.m_connectionErrorListener = new ErrorListener();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#addAutoIPGramListener(IAutoIPGramListener)
	 */
	@Override
	public void addAutoIPGramListener(IAutoIPGramListener listener) {
		this.m_autoIPGramListenerSupport.addListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#removeAutoIPGramListener(IAutoIPGramListener)
	 */
	@Override
	public void removeAutoIPGramListener(IAutoIPGramListener listener) {
		this.m_autoIPGramListenerSupport.removeListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#sendAutoIPGram(AutoIPGram)
	 */
	@Override
	public void sendAutoIPGram(final AutoIPGram telegram) throws IOException {
		if (!isConnected()) {
			throw new IOException("not connected.");
		}
		LOG.log(Level.FINE, ">> " + telegram + "\n");
		ByteBuffer buffer = (ByteBuffer) RECYCLE_BIN.getObject();
		try {
			byte[] dataBytes = telegram.getData().getBytes();
			buffer.append(telegram.getCommand());
			buffer.append((byte) 0);
			buffer.append(ByteArrayUtil.longToArray(dataBytes.length, 2));
			buffer.append(telegram.getMacAddress().getBytes());
			buffer.append(ByteArrayUtil.longToArray(telegram.getTeleID(), 4));
			buffer.append((byte) 0);
			buffer.append((byte) 0);
			buffer.append(dataBytes);

			this.m_packetConnection.sendPacket(buffer);
		} finally {
			RECYCLE_BIN.putObject(buffer);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#addErrorListener(IErrorListener)
	 */
	@Override
	public void addErrorListener(IErrorListener listener) {
		this.m_errorListenerSupport.addListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#removeErrorListener(IErrorListener)
	 */
	@Override
	public void removeErrorListener(IErrorListener listener) {
		this.m_errorListenerSupport.removeListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#connect()
	 */
	@Override
	public void connect() throws IOException {

		// open a connection
		this.m_packetConnection.connect();

		// add the connection error listener.
		this.m_packetConnection.addErrorListener(this.m_connectionErrorListener);

		// add the connection packet listener.
		this.m_packetConnection
				.addPacketConnectionListener(this.m_connectionPacketListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#disconnect()
	 */
	@Override
	public void disconnect() throws IOException {

		// remove the connection packet listener.
		this.m_packetConnection
				.removePacketConnectionListener(this.m_connectionPacketListener);

		// remove the connection error listener.
		this.m_packetConnection.removeErrorListener(this.m_connectionErrorListener);

		// close the connection.
		this.m_packetConnection.disconnect();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IAutoIPConnection#isConnected()
	 */
	@Override
	public boolean isConnected() {
		return this.m_packetConnection.isConnected();
	}

	/**
	 * Returns the underlying {@link IPacketConnection}.
	 * 
	 * @return The underlying {@link IPacketConnection}.
	 */
	@Override
	public IPacketConnection getPacketConnection() {
		return this.m_packetConnection;
	}

	/**
	 * This is a simple implementation of a {@link PacketConnectionListener} which checks
	 * all received {@link ByteBuffer}s for any AutoIP gram.
	 * 
	 */
	private final class PacketListener extends PacketConnectionListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * de.galrivio.sopas.communication.cola.PacketConnectionListener#receivingPacket(de.galrivio.sopas
		 * .utils.ByteBuffer)
		 */
		@Override
		public void receivingPacket(final ByteBuffer packet) {

			byte[] data;
			int len = packet.getSize();

			// check the length.
			if (len < AUTOIPGRAM_MINIMUM_LENGTH) {
				LOG.log(Level.WARNING, "Packet too short: " + packet);
				return;
			}
			byte command = (byte) ByteArrayUtil.arrayToLong(packet, 0, 1);
			int datalen = (int) (ByteArrayUtil.arrayToLong(packet, 2, 2) & 0xFFFF);
			// check the untrusted length.
			if (datalen > 0 && packet.getSize() < (datalen + AUTOIPGRAM_DATA_OFFSET)) {
				LOG.log(Level.WARNING, "Data length doesn't match: " + packet);
				return;
			}

			byte macBytes[] = new byte[6];
			packet.copyInto(macBytes, 4, 0, 6);
			// copy parts of the packet.
			final int teleID = (int) ByteArrayUtil.arrayToLong(packet, 10, 4);
			data = new byte[datalen];
			// copy the data bytes following the 16 byte header.
			packet.copyInto(data, AUTOIPGRAM_DATA_OFFSET, 0, datalen);

			// create AutoIPGram.
			String dataString = new String(data);
			AutoIPGram telegram = new AutoIPGram(command, new MacAddress(macBytes),
					teleID, dataString);

			// log output.
			LOG.log(Level.FINE, ">> " + telegram + "\n");

			// indicate.
			m_autoIPGramListenerSupport.onReceive(telegram);
		}
	}

	/**
	 * This is a simple {@link IErrorListener} for compressing and forwarding errors.
	 * 
	 */
	private final class ErrorListener implements IErrorListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * de.galrivio.sopas.communication.cola.IErrorListener#onError(java.lang.String,
		 * java.lang.Throwable)
		 */
		@Override
		public void onError(String error, Throwable t) {
			AutoIPMachine.this.m_errorListenerSupport.onError(error, t);
		}
	}
}
