/*
 * Returns the first description that createFromCID builds from the stored URL and encryption flag;
 * the device info and SDD reader passed in are ignored.
 */
package de.galrivio.sopas.scl;

import java.io.IOException;
import java.net.URL;

public final class CIDDescriptionProvider extends DescriptionProvider
{

	private final URL     m_cid;
	private final boolean m_encrypted;

	public CIDDescriptionProvider(URL cid, boolean encrypted)
	{
		m_cid = cid;
		m_encrypted = encrypted;
	}

	@Override
	public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader) throws IOException
	{
		return createFromCID(m_cid, m_encrypted).get(0);
	}
}
