package de.galrivio.sopas.scl;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads the description file (SDD) a device holds.
 */
public interface ISDDReader
{
	/**
	 * Writes the description of the device to <code>out</code>.
	 *
	 * @param out receives the description
	 * @param progressListener told of the progress, may be <code>null</code>
	 * @param cancelCallback asked whether to stop, may be <code>null</code>
	 * @throws IOException on I/O failure, if the device has no description or if cancelled.
	 */
	public void readSDD(OutputStream out, ProgressListener progressListener, CancelCallback cancelCallback) throws IOException;
}
