package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;

import java.io.IOException;

/**
 * Base class for most DummyConnections.
 *
 */
class DummyConnectionBase implements IConnectable, IErrorAble {
	/**
	 * ErrorListenersSupport
	 */
	private ErrorListenerSupport m_errorListenerSupport = new ErrorListenerSupport();

	/**
	 * Counting number of nested calls to connect()/disconnect(). The connection counts as connected while the count
	 * is greater than 0.
	 */
	private int m_connectCnt = 0;

	/**
	 * Open this end point. Everything needed to transfer data is done.
	 *
	 * @exception IOException
	 *                Communication error
	 */
	@Override
	public final void connect() throws IOException {
		// Connects nest: n connect() calls need n disconnect() calls before isConnected() returns
		// false.
		++m_connectCnt;
	}

	/**
	 * Close this end point.
	 *
	 * @exception IOException
	 *                Communication error
	 */
	@Override
	public final void disconnect() throws IOException {
		// The count is decremented before the check, so after an extra disconnect() it is already
		// negative when the assertion fails.
		--m_connectCnt;

		// it is an illegal state if count is smaller than 0
		// can be caused by a mismatching connect() / disconnect() count
		Assert.evalAssertion(m_connectCnt >= 0);
	}

	/**
	 * Disconnect totally (i.e. remove all connect requests).
	 */
	final void disconnectAll() {
		// Clears every nested connect at once, whatever the current count.
		m_connectCnt = 0;
	}

	/**
	 * Check if connection is connected
	 *
	 * @return <code>true</code> if connection is active
	 */
	@Override
	public final boolean isConnected() {
		return m_connectCnt > 0;
	}

	/**
	 * Return computed number of connect calls
	 *
	 * @return Number of connect() calls minus disconnect() calls
	 */
	final int getConnectCnt() {
		return m_connectCnt;
	}

	// ///////////////////////////////////////////////////////////////////
	// from IErrorAble
	// ///////////////////////////////////////////////////////////////////

	/**
	 * Add error listener
	 *
	 * @param listener
	 *            Error listener to be added
	 */
	@Override
	public final void addErrorListener(final IErrorListener listener) {
		m_errorListenerSupport.addListener(listener);
	}

	/**
	 * Remove error listener
	 *
	 * @param listener
	 *            Error listener to be removed
	 */
	@Override
	public final void removeErrorListener(final IErrorListener listener) {
		m_errorListenerSupport.removeListener(listener);
	}

	/**
	 * Return error listeners support.
	 *
	 * @return Error listeners support
	 */
	public final ErrorListenerSupport getErrorListenerSupport() {
		return m_errorListenerSupport;
	}
}
