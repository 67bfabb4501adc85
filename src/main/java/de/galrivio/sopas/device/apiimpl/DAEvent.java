package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DAEventListener;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Base of the device events: keeps the event listeners. While the event has listeners it asks for
 * refresh by event, so the device sends it; subclasses pass what arrives to fireEventReceived.
 */
public abstract class DAEvent implements IDAEvent {

	private final DARefreshCalculator m_refreshCalculator = new DARefreshCalculator(this);

	private final EventListenerSupport m_listeners = new EventListenerSupport();

	@Override
	public void addEventListener(final DAEventListener listener) {
		final boolean l_first;
		synchronized (m_listeners) {
			l_first = !m_listeners.hasListeners();
			m_listeners.addListener(listener);
		}
		if (l_first) {
			m_refreshCalculator.addRefreshInstruction(DARefreshInstruction.EVENT);
		}
	}

	@Override
	public void removeEventListener(final DAEventListener listener) {
		final boolean l_last;
		synchronized (m_listeners) {
			final boolean l_had = m_listeners.hasListeners();
			m_listeners.removeListener(listener);
			l_last = l_had && !m_listeners.hasListeners();
		}
		if (l_last) {
			m_refreshCalculator.removeRefreshInstruction(DARefreshInstruction.EVENT);
		}
	}

	protected final DARefreshCalculator getRefreshCalculator() {
		return m_refreshCalculator;
	}

	/**
	 * Tells all event listeners the value received.
	 */
	protected final void fireEventReceived(final IDANode value) {
		m_listeners.fireEventReceived(value);
	}

	private final class EventListenerSupport extends ListenerSupport<DAEventListener> {

		boolean hasListeners() {
			return !getListeners().isEmpty();
		}

		void fireEventReceived(final IDANode value) {
			for (final DAEventListener l_listener : getListeners()) {
				l_listener.eventReceived(DAEvent.this, value);
			}
		}
	}
}
