/*
 * Carries COLA payloads over a serial port in framed, acknowledged telegrams, with one telegram
 * outstanding at a time. connect opens the port from the ConnectInfo settings and creates the
 * output stream, whose constructor starts a worker thread, then the input stream. Writes only
 * queue payload chunks; the worker frames each chunk, or an empty poll telegram when nothing is
 * queued, writes it, parks it in a one-slot acknowledgement queue and waits for that slot to empty
 * before sending the next, retransmitting on timeout, NACK or FUL. Reads parse each reply, empty
 * the slot and set the volatile NACK, FUL and CRC flags the worker consults, passing on only
 * payloads with a new packet number. Packet numbering and a fair semaphore around port reads and
 * writes are static, so all instances share them.
 */
package de.galrivio.sopas.communication.cola;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPort;
import Serialio.SerialPortLocal;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.Safely;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.BoundedFifoBuffer;
import org.apache.commons.collections.UnboundedFifoBuffer;

/**
 * Serial connection for Stream protocol over serial port.
 */
final class ColaSerialBusConnection implements IStreamConnection {
  /**
   * Milliseconds connect sleeps before it opens the port.
   */
  private static final long CONNECT_DELAY = 200L;
  private static final Logger LOG = Logger.getLogger(ColaSerialBusConnection.class.getName());
  /**
   * One millisecond, used as the input stream nap time, as the worker's pause after each
   * acknowledgement, as the step of the wait for available bytes, and in place of a poll interval
   * of 0.
   */
  private static final int SERIALPORT_NAPTIME = 1;
  /**
   * Number of wait-and-retransmit rounds in waitForLastTelegramACK before it gives up with an
   * IOException that ends the worker.
   */
  private static final int MAX_RETRANSMISSIONS = 3;
  /**
   * Single fair permit held around the framed read in readInternally and around each telegram
   * write in writeInternally, so reading a reply and writing a telegram take turns; being static,
   * it is shared by every connection of this class.
   */
  private static final Semaphore SEMAPHORE = new Semaphore(1, true);

  static {
    // Daemon thread that sleeps forever.
    new Thread() {
      {
        // A daemon thread does not keep the JVM from exiting; the instance initializer starts it
        // as soon as the class is loaded.
        setDaemon(true);
        start();
      }

      @Override
      public void run() {
        // An interruption is swallowed and the sleep starts again, so the loop never ends.
        while (true) {
          try {
            Thread.sleep(Integer.MAX_VALUE);
          } catch (final InterruptedException e) {
          }
        }
      }
    };
  }

  /**
   * Packet number of the last telegram sent, advanced for every data and poll telegram; the first
   * number handed out is 1, and after 127 it wraps to -128.
   */
  private static byte ms_packetCount = 0;
  /**
   * Packet number of the last reply passed on by the reader; -1 means none yet. A reply carrying
   * the same number again is dropped as a repeat.
   */
  private static byte ms_lastRetrievedPacketNo = -1;

  //Volatile in order to get the value shared between Threads
  public volatile boolean m_isCurrentlyNACK;

  //Volatile in order to get the value shared between Threads
  public volatile boolean m_isCurrentlyFUL;

  //Volatile in order to get the value shared between Threads
  public volatile boolean m_isLastPacketWrongCRC16;

  //Volatile in order to get the value shared between Threads
  public volatile boolean m_lastPacketWasNotEmpty;
  /**
   * Telegram the next retransmit call sends again; set by the reader on NACK or FUL, or by the
   * worker on a timeout, and reset to null by retransmit once taken.
   */
  public volatile byte[] m_packetToRetransmit;

  /**
   * Capacity 1: holds the telegram written but not yet answered. BoundedFifoBuffer.add throws when
   * it is full, so every add follows a point where the slot was emptied, either by the reader
   * handling a reply or by the worker removing the entry itself.
   */
  private final BoundedFifoBuffer m_ackQueue;

  /**
   * Payload chunks waiting for the worker. Writers add to it, only the worker removes from it, and
   * its monitor is what the worker waits on and what enqueue and the reader notify.
   */
  private final UnboundedFifoBuffer m_queue;
  private final ConnectInfo m_connectInfo;
  private final SerialPortProxy m_port;
  private CSBOutputStream m_outputStream;
  private SerInputStream m_inputStream;
  /**
   * Volatile because the connecting thread sets it while the worker, readers and writers check it;
   * it is never reset, so after disconnect it still names the finished worker.
   */
  private volatile Thread m_workerThread;
  /**
   * Maximum payload bytes per telegram, read from PayloadSize in connect; enqueue splits longer
   * writes into chunks of this size.
   */
  public int m_payloadSize;
  /**
   * Milliseconds the worker waits for an answer in each round of waitForLastTelegramACK.
   */
  private int m_timeout;
  /**
   * Written as the first byte of every telegram; replies whose first byte differs are discarded by
   * the reader.
   */
  private byte m_busAddress;

