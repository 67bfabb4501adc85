package de.galrivio.sopasair.scl.conn;

import android.util.Log;

import de.galrivio.sopas.scl.ByteConnection;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;

/**
 * 
 * Implements the ByteConnection class by using a filter principle.
 * Different transport protocols can be setup using the extending
 * classes.
 * 
 * @see ByteConnection
 */
public class GenericByteConnection extends ByteConnection implements GenericByteReceiver {
	// the interface for sending raw bytes
	private GenericByteSender m_byteSender;
	
	// the interface for receiving bytes
	private volatile IByteConnectionListener m_connectionListener;
	

	/**
	 * Creates a new object of this class.
	 */
	public GenericByteConnection() {
		Log.d(getClass().getSimpleName(), "Initialized.");
	}

	/**
     * Installs the listener and marks the connection as "connected".
     * 
     * @param connectionListener the listener interface for delivering received packets
     */
    @Override
	public void connect(IByteConnectionListener connectionListener) throws IOException {
    	m_connectionListener=connectionListener;
	}

    /**
     * Removes the installed listener and marks the connection as disconnected.
     * 
     */
    @Override
	public void disconnect() throws IOException {
    	m_connectionListener = null;
	}

    /**
     * Returns the connection state.
     * 
     * @return true, if connected
     */
    @Override
	public boolean isConnected() {
		return m_connectionListener !=null;
	}

    /**
     * Sends a byte packet via the lower layers.
     * 
     * @param packet the {@link ByteBuffer} to be send.
     */
    @Override
	public void send(ByteBuffer packet) {
    	if (m_byteSender!=null)
    		m_byteSender.send(packet);
	}

    /**
     * Callback for receiving bytes from the lower layers.
     * 
     * @see de.galrivio.sopasair.scl.conn.GenericByteReceiver#receive(de.galrivio.sopas.utils.ByteBuffer)
     */
	@Override
	public void receive(ByteBuffer packet) {
		// Call installed receiver.
		IByteConnectionListener listener = m_connectionListener;
		if (listener!=null)
			listener.receive(packet);
	}

	/**
	 * Sets a reference to the {@link GenericByteSender} implementation of the
	 * lower level. The {@link GenericByteSender#send(ByteBuffer)} is called for
	 * sending packets.
	 * 
	 * @param sender reference to an {@link GenericByteSender} instance
	 */
	public void setByteSender(GenericByteSender sender) {
		m_byteSender = sender; 
	}
}
