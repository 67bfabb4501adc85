package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;

/**
 * A connection that sends and receives whole packets (framed telegrams).
 */
public interface IPacketConnection extends IConnectable, IErrorAble
{
	/**
	 * Sends the given packet.
	 * 
	 * @param packet Packet, including its framing.
	 * @throws IOException In case of an I/O related problem.
	 */
	void sendPacket( ByteBuffer packet )
		throws IOException;

	void addPacketConnectionListener( PacketConnectionListener listener );

	void removePacketConnectionListener( PacketConnectionListener listener );

	void addPacketListener( IPacketListener packetListener );

	void removePacketListener( IPacketListener packetListener );

	void addPacketSendListener( IPacketSendListener packetListener );

	void removePacketSendListener( IPacketSendListener packetListener );

	void addRawReceiveListener( IRawReceiveListener packetListener );

	void removeRawReceiveListener( IRawReceiveListener packetListener );
}
