package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.utils.ListenerSupport;

/**
 * This is a simple implementation of a {@link ListenerSupport} for the
 * {@link IAutoIPGramListener} interface.
 * 
 */
final class AutoIPGramListenerSupport extends ListenerSupport<IAutoIPGramListener> {

	/**
	 * This method calls the {@link IAutoIPGramListener#onReceive(AutoIPGram)} method of
	 * each contained listener.
	 * 
	 * @param telegram
	 *            - A received AutoIP {@link AutoIPGram}.
	 */
	void onReceive(AutoIPGram telegram) {
		Object[] listenerArray;

		synchronized (this) {
			listenerArray = super.getListenerArray();
		}

		switch (listenerArray.length) {

		// noting to do.
		case 0:

			break;

		// optimize for that usual case.
		case 1:
			onReceive0((IAutoIPGramListener) listenerArray[0], telegram);
			break;

		// here a stable iterator would be necessary.
		default:
			for (int i = listenerArray.length - 1; i >= 0; i--) {
				onReceive0((IAutoIPGramListener) listenerArray[i], telegram);
			}
			break;
		}
	}

	private static void onReceive0(IAutoIPGramListener listener, AutoIPGram telegram) {
		listener.onReceive(telegram);
	}

}