  /**
   * Only checks that every needed key is present and derives the timeout; the port is opened and
   * the other values are read later, in connect.
   */
  ColaSerialBusConnection(final ConnectInfo connectInfo) {
    Assert.evalAssertion(connectInfo != null);
    Assert.evalAssertion(connectInfo.containsKey("PORTNAME"));
    Assert.evalAssertion(connectInfo.containsKey("BAUDRATE"));
    Assert.evalAssertion(connectInfo.containsKey("DATABITS"));
    Assert.evalAssertion(connectInfo.containsKey("STOPBITS"));
    Assert.evalAssertion(connectInfo.containsKey("PARITY"));
    Assert.evalAssertion(connectInfo.containsKey("POLL_INTERVALL"));
    Assert.evalAssertion(connectInfo.containsKey("INTER_BYTE_TIMEOUT"));
    Assert.evalAssertion(connectInfo.containsKey("BUS_ADRESS"));
    Assert.evalAssertion(connectInfo.containsKey("PayloadSize"));
    Assert.evalAssertion(connectInfo.containsKey("COLA2_TIMEOUT"));

    m_ackQueue = new BoundedFifoBuffer(1);
    m_queue = new UnboundedFifoBuffer();

    m_connectInfo = connectInfo;
    m_port = new SerialPortProxy();

    m_outputStream = null;
    m_inputStream = null;
    
    // COLA2_TIMEOUT is in seconds; a value of 3 gives 3 * 1000 / 2 = 1500 ms per round, so three
    // unanswered rounds take about 4.5 s before the worker fails.
    m_timeout = (Integer) connectInfo.get("COLA2_TIMEOUT") * 1000 / 2; // timeout[s] * 1000 / 2 --> wait for half the time
  }

  /**
   * Connects the Connection with the destination.
   * If a {@link Serialio.SerialPort} is already in use, a {@link ConnectionBusyException} is thrown.
   *
   * @throws IOException if connecting to the port was not possible.
   */
  @Override
  public void connect() throws IOException {
    // An interruption during this delay only restores the interrupt flag; connect still goes on to
    // open the port.
    try {
      Thread.sleep(CONNECT_DELAY);
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }

    // Locks on the instance like disconnect and the stream getters, so they never see half-built
    // streams.
    synchronized (this) {
      final SerialConfig l_cfg;
      boolean l_cleanupNeeded = false;

      try {
        l_cfg = createConfig(m_connectInfo);
        l_cfg.setRxLen(2048);
        l_cfg.setTxLen(2048);
        m_port.setConfig(l_cfg);

        // Once open has succeeded, any later failure must undo it, so the flag arms the finally
        // block to stop the worker and close the streams and port.
        m_port.open();
        l_cleanupNeeded = true;

        int l_pollIntervall = ((Integer) m_connectInfo.get("POLL_INTERVALL")).intValue();
        final int l_interByteTimeout = (Integer) m_connectInfo.get("INTER_BYTE_TIMEOUT");
        m_payloadSize = ((Integer) m_connectInfo.get("PayloadSize")).intValue();
        m_busAddress = ((Byte) m_connectInfo.get("BUS_ADRESS")).byteValue();

        // Object.wait(0) waits with no time limit, so a poll interval of 0 would let the worker
        // block until notified; 1 ms is used instead.
        if (l_pollIntervall == 0) {
          l_pollIntervall = SERIALPORT_NAPTIME;
        }

        LOG.finest(
            "Poll intervall is set to: " + l_pollIntervall + ", Inter byte timeout is set to " + l_interByteTimeout);

        // Building this stream starts the worker thread at once, before the input stream and the
        // receive timeout below are set.
        m_outputStream = new CSBOutputStream(l_pollIntervall);
        m_inputStream = new CSBInputStream(m_port);
        m_inputStream.setNapTime(SERIALPORT_NAPTIME);
        m_inputStream.setNativeBlock(true);

        try {
          // The inter-byte timeout applies to port reads from here on; a failure is logged and
          // rethrown, which triggers the cleanup.
          m_port.setTimeoutRx(l_interByteTimeout);
        } catch (final IOException e) {
          LOG.log(Level.SEVERE, "IOException during setting the timeout RX", e);

          throw e;
        }

        // Success: disarms the cleanup so the finally block leaves the port open and the worker
        // running.
        l_cleanupNeeded = false;
        LOG.log(Level.FINE, "Connected: " + m_connectInfo);
      } catch (final IOException ex) {
        // A busy port is reported as ConnectionBusyException; any other IOException propagates
        // unchanged, and in both cases the finally block still runs the cleanup if the port was
        // opened.
        if (isConnectionBusy(ex)) {
          throw new ConnectionBusyException(ex);
        }

        throw ex;
      } finally {
        if (l_cleanupNeeded) {
          closeAfterFailedConnect();
        }
      }
    }
  }

