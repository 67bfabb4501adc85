/*
 * Sends commands framed between STX and ETX over a packet connection, and keeps at most one
 * request in flight. A send made while a response is still awaited first waits, within a bound, to
 * be woken. Incoming packets are sorted into OK, error or data and passed to the protocol
 * listener. Every packet returns the machine to IDLE and wakes a waiting sender. initialize
 * attaches the listener and terminate detaches it.
 */
package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.Constants;
import de.galrivio.odseries.IODProtocolListener;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.SafeSync;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Protocol state machine.
 *
 */
public final class ODProtocolMachine implements IODProtocolMachine {

    private static enum State {
        IDLE,
        WAITING_FOR_RESPONSE
    }

    /**
     * Bound passed to safeWait when a send finds an earlier request still waiting for its
     * response.
     */
    private static final long STATE_WAIT_DURATION = 500;
    private static final Logger LOG = Logger.getLogger(ODProtocolMachine.class.getName());
    /**
     * Frames start with STX and end with ETX. These two fixed frames are recognized as
     * acknowledgements rather than data.
     */
    private static final ByteBuffer RESPONSE_OK = 
        new ByteBuffer().append(Constants.STX).append((byte) 0x3E).append(Constants.ETX);
    private static final ByteBuffer RESPONSE_ERROR = 
        new ByteBuffer().append(Constants.STX).append((byte) 0x3F).append(Constants.ETX);
    
    /**
     * A single instance, so terminate removes the same listener object that initialize added.
     */
    private final PacketListener m_packetListener = new PacketListener();
    private final SafeSync m_stateSync = new SafeSync();
    private IPacketConnection m_connection;
    private IODProtocolListener m_odListener;
    private volatile State m_state;

    @Override
    public void initialize(IPacketConnection connection, IODProtocolListener odListener) {
        m_connection = connection;
        m_connection.addPacketConnectionListener(m_packetListener);
        
        m_odListener = odListener;
        
        m_state = State.IDLE;
    }

    @Override
    public void terminate() {
        m_odListener = null;
        
        if (m_connection != null) {
            m_connection.removePacketConnectionListener(m_packetListener);
            m_connection = null;
        }
    }

    @Override
    public void sendCommand(Command command) throws IOException {
        // The frame layout is STX, command1, space, command2, then an optional space and data,
        // then ETX.
        ByteBuffer l_buf = new ByteBuffer();
        l_buf.append(Constants.STX);
        l_buf.append(command.getCommand1().getBytes());
        l_buf.append(Constants.BLANK);
        l_buf.append(command.getCommand2().getBytes());
        if (command.hasCommand3()) {
            l_buf.append(Constants.BLANK);
            command.getCommand3Into(l_buf);
        }
        l_buf.append(Constants.ETX);
        
        // Logged only at FINE; the time modulo 10000 keeps the last four millisecond digits for
        // rough ordering.
        if (LOG.isLoggable(Level.FINE)) {
            LOG.log(Level.FINE, "Sending: " + l_buf + " [" + System.currentTimeMillis() % 10000 + "]");
        }
        
        synchronized (m_stateSync) {
            // A single check, not a loop: after one wait, whether woken or timed out, the send
            // goes ahead even if no response came.
            if (m_state == State.WAITING_FOR_RESPONSE) {
                try {
                    m_stateSync.safeWait(STATE_WAIT_DURATION);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the command is still sent.
                    Thread.currentThread().interrupt();
                }
            }

            // The state changes and the packet goes out under the same lock as receivingPacket, so
            // a fast response is handled only after the state is WAITING_FOR_RESPONSE.
            m_state = State.WAITING_FOR_RESPONSE;
            m_connection.sendPacket(l_buf);
        }
    }
    
    private final class PacketListener extends PacketConnectionListener {
        
        @Override
        public void receivingPacket(ByteBuffer packet) {
            if (LOG.isLoggable(Level.FINE)) {
                LOG.log(Level.FINE, "Received: " + packet + " [" + System.currentTimeMillis() % 10000 + "]");
            }
            
            synchronized (m_stateSync) {
                // The whole packet must equal one of the fixed three-byte frames; anything else is
                // treated as data.
                if (RESPONSE_OK.equals(packet)) {
                    m_odListener.receiveOK();
                }
                else if (RESPONSE_ERROR.equals(packet)) {
                    m_odListener.receiveError();
                }
                else {
                    try {
                        // Drops the first and last byte (STX and ETX), e.g. a 6-byte packet gives
                        // 4 data bytes. A packet too short for this is logged, and the listener is
                        // not called.
                        ByteBuffer l_data = new ByteBuffer().append(packet, 1, packet.getSize() - 2);
                        m_odListener.receive(l_data);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        LOG.severe("Cannot parse packet. Length: " + packet.getSize() + 
                                ", " + packet.toString());
                    }
                }
                
                // Runs for every packet, unparseable ones too, so a blocked sender is always
                // released.
                m_state = State.IDLE;
                m_stateSync.safeNotify();
            }
        }
    }
}
