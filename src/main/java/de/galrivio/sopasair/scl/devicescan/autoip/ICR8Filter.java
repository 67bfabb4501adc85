package de.galrivio.sopasair.scl.devicescan.autoip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link ISensorFilter} that allows to filter ICR8 sensors.
 * 
 * This filter blocks all devices with a DEVICETYPEKEY that begins with one of the ICR8 prefixes.
 * 
 */
final class ICR8Filter implements ISensorFilter {
	private static final List<String>	ICR8_PREFIXES;
	
	static {
		final ArrayList<String> l_tmp = new ArrayList<String>();
		l_tmp.add("");
		l_tmp.add("");
		
		ICR8_PREFIXES = Collections.unmodifiableList(l_tmp);
	}

	/** {@inheritDoc} */
	@Override
	public boolean accept(ISensor sensor) {
		String l_deviceName = (String) sensor.getSensorProperties().get(IAutoIPConstants.DEVICETYPEKEY);
		if (l_deviceName != null) {
			for (String l_prefix : ICR8_PREFIXES) {
				if (l_deviceName.startsWith(l_prefix)) {
					return false;
				}
			}
		}
		return true;
	}
}
