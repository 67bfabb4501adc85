package javax.util.event;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.List;

/**
 * This class implements the observer pattern. A single instance of this class is responsible for the management of all {@link EventListener}s observing a specific object.
 * 
 */
public class EventListenerList<ListenerType extends EventListener<EventType>, EventType extends EventObject> {
	/** The {@link List} of managed {@link EventListener}s. */
	private List<ListenerType> listeners = new LinkedList<ListenerType>();

	/**
	 * Registers a new {@link EventListener}.
	 * 
	 * @param listener
	 *            The new {@link EventListener} to register. May be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             In case of the given {@link EventListener} is already registered.
	 */
	public synchronized void add(ListenerType listener) {
		if (listeners.contains(listener)) {
			throw new IllegalArgumentException(String.format("Listener \"%s\" is already registered.", listener));
		}

		listeners.add(listener);
	}

	/**
	 * Unregisters a registered {@link EventListener}.
	 * 
	 * @param listener
	 *            The {@link EventListener} that should be unregistered. May be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             In case of the given {@link EventListener} not previously registered.
	 */
	public synchronized void remove(ListenerType listener) {
		if (!listeners.contains(listener)) {
			throw new IllegalArgumentException(String.format("Listener \"%s\" was not registered.", listener));
		}

		listeners.remove(listener);
	}

	/**
	 * This method informs all registered {@link EventListener}s about a new {@link EventObject} by successively calling the {@link EventListener#eventOccurred(EventObject)} methods of
	 * all registered {@link EventListener}s.
	 * 
	 * @param event
	 *            The {@link EventObject} to deliver to all registered {@link EventListener}s. May be <code>null</code>.
	 */
	public void fireEvent(EventType event) {
		// Listeners are called outside the lock and in registration order. Listeners added or
		// removed while an event is being delivered only take effect for later events. An
		// exception thrown by a listener propagates and the remaining listeners are not called.
		List<ListenerType> list;
		synchronized (this) {
			// create working copy of register listener list (avoidance of
			// concurrent modification)
			list = new ArrayList<ListenerType>(listeners);
		}
		for (ListenerType listener : list) {
			// actively inform notified observer
			if (listener != null) {
				listener.eventOccurred(event);
			}
		}
	}
}