  /**
   * Needs a previous successful connect, since m_workerThread is used without a null check.
   * Interrupting makes the worker's sleep or wait throw, after which it closes its output stream
   * and ends; joining before the streams and port are closed keeps a telegram write from running
   * against them.
   */
  @Override
  public synchronized void disconnect() throws IOException {
    LOG.log(Level.FINEST, "Disconnecting: " + m_connectInfo);

    m_workerThread.interrupt();

    try {
      m_workerThread.join();
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }

    Safely.close(m_outputStream);
    m_outputStream = null;

    Safely.close(m_inputStream);
    m_inputStream = null;

    m_port.close();
  }

  @Override
  public boolean isConnected() {
    // m_workerThread is never reset in this class, so a dead worker is not seen here. Writers
    // therefore also check isAlive.
    return m_port.isOpen() && m_workerThread != null;
  }

  /**
   * Returns null before connect and after disconnect.
   */
  @Override
  public synchronized InputStream getInputStream() {
    return m_inputStream;
  }

  @Override
  public synchronized OutputStream getOutputStream() {
    return m_outputStream;
  }

  /**
   * Reports the configured port name.
   */
  @Override
  public String toString() {
    return (String) m_connectInfo.get("PORTNAME");
  }

  /**
   * Turns the text settings of ConnectInfo into SerialConfig codes; for example BAUDRATE "9600"
   * gives bit rate code 7 and DATABITS "8" gives 3. Values outside the listed cases, or
   * non-numeric ones through NumberFormatException, end in IllegalArgumentException.
   */
  static final SerialConfig createConfig(final ConnectInfo connectInfo) {
    final SerialConfig l_ret = new SerialConfig();

    l_ret.setPortName((String) connectInfo.get("PORTNAME"));

    final String l_baudrate = (String) connectInfo.get("BAUDRATE");
    switch (Integer.parseInt(l_baudrate)) {
      case 1200:
        l_ret.setBitRate(4);
        break;
      case 2400:
        l_ret.setBitRate(5);
        break;
      case 4800:
        l_ret.setBitRate(6);
        break;
      case 9600:
        l_ret.setBitRate(7);
        break;
      case 19200:
        l_ret.setBitRate(8);
        break;
      case 38400:
        l_ret.setBitRate(9);
        break;
      case 57600:
        l_ret.setBitRate(10);
        break;
      case 115200:
        l_ret.setBitRate(11);
        break;
      case 230400:
        l_ret.setBitRate(12);
        break;
      case 250000:
        // 250000 and 500000 are passed through as the rate itself, unlike the other rates, which
        // map to the codes 4 to 14.
        l_ret.setBitRate(250000);
        break;
      case 460800:
        l_ret.setBitRate(13);
        break;
      case 500000:
        l_ret.setBitRate(500000);
        break;
      case 921600:
        l_ret.setBitRate(14);
        break;
      default:
        throw new IllegalArgumentException("Baudrate not supported: " + l_baudrate);
    }

    final String l_databits = (String) connectInfo.get("DATABITS");
    switch (Integer.parseInt(l_databits)) {
      case 5:
        l_ret.setDataBits(0);
        break;
      case 6:
        l_ret.setDataBits(1);
        break;
      case 7:
        l_ret.setDataBits(2);
        break;
      case 8:
        l_ret.setDataBits(3);
        break;
      default:
        throw new IllegalArgumentException("Databits not supported: " + l_databits);
    }

    final String l_parity = (String) connectInfo.get("PARITY");
    // Only the first letter counts, in any case, so "Even" and "e" both give 2, and "None" gives
    // 0.
    switch (l_parity.toLowerCase().charAt(0)) {
      case 'e':
        l_ret.setParity(2);
        break;
      case 'n':
        l_ret.setParity(0);
        break;
      case 'o':
        l_ret.setParity(1);
        break;
      default:
        throw new IllegalArgumentException("Parity not supported: " + l_parity);
    }

    final String l_stopbits = (String) connectInfo.get("STOPBITS");
    switch (Integer.parseInt(l_stopbits)) {
      // Stop bits 1 and 2 map to codes 0 and 1.
      case 1:
        l_ret.setStopBits(0);
        break;
      case 2:
        l_ret.setStopBits(1);
        break;
      default:
        throw new IllegalArgumentException("Stopbits not supported: " + l_stopbits);
    }

    return l_ret;
  }

  /**
   * Treats the exception as a busy port only when its top stack frame is in SerialPortLocal and
   * its message holds one of the two phrases; an empty stack trace or a null message gives false.
   */
  private boolean isConnectionBusy(final IOException ex) {
    final StackTraceElement[] l_stackTrace = ex.getStackTrace();

    return l_stackTrace.length != 0 && SerialPortLocal.class.getName().equals(l_stackTrace[0].getClassName())
        && ex.getMessage() != null
        && (ex.getMessage().contains("Port is already open") || ex.getMessage().contains("Port is in use"));
  }

