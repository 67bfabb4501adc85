package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DAMethodListener;
import de.galrivio.sopas.device.api.DAMethodState;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Base of the device methods: keeps the method listeners. Subclasses report state changes through
 * fireStateChanged.
 */
public abstract class DAMethod implements IDAMethod {

	private final MethodListenerSupport m_listeners = new MethodListenerSupport();

	@Override
	public void addMethodListener(final DAMethodListener listener) {
		m_listeners.addListener(listener);
	}

	@Override
	public void removeMethodListener(final DAMethodListener listener) {
		m_listeners.removeListener(listener);
	}

	/**
	 * Tells all method listeners the new state.
	 */
	protected final void fireStateChanged(final DAMethodState state) {
		m_listeners.fireStateChanged(state);
	}

	private final class MethodListenerSupport extends ListenerSupport<DAMethodListener> {

		void fireStateChanged(final DAMethodState state) {
			for (final DAMethodListener l_listener : getListeners()) {
				l_listener.methodStateChanged(DAMethod.this, state);
			}
		}
	}
}
