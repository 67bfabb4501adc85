package de.galrivio.sopasair.scl.devicescan.autoip;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A {@link ISensorFilter} that allows to filter by MAC address.
 * This filter accepts sensors whose MAC address starts with one of the given strings (case-insensitive).
 * 
 */
final class MacAddressFilter implements ISensorFilter {
	private final Collection<String> m_matchStrings;
	
	
	MacAddressFilter(final Collection<String> matchStrings) {
		m_matchStrings = new ArrayList<String>(matchStrings);
	}

	/** {@inheritDoc} */
	@Override
	public boolean accept(ISensor sensor) {
	
		for (final String l_matchString : m_matchStrings) {
			if (sensor.getMacAddress().getString().toLowerCase().startsWith(l_matchString.toLowerCase())) {
				return true;
			}
		}
		
		return false;
	}

}
