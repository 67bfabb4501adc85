package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.RemotePath;

import java.util.List;

/**
 * Builds the communication links.
 */
public interface IConnectionFactory
{
	/**
	 * @param connectInfo Connection parameters.
	 * @return a packet connection for the given parameters.
	 */
	IPacketConnection createPacketConnection( ConnectInfo connectInfo );

	/**
	 * @param packetConnection Packet connection.
	 * @param connectInfo Connection parameters.
	 * @return a telegram connection over the given packet connection.
	 */
	ITelegramConnection createTelegramConnection( IPacketConnection packetConnection, ConnectInfo connectInfo );

	/**
	 * @param masterConnection Connection to the hub.
	 * @param hubAddress Address of the device behind the hub.
	 * @return a telegram connection to the device behind the hub.
	 */
	ITelegramConnection createTelegramConnection( ITelegramConnection masterConnection, HubAddress hubAddress );

	/**
	 * @param masterConnection Connection to the hub.
	 * @param remotePath Path to the device behind the hubs.
	 * @return a CoLa 2 telegram connection to the device behind the hubs.
	 */
	ITelegramConnection createCola2TelegramConnection( ITelegramConnection masterConnection, List<RemotePath> remotePath );

	/**
	 * @return a new device scanner.
	 */
	IScanner createScanner();
}
