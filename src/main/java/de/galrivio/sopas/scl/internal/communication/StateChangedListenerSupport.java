/*
 * Fans a connection state change out to each registered IConnectionStateListener. The listener
 * array is taken under this object's lock, and the callbacks run after the lock is released.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IConnectionStateListener;
import de.galrivio.sopas.utils.ListenerSupport;

final class StateChangedListenerSupport extends ListenerSupport<IConnectionStateListener>
{
    public void stateChanged(final IConnection.State oldState,
                             final IConnection.State newState )
    {
        Object[] l_listenerArray;
        synchronized(this)
        {
            l_listenerArray = getListenerArray();
        }
        // Listeners added or removed during the loop do not affect this notification, because the
        // loop runs over the array fetched above.
        for(Object l_listener : l_listenerArray )
        {
            ((IConnectionStateListener)l_listener).connectionStateChanged( oldState, newState );
        }
    }
}
