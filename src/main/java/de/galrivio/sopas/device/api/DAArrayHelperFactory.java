/*
 * Serves array helpers through one lazily created instance. Plain helpers fall back to a default,
 * but flex helpers have none, so a device that supplies none makes createFlexArrayHelper fail.
 */
package de.galrivio.sopas.device.api;

import de.galrivio.sopas.device.apiimpl.IDAArrayHelperProvider;
import de.galrivio.sopas.serializer.nodes.ArrayHelper;

/**
 * Picks array helpers per device: a device implementing IDAArrayHelperProvider supplies its own,
 * and any other device, null included, gets a new ArrayHelper.
 */
public final class DAArrayHelperFactory {

	private static DAArrayHelperFactory ms_instance;

	private DAArrayHelperFactory() {
	}

	public static DAArrayHelperFactory getInstance() {
		if(ms_instance == null) {
			ms_instance = new DAArrayHelperFactory();
		}
		return ms_instance;
	}

	public IDAArrayHelper createArrayHelper(final IDADevice device) {
		if(device instanceof IDAArrayHelperProvider) {
			return ((IDAArrayHelperProvider) device).getArrayHelper();
		} else {
			return createDefaultArrayHelper();
		}
	}
	
	/**
	 * Passes arrayNode unchanged to the provider, which may itself throw DAInvalidTypeException;
	 * any other device gets DAAccessException.
	 */
	public IDAFlexArrayHelper createFlexArrayHelper(final IDADevice device, final IDANode arrayNode)
			throws DAInvalidTypeException, DAAccessException {
		if(device instanceof IDAArrayHelperProvider) {
			return ((IDAArrayHelperProvider) device).getFlexArrayHelper(arrayNode);
		} else {
			throw new DAAccessException("Method not supported by device");
		}
	}

	public IDAArrayHelper createDefaultArrayHelper() {
		// Each call builds a fresh ArrayHelper, so callers never share one.
		return new ArrayHelper();
	}
}
