/*
 * Converts CoLa scan Ethernet telegrams to and from raw packets on a wrapped packet connection.
 * Sending writes a 16-byte header into a recycled buffer, followed by the payload. The header
 * holds the command, broadcast flag, data length, MAC address, tele ID and two fixed bytes.
 * Receiving checks the packet length, parses the same header into a new telegram and hands it to
 * the registered scan listeners. Errors reported by the packet connection are forwarded to this
 * object's own error listeners. connect() has to run first, because sendColaScanTelegram throws
 * while the packet connection reports it is not connected.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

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
 * Sends and receives CoLa scan Ethernet telegrams over a packet connection.
 *
 * Received telegrams are passed on to the registered CoLa scan listeners.
 */
final class ColaScanMachine implements IColaScanConnection {

  /**
   * The minimum number of bytes a telegram must have.
   */
  private static final int SOPASSCAN_TELEGRAM_MINIMUM_LENGTH = 14;

  /**
   * The number of bytes preceding the payload of a telegram.
   */
  private static final int SOPASSCAN_TELEGRAM_HEADER_LENGTH = 16;

  private static final Logger LOG = Logger.getLogger(ColaScanMachine.class.getName());

  /**
   * Pool of reusable byte buffers; each send takes one and gives it back when done.
   */
  private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

  private final IPacketConnection m_packetConnection;

  private final ColaScanTelegramListenerSupport m_colaScanTelegramListenerSupport;

  private final ErrorListenerSupport m_errorListenerSupport;

  /**
   * These listener instances are created once, so the objects removed in disconnect() are the same
   * ones registered in connect().
   */
  private final PacketListener m_connectionPacketListener;

  private final ErrorListener m_connectionErrorListener;


  /**
   * Constructs a telegram connection.
   *
   * @param packetConnection A packet connection to send the telegrams over. <b>May not be {@code null} !</b>
   */
  public ColaScanMachine(final IPacketConnection packetConnection) {
    // A null connection is rejected here because every other method calls through it.
    Assert.evalAssertion(packetConnection != null);

    m_packetConnection = packetConnection;

    m_colaScanTelegramListenerSupport = new ColaScanTelegramListenerSupport();
    m_errorListenerSupport = new ErrorListenerSupport();

    m_connectionPacketListener = new PacketListener();
    m_connectionErrorListener = new ErrorListener();
  }


  // @see IColaScanConnection#addColaScanListener(IColaScanListener)
  @Override
  public void addColaScanListener(final IColaScanListener listener) {
    m_colaScanTelegramListenerSupport.addListener(listener);
  }


  // @see IColaScanConnection#removeSopasScanListener(IColaScanListener)
  @Override
  public void removeSopasScanListener(final IColaScanListener listener) {
    m_colaScanTelegramListenerSupport.removeListener(listener);
  }


  // @see IColaScanConnection#sendColaScanTelegram(ColaScanEthernetTelegram)
  @Override
  public void sendColaScanTelegram(final ColaScanEthernetTelegram gram) throws IOException {
    if(!isConnected()) {
      throw new IOException("not connected.");
    }
    LOG.log(Level.FINE, ">> " + gram + '\n');
    // The buffer goes back to the bin in the finally block, whether sendPacket succeeds or throws.
    ByteBuffer buf = (ByteBuffer)RECYCLE_BIN.getObject();
    try {
      buf.append(gram.getCommand());
      // The flag byte is 1 for a broadcast and 0 otherwise; the receiving side treats any nonzero
      // value as broadcast.
      if(gram.isBroadcast() == true) {
        buf.append((byte)(1 & 0xFF));
      } else {
        buf.append((byte)(0 & 0xFF));
      }

      // Bytes 2-3 carry the payload size, which the receiver uses to decide how many bytes follow
      // the header; for example, a 10-byte payload gives a 26-byte packet.
      buf.append(ByteArrayUtil.longToArray(gram.getData().getSize(), 2));
      // Bytes 4-9 hold the six MAC bytes and bytes 10-13 the tele ID, the same offsets
      // receivingPacket reads back.
      buf.append(gram.getMacAddress().getBytes());
      buf.append(ByteArrayUtil.longToArray(gram.getTeleID(), 4));
      // Bytes 14-15 complete the 16-byte header; receivingPacket does not read them.
      buf.append((byte)(1 & 0xFF));
      buf.append((byte)(0 & 0xFF));
      buf.append(gram.getData());

      m_packetConnection.sendPacket(buf);
    } finally {
      RECYCLE_BIN.putObject(buf);
    }
  }


