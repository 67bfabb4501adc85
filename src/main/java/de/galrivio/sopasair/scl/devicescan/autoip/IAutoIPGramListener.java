package de.galrivio.sopasair.scl.devicescan.autoip;

/**
 * Listener for AutoIP Grams.
 * 
 */
interface IAutoIPGramListener {
	/**
	 * This message is received for a new packet.
	 * 
	 * @param packet
	 *            Packet
	 */
	void onReceive(AutoIPGram packet);
}
