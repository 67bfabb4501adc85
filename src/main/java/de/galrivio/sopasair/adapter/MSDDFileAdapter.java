/*
 * Holds one device description entry with device name, device version, version, id and file name,
 * each set and read through plain accessors. The version starts as "unknown", while the other
 * strings start unset.
 */
package de.galrivio.sopasair.adapter;

public class MSDDFileAdapter {

	private String m_version = "unknown";
	private String m_deviceVersion;
	private long m_id;
	private String m_filename;
	
	public String getVersion() {
		return m_version;
	}

	public void setVersion(String version) {
		this.m_version = version;
	}

	public String getDeviceName() {
		return m_deviceName;
	}

	public void setDeviceName(String deviceType) {
		this.m_deviceName = deviceType;
	}

	public long getId() {
		return m_id;
	}

	public void setId(long id) {
		this.m_id = id;
	}

	public String getFilename() {
		return m_filename;
	}

	public void setFilename(String filename) {
		this.m_filename = filename;
	}

	private String m_deviceName;
	
	public MSDDFileAdapter() {}
	
	@Override
	public String toString() {
        // Device name and version are joined with one space, so an entry with device name "X" and
        // no version set prints "X unknown".
        return m_deviceName + " " + m_version;
	}

	public String getDeviceVersion() {
		return m_deviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.m_deviceVersion = deviceVersion;
	}
	
	@Override
	public boolean equals(Object other) {
		// Only device name, version and device version are compared, so entries that differ only
		// in id or file name count as equal. This entry's three compared fields must be non-null,
		// since equals is called on them.
		if (other != null && other instanceof MSDDFileAdapter) {
			MSDDFileAdapter adapter = (MSDDFileAdapter) other;
			if (
					this.m_deviceName.equals(adapter.getDeviceName()) &&
					this.m_version.equals(adapter.getVersion()) &&
					this.m_deviceVersion.equals(adapter.getDeviceVersion()) 
				) {
				return true;
			}
		}
		return false;
	}
}
