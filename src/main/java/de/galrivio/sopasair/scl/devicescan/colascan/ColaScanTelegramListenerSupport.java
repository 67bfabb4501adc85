package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.utils.ListenerSupport;

/**
 * Supports IColaScanListener listeners
 */
final class ColaScanTelegramListenerSupport extends ListenerSupport<IColaScanListener> {
  
  /**
   * Calls all listeners.
   * 
   * @param telegram
   *          the telegram.
   */
  void onReceive(final ColaScanEthernetTelegram telegram) {
    Object[] listeners;
    synchronized(this) {
      listeners = getListenerArray();
    }
    switch(listeners.length) {
    case 0:
      break;
    case 1:
      onReceive0((IColaScanListener)listeners[0], telegram);
      break;
    default:
      for(int i = listeners.length - 1; i >= 0; --i) {
        onReceive0((IColaScanListener)listeners[i], telegram);
      }
    }
  }
  
  
  /**
   * Calls <code>IColaScanListener.onReceive(ColaScanEthernetTelegram)</code> on a listener.
   * 
   * @param listener
   *          the listener
   * @param telegram
   *          the telegram
   */
  private static void onReceive0(final IColaScanListener listener, final ColaScanEthernetTelegram telegram) {
    listener.onReceive(telegram);
  }
}