  /**
   * Same teardown as disconnect, but it accepts a worker that never started and only logs a
   * failing port close, so an exception thrown in connect's finally block never replaces the one
   * that made connect fail.
   */
  private void closeAfterFailedConnect() {
    if (m_workerThread != null) {
      m_workerThread.interrupt();

      try {
        m_workerThread.join();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }

    Safely.close(m_outputStream);
    m_outputStream = null;

    Safely.close(m_inputStream);
    m_inputStream = null;

    try {
      m_port.close();
    } catch (final Exception e) {
      LOG.log(Level.FINE, "Closing the port failed", e);
    }
  }

  /**
   * Static and synchronized, so concurrent connections never get the same number from one
   * increment; pre-increment means the counter 0 yields 1.
   */
  private static synchronized byte getNextPacketCount() {
    return ++ms_packetCount;
  }

  private static synchronized byte getLastRetrievedPacketNo() {
    return ms_lastRetrievedPacketNo;
  }

  private static synchronized void setLastRetrievedPacketNo(final byte no) {
    ms_lastRetrievedPacketNo = no;
  }

  /**
   * Runs on m_workerThread: sends queued payloads or empty poll telegrams through writeInternally
   * and, before each telegram, waits for the previous one to be acknowledged.
   */
  private final class CSBWorker implements Runnable {
    /**
     * Milliseconds between retransmissions while the device keeps reporting FUL.
     */
    private static final long FULL_WAITING_TIME = 2000;
    private int m_pollIntervall;
    private CSBOutputStream m_csbOutputStream;

    public CSBWorker(final int pollIntervall, final CSBOutputStream csbOutputStream) {
      m_pollIntervall = pollIntervall;
      m_csbOutputStream = csbOutputStream;
    }

    /**
     * Splits payloads longer than m_payloadSize. With a size of 100, a 250-byte payload gives 2
     * full packets plus 1 extra, so 3 in all: the loop queues bytes 0 to 99 and 100 to 199, and
     * the last chunk is 200 to 249; 200 bytes give 0 to 99 and then 100 to 199. Payloads that fit,
     * including empty ones, are queued as they are, without a copy.
     */
    void enqueue(final byte[] payload) {
      synchronized (m_queue) {
        if (payload.length > m_payloadSize) {
          final int l_packetCount = payload.length / m_payloadSize;
          final int l_additionalPacket;
          if (payload.length % m_payloadSize > 0) {
            l_additionalPacket = 1;
          } else {
            l_additionalPacket = 0;
          }

          final int l_totalPackets = l_packetCount + l_additionalPacket;

          System.out.println("Payload longer than max payload size (" + m_payloadSize + " bytes). Total packets are: "
                  + l_totalPackets);

          int l_alreadySent = 0;

          for (int i = 0; i < l_totalPackets - 1; i++) {
            final int l_to = (i + 1) * m_payloadSize;
            final int l_from = i * m_payloadSize;

            m_queue.add(Arrays.copyOfRange(payload, l_from, l_to));
            l_alreadySent += (l_to - l_from);
          }

          m_queue.add(Arrays.copyOfRange(payload, l_alreadySent, payload.length));
        } else {
          m_queue.add(payload);
        }

        // Wakes the worker if it is waiting out its poll interval, so the data goes out without
        // that delay.
        m_queue.notify();
      }
    }

    /**
     * Loops until the port closes, the thread is interrupted or an exception is thrown; each pass
     * waits for the previous acknowledgement and then sends exactly one telegram.
     */
    @Override
    public void run() {
      try {
        while (true) {
          synchronized (m_queue) {
            // The wait is skipped when the last reply carried payload, so the device is polled
            // again at once for more data; otherwise it lasts at most the poll interval and ends
            // early on notify.
            if (m_queue.isEmpty() && !m_lastPacketWasNotEmpty) {
              m_queue.wait(m_pollIntervall);
            }
          }

          // Blocks until the previous telegram is answered, retransmitting as needed; if it
          // throws, the worker ends.
          waitForLastTelegramACK();
          Thread.sleep(SERIALPORT_NAPTIME);

          byte l_nextPacketCount;
          byte[] l_bytesToWrite;

          // Checking isEmpty outside the lock is enough here because only this thread removes from
          // m_queue, so a non-empty queue stays non-empty until the remove below.
          if (m_queue.isEmpty() && m_port.isOpen()) {
            l_nextPacketCount = getNextPacketCount();
            final byte[] l_csbPollTelegram = getCSBPollTelegram(l_nextPacketCount);

            // Writing and recording under the acknowledgement-queue lock means the reader, which
            // handles replies under the same lock, cannot process the answer before the telegram
            // is in the slot.
            synchronized (m_ackQueue) {
              m_csbOutputStream.writeInternally(l_csbPollTelegram);
              m_ackQueue.add(l_csbPollTelegram);
            }
          } else if (!m_port.isOpen()) {
            // A closed port ends the loop and the thread; writers then fail with "Port closed."
            // because the worker is no longer alive.
            break;
          } else {
            l_nextPacketCount = getNextPacketCount();
            final byte[] l_payload;
            synchronized (m_queue) {
              l_payload = (byte[]) m_queue.remove();
            }
            l_bytesToWrite = getCSBTelegram(l_payload, l_nextPacketCount);

            synchronized (m_ackQueue) {
              m_csbOutputStream.writeInternally(l_bytesToWrite);
              m_ackQueue.add(l_bytesToWrite);
            }
          }
        }
      } catch (final InterruptedException e) {
        // The interrupt comes from disconnect or a failed connect; the flag is restored after
        // closing the stream.
        LOG.finest("Worker Thread interrupted");
        Safely.close(m_csbOutputStream);
        Thread.currentThread().interrupt();
      } catch (final Exception ex) {
        // Any other failure, such as the IOException after three unanswered rounds, also ends the
        // worker; later writes then fail their isAlive check.
        LOG.log(Level.SEVERE, "Exception in worker thread: " + ex.getMessage());
        Safely.close(m_csbOutputStream);
      }
    }

    /**
     * First phase: while the reader reports FUL, every 2 s the parked telegram, or the one the
     * reader handed over in m_packetToRetransmit, is sent again. Second phase: up to three rounds,
     * each polling every 10 ms until the slot empties or m_timeout passes; an empty slot without
     * NACK ends the wait, a full slot means no answer and its telegram is resent, and an empty
     * slot with NACK resends what the reader handed over.
     */
    protected void waitForLastTelegramACK() throws IOException, InterruptedException {
      while (m_isCurrentlyFUL) {
        //Sleep a little while and then retransmit again and again...
        try {
          Thread.sleep(FULL_WAITING_TIME);
          LOG.severe("Retransmitting due to FUL");
          synchronized (m_ackQueue) {
            if (!m_ackQueue.isEmpty()) {
              m_packetToRetransmit = (byte[]) m_ackQueue.remove();
            }
            retransmit();
          }
        } catch (final InterruptedException e) {
          Safely.close(m_inputStream);
          LOG.log(Level.SEVERE, "Currently FUL waiting interrupted", e);
          Thread.currentThread().interrupt();
          throw e;
        }
      }

      for (int i = 0; i < MAX_RETRANSMISSIONS; i++) {
        final long l_start = System.currentTimeMillis();
        long l_delta = 0;

        while (!m_ackQueue.isEmpty() && l_delta <= m_timeout) {
          try {
            Thread.sleep(10);
            l_delta = System.currentTimeMillis() - l_start;
          } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            throw e;
          }
        }

        if (m_ackQueue.isEmpty() && !m_isCurrentlyNACK) {
          return;
        } else {
          try {
            if (!m_ackQueue.isEmpty()) {
              synchronized (m_ackQueue) {
                LOG.severe("Retransmitting due to no answer");
                m_packetToRetransmit = (byte[]) m_ackQueue.remove();
                retransmit();
              }
            } else {
              LOG.severe("Retransmitting due to no NACK");
              retransmit();
            }
          } catch (final IOException e) {
            LOG.severe(e.getMessage());
          }
        }
      }

      // After three rounds without an acknowledgement, the input stream is closed and the
      // IOException ends the worker.
      Safely.close(m_inputStream);
      throw new IOException("No ACK for packet " + Arrays.toString((byte[]) m_ackQueue.get()) + " received.");
    }

    /**
     * Resends m_packetToRetransmit after passing it through CSBUtility.recalculateCRC16, parking
     * the result in the slot before writing it, both under the slot's lock, for the same ordering
     * reason as in run. The slot must be empty on entry, since it holds only one telegram.
     */
    private void retransmit() throws IOException, InterruptedException {
      synchronized (m_ackQueue) {
        final byte[] l_bytesToRetransmit = m_packetToRetransmit;
        m_packetToRetransmit = null;
        final byte[] l_retransmissionBytes = CSBUtility.recalculateCRC16(l_bytesToRetransmit);
        LOG.severe("Retransmitting: " + Arrays.toString(l_retransmissionBytes));
        m_ackQueue.add(l_retransmissionBytes);
        m_csbOutputStream.writeInternally(l_retransmissionBytes);
      }
    }

    /**
     * A poll telegram is a telegram with an empty payload, so its length field is 8.
     */
    protected synchronized byte[] getCSBPollTelegram(final byte nextPacketCount) {
      return getCSBTelegram(new byte[0], nextPacketCount);
    }

    /**
     * Layout: bus address, COLA command byte, a flag byte, packet number, two-byte big-endian
     * total length, payload, then the CRC16 of all preceding bytes. The length counts payload plus
     * 8, so a 10-byte payload gives 18, sent as 0x00 0x12.
     */
    protected synchronized byte[] getCSBTelegram(final byte[] payload, final byte nextPacketCount) {
      final ByteBuffer l_completePackage = new ByteBuffer();

      l_completePackage.append(m_busAddress);
      l_completePackage.append(CSBCommand.COLA.getByte());

      // The flag byte is 0x00 only while the reader has marked the last reply's CRC16 as wrong,
      // otherwise 0x01.
      if (m_isLastPacketWrongCRC16) {
        l_completePackage.append((byte) 0x00);
      } else {
        l_completePackage.append((byte) 0x01);
      }

      l_completePackage.append(nextPacketCount);
      // Total telegram length (payload plus CSB_FRAMING_LENGTH framing bytes) as two big-endian bytes
      l_completePackage.append(Arrays
          .copyOfRange(java.nio.ByteBuffer.allocate(4)
              .putInt(payload.length + CSBInputStream.CSB_FRAMING_LENGTH).array(), 2, 4));
      l_completePackage.append(payload);

      // The CRC16 is computed over a copy of everything appended so far, header and payload.
      byte[] l_tmpBuffer = new byte[l_completePackage.getSize()];
      l_completePackage.copyInto(l_tmpBuffer, 0, 0, l_completePackage.getSize());

      l_completePackage.append(CRC16.calcCRC16(l_tmpBuffer));

      final byte[] l_retBuffer = new byte[l_completePackage.getSize()];
      l_completePackage.copyInto(l_retBuffer, 0, 0, l_completePackage.getSize());

      return l_retBuffer;
    }
  }

