package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.List;

/**
 * A connection speaking CoLa 2, whose devices are addressed by remote paths.
 */
public interface ICola2Connection extends IConnection
{
	/**
	 * Returns the device behind the given remote path, creating and registering it on the first call.
	 *
	 * @param remotePath the hops to the device, {@code null} or empty for the directly connected device.
	 * @return the device, never {@code null}.
	 * @throws IOException on I/O failure.
	 */
	public IDADevice getDevice(List<RemotePath> remotePath) throws IOException;

	/**
	 * Opens a new session for the given registered device.
	 *
	 * @param device the device
	 * @throws IOException on I/O failure.
	 */
	public void reconnect(IDADevice device) throws IOException;

	/**
	 * Closes the connection.
	 *
	 * @param waitForSessionClose whether to wait until the device confirmed the end of each session.
	 * @throws IOException on I/O failure.
	 */
	public void disconnect(boolean waitForSessionClose) throws IOException;

	public void setSessionObserver(SessionObserver sessionObserver);

	/**
	 * Forgets the addresses of all hub devices joined so far.
	 */
	public void clearHubaddresses();
}
