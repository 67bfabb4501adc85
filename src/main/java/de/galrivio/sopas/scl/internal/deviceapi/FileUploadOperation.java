/*
 * Reads a list of device files into the output streams of their jobs, one after another, within
 * one transaction sequence owned by the caller. For each job the device file is looked up by name
 * and an input stream is opened on it. The file is copied in segment-sized chunks into the job's
 * output stream, and the job then gets a success or failure result. The first failure stops the
 * run and leaves later jobs without a result from here. Progress is reported after each successful
 * job.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.IDAReadFileJob;
import de.galrivio.sopas.device.apiimpl.DAReadFileJob;
import de.galrivio.sopas.serializer.nodes.SerializerException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Logger;

final class FileUploadOperation 
{
	private static final Logger LOG = Logger.getLogger(FileUploadOperation.class.getName());

	private final List<IDAReadFileJob> m_jobs;
	private final DAProgressListener m_progressListener;
	
	FileUploadOperation(final List<IDAReadFileJob> fileJobs, final DAProgressListener progressListener) 
	{
		m_jobs = fileJobs;
		m_progressListener = progressListener;
	}

	public void doUpload(ITransactionSequence transactionSequence, AbstractDeviceImpl device) throws SerializerException 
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
				// The job's output stream is written to but never closed in this method.
				OutputStream jobOutputStream = m_jobs.get(i).getOutputStream();
				InputStream fileInputStream = file.createInputStream(transactionSequence);
				// Null when opening failed and the connection observer answered PASS.
				if (fileInputStream == null) 
				{
					throw new DAException("The file with the name: " + m_jobs.get(i).getFile().getName() + " could not be opened.");
				}
				try 
				{
					// The buffer length follows the device segment size; a read may return fewer
					// bytes, and only length bytes are copied.
					byte[] buffer = new byte[file.getDelegate().getFileHelper().getSegmentSize()];

					int length;
					while ((length = fileInputStream.read(buffer)) != -1) 
					{
						jobOutputStream.write(buffer, 0, length);
					}
				}
				finally 
				{
					// Frees the file's stream slot, also after a failed transfer. The caller's
					// sequence stays open.
					fileInputStream.close();
				}
				((DAReadFileJob) m_jobs.get(i)).setResult(new DAJobResult(null));
			}
			catch (DAException e) 
			{
				LOG.severe(e.getMessage());
				((DAReadFileJob) m_jobs.get(i)).setResult(new DAJobResult(e));
				// Ends the run at the first failure; the job's stream keeps whatever was copied
				// before the error.
				return;
			}
			catch (IOException e) 
			{
				LOG.severe(e.getMessage());
				((DAReadFileJob) m_jobs.get(i)).setResult(new DAJobResult(e));
				return;
			}
			// Reports the completed count against the total, for example (1, 4) after the first of
			// four jobs.
			m_progressListener.progress(i+ 1, m_jobs.size());
		}
	}
}