  /**
   * Reads one reply telegram per call under the shared semaphore, updates the acknowledgement
   * state, and returns only the payload of a new, valid reply; every other outcome returns 0.
   */
  private final class CSBInputStream extends SerInputStream {
    /**
     * Bytes 4 and 5 carry the big-endian total length, byte 3 the packet number, byte 2 the flags,
     * and the payload starts at byte 6; payload length is the total minus the 8 framing bytes.
     */
    private static final int LENGTH_FIRST_BYTE_POSITION = 4;
    private static final int LENGTH_SECOND_BYTE_POSITION = 5;
    /**
     * Receive timeout in milliseconds for the first read of a reply; the follow-up reads for
     * missing bytes use the 4000 ms value.
     */
    private static final int NORMAL_READ_TIMEOUT = 5000;
    private static final int TOO_LOW_INTERBYTE_TIMEOUT_TIMEOUT = 4000;
    private static final int PACKET_NUMBER_BYTE_INDEX = 3;
    private static final int FIRST_PAYLOAD_BYTE_INDEX = 6;
    /**
     * Size of the buffer read() passes to readInternally, so one reply's payload handed to read()
     * must fit in 32768 bytes.
     */
    private static final int BUFFER_SIZE = 32768;
    private static final int CSB_FRAMING_LENGTH = 8;
    /**
     * Payload left over from read(), served before any new telegram is read; empty at first.
     */
    private byte[] m_pendingBytes = new byte[0];
    private int m_pendingPos;

