package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.DAVariableListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Base of the device variables: keeps the variable listeners and the refresh instructions.
 * Subclasses report new values through fireValueChanged.
 */
public abstract class DAVariable implements IDAVariable {

	private final DARefreshCalculator m_refreshCalculator = new DARefreshCalculator(this);

	private final VariableListenerSupport m_listeners = new VariableListenerSupport();

	/**
	 * @return the default value of the variable as the device description gives it, or null
	 */
	public abstract String getDefaultValue();

	@Override
	public void addVariableListener(final DAVariableListener listener) {
		m_listeners.addListener(listener);
	}

	@Override
	public void removeVariableListener(final DAVariableListener listener) {
		m_listeners.removeListener(listener);
	}

	/**
	 * An event instruction is refused for a variable that provides no event.
	 */
	@Override
	public void addRefreshInstruction(final DARefreshInstruction instruction) throws DAInvalidTypeException {
		if (DARefreshInstruction.EVENT.equals(instruction) && !isEventProvided()) {
			throw new DAInvalidTypeException("Variable " + getName() + " provides no event.");
		}
		m_refreshCalculator.addRefreshInstruction(instruction);
	}

	@Override
	public void removeRefreshInstruction(final DARefreshInstruction instruction) throws DAInvalidTypeException {
		m_refreshCalculator.removeRefreshInstruction(instruction);
	}

	protected final DARefreshCalculator getRefreshCalculator() {
		return m_refreshCalculator;
	}

	/**
	 * Tells all variable listeners the new value.
	 */
	protected final void fireValueChanged(final IDANode value) {
		m_listeners.fireValueChanged(value);
	}

	private final class VariableListenerSupport extends ListenerSupport<DAVariableListener> {

		void fireValueChanged(final IDANode value) {
			for (final DAVariableListener l_listener : getListeners()) {
				l_listener.valueChanged(DAVariable.this, value);
			}
		}
	}
}
