package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAVariable;

/**
 * Creates caches in front of the variables of a device, to spare device accesses.
 */
public interface CacheFactory
{
	/**
	 * Returns the variable to use instead of <code>variable</code>.
	 *
	 * @param device the device of the variable
	 * @param variable the variable as created by the device
	 * @return the caching variable, or <code>variable</code> itself to use no cache.
	 */
	public IDAVariable createCachedVariable(IDADevice device, IDAVariable variable);
}
