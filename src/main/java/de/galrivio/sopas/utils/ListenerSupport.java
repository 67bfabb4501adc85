package de.galrivio.sopas.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility to support listener interface. It is based on a dynamic array for the
 * store of the observers.
 */
public abstract class ListenerSupport<T>
{
    private Object[] m_listenerArray;
    private final ArrayList<T> m_listeners = new ArrayList<T>();

    /**
     * Add an <code>Object</code> as a listener.
     *
     * @param listener
     *            is an <code>Object</code>.
     */
    public final void addListener(T listener)
    {
        if (listener == null)
        {
            throw new NullPointerException();
        }

        // The hook runs outside the lock and before the duplicate check, so it is also called for
        // listeners that are already registered.
        reportAddingListener(listener);
        synchronized (this)
        {
            // Duplicates, as judged by equals, are ignored. The cached array is dropped only when
            // the list actually changes.
            if (!m_listeners.contains(listener))
            {
                m_listeners.add(listener);
                m_listenerArray = null;
            }
        }
    }

    /**
     * Remove an <code>Object</code> from the listeners.
     *
     * @param listener
     *            is an <code>Object</code>.
     */
    public final void removeListener(T listener)
    {
        reportRemovingListener(listener);
        synchronized (this)
        {
            m_listeners.remove(listener);
            // The cache is dropped even if the listener was not registered.
            m_listenerArray = null;
        }
    }

    /**
     * Called before a listener is added.
     * @param listener is the listener to add
     */
    protected void reportAddingListener(T listener)
    {
    }

    /**
     * Called before a listener is removed.
     * @param listener is the listener to remove
     */
    protected void reportRemovingListener(@SuppressWarnings("unused") T listener)
    {
    }

    /**
     * Converts the content of the internal collection to an array and returns it.
     *
     * @return an array of Objects with the listeners.
     */
    protected final Object[] getListenerArray()
    {
        synchronized (this)
        {
            if (m_listenerArray == null)
            {
                // The cached array is shared by all callers until the next change, so it must not
                // be modified.
                m_listenerArray = m_listeners.toArray();
            }
            return m_listenerArray;
        }
    }

    /**
     * Creates and returns an immutable list of current listeners.
     * @return a list containing all listeners that are added.
     */
    protected final List<T> getListeners()
    {
        synchronized (this)
        {
            return Collections.unmodifiableList(new ArrayList<T>(m_listeners));
        }
    }
}
