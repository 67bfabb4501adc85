package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.utils.RemotePath;

import java.util.List;

/**
 * The Class EthernetHubColaScanResult is an extension of EthernetColaScanResult essentially 
 * adding a specific information pathToDevice which is  path to the device, assuming that the device
 * is connected to the IP layer via a hub. pathToDevice is a list with the hub represented as first element, and 
 * remote hubs represented as list.
 */
public class EthernetHubColaScanResult extends EthernetColaScanResult {
	/**
	 * The path to the device, assuming that  the device is connected to the IPLayer via a hub.
	 * pathToDevice is a list with the hub represented as first element, and remote hubs represented as list.
	 */
	private final List<RemotePath> m_pathToDevice;

	/**
	* {@inheritDoc}
	*/
	@Override
	public int hashCode() {
		final int prime = 31;
		// Combines the inherited hash with the path list. Equal objects have equal paths and
		// therefore equal hashes.
		int l_result = super.hashCode();
		l_result = l_result * prime + ((m_pathToDevice == null) ? 0 : m_pathToDevice.hashCode());
		return l_result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The inherited comparison runs first. The exact class check after it ensures the cast
		// below cannot fail.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		EthernetHubColaScanResult l_other = (EthernetHubColaScanResult)obj;
		// Two null paths compare equal; a null path and a non-null path do not.
		if (m_pathToDevice == null) {
			if (l_other.m_pathToDevice != null) {
				return false;
			}
		}
		else if (!m_pathToDevice.equals(l_other.m_pathToDevice)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Instantiates a new ethernet hub scan result.
	 *
	 * @param network the network
	 * @param scanResultNode the scan result node
	 * @param unicastAble the unicast able
	 * @param pathToDevice the path represented as a list, with the hub represented as first element, and remote hubs represented as list.
	 */
	public EthernetHubColaScanResult(final INetwork network, final IDANode scanResultNode, 
			boolean unicastAble, List<RemotePath> pathToDevice)
	{
		super(network, scanResultNode, unicastAble);
		// The list is stored as given, without a copy.
		m_pathToDevice = pathToDevice;
	}

	/**
	 * Gets the path represented as a list, with the hub to the device represented as first element, and 
	 * if any remote hubs the device is connected to represented as list. 
	 *
	 * @return the path to device
	 */
	public List<RemotePath> getPathToDevice()
	{
		return m_pathToDevice;
	}
}
