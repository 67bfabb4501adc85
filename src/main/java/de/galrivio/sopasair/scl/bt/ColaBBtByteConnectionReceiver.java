package de.galrivio.sopasair.scl.bt;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.scl.conn.GenericByteReceiver;

import java.io.IOException;

/**
 * Creates a runnable object for the bluetooth receive loop. Given
 * {@link GenericByteReceiver} is called every time a complete packet has been received.
 * 
 * @see GenericByteReceiver
 */
public class ColaBBtByteConnectionReceiver implements Runnable {
	
	// reference to the remote socket
	private BluetoothSocket m_socket;
	
	// the receiving interface
	private GenericByteReceiver m_receiver;
	

	/**
	 * Creates a new {@link ColaBBtByteConnectionReceiver} from a {@link BluetoothSocket},
	 * and a {@link GenericByteReceiver}.
	 * 
	 * @param socket the remote socket
	 * @param receiver the generic receiver interface
	 */
	public ColaBBtByteConnectionReceiver(BluetoothSocket socket, GenericByteReceiver receiver) {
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
		int state=0;
		ByteBuffer buffer=null;
		byte payload_length[]=new byte[4];
		int _payload_length=0;
		
		// loop while socket is connected.
		while (m_socket.isConnected()) {
			try {
				// Read the next available byte from the socket.
				while (m_socket.isConnected() && (b=m_socket.getInputStream().read())!=-1) {
					if (state==0) {	// First byte
						buffer=new ByteBuffer();
						buffer.append((byte)b);
						++state;
					} else if (state<4) { // Magic Number
						buffer.append((byte)b);
						++state;
					} else if (state<8) { // Payload Length
						payload_length[state-4]=(byte)b;
						buffer.append((byte)b);
						++state;
					} else if (state==8) { // First payload byte
						_payload_length=msbFourByteArrayToInt(payload_length);
						buffer.append((byte)b);
						++state;
					} else if (state<_payload_length+8) { // Remaining payload bytes
						buffer.append((byte)b);
						++state;
					} else { // Last byte received
						state=0;
						payload_length=new byte[4];
						buffer.append((byte)b);
						// Call receiver.
						m_receiver.receive(buffer);
					}
				}
			} catch (IOException e) {
				Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
				// Discard any partially received packet.
				state=0;
				payload_length=new byte[4];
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
	
	// Converts four big-endian bytes into an int.
	private int msbFourByteArrayToInt(byte array[]) {
		return (array[0]&0xFF)<<24|(array[1]&0xFF)<<16|(array[2]&0xFF)<<8|(array[3]&0xFF);
	}
}
