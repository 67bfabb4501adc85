package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.IByteRingBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filter stream that parses BLOB protocol from input stream
 * 
 */
final class BlobFilterInputStream extends ColaFilterInputStream {
    private static final Logger LOG = Logger.getLogger(BlobFilterInputStream.class.getName());

    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    // BLOB format: <STARTFIELD><LENGTH (4 bytes)><DATA[LENGTH]><ENDFIELD>
    private static final byte[] BLOB_STARTFIELD = new byte[] { 0x02, 0x02, 0x02, 0x02 };
    private static final byte[] BLOB_ENDFIELD = new byte[] { 'E' };

    /**
     * The header is the four start bytes plus a four-byte length field, so 8 bytes.
     */
    private static final int TELEGRAM_HEADER_LENGTH = BLOB_STARTFIELD.length + 4;
    private static final int TELEGRAM_FOOTER_LENGTH = BLOB_ENDFIELD.length;

    /**
     * 8 + 2 + 1 = 11 bytes. A buffer holding fewer bytes is never parsed, even though the length
     * check below accepts a zero-byte payload (a 9-byte frame).
     */
    private static final int MIN_PACKET_LENGTH = TELEGRAM_HEADER_LENGTH + 2 + TELEGRAM_FOOTER_LENGTH;

    /**
     * 13 MiB of payload plus the minimum packet: 13 * 1048576 + 11 = 13631499 bytes.
     */
    static final int DEFAULT_MAX_FRAME_SIZE = 13 * 1024 * 1024 + MIN_PACKET_LENGTH;

    /**
     * Creates a new filter stream used to read data from the specified underlying input stream.
     *
     * @param in the underlying input stream.
     */
    public BlobFilterInputStream(final InputStream in,final PacketConnectionListener rawReceiveListener, 
    		IRxStateListener rxStateListener, ITimeoutObserver timeoutObserver,int fragmentationTimeout) {
        this(in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, DEFAULT_MAX_FRAME_SIZE);
    }
    
    /**
     * Creates a new filter stream used to read data from the specified underlying input stream.
     *
     * @param in the underlying input stream.
     * @param maxFrameSize max frame size in bytes
     */
    BlobFilterInputStream(final InputStream in,final PacketConnectionListener rawReceiveListener, 
    		IRxStateListener rxStateListener, ITimeoutObserver timeoutObserver, int fragmentationTimeout, int maxFrameSize) {
        super(in, rawReceiveListener, rxStateListener, timeoutObserver,fragmentationTimeout, maxFrameSize);
    }

    /**
     * Removes the first valid data frame, including header and footer, from the ring buffer and appends it to dst.
     */
    @Override
	protected void findNextPacket(final IByteRingBuffer rawData, final ByteBuffer dst) {
        while (rawData.getSize() >= MIN_PACKET_LENGTH) {
            // Resynchronises by discarding one byte at a time until the start field lines up.
            if (!startsWithValidHeader(rawData)) {
                // make some room for next read
                dropInvalidData(rawData, 1);
                continue;
            }

            // header is in place, now get the length field and verify packet size
            final ByteBuffer l_header = (ByteBuffer) RECYCLE_BIN.getObject();
            final ByteBuffer l_userData = (ByteBuffer) RECYCLE_BIN.getObject();
            final ByteBuffer l_footer = (ByteBuffer) RECYCLE_BIN.getObject();
            try {
    
                rawData.peek(l_header, 0, TELEGRAM_HEADER_LENGTH);
    
                // Parses the payload length from header bytes 4 through 7.
                final int l_userDataLength = CoLaUtil.parseColaBUnsigned(l_header,  BLOB_STARTFIELD.length,
                        (TELEGRAM_HEADER_LENGTH - BLOB_STARTFIELD.length));
    
                final int l_telegramLength = TELEGRAM_HEADER_LENGTH + l_userDataLength + TELEGRAM_FOOTER_LENGTH;
                
                // testing for absolutely senseless telegram length
                if (l_telegramLength > this.getMaxFrameSize() || l_telegramLength < TELEGRAM_HEADER_LENGTH + TELEGRAM_FOOTER_LENGTH) {
                	dropInvalidData(rawData, 1);
                	continue;
                }
                
                // The partial frame stays in the ring buffer; the next call parses its header
                // again from scratch.
                if (l_telegramLength > rawData.getSize()) {
                    // wait for more data to be received
                    return;
                }
    
                rawData.peek(l_userData, TELEGRAM_HEADER_LENGTH, l_userDataLength);
                rawData.peek(l_footer, TELEGRAM_HEADER_LENGTH + l_userDataLength, TELEGRAM_FOOTER_LENGTH);
            
                // validate telegram footer
                if (l_footer.getByteAt(0) != BLOB_ENDFIELD[0]) {
                    dropInvalidData(rawData, 1);
                    continue;
                }
    
                // fully received packet, copy it to the destination
                dst.append(l_header);
                dst.append(l_userData);
                dst.append(l_footer);
                
                // The frame is consumed from the ring buffer only after it has been fully copied
                // to dst.
                rawData.deallocate(TELEGRAM_HEADER_LENGTH + l_userDataLength + TELEGRAM_FOOTER_LENGTH);
                if (LOG.isLoggable(Level.FINER)) {
                    LOG.log(Level.FINER, "Found packet: " + dst);
                }
            } finally {
                // Pooled buffers are returned on every path, including continue and return.
                RECYCLE_BIN.putObject(l_header);
                RECYCLE_BIN.putObject(l_userData);
                RECYCLE_BIN.putObject(l_footer);
            }
            // Stops after one frame, even if more complete frames are already buffered.
            break;
        }
    }

    /**
     * Compares the first four buffered bytes with the start field; the caller guarantees at least
     * 11 bytes are present.
     */
    private static boolean startsWithValidHeader(final IByteRingBuffer rawData) {
        boolean l_result = false;
        final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject();
        try {
            rawData.peek(l_buf, 0, BLOB_STARTFIELD.length);
            for (int i = 0; i < BLOB_STARTFIELD.length; i++) {
                if (l_buf.getByteAt(i) != BLOB_STARTFIELD[i]) {
                    return l_result;
                }
            }
            l_result = true;
        } finally {
            RECYCLE_BIN.putObject(l_buf);
        }
        return l_result;
    }

}
