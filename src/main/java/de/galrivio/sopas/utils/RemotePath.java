package de.galrivio.sopas.utils;

import java.util.Arrays;

/**
 * One hop on the way to a device behind a hub: the port (its ID's high word) and the internal
 * address of the device on that port.
 */
public final class RemotePath {

	private final int m_portIDHighWord;

	private final short[] m_address;

	/**
	 * @param portIDHighWord the high word of the port ID
	 * @param address the internal address of the device on that port
	 */
	public RemotePath(int portIDHighWord, short[] address) {
		Assert.evalAssertion(address != null);
		m_portIDHighWord = portIDHighWord;
		m_address = address.clone();
	}

	/**
	 * @return the high word of the port ID
	 */
	public int getPortIDHighWord() {
		return m_portIDHighWord;
	}

	/**
	 * @return the internal address of the device on the port
	 */
	public short[] getAddress() {
		return m_address.clone();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RemotePath)) {
			return false;
		}
		RemotePath l_other = (RemotePath) other;
		return m_portIDHighWord == l_other.m_portIDHighWord && Arrays.equals(m_address, l_other.m_address);
	}

	@Override
	public int hashCode() {
		return 31 * m_portIDHighWord + Arrays.hashCode(m_address);
	}

	@Override
	public String toString() {
		return "RemotePath [portIDHighWord=" + m_portIDHighWord + ", address=" + Arrays.toString(m_address) + "]";
	}
}
