package de.galrivio.sopas.serializer.nodes;

import java.util.ArrayList;

/**
 * Keeps the {@link INodeListener}s of a node tree and tells them about value changes.
 */
final class NodeListenerSupport {

	private final ArrayList<INodeListener> m_listeners;

	NodeListenerSupport() {
		m_listeners = new ArrayList<INodeListener>();
	}

	/**
	 * Creates a support that starts with the listeners of <code>other</code>.
	 * 
	 * @param other the support to copy, may be <code>null</code>
	 */
	NodeListenerSupport(NodeListenerSupport other) {
		m_listeners = new ArrayList<INodeListener>();
		if (other != null) {
			synchronized (other) {
				m_listeners.addAll(other.m_listeners);
			}
		}
	}

	synchronized void addListener(INodeListener listener) {
		m_listeners.add(listener);
	}

	synchronized void removeListener(INodeListener listener) {
		m_listeners.remove(listener);
	}

	/**
	 * Calls every listener, in the order they were added, outside the lock.
	 * 
	 * @param node the node whose value changed
	 */
	void valueChanged(IInternalNode node) {
		final INodeListener[] l_listeners;
		synchronized (this) {
			l_listeners = m_listeners.toArray(new INodeListener[m_listeners.size()]);
		}
		for (INodeListener l_listener : l_listeners) {
			l_listener.valueChanged(node);
		}
	}
}
