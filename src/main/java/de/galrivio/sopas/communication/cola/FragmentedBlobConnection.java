/*
 * Splits outgoing packets into numbered fragments and joins incoming fragments back into whole
 * packets, acting as a decorator on another IPacketConnection. sendPacket cuts a packet into
 * chunks of the FRAGMENT_SIZE from the connect info. Each chunk gets a random packet number shared
 * by all chunks of that packet, a fragment number, a payload length and a final flag, then a
 * trailing checksum, and goes out through the delegate. Incoming packets reach the inner
 * PacketListener, which connect registers on the delegate. receiveFragment parses and checks the
 * header, and reassemble collects payloads in m_receiveBuffer until a final fragment delivers the
 * result to this connection's listeners.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.IOException;
import java.util.Random;

/**
 * Receives packets that are fragmented using the frgblb protocol available on the LMS.
 */
final class FragmentedBlobConnection implements IPacketConnection {
	/**
	 * Pool of ByteBuffer objects borrowed in receiveFragment; on the normal path each borrowed
	 * buffer is put back before the method returns.
	 */
	private static final RecycleBin RECYCLER = RecycleBin.getInstance(0);
	/**
	 * Bit 0 of the flags byte, which sits right after the header fields, marks the last fragment
	 * of a packet.
	 */
	private static final byte LEN_FLAG = 1;
	/**
	 * Header layout, in order: packet number (bytes 0-1), fragment number (2-3), payload length
	 * (4-5), then one flags byte, giving 7 bytes before the payload.
	 */
	private static final int PCKNR_SIZE = 2;
	private static final int FRGNR_SIZE = 2;
	private static final int LEN_SIZE = 2;

	private final IPacketConnection m_packetConnection;
	private final ErrorListenerSupport m_errorListenerSupport;
	private final PacketConnectionListenerSupport m_packetConnectionListenerSupport;
	private final IErrorListener m_errorListener;
	private final PacketListener m_packetListener;

	private final ByteBuffer m_receiveBuffer;
	/**
	 * Number of the last fragment appended to m_receiveBuffer, or -1 when no fragment of the
	 * current blob has arrived yet.
	 */
	private int m_fragmentCounter;
	/**
	 * Packet number of the blob being assembled, or -1 when none is in progress.
	 */
	private int m_blobID;
	/**
	 * Fragments carrying this packet number are skipped instead of reassembled.
	 */
	private int m_lastThrownBlobID = -1;
	private final Random m_random = new Random();

	private final ByteBuffer m_pckNrs;
	private final ByteBuffer m_frgNr;
	private final ByteBuffer m_len;
	/**
	 * Maximum payload bytes per outgoing fragment, parsed from FRAGMENT_SIZE.
	 */
	private final int m_iTUSize;

	/**
	 * Constructor.
	 * @param connection Connection that is decorated, to which uncomposed packets are finally passed.
	 * @param connectInfo Informations needed to connect to device.
	 */
	FragmentedBlobConnection(final IPacketConnection connection,
			final ConnectInfo connectInfo) {
		super();

		Assert.evalAssertion(connection != null);
		m_packetConnection = connection;

		Assert.evalAssertion(connectInfo != null);
		Assert.evalAssertion(connectInfo.containsKey("FRAGMENT_SIZE"));
		// Integer.parseInt throws NumberFormatException if the value is not a decimal integer, and
		// a value that is not a String fails the cast.
		m_iTUSize = Integer.parseInt((String)connectInfo.get("FRAGMENT_SIZE"));
		
		m_errorListenerSupport = new ErrorListenerSupport();
		m_packetConnectionListenerSupport = new PacketConnectionListenerSupport();
		m_errorListener = new ErrorListener();
		m_packetListener = new PacketListener();
		m_receiveBuffer = new ByteBuffer();

		// Sets the counter and blob id to -1 so the first received fragment starts a new blob.
		reset();

		m_pckNrs = new ByteBuffer(PCKNR_SIZE);
		m_frgNr = new ByteBuffer(FRGNR_SIZE);
		m_len = new ByteBuffer(LEN_SIZE);
	}


	/**
	 * Reset BLOB reception.
	 */
	private void reset() {
		m_receiveBuffer.reset();
		m_fragmentCounter = -1;
		m_blobID = -1;
	}


