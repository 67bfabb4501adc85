package de.galrivio.iolink.tmg.common;

/**
 * Name and version of the driver library behind the master.
 */
public class DllInfo {

	private final String m_name;
	private final String m_version;

	public DllInfo(String name, String version) {
		m_name = name;
		m_version = version;
	}

	@Override
	public String toString() {
		return "DllInfo [m_name=" + m_name + ", m_version=" + m_version + "]";
	}
}
