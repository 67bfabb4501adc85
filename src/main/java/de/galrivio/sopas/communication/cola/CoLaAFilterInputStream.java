/*
 * Splits a CoLa A byte stream into frames that start with STX and end with ETX. findNextPacket
 * scans the buffered raw bytes without consuming them while it searches. It then drops any bytes
 * before the frame start and moves a complete frame into dst. An incomplete tail stays in the
 * buffer for a later call.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.IByteRingBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This InputStream implements the framing for CoLa A.
 */
final class CoLaAFilterInputStream extends ColaFilterInputStream
{
	private static final int PORTION = 256;
	private static final Logger LOG = Logger.getLogger (CoLaAFilterInputStream.class.getName ());
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance (0);
	static final int DEFAULT_MAX_FRAME_SIZE = 256 * 1024 + CoLaUtil.COLA_B_FRAMING_LENGTH;
	
	public CoLaAFilterInputStream (final InputStream in, final PacketConnectionListener rawReceiveListener,
			final IRxStateListener rxStateListener, final ITimeoutObserver timeoutObserver,
			final int fragmentationTimeout)
	{
		// Public callers get the default frame limit; the package-private constructor lets the
		// limit be chosen.
		this (in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, DEFAULT_MAX_FRAME_SIZE);
	}
	
	CoLaAFilterInputStream (final InputStream in, final PacketConnectionListener rawReceiveListener,
			final IRxStateListener rxStateListener, final ITimeoutObserver timeoutObserver,
			final int fragmentationTimeout, final int maxFrameSize)
	{
		super (in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, maxFrameSize);
	}
	
	/**
	 * This method searches for a packet framed by STX and ETX with the CoLa A protocol.
	 */
	@Override
	protected void findNextPacket (final IByteRingBuffer rawData, final ByteBuffer dst)
	{
		int l_rawDataSize = rawData.getSize ();
		byte l_tmp [] = new byte [PORTION];
		
		int l_stxPos = -1;
		int l_etxPos = -1;
		// the raw data is copied portion-wise into a temporary buffer and scanned there
		for (int i = 0; i < l_rawDataSize; i++)
		{
			// The scratch array is refilled at each multiple of PORTION, so 600 raw bytes are read
			// as 256, 256 and 88 bytes from offsets 0, 256 and 512; indexing by i % PORTION then
			// reads the current chunk.
			if (i % PORTION == 0)
			{
				final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject ();
				final int l_remaining = l_rawDataSize - i;
				try
				{
					final int l_len = Math.min (PORTION, l_remaining);
					rawData.peek (l_buf, i, l_len);
					l_buf.copyInto (l_tmp, 0, 0, l_len);
				}
				finally
				{
					RECYCLE_BIN.putObject (l_buf);
				}
			}
			// A later STX replaces an earlier one, so the frame starts at the last STX before the
			// closing ETX; an ETX seen before any STX is recorded but cannot end the loop.
			if (l_tmp [i % PORTION] == CoLaUtil.BYTE_STX)
			{
				l_stxPos = i;
			}
			else if (l_tmp [i % PORTION] == CoLaUtil.BYTE_ETX)
			{
				l_etxPos = i;
			}
			if (l_stxPos != -1 && l_etxPos != -1 && l_stxPos < l_etxPos)
			{
				break;
			}
		}
		
		if (l_stxPos == -1)
		{
			// if STX was not found, drop whole packet
			dropInvalidData (rawData, l_rawDataSize);
		}
		else
		{
			// Dropping the leading bytes moves the frame start to offset 0, which is why the peek
			// below reads from 0.
			if (l_stxPos > 0)
			{
				// drop all data before STX
				dropInvalidData (rawData, l_stxPos);
			}
			
			// If no ETX follows the STX, nothing more is consumed and the bytes from STX onward
			// wait for more data. Example: STX at 3 and ETX at 10 drop 3 bytes and move 8 bytes
			// into dst.
			if (l_etxPos > l_stxPos)
			{
				// packet is available
				final int l_len = l_etxPos - l_stxPos + 1;
				rawData.peek (dst, 0, l_len);
				rawData.deallocate (l_len);
				if (LOG.isLoggable (Level.FINER))
				{
					LOG.log (Level.FINER, "Found packet: " + dst);
				}
			}
		}
	}
}
