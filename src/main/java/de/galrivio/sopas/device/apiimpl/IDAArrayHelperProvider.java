package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDAArrayHelper;
import de.galrivio.sopas.device.api.IDAFlexArrayHelper;
import de.galrivio.sopas.device.api.IDANode;

/**
 * A device that supplies its own array helpers (see DAArrayHelperFactory).
 */
public interface IDAArrayHelperProvider {

	IDAArrayHelper getArrayHelper();

	IDAFlexArrayHelper getFlexArrayHelper(IDANode arrayNode) throws DAInvalidTypeException;
}
