package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.AssertException;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.cache.Cache;
import de.galrivio.sopas.utils.cache.ILifecycleStrategy;
import de.galrivio.sopas.utils.cache.LifecycleException;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of a CoLa-2 {@link de.galrivio.sopas.communication.cola.ITelegramConnection ITelegramConnection}, i.e. for telegram
 * level communication. Takes care of converting raw and byte-level data to
 * {@link Telegram Cola2Telegrams} and vice versa, and of all communication
 * aspects, listener notification, etc.
 */
final class CokeMachineCoLa2 extends TelegramConnectionBase implements ITelegramConnection {

  /** capacity of the cache used by this implementation class **/
  private static final int CACHE_SIZE = 10;
  /**
   * Shared pool of ByteBuffers. Every buffer taken with getObject is handed back with putObject
   * once it is no longer read.
   */
  public static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
  private static final Logger LOG = Logger.getLogger(CokeMachineCoLa2.class.getName());

  
  /**
   * Address of the local host. Set on connect for CoLa-2 TCP packet
   * connections and handed to the deserialized CoLa-2 telegrams.
   */
  public InetAddress m_host;

  private final AddressingMode m_addressingMode;

  private final ByteOrder m_byteOrder;

  private final PacketListener m_connectionPacketListener;

  private final Cache<ByteBuffer, Telegram> m_rxCola2Cache;

  /**
   * Stays -1 when MAX_TELEGRAM_SIZE is absent. Any value of zero or below turns the size check off
   * in isTooLarge.
   */
  private final int m_maxTelegramSize;

  /**
   * Constructs a new instance which uses the given IPacketConnection and the given ConnectInfo structure.
   *
   * @param packetConnection the IPacketConnection which is used internally,
   *                         must not be null.
   * @param connectInfo      the ConnectInfo, not null.
   */
  CokeMachineCoLa2(final IPacketConnection packetConnection, final ConnectInfo connectInfo) {
    super(packetConnection);

    Assert.evalAssertion(packetConnection != null);
    Assert.evalAssertion(connectInfo != null);
    // Only the key's presence is checked here. ADDRESSING_MODE and BYTE_ORDER are looked up
    // without an assertion.
    Assert.evalAssertion(connectInfo.containsKey("COLA_PROTOCOL"));

    m_addressingMode = AddressingMode.findInstance((String) connectInfo.get("ADDRESSING_MODE"));
    m_byteOrder = ByteOrder.findInstance((String) connectInfo.get("BYTE_ORDER"));
    m_connectionPacketListener = new PacketListener();
    m_rxCola2Cache = new Cache<ByteBuffer, Telegram>(CACHE_SIZE, new Cola2LifecycleStrategy());

    if (connectInfo.containsKey("MAX_TELEGRAM_SIZE")) {
      // A non-numeric value throws NumberFormatException, so construction fails.
      m_maxTelegramSize = Integer.parseInt((String) connectInfo.get("MAX_TELEGRAM_SIZE"));
    } else {
      m_maxTelegramSize = -1;
    }
  }

  public final void connect() throws IOException {
    super.connect();

    // m_host is set only for TCP packet connections. Otherwise it keeps its previous value, which
    // is null before the first connect, and that value is handed to every telegram deserialized
    // later.
    if (m_packetConnection instanceof ICola2TCPPacketConnection) {
      m_host = ((ICola2TCPPacketConnection) m_packetConnection).getLocalAddress();
    }
  }

