/*
 * Gives packet connections one shared implementation of listener registration. Packet, send,
 * raw-receive and connection listeners all go into a single PacketConnectionListenerSupport, and
 * error listeners go into an ErrorListenerSupport. Subclasses supply connect, disconnect,
 * isConnected and sendPacket, and fire events through the two protected getters. Every add and
 * remove method is final, so a subclass cannot send registrations anywhere else.
 */
package de.galrivio.sopas.communication.cola;

/**
 * Base of packet connections: holds the listener supports and implements the add/remove methods.
 */
public abstract class PacketConnectionBase implements IPacketConnection
{
	/**
	 * The field is final, so listeners added before connect stay in the same support object that
	 * the subclass fires through later.
	 */
	private final PacketConnectionListenerSupport m_connectionListenerSupport = new PacketConnectionListenerSupport();

	private final ErrorListenerSupport m_errorListenerSupport = new ErrorListenerSupport();

	@Override
	public final void addPacketConnectionListener( PacketConnectionListener listener )
	{
		m_connectionListenerSupport.addListener( listener );
	}

	@Override
	public final void removePacketConnectionListener( PacketConnectionListener listener )
	{
		m_connectionListenerSupport.removeListener( listener );
	}

	@Override
	public final void addPacketListener( IPacketListener packetListener )
	{
		// Plain listener interfaces are not stored here. They go into the same support as
		// PacketConnectionListener objects, through its dedicated add method.
		m_connectionListenerSupport.addPacketListener( packetListener );
	}

	@Override
	public final void removePacketListener( IPacketListener packetListener )
	{
		m_connectionListenerSupport.removePacketListener( packetListener );
	}

	@Override
	public final void addPacketSendListener( IPacketSendListener packetListener )
	{
		m_connectionListenerSupport.addPacketSendListener( packetListener );
	}

	@Override
	public final void removePacketSendListener( IPacketSendListener packetListener )
	{
		m_connectionListenerSupport.removePacketSendListener( packetListener );
	}

	@Override
	public final void addRawReceiveListener( IRawReceiveListener packetListener )
	{
		m_connectionListenerSupport.addRawReceiveListener( packetListener );
	}

	@Override
	public final void removeRawReceiveListener( IRawReceiveListener packetListener )
	{
		m_connectionListenerSupport.removeRawReceiveListener( packetListener );
	}

	@Override
	public final void addErrorListener( IErrorListener listener )
	{
		m_errorListenerSupport.addListener( listener );
	}

	@Override
	public final void removeErrorListener( IErrorListener listener )
	{
		m_errorListenerSupport.removeListener( listener );
	}

	/**
	 * @return the support that reports packets, raw data and sent packets.
	 */
	protected final PacketConnectionListenerSupport getConnectionListenerSupport()
	{
		// This returns the shared instance, so events a subclass fires through it reach every
		// listener registered by the add methods above.
		return m_connectionListenerSupport;
	}

	/**
	 * @return the support that reports errors.
	 */
	protected final ErrorListenerSupport getErrorListenerSupport()
	{
		return m_errorListenerSupport;
	}
}
