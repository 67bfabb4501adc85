/*
 * Sends method-register change notices to the registered listeners. Adding and removing a listener
 * go to a private ListenerSupport subclass. Both fire methods walk that subclass's current
 * listener list and call the matching callback on each listener in list order.
 */
package de.galrivio.sopas.device.apiimpl.util;

import de.galrivio.sopas.device.api.IDALegacyMethodRegister;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAMethodRegisterListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.utils.ListenerSupport;

import java.util.List;

/**
 * Base of the method registers: keeps the register listeners. Subclasses store the registers and
 * report each change through fireArgumentRegisterChanged or fireResultRegisterChanged.
 */
public abstract class AbstracMethodRegister implements IDALegacyMethodRegister {

	private final RegisterListenerSupport m_listeners = new RegisterListenerSupport();

	@Override
	public void addMethodRegisterListener(final IDAMethodRegisterListener listener) {
		m_listeners.addListener(listener);
	}

	@Override
	public void removeMethodRegisterListener(final IDAMethodRegisterListener listener) {
		m_listeners.removeListener(listener);
	}

	protected final void fireArgumentRegisterChanged(final IDAMethod method, final IDANode arguments) {
		// If a listener throws, the loop ends and the listeners after it in the list do not get
		// this notice.
		for (final IDAMethodRegisterListener l_listener : m_listeners.get()) {
			l_listener.argumentRegisterChanged(method, arguments);
		}
	}

	protected final void fireResultRegisterChanged(final IDAMethod method, final IDANode result) {
		for (final IDAMethodRegisterListener l_listener : m_listeners.get()) {
			l_listener.resultRegisterChanged(method, result);
		}
	}

	/**
	 * Gives the outer class access to the inherited getListeners through get. The class is static
	 * because it needs no outer instance.
	 */
	private static final class RegisterListenerSupport extends ListenerSupport<IDAMethodRegisterListener> {

		List<IDAMethodRegisterListener> get() {
			return getListeners();
		}
	}
}
