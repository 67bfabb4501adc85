package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDACondition;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the device conditions. Subclasses report a new state through fireStateChanged.
 */
public abstract class DACondition implements IDACondition {

	private static final Logger LOG = Logger.getLogger(DACondition.class.getName());

	/**
	 * The device API has no condition listeners, so the change is only logged.
	 */
	protected final void fireStateChanged(final boolean state) {
		LOG.log(Level.FINE, "Condition " + getName() + " changed to " + state);
	}
}
