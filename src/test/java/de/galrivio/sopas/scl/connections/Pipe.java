/*
 * A one-way in-memory line whose two streams share a 65536-byte ring buffer and lock on the Pipe
 * object. Writes append behind the unread bytes and wake every waiter; reads block until bytes
 * arrive or the input is closed. After close, bytes already written are still read, and only then
 * does the read return -1.
 */
package de.galrivio.sopas.scl.connections;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A line between the project and a device side played by a test: what is written to {@link #out()}
 * can be read from {@link #in()}. Reads wait for data; available() tells what has arrived.
 */
final class Pipe {

    /**
     * m_head is the position of the oldest unread byte and m_count the number unread; the next
     * write goes to (m_head + m_count) modulo the length.
     */
    private final byte[] m_buffer = new byte[1 << 16];
    private int m_head;
    private int m_count;
    private boolean m_closed;

    private final InputStream m_in = new InputStream() {
        @Override
        public int read() throws IOException {
            final byte[] l_one = new byte[1];
            // Masks to 0..255 so a 0xFF byte is not mistaken for the end of stream.
            return read(l_one, 0, 1) == 1 ? l_one[0] & 0xFF : -1;
        }

        @Override
        public int read(final byte[] b, final int off, final int len) throws IOException {
            synchronized (Pipe.this) {
                // A loop, so a wakeup that finds no data and no close waits again.
                while (m_count == 0 && !m_closed) {
                    try {
                        Pipe.this.wait();
                    } catch (final InterruptedException e) {
                        // Restores the interrupt flag and ends the read with an IOException, which
                        // ends the read loop of the device thread.
                        Thread.currentThread().interrupt();
                        throw new IOException("interrupted");
                    }
                }
                if (m_count == 0) {
                    return -1;
                }
                // Returns what has arrived without waiting for len: 5 bytes pending with len 16
                // returns 5.
                final int l_n = Math.min(len, m_count);
                for (int l_i = 0; l_i < l_n; l_i++) {
                    b[off + l_i] = m_buffer[(m_head + l_i) % m_buffer.length];
                }
                m_head = (m_head + l_n) % m_buffer.length;
                m_count -= l_n;
                return l_n;
            }
        }

        @Override
        public int available() {
            synchronized (Pipe.this) {
                return m_count;
            }
        }

        @Override
        public void close() {
            synchronized (Pipe.this) {
                m_closed = true;
                Pipe.this.notifyAll();
            }
        }
    };

    private final OutputStream m_out = new OutputStream() {
        @Override
        public void write(final int b) {
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(final byte[] b, final int off, final int len) {
            synchronized (Pipe.this) {
                for (int l_i = 0; l_i < len; l_i++) {
                    // Wraps at the end of the ring: with m_head 65534 and m_count 1, two bytes go
                    // to 65535 and 0.
                    m_buffer[(m_head + m_count++) % m_buffer.length] = b[off + l_i];
                }
                Pipe.this.notifyAll();
            }
        }
    };

    InputStream in() {
        return m_in;
    }

    OutputStream out() {
        return m_out;
    }
}
