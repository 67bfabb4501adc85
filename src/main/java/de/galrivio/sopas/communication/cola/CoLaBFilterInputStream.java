package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.IByteRingBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopas.utils.timeout.ITimeoutObserver;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This InputStream implements the framing of Cola B.
 */
final class CoLaBFilterInputStream extends ColaFilterInputStream
{
	private static final Logger LOG = Logger.getLogger (CoLaBFilterInputStream.class.getName ());
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance (0);
	/**
	 * The CoLa B limit is 1 MiB of user data plus the framing length.
	 */
	static final int DEFAULT_MAX_FRAME_SIZE = 1024 * 1024 + CoLaUtil.COLA_B_FRAMING_LENGTH;
	
	public CoLaBFilterInputStream (final InputStream in, final PacketConnectionListener rawReceiveListener,
			final IRxStateListener rxStateListener, final ITimeoutObserver timeoutObserver,
			final int fragmentationTimeout)
	{
		this (in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, DEFAULT_MAX_FRAME_SIZE);
	}
	
	CoLaBFilterInputStream (final InputStream in, final PacketConnectionListener rawReceiveListener,
			final IRxStateListener rxStateListener, final ITimeoutObserver timeoutObserver,
			final int fragmentationTimeout, final int maxFrameSize)
	{
		super (in, rawReceiveListener, rxStateListener, timeoutObserver, fragmentationTimeout, maxFrameSize);
	}
	
	/**
	 * This method scans rawData for a valid CoLa B packet and appends it to dst.
	 * 
	 * If first found packet has wrong checksum, it is ignored and the parser scans for the next one.
	 * rawData is manipulated as well:
	 * <ul>
	 * <li>If an invalid header is found, the first byte is removed.</li>
	 * <li>If a valid header was found, but the user data could not be received completely because some
	 * 	data is missing, no changes are made.</li>
	 * <li>If a packet with wrong checksum was found, its first byte is removed, and the search for the next
	 * 	packet is done.</li>
	 * </ul>
	 */
	@Override
	protected void findNextPacket (final IByteRingBuffer rawData, final ByteBuffer dst)
	{
		// Fewer bytes than the framing alone cannot hold a telegram. They stay in rawData for a
		// later call.
		loop: while (rawData.getSize () >= CoLaUtil.COLA_B_FRAMING_LENGTH)
		{
			// Dropping a single byte lets the scan resync on the next possible start field.
			if (!startsWithValidHeader (rawData))
			{
				// STX and other constant sequences not found in header
				dropInvalidData (rawData, 1);
				continue loop;
			}
			
			// These pooled buffers go back to the bin in finally on every path, including continue
			// and return. Do not keep references to them.
			final ByteBuffer l_header = (ByteBuffer) RECYCLE_BIN.getObject ();
			final ByteBuffer l_userData = (ByteBuffer) RECYCLE_BIN.getObject ();
			final ByteBuffer l_checksum = (ByteBuffer) RECYCLE_BIN.getObject ();
			try
			{
				// get user data length
				rawData.peek (l_header, 0, CoLaUtil.COLA_B_TELEGRAM_HEADER.length);
				// The length field is the part of the header that follows the start field.
				final int l_userDataLength = CoLaUtil.parseColaBUnsigned (
						l_header, CoLaUtil.START_FIELD.length,
						CoLaUtil.COLA_B_TELEGRAM_HEADER.length - CoLaUtil.START_FIELD.length);
				// check length of telegram
				final int l_telegramLength = CoLaUtil.COLA_B_FRAMING_LENGTH + l_userDataLength;
				// The lower bound rejects a length that came out negative. Only one byte is
				// dropped, so a real start field inside the bad header can still be found.
				if (l_telegramLength > getMaxFrameSize () || l_telegramLength < CoLaUtil.COLA_B_FRAMING_LENGTH)
				{
					// length is negative or exceeds maximum
					dropInvalidData (rawData, 1);
					continue loop;
				}
				
				// check length constraint
				if (l_telegramLength > rawData.getSize ())
				{
					// telegram is not complete yet
					return;
				}
				
				// check checksum
				rawData.peek (l_userData, CoLaUtil.COLA_B_TELEGRAM_HEADER.length, l_userDataLength);
				rawData.peek (l_checksum, CoLaUtil.COLA_B_TELEGRAM_HEADER.length + l_userDataLength, 1);
				// The checksum is the single byte right after the user data.
				if (l_checksum.getByteAt (0) != l_userData.getChecksum ())
				{
					// checksum does not match
					dropInvalidData (rawData, 1);
					continue loop;
				}
				
				// packet is valid
				dst.append (l_header);
				dst.append (l_userData);
				dst.append (l_checksum);
				// Only this one telegram is removed. Any bytes after it stay for the next call.
				rawData.deallocate (CoLaUtil.COLA_B_FRAMING_LENGTH + l_userDataLength);
				if (LOG.isLoggable (Level.FINER))
				{
					LOG.log (Level.FINER, "Found packet: " + dst);
				}
				
				// we found a packet -> everything is done here.
				return;
			}
			finally
			{
				RECYCLE_BIN.putObject (l_header);
				RECYCLE_BIN.putObject (l_userData);
				RECYCLE_BIN.putObject (l_checksum);
			}
		}
	}
	
	private static boolean startsWithValidHeader (final IByteRingBuffer rawData)
	{
		// The loop condition in findNextPacket already guarantees at least the framing length.
		Assert.evalAssertion (rawData.getSize () >= CoLaUtil.START_FIELD.length);
		final ByteBuffer l_buf = (ByteBuffer) RECYCLE_BIN.getObject ();
		try
		{
			rawData.peek (l_buf, 0, CoLaUtil.START_FIELD.length);
			for (int i = 0; i < CoLaUtil.START_FIELD.length; i++)
			{
				if (l_buf.getByteAt (i) != CoLaUtil.START_FIELD [i])
				{
					return false;
				}
			}
			return true;
		}
		finally
		{
			RECYCLE_BIN.putObject (l_buf);
		}
	}
}
