package de.galrivio.sopasair.scl.bt;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.DefaultHashMap;
import de.galrivio.sopasair.scl.conn.GenericByteReceiver;

import java.io.IOException;

/**
 * Creates a runnable object for the bluetooth receive loop. Given
 * {@link GenericByteReceiver} is called every time a complete packet has been received.
 * 
 * @see GenericByteReceiver
 */
public class ColaABtByteConnectionReceiver implements Runnable {
	// state map for BEGIN and END commands.
	private final static DefaultHashMap<Integer, PacketState> stateMap=new DefaultHashMap<Integer, PacketState>(PacketState.READING);
	
	// reference to the remote socket
	private BluetoothSocket m_socket;
	
	// the receiving interface
	private GenericByteReceiver m_receiver;
	

	/**
	 * Creates a new {@link ColaABtByteConnectionReceiver} from a {@link BluetoothSocket},
	 * and a {@link GenericByteReceiver}.
	 * 
	 * @param socket the remote socket
	 * @param receiver the generic receiver interface
	 */
	public ColaABtByteConnectionReceiver(BluetoothSocket socket, GenericByteReceiver receiver) {
    	m_socket = socket;
    	m_receiver = receiver;
	}

	/**
	 * The receive loop.
	 * 
	 * Every time a complete {@link ByteBuffer} packet has been read a call
	 * on the {@link GenericByteReceiver} is done.
	 */
	@Override
	public void run() {
		int b;
		ByteBuffer buffer=null;
		
		// loop while socket is connected.
		while (m_socket.isConnected()) {
			try {
				// Read the next available byte from the socket.
				while (m_socket.isConnected() && (b=m_socket.getInputStream().read())!=-1) {
					PacketState state=stateMap.get(b);
					if (state==PacketState.BEGIN) {
						buffer = new ByteBuffer();
						buffer.append((byte) b);
					} else if (state==PacketState.END) {
						// Received a complete cola-a packet. Now call the receive
						// method on the installed receiver.
						if (buffer != null) {
							buffer.append((byte) b);
							// Call receiver.
							m_receiver.receive(buffer);
						}
					} else if (buffer != null) {
						buffer.append((byte) b);
					}
				}
			} catch (IOException e) {
				Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
				try {
					m_socket.close();
				} catch (IOException closeException) {
					Log.e(getClass().getSimpleName(), String.valueOf(closeException.getMessage()), closeException);
				}
			}
			
			// sleep for a while to prevent this thread from busy wait.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Log.e(getClass().getSimpleName(), e.getMessage());
			}
		}
	}

	enum PacketState {READING, BEGIN, END};
	
	// Initialize map for begin (STX) and end (ETX) command. 
	static {
		stateMap.put(2,  PacketState.BEGIN);
		stateMap.put(3,  PacketState.END);
	}
}