	/**
	 * Receive fragment with given ID.
	 * @param packet Fragment received.
	 */
	private void receiveFragment(ByteBuffer packet) {
		// 2 + 2 + 2 + 1 = 7 header bytes; a shorter packet cannot hold the flags byte and is
		// dropped silently.
		final int l_headerSize = PCKNR_SIZE + FRGNR_SIZE + LEN_SIZE + 1;
		if (packet == null || packet.getSize() < l_headerSize) {
			return;
		}
		byte l_flags = packet.getByteAt(PCKNR_SIZE + FRGNR_SIZE + LEN_SIZE);

		m_pckNrs.reset();
		m_pckNrs.append(packet, 0, PCKNR_SIZE);
		m_frgNr.reset();
		m_frgNr.append(packet, PCKNR_SIZE, FRGNR_SIZE);
		m_len.reset();
		m_len.append(packet, PCKNR_SIZE + FRGNR_SIZE, LEN_SIZE);
		ByteBuffer l_lengthBuffer = (ByteBuffer) RECYCLER.getObject( m_len.getSize() );
		int l_dataLength = ByteArrayUtil.arrayToInt(l_lengthBuffer.append( m_len ), 0, LEN_SIZE);
		RECYCLER.putObject( l_lengthBuffer );
		// Rejects a length that does not fit: a 10-byte packet leaves 3 bytes after the 7-byte
		// header, so a length of 3 is accepted and 4 is dropped.
		if (l_dataLength < 0 || l_dataLength > packet.getSize() - l_headerSize) {
			return;
		}

		// Only the declared length is copied; any bytes after it in the packet are ignored.
		ByteBuffer l_dataBuffer = (ByteBuffer) RECYCLER.getObject( l_dataLength );
		l_dataBuffer.append(packet, PCKNR_SIZE + FRGNR_SIZE + LEN_SIZE + 1, l_dataLength);

		int l_packetNumber = getPckNr(m_pckNrs);

		// A different packet number while a blob is in progress discards the partial blob and
		// starts over with this fragment, so fragments of two packets never mix.
		if(m_blobID != -1 && m_blobID != l_packetNumber) {
			reset();
			m_blobID = l_packetNumber;
			if(m_lastThrownBlobID != m_blobID)
				reassemble(getFrgNr(m_frgNr), isFin(l_flags), l_dataBuffer);
		} else if(m_blobID == -1 && m_fragmentCounter == -1) {
			// First fragment after a reset: its packet number becomes the current blob.
			m_blobID = l_packetNumber;
			if(m_lastThrownBlobID != m_blobID)
				reassemble(getFrgNr(m_frgNr), isFin(l_flags), l_dataBuffer);
		} else if(m_blobID != -1 && m_blobID == l_packetNumber) {
			// Same blob as before: keep appending.
			if(m_lastThrownBlobID != m_blobID)
				reassemble(getFrgNr(m_frgNr), isFin(l_flags), l_dataBuffer);
		} else
			Assert.evalAssertion(false);

		// Safe to return here because reassemble copies the payload into m_receiveBuffer rather
		// than keeping this buffer.
		RECYCLER.putObject( l_dataBuffer );
	}

	/**
	 * Reassemble the received packet.
	 * @param frgNr Fragment number.
	 * @param fin Is last fragment.
	 * @param data Data of the received fragment.
	 */
	private void reassemble(int frgNr, boolean fin, ByteBuffer data) {
		// In-order fragment, e.g. counter 1 and frgNr 2. A frgNr at or below the counter, such as
		// a duplicate, matches neither branch and is ignored.
		if(frgNr == m_fragmentCounter + 1) {
			m_receiveBuffer.append(data);
			m_fragmentCounter++;
			if(fin) {
				// Listeners get m_receiveBuffer itself, which reset() then resets for the next
				// blob.
				m_packetConnectionListenerSupport.receivingPacket(m_receiveBuffer);
				reset();
			}
		}
		else if(frgNr > m_fragmentCounter + 1) {
			// Gap fill: for each missing fragment, as many 0xFF bytes as this payload's size are
			// appended. With counter 0, frgNr 3 and a 5-byte payload, the difference is 2, so 10
			// bytes of 0xFF are written, then the payload, and the counter becomes 3.
			int l_difference = frgNr - m_fragmentCounter - 1;
			for(int j=0; j<l_difference; j++) {
				for(int i=0; i<data.getSize(); i++) {
					m_receiveBuffer.append((byte) -1);
				}
			}
			m_receiveBuffer.append(data);
			m_fragmentCounter = frgNr;
			if(fin) {
				m_packetConnectionListenerSupport.receivingPacket(m_receiveBuffer);
				reset();
			}
		}
	}

	/**
	 * @param pckNr packet number buffer
	 * @return the packet number
	 */
	private int getPckNr(ByteBuffer pckNr) {
		return ByteArrayUtil.arrayToInt(pckNr, 0, PCKNR_SIZE);
	}

	/**
	 * @param frgNr fragment number buffer
	 * @return the fragment number
	 */
	private int getFrgNr(ByteBuffer frgNr) {
		return ByteArrayUtil.arrayToInt(frgNr, 0, FRGNR_SIZE);
	}

	/**
	 * @param fin final flag
	 * @return true if final
	 */
	private boolean isFin(byte fin) {
		// True when bit 0 is set, whatever the other bits hold.
		return (fin & LEN_FLAG) == LEN_FLAG;
	}
	
