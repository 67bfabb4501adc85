package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DADeviceListener;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.utils.ListenerSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the devices. Items are made by the item factory given to initialize on first request
 * and then kept per name, so a name always yields the same item; a name the factory knows no item
 * for yields null and is asked again next time. Device listeners hear of online, user level and
 * exclusive access changes.
 */
public abstract class DADevice implements IDADevice {

	private final Map<String, IDAVariable> m_variables = new HashMap<String, IDAVariable>();
	private final Map<String, IDAMethod> m_methods = new HashMap<String, IDAMethod>();
	private final Map<String, IDAEvent> m_events = new HashMap<String, IDAEvent>();
	private final Map<String, IDAFile> m_files = new HashMap<String, IDAFile>();
	private final Map<String, IDACondition> m_conditions = new HashMap<String, IDACondition>();

	private final DeviceListenerSupport m_listeners = new DeviceListenerSupport();

	private IDAItemFactory m_itemFactory;

	/**
	 * Sets the factory the items are made by; subclasses call it from their constructor.
	 */
	protected final void initialize(final IDAItemFactory itemFactory) {
		m_itemFactory = itemFactory;
	}

	@Override
	public IDAVariable getVariable(final String name) {
		synchronized (m_variables) {
			IDAVariable l_ret = m_variables.get(name);
			if (l_ret == null) {
				l_ret = m_itemFactory.createVariable(name);
				if (l_ret != null) {
					m_variables.put(name, l_ret);
				}
			}
			return l_ret;
		}
	}

	@Override
	public IDAMethod getMethod(final String name) {
		synchronized (m_methods) {
			IDAMethod l_ret = m_methods.get(name);
			if (l_ret == null) {
				l_ret = m_itemFactory.createMethod(name);
				if (l_ret != null) {
					m_methods.put(name, l_ret);
				}
			}
			return l_ret;
		}
	}

	@Override
	public IDAEvent getEvent(final String name) {
		synchronized (m_events) {
			IDAEvent l_ret = m_events.get(name);
			if (l_ret == null) {
				l_ret = m_itemFactory.createEvent(name);
				if (l_ret != null) {
					m_events.put(name, l_ret);
				}
			}
			return l_ret;
		}
	}

	@Override
	public IDAFile getFile(final String name) {
		synchronized (m_files) {
			IDAFile l_ret = m_files.get(name);
			if (l_ret == null) {
				l_ret = m_itemFactory.createFile(name);
				if (l_ret != null) {
					m_files.put(name, l_ret);
				}
			}
			return l_ret;
		}
	}

	@Override
	public IDACondition getCondition(final String name) {
		synchronized (m_conditions) {
			IDACondition l_ret = m_conditions.get(name);
			if (l_ret == null) {
				l_ret = m_itemFactory.createCondition(name);
				if (l_ret != null) {
					m_conditions.put(name, l_ret);
				}
			}
			return l_ret;
		}
	}

	/**
	 * @return the levels of getListOfUserLevels in their order, each once; numbers without a
	 *         level are left out
	 */
	@Override
	public List<DAUserLevel> getUserLevels() {
		final List<DAUserLevel> l_ret = new ArrayList<DAUserLevel>();
		for (final int l_level : getListOfUserLevels()) {
			final DAUserLevel l_userLevel = DAUserLevel.fromInteger(l_level);
			if (l_userLevel != null && !l_ret.contains(l_userLevel)) {
				l_ret.add(l_userLevel);
			}
		}
		return l_ret;
	}

	/**
	 * @return the numbers of the user levels the device knows
	 */
	protected abstract int[] getListOfUserLevels();

	@Override
	public void addDeviceListener(final DADeviceListener listener) {
		m_listeners.addListener(listener);
	}

	@Override
	public void removeDeviceListener(final DADeviceListener listener) {
		m_listeners.removeListener(listener);
	}

	protected final void fireOnlineChanged(final boolean online) {
		for (final DADeviceListener l_listener : m_listeners.get()) {
			l_listener.onlineChanged(this, online);
		}
	}

	protected final void fireUserLevelChanged(final DAUserLevel userLevel) {
		for (final DADeviceListener l_listener : m_listeners.get()) {
			l_listener.userLevelChanged(this, userLevel);
		}
	}

	protected final void fireExclusiveAccessChanged(final boolean exclusiveAccess) {
		for (final DADeviceListener l_listener : m_listeners.get()) {
			l_listener.exclusiveAccessChanged(this, exclusiveAccess);
		}
	}

	private static final class DeviceListenerSupport extends ListenerSupport<DADeviceListener> {

		List<DADeviceListener> get() {
			return getListeners();
		}
	}
}
