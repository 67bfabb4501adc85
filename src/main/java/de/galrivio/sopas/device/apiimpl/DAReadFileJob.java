/*
 * Holds a file and a target stream, both fixed at construction, plus a result that stays null
 * until setResult is called. A null from getResult therefore means the job has not run yet.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAJobResult;
import de.galrivio.sopas.device.api.IDAReadFileJob;

import java.io.OutputStream;

/**
 * Reads the content of a device file into a stream. IDADevice.executeJobs sets its result.
 */
public final class DAReadFileJob implements IDAReadFileJob {

	private final IDAFile m_file;
	private final OutputStream m_outputStream;
	/**
	 * This is the only mutable field, and each call to setResult replaces it.
	 */
	private IDAJobResult m_result;

	/**
	 * The stream is neither opened nor closed here; getOutputStream only hands it back.
	 */
	public DAReadFileJob(final IDAFile file, final OutputStream outputStream) {
		m_file = file;
		m_outputStream = outputStream;
	}

	@Override
	public IDAFile getFile() {
		return m_file;
	}

	@Override
	public OutputStream getOutputStream() {
		return m_outputStream;
	}

	@Override
	public IDAJobResult getResult() {
		return m_result;
	}

	public void setResult(final IDAJobResult result) {
		m_result = result;
	}
}
