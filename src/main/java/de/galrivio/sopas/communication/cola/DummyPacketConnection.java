package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Test stub implementation.
 * 
 * <p>
 * Deriving packet-connection implementations can be tested, as not related network layer has to be connected. This implementation represents the network layer.
 * </p>
 * <p>
 * This class must not be used by applications!
 * </p> 
 */
public class DummyPacketConnection extends DummyConnectionBase implements IPacketConnection {

    /**
     * List of packets that have been passed to this connection for sending.
     */
    private final ArrayList<ByteBuffer> m_txPackets = new ArrayList<ByteBuffer>();

    /**
     * Listener on packet-based connections. 
     */
    private final PacketConnectionListenerSupport m_listenerSupport = new PacketConnectionListenerSupport();

    /**
     * Add connection listener.
     * @param listener Listener.
     */
    @Override
    public void addPacketConnectionListener(PacketConnectionListener listener) {
        m_listenerSupport.addListener(listener);
    }

    /**
     * Remove connection listener.
     * @param listener Listener.
     */
    @Override
    public void removePacketConnectionListener(PacketConnectionListener listener) {
        m_listenerSupport.removeListener(listener);
    }
    
    /**
     * Add a packet listener.
     * 
     * @param packetListener listener to add
     */
    @Override
    public void addPacketListener(final IPacketListener packetListener) {
        m_listenerSupport.addPacketListener(packetListener);
    }
    
    /**
     * Add packet send listener.
     * 
     * @param packetListener listener to add
     */
    @Override
    public void addPacketSendListener(IPacketSendListener packetListener) { 
        m_listenerSupport.addPacketSendListener(packetListener);
    }

    @Override
    public void addRawReceiveListener(IRawReceiveListener packetListener) {
        m_listenerSupport.addRawReceiveListener(packetListener);
    }
    
    /**
     * Remove a packet listener.
     * 
     * @param packetListener listener to remove
     */
    @Override
    public void removePacketListener(IPacketListener packetListener) {
        m_listenerSupport.removePacketListener(packetListener);
    }
    
    /**
     * Remove packet send listener.
     * 
     * @param packetListener listener to remove
     */
    @Override
    public void removePacketSendListener(IPacketSendListener packetListener) {
        m_listenerSupport.removePacketSendListener(packetListener);
    }    

    @Override
    public void removeRawReceiveListener(IRawReceiveListener packetListener) {
        m_listenerSupport.removeRawReceiveListener(packetListener);
    }
    
    /**
     * Add packet to the list of packets that have been asked to be sent.
     * @param packet Packet to sent.
     * @throws IOException Is not thrown by this implementation.
     */
    @Override
    public void sendPacket(ByteBuffer packet) throws IOException {
        m_txPackets.add(packet);
        m_listenerSupport.sendingPacket(packet);
    }

    /**
     * Simulate receiving of a packet.
     * @param packet Packet to simulate.
     */
    public void receivePacket(ByteBuffer packet) {
        m_listenerSupport.receivingPacket(packet);
    }
    
    /**
     * Get listener support to raise packets and notify errors.
     * @return Listener support.
     */
    public PacketConnectionListenerSupport getPacketListenerSupport() {
        return m_listenerSupport;
    }

    /**
     * Count packets that have been passed for sending.
     * 
     * @return Number of packets.
     */
    public int countTxPackets() {
        return m_txPackets.size();
    }    
    
    /**
     * Get one of the packets that have been passed for sending.
     * 
     * @param index Index of packet.
     * @return The nth packet, where index indicates n.
     */
    public ByteBuffer getTxPacketAt(int index) {
        return m_txPackets.get(index);
    }
    
    /**
     * Reset internal buffer.
     */
    public void reset() {
    	m_txPackets.clear();
    }

	public PacketConnectionListenerSupport getListenerSupport() {
		return m_listenerSupport;
	}    
}
