package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDADevice;

import java.io.IOException;

/**
 * A connection to one or more SOPAS devices. A connection starts {@link State#OFFLINE}; {@link #connect()}
 * takes it online over {@link State#GOING_ONLINE}, {@link #disconnect()} back offline over
 * {@link State#GOING_OFFLINE}. Every change is reported to the registered {@link IConnectionStateListener}s.
 */
public interface IConnection
{
	/**
	 * The states of a connection.
	 */
	public static enum State
	{
		OFFLINE,
		GOING_ONLINE,
		ONLINE,
		GOING_OFFLINE
	}

	/**
	 * Opens the connection and connects all devices registered so far.
	 *
	 * @throws IOException on I/O failure; the connection is then offline again.
	 */
	public void connect() throws IOException;

	/**
	 * Closes the connection.
	 *
	 * @throws IOException on I/O failure; the connection is offline afterwards anyway.
	 */
	public void disconnect() throws IOException;

	/**
	 * Returns the device at the root of this connection, creating and registering it on the first call.
	 *
	 * @return the root device, never {@code null}.
	 * @throws IOException on I/O failure.
	 */
	public IDADevice getRootDevice() throws IOException;

	/**
	 * Returns the current state of this connection.
	 *
	 * @return the state, never {@code null}.
	 */
	public State getState();

	public void addStateChangedListener(IConnectionStateListener listener);

	public void removeStateChangedListener(IConnectionStateListener listener);

	/**
	 * Sets the provider of the timeouts the devices of this connection use.
	 *
	 * @param timeoutProvider the provider, may be {@code null}.
	 */
	public void setTimeoutProvider(TimeoutProvider timeoutProvider);

	public boolean isColaConnection();

	public IColaConnection toColaConnection();

	public boolean isCola2Connection();

	public ICola2Connection toCola2Connection();
}