  // @see IColaScanConnection#addErrorListener(IErrorListener)
  @Override
  public void addErrorListener(final IErrorListener listener) {
    m_errorListenerSupport.addListener(listener);
  }


  // @see IColaScanConnection#removeErrorListener(IErrorListener)
  @Override
  public void removeErrorListener(final IErrorListener listener) {
    m_errorListenerSupport.removeListener(listener);
  }


  // @see IColaScanConnection#connect()
  @Override
  public void connect() throws IOException {
    // Listeners are attached only after connect() returns, so a connect that throws leaves none
    // registered.
    m_packetConnection.connect();
    m_packetConnection.addErrorListener(m_connectionErrorListener);
    m_packetConnection.addPacketConnectionListener(m_connectionPacketListener);
  }


  // @see IColaScanConnection#disconnect()
  @Override
  public void disconnect() throws IOException {
    // Reverse order of connect(): both listeners are detached first, then the connection is
    // closed.
    m_packetConnection.removePacketConnectionListener(m_connectionPacketListener);
    m_packetConnection.removeErrorListener(m_connectionErrorListener);
    m_packetConnection.disconnect();
  }


  // @see IColaScanConnection#isConnected()
  @Override
  public boolean isConnected() {
    return m_packetConnection.isConnected();
  }


  // @see IColaScanConnection#getPacketConnection()
  @Override
  public IPacketConnection getPacketConnection() {
    return m_packetConnection;
  }


  /**
   * Listener for packet connection events.
   */
  private final class PacketListener extends PacketConnectionListener {

    // @see de.galrivio.sopas.communication.cola.PacketConnectionListener.receivingPacket(de.galrivio.sopas.utils.ByteBuffer)
    @Override
    public void receivingPacket(final ByteBuffer packet) {
      // Packets shorter than 14 bytes are dropped with a warning and never reach the listeners.
      if(packet.getSize() < SOPASSCAN_TELEGRAM_MINIMUM_LENGTH) {
        LOG.log(Level.WARNING, "Packet too short: " + packet);
      } else {
        byte command = (byte)ByteArrayUtil.arrayToLong(packet, 0, 1);
        boolean isBroadcast = false;
        byte isBroadcastByte = (byte)ByteArrayUtil.arrayToLong(packet, 1, 1);
        if(isBroadcastByte != 0) {
          isBroadcast = true;
        }
        // The two length bytes are masked to an unsigned value from 0 to 65535. The packet must
        // hold the 16 header bytes plus that many payload bytes, otherwise it is dropped. Any
        // further trailing bytes are ignored.
        int dataLength = (int)(ByteArrayUtil.arrayToLong(packet, 2, 2) & 0xFFFF);
        if(packet.getSize() < dataLength + SOPASSCAN_TELEGRAM_HEADER_LENGTH) {
          LOG.log(Level.WARNING, "Data length doesn't match: " + packet);
        } else {
          byte[] macAddressBytes = new byte[6];
          // The MAC address comes from bytes 4-9 and the tele ID from bytes 10-13, matching the
          // send layout.
          packet.copyInto(macAddressBytes, 4, 0, macAddressBytes.length);

          int teleID = (int)ByteArrayUtil.arrayToLong(packet, 10, 4);

          // the payload follows the 16 byte header
          byte[] dataBytes = new byte[dataLength];
          // Only the declared dataLength bytes after the header become the telegram's payload.
          packet.copyInto(dataBytes, SOPASSCAN_TELEGRAM_HEADER_LENGTH, 0, dataLength);
          ByteBuffer data = new ByteBuffer();
          data.append(dataBytes);
          ColaScanEthernetTelegram gram = new ColaScanEthernetTelegram(command, new MacAddress(macAddressBytes), teleID, data, isBroadcast);
          LOG.log(Level.FINE, ">> " + gram + '\n');

          // Delivery is synchronous: each registered scan listener is called in turn before this
          // method returns.
          m_colaScanTelegramListenerSupport.onReceive(gram);
        }
      }
    }

  } // end of PacketListener



  /**
   * Listener for error events.
   */
  private final class ErrorListener implements IErrorListener {

    @Override
    public void onError(final String error, final Throwable t) {
      // Errors from the packet connection are passed on unchanged to the listeners registered
      // through addErrorListener.
      m_errorListenerSupport.onError(error, t);
    }

  } // end of ErrorListener

}
