/*
 * Tests the CoLa A and CoLa B filter streams that cut framed packets out of a byte stream. Each
 * test wraps a fixed byte source, reads packets one at a time into fresh buffers, and checks what
 * the filter reported through receivingInvalidData. The timeout observer only records the
 * scheduled callback. A test can then run it itself to act as the fragmentation timeout expiring,
 * and cancel clears it.
 */
package de.galrivio.sopas.communication.cola;

import static org.junit.Assert.assertEquals;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

public class ColaFilterInputStreamTest {

    private static final byte STX = 0x02;
    private static final byte ETX = 0x03;

    /** Collects the bytes the filters drop. */
    private final ByteBuffer m_invalid = new ByteBuffer();

    private final PacketConnectionListener m_listener = new PacketConnectionListener() {
        @Override
        public void receivingInvalidData(ByteBuffer data) {
            m_invalid.append(data);
        }
    };

    /** Keeps the scheduled fragmentation timeout so a test can let it expire. */
    private final ITimeoutObserver m_timeoutObserver = new ITimeoutObserver() {
        // Keeps only the latest callback; the delay is ignored, and nothing runs until a test
        // calls it.
        @Override
        public void schedule(Runnable callback, long timeout) {
            m_timeoutCallback = callback;
        }

        @Override
        public void cancel(Runnable callback) {
            // Clears the stored callback, whichever callback is passed.
            m_timeoutCallback = null;
        }
    };

    /**
     * Null until the filter schedules a timeout.
     */
    private Runnable m_timeoutCallback;

    @Test
    public void colaAFramesAreCutFromTheStreamAndLeadingBytesDropped() throws IOException {
        // Two stray octets come before the first STX, so they are the only invalid data expected.
        ByteBuffer l_stream = new ByteBuffer().append("xy".getBytes()).append(colaA("sRN Foo")).append(colaA("sRN Bar"));
        CoLaAFilterInputStream l_in = new CoLaAFilterInputStream(new ByteArrayInputStream(toArray(l_stream)),
            m_listener, null, m_timeoutObserver, 1000);

        assertEquals(colaA("sRN Foo"), readPacket(l_in));
        assertEquals(colaA("sRN Bar"), readPacket(l_in));
        assertEquals(new ByteBuffer().append("xy".getBytes()), m_invalid);
        // end of stream gives an empty packet
        assertEquals(0, readPacket(l_in).getSize());
    }

    @Test
    public void colaBFrameArrivingInPiecesIsReassembled() throws IOException {
        ByteBuffer l_frame = colaB("sRA Foo 1");
        // Three octets per read split the frame across several reads, so the filter has to keep a
        // partial frame between reads.
        CoLaBFilterInputStream l_in = new CoLaBFilterInputStream(new PiecewiseInputStream(toArray(l_frame), 3),
            m_listener, null, m_timeoutObserver, 1000);

        assertEquals(l_frame, readPacket(l_in));
        // Reassembly must not report any octet as invalid.
        assertEquals(0, m_invalid.getSize());
    }

    @Test
    public void colaBFrameWithWrongChecksumIsDropped() throws IOException {
        ByteBuffer l_broken = colaB("sRA Bad");
        byte[] l_brokenBytes = toArray(l_broken);
        // Corrupts the final octet, so the frame's checksum no longer matches.
        l_brokenBytes[l_brokenBytes.length - 1] ^= 0x55;
        ByteBuffer l_good = colaB("sRA Good");
        ByteBuffer l_stream = new ByteBuffer().append(l_brokenBytes).append(l_good);
        CoLaBFilterInputStream l_in = new CoLaBFilterInputStream(new ByteArrayInputStream(toArray(l_stream)),
            m_listener, null, m_timeoutObserver, 1000);

        assertEquals(l_good, readPacket(l_in));
        // The whole broken frame, not just its last octet, is reported as invalid before the good
        // frame is returned.
        assertEquals(new ByteBuffer().append(l_brokenBytes), m_invalid);
    }

    @Test
    public void partialFrameIsDroppedWhenTheFragmentationTimeoutExpires() throws IOException {
        final LinkedList<byte[]> l_pieces = new LinkedList<byte[]>();
        l_pieces.add(new byte[] { STX, 's', 'R' });
        l_pieces.add(new byte[] { 'N', ETX });
        // Arrays.asList on a byte[] yields a one-element list holding the array, so the whole good
        // frame becomes the third piece.
        l_pieces.addAll(Arrays.asList(toArray(colaA("sRN Ok"))));
        InputStream l_stream = new InputStream() {
            @Override
            public int read() {
                // Single-octet reads are refused, so the filter must use the array read.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (l_pieces.isEmpty()) {
                    return -1;
                }
                // With two pieces left, the partial frame has already been read. The callback must
                // have been scheduled by then, or run() throws NullPointerException.
                if (l_pieces.size() == 2) {
                    // the line stays silent longer than the fragmentation timeout
                    m_timeoutCallback.run();
                }
                byte[] l_piece = l_pieces.removeFirst();
                System.arraycopy(l_piece, 0, b, off, l_piece.length);
                return l_piece.length;
            }
        };
        CoLaAFilterInputStream l_in = new CoLaAFilterInputStream(l_stream, m_listener, null, m_timeoutObserver, 1000);

        assertEquals(colaA("sRN Ok"), readPacket(l_in));
        // Both the timed-out start STX s R and the N ETX that follows it are reported as invalid,
        // five octets in all.
        assertEquals(new ByteBuffer().append(new byte[] { STX, 's', 'R', 'N', ETX }), m_invalid);
    }

    /**
     * Reads one packet into a fresh buffer; at end of stream the buffer stays empty, as the first
     * test shows.
     */
    private static ByteBuffer readPacket(IPacketFilterInputStream in) throws IOException {
        ByteBuffer l_packet = new ByteBuffer();
        in.readPacket(l_packet);
        return l_packet;
    }

    private static ByteBuffer colaA(String telegram) {
        // CoLa A framing here is STX, the ASCII telegram, then ETX.
        return new ByteBuffer().append(STX).append(telegram.getBytes()).append(ETX);
    }

    private static ByteBuffer colaB(String telegram) {
        // addFraming adds the CoLa B framing to the buffer in place.
        ByteBuffer l_ret = new ByteBuffer().append(telegram.getBytes());
        CoLaUtil.addFraming(l_ret, CoLaDialect.COLA_B);
        return l_ret;
    }

    private static byte[] toArray(ByteBuffer buf) {
        // Copies the buffer's content into an array of exactly its size.
        byte[] l_ret = new byte[buf.getSize()];
        buf.copyInto(l_ret, 0, 0, l_ret.length);
        return l_ret;
    }

    /** Hands out at most pieceSize bytes per read. */
    private static final class PiecewiseInputStream extends ByteArrayInputStream {
        /**
         * The most octets a single read returns; it caps len before the read is passed on.
         */
        private final int m_pieceSize;

        PiecewiseInputStream(byte[] data, int pieceSize) {
            super(data);
            m_pieceSize = pieceSize;
        }

        @Override
        public synchronized int read(byte[] b, int off, int len) {
            return super.read(b, off, Math.min(len, m_pieceSize));
        }
    }
}
