package de.galrivio.sopasair.scl.devicescan.colascan;

/**
 * The listener interface for receiving ColaScan telegrams.
 */
interface IColaScanListener
{
	/**
	 * Called when a ColaScan telegram was received.
	 *
	 * @param telegram the received telegram
	 */
	public void onReceive(ColaScanEthernetTelegram telegram);
}
