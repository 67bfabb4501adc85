package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.scl.ByteConnection;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;

/**
 * Cola Scan byte connection.
 * 
 * This byte connection is provided to SOPAS AIR to read/write data from/to a device.<br>
 * It's an emulating class:<br>
 * - User calls receiveSopasInfo() with the SOPAS information.<br>
 * - The true SOPAS AIR connection writes a SOPAS open session telegram which is answered with a simulated session answer<br>
 * - The true SOPAS AIR connection writes a SOPAS get SOPAS info which returns the previously received SOPAS info information
 * 
 * This class is using the byte connection of scl. By this the true SOPAS AIR connection can use common methods for connecting/disconnecting, sending and receiving data
 */
public final class ColaScanByteConnection extends ByteConnection {  
  /**
   * Byte buffer containing the simulating answer for SOPAS open session telegram
   */
  private static final ByteBuffer SESSION_ANSWER = new ByteBuffer().append(new byte[]{}).append(new byte[]{}).append(new byte[]{}).append("".getBytes());
  
  /**
   * String containing the received data from user
   */
  private String m_data;
  
  /**
   * Listener that the true connection has registered on
   */
  private IByteConnectionListener m_connectionListener = null;
  
  //---------------------------
  // Methods from ByteConnection
  //---------------------------
  
  @Override
  public void connect(IByteConnectionListener connectionListener) throws IOException {
    m_connectionListener = connectionListener;
  }

  @Override
  public void disconnect() throws IOException {
    m_connectionListener = null;
  }

  @Override
  public boolean isConnected() {
    return m_connectionListener != null;
  }

  @Override
  public void send(ByteBuffer packet) throws IOException {
    if(isConnected() == false) {
      throw new IOException();
    }
        
    if((packet.getByteAt(16) == 'O') && (packet.getByteAt(17) == 'X')) {
      m_connectionListener.receive(SESSION_ANSWER);
    } else if((packet.getByteAt(16) == 'M') && (packet.getByteAt(17) == 'N')){
      receiveSopasInfo(m_data);
    }
  }

  /**
   * The incoming data of user is stored and sent back as a get SOPAS info answer
   * 
   * @param data the incoming data of the user
   */
  public void receiveSopasInfo(String data) {
        m_data = data;
        
        new ByteBuffer();
        ByteBuffer buffer = frame(data);
         
        if(isConnected()) {
          m_connectionListener.receive(buffer);
        }
  }
  
  /**
   * Creating a byte buffer with SOPAS get SOPAS info header and the given string data
   * 
   * @param packet string to frame
   * @return byte buffer containing the SOPAS get SOPAS info answer
   */
  private static ByteBuffer frame(String packet) {
    ByteBuffer buffer = new ByteBuffer();
    CoLaUtil.addCoLa2Framing(buffer);
    
    return buffer.append(new byte[]{}).append("AN getoDI ".getBytes()).append(packet.getBytes());
  }
}