	@Override
	public void addPacketConnectionListener(PacketConnectionListener listener) {
		m_packetConnectionListenerSupport.addListener(listener);
	}
	
	@Override
	public void removePacketConnectionListener(PacketConnectionListener listener) {
		m_packetConnectionListenerSupport.removeListener(listener);
	}
	
	@Override
	public void addPacketListener(final IPacketListener packetListener) {
		m_packetConnectionListenerSupport.addPacketListener(packetListener);
	}

	@Override
	public void addPacketSendListener(IPacketSendListener packetListener) { 
		m_packetConnectionListenerSupport.addPacketSendListener(packetListener);
	}
	
	@Override
	public void addRawReceiveListener(IRawReceiveListener packetListener) {
		m_packetConnectionListenerSupport.addRawReceiveListener(packetListener);
	}
	
	@Override
	public void removePacketListener(IPacketListener packetListener) {
		m_packetConnectionListenerSupport.removePacketListener(packetListener);
	}

	@Override
	public void removePacketSendListener(IPacketSendListener packetListener) {
		m_packetConnectionListenerSupport.removePacketSendListener(packetListener);
	}
	
	@Override
	public void removeRawReceiveListener(IRawReceiveListener packetListener) {
		m_packetConnectionListenerSupport.removeRawReceiveListener(packetListener);
	}
	
	/**
	 * Compose and send the given packet.
	 * 
	 * @param packet
	 *            Packet to compose and send.
	 * 
	 * @throws IOException
	 *             Error in TCP communication details.
	 */
	@Override
	public void sendPacket(ByteBuffer packet) throws IOException {
		// One random packet number per call, shared by all fragments of this packet so the
		// receiver can group them.
		byte[] l_pckNr = new byte[PCKNR_SIZE];
		m_random.nextBytes(l_pckNr);
		int l_frgNr = 0;
		int l_dataLength = packet.getSize();
		// With m_iTUSize 100 and a 250-byte packet, offsets 0, 100 and 200 give fragments 0, 1 and
		// 2 carrying 100, 100 and 50 bytes. An empty packet sends no fragment.
		for(int i=0; i<l_dataLength; i += m_iTUSize) {
			ByteBuffer l_send;
			l_send = new ByteBuffer();
			ByteBuffer l_payload;
			l_payload = new ByteBuffer();
			l_payload.append(packet, i, Math.min(m_iTUSize, l_dataLength - i));
			l_send.append(l_pckNr);
			l_send.append(ByteArrayUtil.longToArray(l_frgNr, FRGNR_SIZE));
			l_send.append(ByteArrayUtil.longToArray(l_payload.getSize(), LEN_SIZE));
			// At offset 200 of 250 bytes, 100 + 200 >= 250 sets the final flag; at offset 100, 200
			// < 250 leaves it clear.
			l_send.append((m_iTUSize + i) >= l_dataLength ? LEN_FLAG : 0);
			l_send.append(l_payload);
			// The checksum follows the payload and is not counted in the length field.
			l_send.append(l_payload.getChecksum());
			m_packetConnection.sendPacket(l_send);
			// Listeners see each fragment as sent, not the original packet.
			m_packetConnectionListenerSupport.sendingPacket(l_send);
			l_frgNr++;
		}
	}
	
	@Override
	public void addErrorListener(final IErrorListener listener) {
		m_errorListenerSupport.addListener(listener);
	}

	@Override
	public void removeErrorListener(final IErrorListener listener) {
		m_errorListenerSupport.removeListener(listener);
	}

	@Override
	public void connect() throws IOException {
		// Listeners are attached before the delegate connects, so packets or errors raised during
		// connect are not missed.
		m_packetConnection.addPacketConnectionListener(m_packetListener);
		m_packetConnection.addErrorListener(m_errorListener);
		m_packetConnection.connect();
	}

	@Override
	public void disconnect() throws IOException {
		m_packetConnection.disconnect();
		m_packetConnection.removePacketConnectionListener(m_packetListener);
		m_packetConnection.removeErrorListener(m_errorListener);
	}

	@Override
	public boolean isConnected() {
		return m_packetConnection.isConnected();
	}

	/**
	 * Decorates delegate connection, any connection failures there are relayed to our clients.
	 */
	private class ErrorListener implements IErrorListener {

		@Override
		public void onError(final String error, final Throwable t) {
			m_errorListenerSupport.onError(error, t);
		}
	}

	/**
	 * Receive packets from delegate connection.
	 * 
	 */
	private final class PacketListener extends PacketConnectionListener {
		
		@Override
		public void receivingPacket(final ByteBuffer packet) {
            // Every incoming fragment is reported as raw data first, including ones
            // receiveFragment later drops.
            m_packetConnectionListenerSupport.receivingRawData(packet);
			receiveFragment(packet);
		}
	}
}
