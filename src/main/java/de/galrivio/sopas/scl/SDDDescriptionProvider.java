package de.galrivio.sopas.scl;

import java.io.IOException;
import java.net.URL;

/**
 * {@link DescriptionProvider} that provides the device description from a given SDD URL.
 */
public final class SDDDescriptionProvider extends DescriptionProvider {
	private final URL m_sdd;

	public SDDDescriptionProvider(URL sdd) {
		m_sdd = sdd;
	}

	@Override
	public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader)// NOPMD
			throws IOException {
		// Both arguments are ignored; the result is always the first description built from the
		// fixed SDD URL.
		return createFromSDD(m_sdd).get(0);
	}
}
