/*
 * Cuts framed telegrams out of raw bytes buffered in a ring buffer. findNextPacket skips bytes one
 * at a time until the start field appears, reads the unsigned length field after it, rejects
 * lengths outside the frame-size limit, and waits for more data while a frame is incomplete.
 * available() first tops up the raw buffer from the wrapped stream under the m_rawData lock, then,
 * under m_sync, extracts one packet into m_filteredPacket when none is pending. Temporary
 * ByteBuffers come from a shared RecycleBin and go back to it in finally blocks.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.IByteRingBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

final class CoLa2FilterInputStream extends ColaFilterInputStream {

    private static final Logger LOG = Logger.getLogger(CoLa2FilterInputStream.class.getName());

    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
    
    /**
     * Largest accepted telegram: 8290304 bytes of user data plus the fixed framing length; the
     * public constructor uses it.
     */
    static final int DEFAULT_MAX_FRAME_SIZE = 8290304+CoLaUtil.COLA_2_FRAMING_LENGTH;

    /**
     * Creates a new filter wrapping the given input stream.
     *
     * @param rawReceiveListener raw receive listener or null
     * @param rxStateListener may be null
     * @param in the stream to read packets from
     * @param timeoutObserver the observer to call wait().
     */
    public CoLa2FilterInputStream(InputStream in, PacketConnectionListener rawReceiveListener, IRxStateListener rxStateListener, ITimeoutObserver timeoutObserver, int fragmentationTimeout) {
        this(in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, DEFAULT_MAX_FRAME_SIZE);
    }

    CoLa2FilterInputStream(InputStream in, PacketConnectionListener rawReceiveListener, IRxStateListener rxStateListener, ITimeoutObserver timeoutObserver, int fragmentationTimeout, int maxFrameSize) {
        super(in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, maxFrameSize);
    }

    /**
     * Appends at most one telegram, header then user data, to dst and removes its bytes from
     * rawData. It returns without touching dst when fewer than COLA_2_FRAMING_LENGTH bytes remain
     * or the announced frame is not complete, leaving the partial frame for a later call.
     */
    @Override
    protected void findNextPacket(IByteRingBuffer rawData,
                                  ByteBuffer dst) 
    {
        while (rawData.getSize() >= CoLaUtil.COLA_2_FRAMING_LENGTH) {
            if (!startsWithValidHeader(rawData)) {
                // Resynchronises one byte at a time: bytes before a start field are discarded
                // until the buffer begins with one or becomes too short.
                dropInvalidData(rawData, 1);
                continue;
            }

            final ByteBuffer l_header = (ByteBuffer) RECYCLE_BIN.getObject();
            final ByteBuffer l_userData = (ByteBuffer) RECYCLE_BIN.getObject();

            try {
                rawData.peek(l_header, 0, CoLaUtil.COLA_2_TELEGRAM_HEADER.length);

                // The length field is the part of the header after the start field, read as an
                // unsigned number.
                final int l_userDataLength = CoLaUtil.parseColaBUnsigned(l_header, CoLaUtil.START_FIELD.length,
                	CoLaUtil.COLA_2_TELEGRAM_HEADER.length - CoLaUtil.START_FIELD.length);
                final int l_telegramLength =  CoLaUtil.COLA_2_FRAMING_LENGTH + l_userDataLength;
                // A negative parsed length, or one large enough to overflow the int sum, makes the
                // telegram shorter than the framing itself, so that case is also dropped one byte
                // at a time.
                if ((l_telegramLength > getMaxFrameSize()) || (l_telegramLength < CoLaUtil.COLA_2_FRAMING_LENGTH)) {
                    dropInvalidData(rawData, 1);
                    continue;
                }

                // Nothing is consumed here, so the next call parses the same header again once
                // more bytes are buffered.
                if (l_telegramLength > rawData.getSize()) {
                    return;
                }
              
                rawData.peek(l_userData, CoLaUtil.COLA_2_TELEGRAM_HEADER.length, l_userDataLength);

                // we got a packet; add it to our internal buffer
                dst.append(l_header);
                dst.append(l_userData);

                // Removes the whole frame, including any framing bytes after the header that were
                // not copied into dst.
                rawData.deallocate(CoLaUtil.COLA_2_FRAMING_LENGTH+l_userDataLength);
                
                if (LOG.isLoggable(Level.FINER)) {
                    LOG.log(Level.FINER, "Found CoLa-2 packet: " + dst);
                }
                
                return;
            } 
            finally {
                // Runs on every exit from the loop body, including continue and return, so both
                // pooled buffers go back to the bin.
                RECYCLE_BIN.putObject(l_header);
                RECYCLE_BIN.putObject(l_userData);
            }
          }
    }

    /**
     * {@inheritDoc}
     *
     * Reads pending raw data, then extracts the next packet if no filtered packet is buffered.
     */
    @Override
    public final int available() throws IOException {
        synchronized (m_rawData ) {
            /* very conservative approach. Just read as much as possible until our
             * buffer is full.
             */
            while (in.available() > 0 && m_rawData.getSize() < m_rawData.getMaxSize()) {
                waitForData();
            }
        }

        synchronized(m_sync) {
            // Extraction runs only once the previous packet has been consumed, so this method
            // never adds a second packet to m_filteredPacket.
            if ((m_filteredPacket.getSize() == 0) && m_rawData.getSize() > 0) {
                final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
                try {
                    final int l_oldLen = m_rawData.getSize();

                    // auto-fill m_filteredPacket
                    findNextPacket(m_rawData, l_buf);
                    // findNextPacket can shrink m_rawData by dropping bytes without producing a
                    // packet; only a size change together with a non-empty result counts as a
                    // found packet.
                    if (m_rawData.getSize() != l_oldLen && l_buf.getSize() > 0) {
                        m_filteredPacket.put(l_buf);

                        if (m_rxStateListener != null) {
                             // The listener is told 0 only when the extracted packet emptied the
                             // raw buffer.
                             if  (m_rawData.getSize() == 0) {
                                m_rxStateListener.stateChanged(0);
                            }
                        }

                        synchronized (m_rawData) {
                            // Extraction freed room in m_rawData, so one thread waiting on that
                            // monitor is woken.
                            m_rawData.notify();
                        }
                    }
                } finally {
                    RECYCLE_BIN.putObject(l_buf);
                }
            }

            if (LOG.isLoggable(Level.FINEST)) {
                LOG.log(Level.FINEST, "available() == " + m_filteredPacket.getSize());
            }

            // Counts only bytes of an extracted packet, so 0 is returned while an incomplete frame
            // sits in the raw buffer.
            return m_filteredPacket.getSize();
        }
    }

    /**
     * @return true iff the given buffer starts with the start field sequence.
     */
    private static boolean startsWithValidHeader(final IByteRingBuffer rawData) {
        Assert.evalAssertion(rawData.getSize() >= CoLaUtil.START_FIELD.length);

        final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
        try {
            rawData.peek(l_buf, 0, CoLaUtil.START_FIELD.length);
            
            // Compares a peeked copy, so rawData is not consumed; the first differing byte ends
            // the check with false.
            for (int i = 0; i < CoLaUtil.START_FIELD.length; i++) {
                if (l_buf.getByteAt(i) !=  CoLaUtil.START_FIELD[i]) {
                    return false;
                }
            }
        } finally {
            RECYCLE_BIN.putObject(l_buf);
        }
        return true;
    }
}