  /**
   * BY_INDEX rejects requests by name. Any other mode rejects requests by index. Commands that are
   * neither kind always pass.
   */
  private void checkAddressingMode(Telegram telegram) throws IllegalArgumentException {
    Assert.evalAssertion(telegram.isCola2(), "The telegram must be CoLa-2");
    CoLa2Telegram l_tmpTelegram = (CoLa2Telegram) telegram;
    if (m_addressingMode == AddressingMode.BY_INDEX) {
      if (l_tmpTelegram.m_command.isRequestByName()) {
        throw new IllegalArgumentException("May not send request by name when ADDRESSING_MODE is BY_INDEX");
      }
    } else {
      if (l_tmpTelegram.m_command.isRequestByIndex()) {
        throw new IllegalArgumentException("May not send request by index when ADDRESSING_MODE is BY_NAME");
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public void sendTelegram(final Telegram telegram) throws IOException {
    Assert.evalAssertion(telegram.isCola2());

    // An addressing mode mismatch is reported to the caller as IOException.
    try {
      checkAddressingMode(telegram.toCola2());
    } catch (IllegalArgumentException iae) {
      throw new IOException(iae.getMessage());
    }

    ByteBuffer l_packet = CoLaUtil.serializeCoLa2Telegram(telegram.toCola2(),
                                                          m_byteOrder);
    // Framing is added before the size check, so the limit applies to the framed packet. With a
    // limit of 100, a payload that grows to 101 bytes once framed is rejected.
    CoLaUtil.addCoLa2Framing(l_packet);
    if (isTooLarge(l_packet)) {
      final IOException l_ex = new IOException("Maximum size for Cola2 telegram exceeded (" + l_packet.getSize() + "/"
          + m_maxTelegramSize + ")");
      RECYCLE_BIN.putObject(l_packet);
      throw l_ex;
    }
    // Listeners are told about the send before sendPacket runs, so they are notified even if
    // sending then throws.
    reportSendTelegram(telegram.toCola2());
    LOG.log(Level.FINER, "sending: {0}", telegram);
    try {
      getPacketConnection().sendPacket(l_packet);
    } finally {
      RECYCLE_BIN.putObject(l_packet);
    }
  }

  private boolean isTooLarge(ByteBuffer packet) {
    // The comparison is strict: a packet exactly as large as the limit is accepted.
    return m_maxTelegramSize > 0 && packet.getSize() > m_maxTelegramSize;
  }

  protected PacketConnectionListener getPacketConnectionListener() {
    return m_connectionPacketListener;
  }

  /**
   * Implementation of a PacketConnectionListener, which is added as a listener to the super class (=internal
   * IPacketConnection).
   */
  private final class PacketListener extends PacketConnectionListener {

    /**
     * @see PacketConnectionListener#receivingRawData(de.galrivio.sopas.utils.ByteBuffer)
     */
    public void receivingRawData(final ByteBuffer data) {
      super.receivingRawData(data); // simple pass through
    }
    /**
     * {@inheritDoc}
     */
    public void receivingPacket(final ByteBuffer packet) {
      // Incoming packets are measured with their framing still attached, the same rule used when
      // sending.
      if (isTooLarge(packet)) {
        reportError("Maximum size for Cola telegram exceeded (" + packet.getSize() + "/" + m_maxTelegramSize + ")",
                    null);
        reportReceiveInvalidData(packet);
      } else {
        CoLa2Telegram l_coLa2Telegram = null;
        // The framing is stripped from a pooled copy, so the original packet stays intact for the
        // invalid-data reports below.
        ByteBuffer l_myPacket = (ByteBuffer) RECYCLE_BIN.getObject(packet.getSize());
        l_myPacket.append(packet);
        try {
          CoLaUtil.removeCoLa2Framing(l_myPacket);
          // The cache is keyed by the unframed bytes, so identical payloads reuse one deserialized
          // telegram. A miss calls createEntry. The key is stored through cloneKey because
          // l_myPacket goes back to the pool in the finally block.
          l_coLa2Telegram = (CoLa2Telegram) m_rxCola2Cache.get(l_myPacket);
        } catch (AssertException ex) {
          reportError(ex.getMessage(), ex);
        } catch (LifecycleException e) {
          // receivingPacket declares no checked exceptions, so a LifecycleException is rethrown
          // unchecked.
          throw new RuntimeException(e);
        } finally {
          RECYCLE_BIN.putObject(l_myPacket);
        }
        
        // No telegram came out of deserialization, so the raw packet is reported as invalid data.
        if (l_coLa2Telegram != null) {
          try {
            checkAddressingMode(l_coLa2Telegram);
            LOG.log(Level.FINER, "received: {0}", l_coLa2Telegram);
            reportReceiveTelegram(l_coLa2Telegram);
          } catch (IllegalArgumentException iae) {
            // An inbound telegram that breaks the addressing mode is reported as invalid data and
            // as an error, and it is not passed on as a received telegram.
            reportReceiveInvalidData(packet);
            reportError(iae.getMessage(), iae);

          }
        } else {
          reportReceiveInvalidData(packet);
        }
      }
    }

    /**
     * {@inheritDoc}
     */
    public void receivingInvalidData(final ByteBuffer data) {
      reportReceiveInvalidData(data);
    }
  }

  /**
   * Implementation of a cache lifecycle strategy to deserialize the received
   * data and populate the cache.
   */
  private final class Cola2LifecycleStrategy extends CacheLifecycleStrategy {

    /**
     * {@inheritDoc}
     */
    public CoLa2Telegram createEntry(final ByteBuffer key) {
      // m_host is read when the entry is created, so telegrams deserialized before connect, or on
      // a non-TCP connection, may get a null host.
      return CoLaUtil.deserializeCoLa2Telegram(key, m_addressingMode, m_byteOrder, m_host);
    }
  }

  private abstract class CacheLifecycleStrategy implements ILifecycleStrategy<ByteBuffer, Telegram> {

    /**
     * The key is copied into a pooled buffer because the caller recycles its own buffer.
     * releaseEntry returns the copy to the pool.
     */
    public ByteBuffer cloneKey(ByteBuffer key) {
      ByteBuffer l_ret = (ByteBuffer) RECYCLE_BIN.getObject(key.getSize());
      l_ret.append(key);
      return l_ret;
    }

    public void releaseEntry(final ByteBuffer key) {
      RECYCLE_BIN.putObject(key);
    }
  }
}
