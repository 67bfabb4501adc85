/*
 * Turns telegrams into framed CoLa packets for an underlying packet connection, and turns received
 * packets back into telegrams. The constructor fixes the framing and serialization dialects, the
 * addressing mode, the byte order and an optional size limit from ConnectInfo, and sendTelegram
 * and the inner PacketListener both apply them. Received packets are unframed and looked up in one
 * of two caches keyed by the unframed bytes. The caches' lifecycle strategies deserialize new
 * entries and copy and recycle keys. Both directions reject telegrams whose request style
 * conflicts with the addressing mode.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.AssertException;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.cache.Cache;
import de.galrivio.sopas.utils.cache.ILifecycleStrategy;
import de.galrivio.sopas.utils.cache.LifecycleException;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class implements a CoLa-aware connection layer. CoLa telegrams are serialized telegrams and sent over an IPacketConnection.
 * <p>
 * Received packets are converted to telegrams with the help of a cache to save some repetitive costly object creation.
 */
final class CokeMachine extends TelegramConnectionBase implements ITelegramConnection
{
	/**
	 * Capacity passed to each of the two receive caches.
	 */
	private static final int CACHE_SIZE = 10;
	public static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance (0);
	private static final Logger LOG = Logger.getLogger (CokeMachine.class.getName ());
	private final CoLaDialect m_framingDialect;
	private final CoLaDialect m_serializationDialect;
	private final AddressingMode m_addressingMode;
	private final ByteOrder m_byteOrder;
	private final PacketListener m_connectionPacketListener;
	/**
	 * There are separate caches because CoLa A and CoLa B entries are built by different
	 * deserializers.
	 */
	private final Cache <ByteBuffer, Telegram> m_rxColaACache;
	private final Cache <ByteBuffer, Telegram> m_rxColaBCache;
	private final int m_maxTelegramSize;
	
	CokeMachine (final IPacketConnection packetConnection, final ConnectInfo connectInfo)
	{
		super (packetConnection);
		Assert.evalAssertion (packetConnection != null);
		Assert.evalAssertion (connectInfo != null);
		Assert.evalAssertion (connectInfo.containsKey ("FRAMING_DIALECT"));
		Assert.evalAssertion (connectInfo.containsKey ("SERIALIZATION_DIALECT"));
		Assert.evalAssertion (connectInfo.containsKey ("ADDRESSING_MODE"));
		m_framingDialect = CoLaDialect.findInstance (
				(String) connectInfo.get ("FRAMING_DIALECT"));
		m_serializationDialect = CoLaDialect.findInstance (
				(String) connectInfo.get ("SERIALIZATION_DIALECT"));
		m_addressingMode = AddressingMode.findInstance (
				(String) connectInfo.get ("ADDRESSING_MODE"));
		m_byteOrder = ByteOrder.findInstance (
				(String) connectInfo.get ("BYTE_ORDER"));
		
		m_connectionPacketListener = new PacketListener ();
		m_rxColaACache = new Cache <ByteBuffer, Telegram> (CACHE_SIZE, new ColaALifecycleStrategy ());
		m_rxColaBCache = new Cache <ByteBuffer, Telegram> (CACHE_SIZE, new ColaBLifecycleStrategy ());
		
		// Without MAX_TELEGRAM_SIZE the limit is -1, which isTooLarge treats as no limit; a
		// non-numeric value makes parseInt throw NumberFormatException here.
		if (connectInfo.containsKey ("MAX_TELEGRAM_SIZE"))
			m_maxTelegramSize = Integer.parseInt ((String) connectInfo.get ("MAX_TELEGRAM_SIZE"));
		else
			m_maxTelegramSize = -1;
	}
	
	private void checkAddressingMode (final Telegram telegram) throws IllegalArgumentException
	{
		if (!telegram.isCola ())
			throw new IllegalArgumentException ("Telegram: " + telegram +
					" is not a valid CoLa telegram!");
		final CoLaTelegram l_tmpTelegram = (CoLaTelegram) telegram;
		final Command l_command = l_tmpTelegram.m_command;
		// BY_INDEX forbids requests by name, and any other mode forbids requests by index; both
		// send and receive apply this check.
		if (m_addressingMode == AddressingMode.BY_INDEX)
		{
			if (l_command.isRequestByName ())
				throw new IllegalArgumentException (
						"May not send request by name when ADDRESSING_MODE is BY_INDEX");
		}
		else
		{
			if (l_command.isRequestByIndex ())
				throw new IllegalArgumentException (
						"May not send request by index when ADDRESSING_MODE is BY_NAME");
		}
	}
	
