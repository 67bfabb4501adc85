/*
 * Writes a list of file jobs to the device one after another, all inside one transaction sequence
 * owned by the caller. For each job the device file is looked up by name and an output stream is
 * opened on it. The job's input stream is then copied across, and the job receives a success or
 * failure result. The first failure ends the whole run, so later jobs get no result from this
 * method. Progress is reported only after each successful job.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.IDAWriteFileJob;
import de.galrivio.sopas.device.apiimpl.DAWriteFileJob;
import de.galrivio.sopas.serializer.nodes.SerializerException;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

final class FileDownloadOperation 
{
	private static final Logger LOG = Logger.getLogger(FileDownloadOperation.class.getName());

	private final List<IDAWriteFileJob> m_jobs;
	private final DAProgressListener m_progressListener;
	
	FileDownloadOperation(final List<IDAWriteFileJob> fileJobs, final DAProgressListener progressListener) 
	{
		m_jobs = fileJobs;
		m_progressListener = progressListener;
	}
	
	public void doDownload(ITransactionSequence transactionSequence, AbstractDeviceImpl device) throws SerializerException 
	{
		if (m_jobs.size() == 0) 
		{
			return;
		}
		for (int i = 0; i < m_jobs.size(); i++) 
		{
			try 
			{
				FileWrapper file = (FileWrapper) device.getFile(m_jobs.get(i).getFile().getName());

				if (file == null) 
				{
					throw new DAException("The file with the name: " + m_jobs.get(i).getFile().getName() + " does not exist.");
				}

				DAFileOutputStream outputStream = (DAFileOutputStream) file.createOutputStream(transactionSequence);
				// Null when opening failed and the connection observer answered PASS.
				if (outputStream == null) 
				{
					throw new DAException("The file with the name: " + m_jobs.get(i).getFile().getName() + " could not be opened.");
				}
				try 
				{
					// The chunk size matches the device segment size; shorter reads are collected
					// by the output stream until a segment is full.
					byte[] buffer = new byte[file.getDelegate().getFileHelper().getSegmentSize()];

					int length;
					while ((length = m_jobs.get(i).getInputStream().read(buffer)) != -1) 
					{
						outputStream.write(buffer, 0, length);
					}
				}
				finally 
				{
					// Also after a failed transfer, so the file's stream slot is free again. The
					// failure still reaches the catch blocks below.
					outputStream.close();
				}
				((DAWriteFileJob) m_jobs.get(i)).setResult(new DAJobResult(null));
			}
			catch (DAException e) 
			{
				LOG.severe(e.getMessage());
				((DAWriteFileJob) m_jobs.get(i)).setResult(new DAJobResult(e));
				// Stops at the first failed job: the jobs after it are not attempted, and no
				// progress is reported for the failed one.
				return;
			}
			catch (IOException e) 
			{
				LOG.severe(e.getMessage());
				((DAWriteFileJob) m_jobs.get(i)).setResult(new DAJobResult(e));
				return;
			}
			// Example: with three jobs, success on the first two reports (1, 3) and then (2, 3).
			m_progressListener.progress(i+ 1, m_jobs.size());
		}
	}
}
