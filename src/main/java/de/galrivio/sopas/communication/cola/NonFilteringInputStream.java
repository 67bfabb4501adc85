package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Filtered InputStream providing additional functionality.
 * <p>
 * This {@link IPacketFilterInputStream} receives packets of any length, provided by the
 * underlying {@link InputStream}
 * <p>
 * Received data are passed to the provided {@link PacketConnectionListener}.
 */
final class NonFilteringInputStream extends FilterInputStream implements IPacketFilterInputStream {

	/**
	 * readPacket reads at most this many bytes per underlying read.
	 */
	private static final int TMPBUF_SIZE = 1024;
	private final byte m_tmpBuf[] = new byte[TMPBUF_SIZE];
	private final ByteBuffer m_reportBuf = new ByteBuffer();
	private final PacketConnectionListener m_packetConnectionListener;


	/**
	 * Ctor
	 *
	 * @param in						A call-through {@link InputStream}, must not be null.
	 * @param packetConnectionListener	listener for received data, must not be null
	 * @param rxStateListener			Ignored instance
	 * @param observer					Ignored instance
	 * @param fragmentTimeout			Ignored value
	 */
	public NonFilteringInputStream(InputStream in, final PacketConnectionListener packetConnectionListener,
			IRxStateListener rxStateListener, ITimeoutObserver observer, int fragmentTimeout) {
		super(in);
		this.m_packetConnectionListener = packetConnectionListener;
	}

	@Override
	public void readPacket(final ByteBuffer buf) throws IOException {
		int l_n;

		do {
			l_n = read(m_tmpBuf);
			if (l_n == -1) {
				break;
			}
			buf.append(m_tmpBuf, 0, l_n);
		} while (available() > 0);
	}

	@Override
	public int read() throws IOException {
		int l_ret = super.read();

		if (l_ret != -1) {
			// Reuses m_tmpBuf so single-byte reads are reported through the same path.
			m_tmpBuf[0] = (byte) l_ret;
			reportReceived(m_tmpBuf, 0, 1);
		}

		return l_ret;
	}

	@Override
	public int read(final byte[] b) throws IOException {
		// Delegates to the three-argument form so each chunk is reported exactly once.
		return read(b, 0, b.length);
	}

	@Override
	public int read(final byte[] b, final int off, final int len) throws IOException {
		int l_ret = super.read(b, off, len);
		// End of stream and zero-length reads are not reported.
		if (l_ret > 0) {
			reportReceived(b, off, l_ret);
		}

		return l_ret;
	}

	/**
	 * The same buffer is reset for every report, so a listener must copy any content it keeps.
	 */
	private void reportReceived(final byte[] buf, final int off, final int len) {
		m_reportBuf.reset();
		m_reportBuf.append(buf, off, len);
		m_packetConnectionListener.receivingRawData(m_reportBuf);
	}


}
