package de.galrivio.sopasair.scl.bt;

import android.bluetooth.BluetoothSocket;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.conn.GenericByteSender;

import java.io.IOException;

/**
 * 
 * A bluetooth based implementation of {@link GenericByteSender}.
 * 
 */
public class SCLBtByteSender implements GenericByteSender {
	// a reference to the bluetooth socket
	private BluetoothSocket m_socket;
	
	/**
	 * Creates a new Object of this class.
	 * 
	 * @param socket a connected bluetooth socket
	 */
	public SCLBtByteSender(BluetoothSocket socket) {
		m_socket = socket;
	}

	/**
	 * Sends the packet via the given Socket
	 * and reports a failed write as an unchecked exception.
	 * 
	 * @param packet the {@link ByteBuffer} to be send
	 */
	@Override
	public void send (ByteBuffer packet) {
		// Convert ByteBuffer to byte[] as required by socket.
		byte out[]=new byte[packet.getSize()];
		for (int i=0;i<packet.getSize();++i) {
			out[i]=packet.getByteAt(i);
		}

		try {
			m_socket.getOutputStream().write(out);
		} catch (IOException e) {
			throw new RuntimeException("Sending packet via bluetooth failed", e);
		}
	}

}
