/*
 * Delivers packet, send, raw-data and invalid-data events to the registered
 * PacketConnectionListeners. Each dispatch method fetches the listener array while holding this
 * object's lock, then calls the listeners from the highest array index down to zero without the
 * lock. The IPacketListener, IPacketSendListener and IRawReceiveListener interfaces are wrapped in
 * adapters so one listener list carries all kinds; each adapter overrides just one callback, and
 * the remove methods find the adapter by the identity of the wrapped listener.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.ListenerSupport;

public final class PacketConnectionListenerSupport extends
		ListenerSupport<PacketConnectionListener> {

	public void receivingPacket(ByteBuffer packet) {
		Object[] l_listenerArray;
		// Only fetching the array is synchronized, so the listener calls below run without holding
		// this lock.
		synchronized (this) {
			l_listenerArray = getListenerArray();
		}

		// The single-listener case calls the one listener directly and gives the same result as
		// the loop.
		switch (l_listenerArray.length) {
		case 0: // noop
			break;
		case 1:
			receivingPacket0((PacketConnectionListener) l_listenerArray[0], packet);
			break;
		default:
			for (int i = l_listenerArray.length - 1; i >= 0; i--) {
				receivingPacket0((PacketConnectionListener) l_listenerArray[i], packet);
			}
			break;
		}
	}

	public void receivingRawData(ByteBuffer packet) {
		Object[] l_listenerArray;
		synchronized (this) {
			l_listenerArray = getListenerArray();
		}

		switch (l_listenerArray.length) {
		case 0: // noop
			break;
		case 1:
			receivingRawData0((PacketConnectionListener) l_listenerArray[0], packet);
			break;
		default:
			for (int i = l_listenerArray.length - 1; i >= 0; i--) {
				receivingRawData0((PacketConnectionListener) l_listenerArray[i], packet);
			}
			break;
		}
	}

	public void sendingPacket(ByteBuffer packet) {
		Object[] l_listenerArray;
		synchronized (this) {
			l_listenerArray = getListenerArray();
		}

		switch (l_listenerArray.length) {
		case 0: // noop
			break;
		case 1:
			sendingPacket0((PacketConnectionListener) l_listenerArray[0], packet);
			break;
		default:
			for (int i = l_listenerArray.length - 1; i >= 0; i--) {
				sendingPacket0((PacketConnectionListener) l_listenerArray[i], packet);
			}
			break;
		}
	}

	public void receivingInvalidData(ByteBuffer packet) {
		Object[] l_listenerArray;
		synchronized (this) {
			l_listenerArray = getListenerArray();
		}

		switch (l_listenerArray.length) {
		case 0: // noop
			break;
		case 1:
			receivingInvalidData0((PacketConnectionListener) l_listenerArray[0], packet);
			break;
		default:
			for (int i = l_listenerArray.length - 1; i >= 0; i--) {
				receivingInvalidData0((PacketConnectionListener) l_listenerArray[i], packet);
			}
			break;
		}
	}

	/**
	 * Each call wraps the listener in a new adapter, so adding the same listener twice registers
	 * two adapters.
	 */
	void addPacketListener(IPacketListener packetListener) {
		addListener(new PacketListenerAdapter(packetListener));
	}

	void removePacketListener(IPacketListener packetListener) {
		// Matches with == on the wrapped listener and stops after the first match, so a listener
		// added twice needs two remove calls.
		for (PacketConnectionListener l_listener : getListeners()) {
			if ((l_listener instanceof PacketListenerAdapter)
					&& (((PacketListenerAdapter) l_listener).getDelegate() == packetListener)) {
				removeListener(l_listener);
				break;
			}
		}
	}

	void addPacketSendListener(IPacketSendListener packetSendListener) {
		addListener(new PacketSendListenerAdapter(packetSendListener));
	}

	void removePacketSendListener(IPacketSendListener packetSendListener) {
		for (PacketConnectionListener l_listener : getListeners()) {
			if ((l_listener instanceof PacketSendListenerAdapter)
					&& (((PacketSendListenerAdapter) l_listener).getDelegate() == packetSendListener)) {
				removeListener(l_listener);
				break;
			}
		}
	}

	void addRawReceiveListener(IRawReceiveListener rawReceiveListener) {
		addListener(new RawReceiveListenerAdapter(rawReceiveListener));
	}

	void removeRawReceiveListener(IRawReceiveListener rawReceiveListener) {
		for (PacketConnectionListener l_listener : getListeners()) {
			if ((l_listener instanceof RawReceiveListenerAdapter)
					&& (((RawReceiveListenerAdapter) l_listener).getDelegate() == rawReceiveListener)) {
				removeListener(l_listener);
				break;
			}
		}
	}

	/**
	 * Each helper makes one callback on one listener for the dispatch methods above.
	 */
	private void receivingPacket0(PacketConnectionListener packetListener,
			ByteBuffer packet) {
		packetListener.receivingPacket(packet);
	}

	private void receivingRawData0(PacketConnectionListener packetListener,
			ByteBuffer packet) {
		packetListener.receivingRawData(packet);
	}

	private void sendingPacket0(PacketConnectionListener packetListener, ByteBuffer packet) {
		packetListener.sendingPacket(packet);
	}

	private void receivingInvalidData0(PacketConnectionListener packetListener,
			ByteBuffer packet) {
		packetListener.receivingInvalidData(packet);
	}

	/**
	 * Overrides only receivingRawData, so the other callbacks keep PacketConnectionListener's
	 * behaviour.
	 */
	private static class RawReceiveListenerAdapter extends PacketConnectionListener {

		private final IRawReceiveListener m_delegate;

		RawReceiveListenerAdapter(IRawReceiveListener delegate) {
			m_delegate = delegate;
		}

		@Override
		public void receivingRawData(ByteBuffer packet) {
			m_delegate.onReceive(packet);
		}

		IRawReceiveListener getDelegate() {
			return m_delegate;
		}
	}

	/**
	 * Overrides only sendingPacket and passes the packet on to onSend.
	 */
	private static class PacketSendListenerAdapter extends PacketConnectionListener {

		private final IPacketSendListener m_delegate;

		PacketSendListenerAdapter(IPacketSendListener delegate) {
			m_delegate = delegate;
		}

		@Override
		public void sendingPacket(ByteBuffer packet) {
			m_delegate.onSend(packet);
		}

		IPacketSendListener getDelegate() {
			return m_delegate;
		}
	}

	/**
	 * Overrides only receivingPacket and passes each received packet on to onReceive.
	 */
	private static class PacketListenerAdapter extends PacketConnectionListener {

		private final IPacketListener m_delegate;

		PacketListenerAdapter(IPacketListener delegate) {
			m_delegate = delegate;
		}

		@Override
		public void receivingPacket(ByteBuffer packet) {
			m_delegate.onReceive(packet);
		}

		IPacketListener getDelegate() {
			return m_delegate;
		}
	}
}
