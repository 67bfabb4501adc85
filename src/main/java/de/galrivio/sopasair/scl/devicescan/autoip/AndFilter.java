package de.galrivio.sopasair.scl.devicescan.autoip;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * This {@link ISensorFilter} simply connects a given collection of filters by an
 * AND-combination.
 * </p>
 */
public final class AndFilter implements ISensorFilter {
	private final Collection<ISensorFilter> m_filters;

	/**
	 * Creates a new filter instance to connect the given filters.
	 * 
	 * @param filters
	 *            - made up {@link ISensorFilter}
	 */
	public AndFilter(Collection<ISensorFilter> filters) {
		m_filters = new ArrayList<ISensorFilter>(filters);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.galrivio.sopasair.scl.devicescan.autoip.ISensorFilter#accept(de.galrivio.sopasair.scl.devicescan.autoip.ISensor)
	 */
	@Override
	public boolean accept(ISensor sensor) {
		for (ISensorFilter filter : m_filters) {
			if (!filter.accept(sensor)) {
				return false;
			}
		}
		return true;
	}
}
