package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.Random;

/**
 * Receives and split packets into fragments that are compliant to the CoLa2 format used on the LMS to 
 * allow packet fragmentation over TCP. 
 * See CoLa2 specification for details.
 */
final class FragmentedColaConnection extends PacketConnectionBase {
	
	/**
	 * Default fragment length for packet fragmenting.
	 */
    static final int DEFAULT_FRAGMENT_LENGTH = 1450;
    
	/** Length of header of a fixed length packet. */
	private static final int HEADER_LENGTH = 5;

	private static final Random RANDOM = new Random();
	
	/**
	 * Byte 0 of the header is the version of the protocol. 
	 */
	private static final byte[] PROTVER_RESERVED = {0x10};
	
	/**
	 * Listener on the delegate connection.
	 */
	private final DelegateListener m_delegateListener = new DelegateListener();

	/**
	 * Delegate packet connection, which decorates.
	 * This may be for example a fragmenting TCP connection, that has a length in front of its packets.
	 * Or it may also by a TunneledPacketConnection, that reassembles all packets in the tunnel before unpacking.
	 */
	private final IPacketConnection m_delegate;

	/**
	 * Length of sent fragments including the header.
	 */
	private final int m_txFragmentLength;
	private short m_txTeleID;

	FragmentedColaConnection(IPacketConnection delegate,
	        				 int txFragmentLength,
	        				 short initialTxTeleID) {
		super();

		if (txFragmentLength <= HEADER_LENGTH)
			throw new IllegalArgumentException("Fragment size must be at least 6bytes.");

		m_delegate = delegate;
		m_txFragmentLength = txFragmentLength;
		m_txTeleID = initialTxTeleID;
	}

	FragmentedColaConnection(final IPacketConnection connection) {
	    this(connection, DEFAULT_FRAGMENT_LENGTH, (short) RANDOM.nextInt());
	}

	FragmentedColaConnection(final IPacketConnection connection, int fixedTxFragmentLength) {
	    this(connection, fixedTxFragmentLength, (short) RANDOM.nextInt());
    }

	@Override
	public void connect() throws IOException {
		m_delegate.connect();
		m_delegate.addPacketConnectionListener(m_delegateListener);
		m_delegate.addErrorListener(m_delegateListener);
	}

	@Override
	public void disconnect() throws IOException {
		m_delegate.removeErrorListener(m_delegateListener);
		m_delegate.removePacketConnectionListener(m_delegateListener);
		m_delegate.disconnect();
	}

	@Override
	public boolean isConnected() {
		return m_delegate.isConnected();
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
	    int l_fragID = 0;
		int l_dataLength = m_txFragmentLength - HEADER_LENGTH;
		for(int l_pos=0; l_pos<packet.getSize(); l_pos += l_dataLength) {
		    boolean isLast = (l_pos + l_dataLength) >= packet.getSize();

		    final ByteBuffer l_fragment = new ByteBuffer();
			l_fragment.append(PROTVER_RESERVED);
			l_fragment.append((byte) (m_txTeleID >> 8));
			l_fragment.append((byte) (m_txTeleID >> 0));
			l_fragment.append((byte) ((isLast ? 0x80 : 0) | (l_fragID >> 8 & 0x7f)));
			l_fragment.append((byte) (l_fragID >> 0));
			l_fragment.append(packet, l_pos, Math.min(l_dataLength, packet.getSize() - l_pos));
			m_delegate.sendPacket(l_fragment);
			getConnectionListenerSupport().sendingPacket(l_fragment);
			l_fragID++;
		}
		
		m_txTeleID++;
	}

	/**
	 * Decorates delegate connection.
	 * Any connection failures on the delegate are relayed to our clients.
	 * Packets received from delegate are reassembled and unpacked before submitted to our clients.
	 */
	private final class DelegateListener extends PacketConnectionListener
			implements IErrorListener {
	    private final ByteBuffer m_rxData = new ByteBuffer();
	    private short m_rxTeleID;
		private short m_rxFragmentID;

        DelegateListener() {
            super();
            reset();
        }

		@Override
		public void receivingRawData(ByteBuffer data) {
			getConnectionListenerSupport().receivingRawData(data);
		}
		
        @edu.umd.cs.findbugs.annotations.SuppressWarnings("BIT_IOR_OF_SIGNED_BYTE")
		@Override
		public void receivingPacket(ByteBuffer packet) {
		    if (packet.getSize() > HEADER_LENGTH) {
                short l_teleID = (short) (packet.getByteAt(1) << 8 | packet.getByteAt(2));
                short l_fragmentID = (short) (((packet.getByteAt(3) & 0x7f) << 8) | (packet.getByteAt(4) & 0xff));
                if (l_teleID == m_rxTeleID) {
                    if (l_fragmentID == m_rxFragmentID + 1) {
                        receiveFragment(packet, l_fragmentID);
                    }
                } else {
                    if (l_fragmentID == 0) {
                        reset();
                        m_rxTeleID = l_teleID;
                        receiveFragment(packet, l_fragmentID);
                    }
                }
		    }
		}
        
        private void receiveFragment(ByteBuffer packet, short fragmentID) {
            boolean isFinal = (packet.getByteAt(3) & 0x80) == 0x80;

            m_rxFragmentID = fragmentID;
            m_rxData.append(packet, HEADER_LENGTH, packet.getSize() - HEADER_LENGTH);
            if (isFinal) {
                getConnectionListenerSupport().receivingPacket(m_rxData);
                reset();
            }
        }

		private void reset() {
			m_rxData.reset();
			m_rxTeleID = -1;
			m_rxFragmentID = -1;
        }

        @Override
		public void onError(final String error, final Throwable t) {
			getErrorListenerSupport().onError(error, t);
		}
	}
}
