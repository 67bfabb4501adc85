package javax.util.event;

import java.util.EventObject;

/**
 * Observer of events of one type, managed by an {@link EventListenerList}.
 */
public interface EventListener<EventType extends EventObject> extends java.util.EventListener {

	/**
	 * @param event the event that occurred
	 */
	void eventOccurred(EventType event);
}