    public CSBInputStream(final SerialPort port) throws IOException {
      super(port);
    }

    @Override
    public int read(final byte[] b) throws IOException {
      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "read.");
      }

      if (!ColaSerialBusConnection.this.isConnected()) {
        throw new IOException("Port closed.");
      }

      return readInternally(b, 0, b.length);
    }

    /**
     * Leftover bytes are returned first; for example, after read() took 1 byte of a 10-byte
     * payload, a call with len 4 returns 4 of the remaining 9 without touching the port.
     */
    private int readInternally(final byte[] buf, final int pos, final int len) throws IOException {
      if (m_pendingPos < m_pendingBytes.length) {
        final int l_count = Math.min(len, m_pendingBytes.length - m_pendingPos);
        System.arraycopy(m_pendingBytes, m_pendingPos, buf, pos, l_count);
        m_pendingPos += l_count;
        return l_count;
      }

      //Wait until at least one byte is received
      while (available() == 0) {
        try {
          Thread.sleep(SERIALPORT_NAPTIME);
        } catch (final InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }

      // Check if connection has been closed in the meantime
      if (!ColaSerialBusConnection.this.isConnected() && !m_workerThread.isAlive()) {
        throw new IOException("Worker Thread dead");
      }

      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "readInternally()");
      }

      final ByteBuffer l_packetBuffer = new ByteBuffer();
      final byte[] l_returnBuffer = new byte[len];
      int l_length = 0;
      int l_bytesRead;
      boolean l_acquired = false;

      try {
        SEMAPHORE.acquire();
        l_acquired = true;

        final byte[] l_buf = new byte[buf.length];
        super.setRcvTimeout(NORMAL_READ_TIMEOUT);
        // First read of the reply, waiting up to 5 s; l_bytesRead counts what arrived.
        l_bytesRead = super.read(l_buf, 0, len);

        final ByteBuffer l_tmp = new ByteBuffer();
        l_tmp.append(l_buf, 0, len);

        byte[] l_packet = Arrays.copyOfRange(l_buf, 0, l_bytesRead);
        l_packetBuffer.append(l_packet);

        // With at least 6 bytes and the COLA command byte, the length comes from bytes 4 and 5 as
        // a signed short, e.g. 0x00 0x12 gives 18. A length below 8 or above len becomes 0, as
        // does a missing header, and a packet of length 0 is rejected below as too short.
        if (l_packet.length >= FIRST_PAYLOAD_BYTE_INDEX && l_packet[1] == CSBCommand.COLA.getByte()) {
          final java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(new byte[]{l_packet[LENGTH_FIRST_BYTE_POSITION],
              l_packet[LENGTH_SECOND_BYTE_POSITION]});
          l_length = bb.getShort();

          if (l_length < CSB_FRAMING_LENGTH || l_length > len) {
            LOG.severe("Invalid packet length " + l_length + ": " + Arrays.toString(l_packet));
            l_length = 0;
          }
        }

        // Reads the remaining bytes with the 4 s timeout; each read refills l_buf from index 0 and
        // only the new bytes are appended.
        while (l_bytesRead < l_length) {
          super.setRcvTimeout(TOO_LOW_INTERBYTE_TIMEOUT_TIMEOUT);
          final int l_addRead = super.read(l_buf, 0, len);

          if (l_addRead == 0) {
            // If some bytes are still missing, the packet is dropped here; it will be retransmitted.
            System.out.println("No answer although there are some (" + (l_length - l_bytesRead)
                + ") bytes missing. Will exit and let the CSB retransmit do the stuff..");

            break;
          }

          l_bytesRead += l_addRead;
          l_packetBuffer.append(Arrays.copyOfRange(l_buf, 0, l_addRead));
        }

        // At most l_length bytes are copied; if fewer arrived, the tail of the packet stays zero.
        l_packetBuffer.copyInto(l_returnBuffer, 0, 0, Math.min(l_length, l_packetBuffer.getSize()));
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return 0;
      } finally {
        if (l_acquired) {
          SEMAPHORE.release();
        }
      }

      // Nothing arrived within the first timeout.
      if (l_bytesRead == 0) {
        return 0;
      }

      LOG.finest("Received packet: " + Arrays.toString(l_returnBuffer));

      final byte[] l_packet = Arrays.copyOfRange(l_returnBuffer, 0, l_length);

      if (l_packet.length < 2 || l_packet[1] != CSBCommand.COLA.getByte()
          || l_packet[0] != m_busAddress) {
        LOG.severe("Packet is to short or no 'C' or not for my bus address: " + Arrays.toString(l_packet));
        return 0;
      }

      // Handled under the slot's lock so it pairs with the worker's write-and-record step. The
      // flag byte is tested in order NACK, FUL, CRC16, and the first match decides.
      synchronized (m_ackQueue) {
        final boolean l_isPacketACKSet = CSBUtility.isACK(l_packet[2]);
        if (!l_isPacketACKSet) {
          LOG.severe("Retrieved NACK: " + Arrays.toString(l_packet));
          // The refused telegram leaves the slot and is handed to the worker, which sees the NACK
          // flag in waitForLastTelegramACK and resends it.
          final byte[] l_nackedPacket = (byte[]) m_ackQueue.remove();

          m_isCurrentlyFUL = false;
          m_isCurrentlyNACK = true;
          m_isLastPacketWrongCRC16 = false;
          m_packetToRetransmit = l_nackedPacket;

          return 0;
        }

        final boolean l_isPacketFULSet = CSBUtility.isFUL(l_packet[2]);
        if (l_isPacketFULSet) {
          LOG.severe("Retrieved FUL: " + Arrays.toString(l_packet));

          // Same hand-over as for NACK, but the FUL flag sends the worker into its 2 s
          // retransmission loop.
          final byte[] l_fulPacket = (byte[]) m_ackQueue.remove();

          m_isCurrentlyFUL = true;
          m_isCurrentlyNACK = false;
          m_isLastPacketWrongCRC16 = false;
          m_packetToRetransmit = l_fulPacket;

          return 0;
        }

        final boolean l_isPacketCRC16Correct = CSBUtility.isCRC16Correct(l_packet);
        if (!l_isPacketCRC16Correct) {
          LOG.severe("Retrieved wrong CRC16: " + Arrays.toString(l_packet));

          // The parked telegram is dropped without being resent; the slot is empty and NACK is
          // false, so the worker moves on, and its next telegram carries 0x00 in the flag byte.
          m_ackQueue.remove();

          m_isCurrentlyFUL = false;
          m_isCurrentlyNACK = false;
          m_isLastPacketWrongCRC16 = true;

          return 0;
        }

        // A valid acknowledgement clears every error flag and any pending retransmission.
        m_isCurrentlyNACK = false;
        m_isCurrentlyFUL = false;
        m_isLastPacketWrongCRC16 = false;
        m_packetToRetransmit = null;

        boolean l_isNewPacket;

        if (ColaSerialBusConnection.getLastRetrievedPacketNo() != l_packet[PACKET_NUMBER_BYTE_INDEX]) {
          l_isNewPacket = true;
        } else {
          l_isNewPacket = false;
        }

        // The sent telegram counts as acknowledged even when the reply turns out to be a repeat.
        final byte[] l_ackedPacked = (byte[]) m_ackQueue.remove();
        LOG.finest("Removed " + Arrays.toString(l_ackedPacked) + " from ACK queue.");

        //Only a new packet, or the first packet ever received, is passed on
        if (l_isNewPacket || ColaSerialBusConnection.getLastRetrievedPacketNo() == -1) {
          synchronized (m_queue) {
            ColaSerialBusConnection.setLastRetrievedPacketNo(l_packet[PACKET_NUMBER_BYTE_INDEX]);

            // Copies the payload, total length minus 8 bytes from index 6, into buf at pos; a
            // total of 18 gives 10 bytes, indexes 6 to 15.
            System.arraycopy(l_packet, FIRST_PAYLOAD_BYTE_INDEX, buf, pos, l_packet.length - CSB_FRAMING_LENGTH);

            final int l_payloadLength = l_packet.length - CSB_FRAMING_LENGTH;

            // A reply with payload wakes the worker so it polls again straight away; an empty one
            // lets it wait out the poll interval.
            if (l_payloadLength > 0) {
              m_lastPacketWasNotEmpty = true;
              m_queue.notify();
            } else {
              m_lastPacketWasNotEmpty = false;
            }

            return l_payloadLength;
          }
        } else {
          // A repeated packet number: nothing is passed on and the worker goes back to waiting
          // between polls.
          m_lastPacketWasNotEmpty = false;
          return 0;
        }
      }
    }

    /**
     * Keeps reading telegrams until one yields payload, since NACK, FUL, bad CRC, repeats and
     * empty replies all return 0; the payload is stored as pending bytes and handed out one at a
     * time as a value from 0 to 255.
     */
    @Override
    public int read() throws IOException {
      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "read()");
      }

      if (!ColaSerialBusConnection.this.isConnected()) {
        throw new IOException("Port closed.");
      }

      while (m_pendingPos >= m_pendingBytes.length) {
        final byte[] l_buf = new byte[BUFFER_SIZE];
        final int l_count = readInternally(l_buf, 0, BUFFER_SIZE);

        if (l_count == 0 && Thread.currentThread().isInterrupted()) {
          throw new InterruptedIOException("read interrupted");
        }

        m_pendingBytes = Arrays.copyOf(l_buf, l_count);
        m_pendingPos = 0;
      }

      return m_pendingBytes[m_pendingPos++] & 0xFF;
    }

    /**
     * Unlike read(), this returns 0 whenever one telegram yields no payload, instead of reading
     * on.
     */
    @Override
    public int read(final byte[] buf, final int pos, final int len) throws IOException {
      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "read(byte[] buf, int pos, int len)");
      }

      if (!ColaSerialBusConnection.this.isConnected()) {
        throw new IOException("Port closed.");
      }

      return readInternally(buf, pos, len);
    }
  }

  /**
   * User writes only queue payloads on the worker; the worker's framed telegrams go to the port
   * through writeInternally.
   */
  private final class CSBOutputStream extends OutputStream {
    private SerOutputStream m_stream;
    private CSBWorker m_csbWorker;

    public CSBOutputStream(final int pollIntervall) throws IOException {
      m_stream = new SerOutputStream(m_port);

      startWorker(pollIntervall);
    }

    private void startWorker(final int idleTime) {
      m_csbWorker = new CSBWorker(idleTime, this);
      // Setting the outer m_workerThread here is what makes isConnected true once the port is
      // open.
      m_workerThread = new Thread(m_csbWorker);
      m_workerThread.start();
    }

    /**
     * Each single byte becomes its own telegram payload.
     */
    @Override
    public void write(final int b) throws IOException {
      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "write: " + b);
      }

      if (!isConnected() || !m_workerThread.isAlive()) {
        throw new IOException("Port closed.");
      }

      m_csbWorker.enqueue(new byte[]{(byte) b});
    }

    /**
     * The caller's array is queued without a copy when it fits in one telegram.
     */
    @Override
    public void write(final byte[] buf) throws IOException {
      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "write: " + Arrays.toString(buf));
      }

      if (!isConnected() || !m_workerThread.isAlive()) {
        throw new IOException("Port closed.");
      }

      m_csbWorker.enqueue(buf);
    }

    /**
     * The serial write happens under the shared semaphore, so it never overlaps the reader's
     * framed read; an interruption while waiting for the permit is rethrown with the flag
     * restored.
     */
    public void writeInternally(final byte[] buffer) throws IOException, InterruptedException {
      boolean l_acquired = false;
      try {
        SEMAPHORE.acquire();
        l_acquired = true;

        if (!isConnected() || !m_workerThread.isAlive()) {
          throw new IOException("Port closed.");
        }

        m_stream.write(buffer);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        throw e;
      } finally {
        if (l_acquired) {
          SEMAPHORE.release();
        }
      }

    }

    /**
     * Copies the given range first, so later changes to the caller's buffer do not reach the
     * queued data.
     */
    @Override
    public void write(final byte[] buffer, final int position, final int length) throws IOException {
      if (LOG.isLoggable(Level.FINER)) {
        LOG.log(Level.FINER, "write: " + Arrays.toString(Arrays.copyOfRange(buffer, position, position + length)));
      }

      if (!isConnected() || !m_workerThread.isAlive()) {
        throw new IOException("Port closed.");
      }

      final byte[] l_destBuffer = new byte[length];
      System.arraycopy(buffer, position, l_destBuffer, 0, length);
      m_csbWorker.enqueue(l_destBuffer);
    }
  }
}
