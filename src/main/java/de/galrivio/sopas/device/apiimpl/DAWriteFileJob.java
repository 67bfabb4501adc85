/*
 * Carries the target file and the source stream of one write job, both fixed at construction. The
 * result is the only mutable field and is filled in later through setResult.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAJobResult;
import de.galrivio.sopas.device.api.IDAWriteFileJob;

import java.io.InputStream;

/**
 * Writes the content of a stream to a device file. IDADevice.executeJobs sets its result.
 */
public final class DAWriteFileJob implements IDAWriteFileJob {

	private final IDAFile m_file;
	private final InputStream m_inputStream;
	/**
	 * Stays null until setResult is called, so getResult returns null before the job has run.
	 */
	private IDAJobResult m_result;

	public DAWriteFileJob(final IDAFile file, final InputStream inputStream) {
		m_file = file;
		// The stream is stored unread; this class never reads or closes it.
		m_inputStream = inputStream;
	}

	@Override
	public IDAFile getFile() {
		return m_file;
	}

	@Override
	public InputStream getInputStream() {
		return m_inputStream;
	}

	@Override
	public IDAJobResult getResult() {
		return m_result;
	}

	public void setResult(final IDAJobResult result) {
		m_result = result;
	}
}
