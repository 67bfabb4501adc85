package de.galrivio.sopas.communication.cola;

/**
 * Checks whether a SOPAS device answers on a connection.
 */
interface IScanProcedure
{
	/**
	 * @param connectInfo Connection to check.
	 * @param packetListener Listener for the packets exchanged.
	 * @return the result.
	 */
	IScanResult scan( ConnectInfo connectInfo, PacketConnectionListener packetListener );
}