	@Override
	public void sendTelegram (final Telegram telegram) throws IOException
	{
		Assert.evalAssertion (telegram.isCola ());
		try
		{
			checkAddressingMode (telegram.toCola ());
		}
		catch (IllegalArgumentException e)
		{
			// Only the message is carried over, so callers see a mode mismatch as an IOException.
			throw new IOException (e.getMessage ());
		}
		final ByteBuffer l_packet;
		// Any serialization dialect other than COLA_A, including COLA_AB, goes through the CoLa B
		// serializer with the configured byte order.
		if (m_serializationDialect == CoLaDialect.COLA_A)
		{
			l_packet = CoLaUtil.serializeCoLaATelegram (telegram.toCola ());
		}
		else
		{
			l_packet = CoLaUtil.serializeCoLaBTelegram (telegram.toCola (),
					m_byteOrder);
		}
		
		CoLaUtil.addFraming (l_packet, m_framingDialect);
		// The size is checked after framing, so framing bytes count toward the limit; the buffer
		// is recycled before the exception is thrown.
		if (isTooLarge (l_packet))
		{
			final IOException l_ex = new IOException ("Maximum size for Cola telegram exceeded (" + l_packet.getSize () +
					"/" + m_maxTelegramSize + ")");
			RECYCLE_BIN.putObject (l_packet);
			throw l_ex;
		}
		
		// Listeners are told of the telegram before the packet is sent, so they see it even if
		// sendPacket throws.
		reportSendTelegram (telegram.toCola ());
		
		LOG.log (Level.FINER, "sending: {0}", telegram);
		try
		{
			getPacketConnection ().sendPacket (l_packet);
		}
		finally
		{
			// The packet buffer goes back to the recycle bin whether or not sending fails.
			RECYCLE_BIN.putObject (l_packet);
		}
	}
	
	private boolean isTooLarge (final ByteBuffer packet)
	{
		// A limit of zero or below disables the check.
		return (m_maxTelegramSize > 0) && packet.getSize () > m_maxTelegramSize;
	}
	
	@Override
	protected PacketConnectionListener getPacketConnectionListener ()
	{
		return m_connectionPacketListener;
	}
	

	private final class PacketListener extends PacketConnectionListener
	{
		@Override
		public void receivingPacket (final ByteBuffer packet)
		{
			
			// Oversized packets are reported as an error and as invalid data without being
			// decoded.
			if (isTooLarge (packet))
			{
				reportError ("Maximum size for Cola telegram exceeded (" + packet.getSize () + "/" +
						m_maxTelegramSize + ")", null);

				reportReceiveInvalidData (packet);
			}
			else
			{
				CoLaTelegram l_coLaTelegram = null;
				
				// The packet is copied into a recycled buffer so that removing the framing leaves
				// the caller's packet intact, because that packet is still passed on as invalid
				// data below.
				final ByteBuffer l_myPacket = (ByteBuffer) RECYCLE_BIN.getObject (packet.getSize ());
				l_myPacket.append (packet);
				try
				{
					CoLaUtil.removeFraming (l_myPacket, m_framingDialect);
					// With COLA_AB as serialization dialect neither cache is used, so the telegram
					// stays null and the packet is reported as invalid.
					if (m_serializationDialect == CoLaDialect.COLA_A)
					{
						l_coLaTelegram = (CoLaTelegram) m_rxColaACache.get (l_myPacket);
					}
					else if (m_serializationDialect == CoLaDialect.COLA_B)
					{
						l_coLaTelegram = (CoLaTelegram) m_rxColaBCache.get (l_myPacket);
					}
				}
				catch (AssertException ex)
				{
					// A failed assertion while unframing or decoding is reported and leaves the
					// telegram null, so the packet is also reported as invalid.
					reportError (ex.getMessage (), ex);
				}
				catch (LifecycleException e)
				{
					throw new RuntimeException (e);
				}
				finally
				{
					// Keys kept by the cache come from cloneKey, so this local buffer can be
					// recycled here.
					RECYCLE_BIN.putObject (l_myPacket);
				}
				if (l_coLaTelegram != null)
				{
					try
					{
						// Received telegrams are also checked against the addressing mode; a
						// mismatch is reported as invalid data and as an error, and the telegram
						// is not delivered.
						checkAddressingMode (l_coLaTelegram);
						LOG.log (Level.FINER, "received: {0}", l_coLaTelegram);
						reportReceiveTelegram (l_coLaTelegram);
					}
					catch (IllegalArgumentException e)
					{
						reportReceiveInvalidData (packet);
						reportError (e.getMessage (), e);
					}
				}
				else
				{
					reportReceiveInvalidData (packet);
				}
			}
		}
		
		@Override
		public void receivingInvalidData (final ByteBuffer data)
		{
			reportReceiveInvalidData (data);
		}
	}
	

	private final class ColaBLifecycleStrategy extends CacheLifecycleStrategy
	{
		@Override
		public CoLaTelegram createEntry (final ByteBuffer key)
		{
			return CoLaUtil.deserializeCoLaBTelegram (key,
					m_addressingMode, m_byteOrder);
		}
	}
	

	private final class ColaALifecycleStrategy extends CacheLifecycleStrategy
	{
		@Override
		public CoLaTelegram createEntry (final ByteBuffer key)
		{
			return CoLaUtil.deserializeCoLaATelegram (key,
					m_addressingMode);
		}
	}
	
	private abstract class CacheLifecycleStrategy implements ILifecycleStrategy <ByteBuffer, Telegram>
	{
		@Override
		public ByteBuffer cloneKey (final ByteBuffer key)
		{
			// Copies the key into a recycled buffer of the key's size, separate from the lookup
			// buffer that receivingPacket recycles.
			final ByteBuffer l_ret = (ByteBuffer) RECYCLE_BIN.getObject (key.getSize ());
			l_ret.append (key);
			return l_ret;
		}
		
		@Override
		public void releaseEntry (final ByteBuffer key)
		{
			// Returns a key copy made by cloneKey to the recycle bin.
			RECYCLE_BIN.putObject (key);
		}
	}
}
