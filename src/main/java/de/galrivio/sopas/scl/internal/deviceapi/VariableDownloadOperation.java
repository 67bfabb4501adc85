/*
 * Writes a batch of variable values to a device in one write-variables transaction and records a
 * result on each job. doDownload looks up each job's variable on the device by name and takes the
 * identifier and type element from the underlying VariableImpl. It serializes the job's value into
 * a buffer taken from a recycle bin, then runs the transaction while this object listens for
 * progress. Progress steps are forwarded to the progress listener, with the job count as the
 * total. getDevice returns null until doDownload has run with at least one job.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.communication.sync.transaction.TransactionListener;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAWriteVariableJob;
import de.galrivio.sopas.device.apiimpl.DAWriteVariableJob;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

final class VariableDownloadOperation extends TransactionListener {

	private static final Logger LOG = Logger.getLogger(VariableDownloadOperation.class.getName());
	private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
	
	private int m_timeout;
	private AbstractDeviceImpl m_device;
	private final List<IDAWriteVariableJob> m_jobs;
	private final DAProgressListener m_progressListener;	
	
	VariableDownloadOperation(List<IDAWriteVariableJob> jobs, int timeout, DAProgressListener progressListener) {
		m_jobs = jobs;
		m_progressListener = progressListener;
		// The timeout must be positive; it is passed unchanged to the write transaction.
		Assert.evalAssertion(timeout > 0);
		m_timeout = timeout;
	}
	
	void doDownload(ITransactionSequence transactionSequence, AbstractDeviceImpl device) throws SerializerException, DAException {
		// An empty job list returns before m_device is set and before any transaction runs.
		if (m_jobs.size() == 0) {
			return;
		}
		m_device = device;
		ItemIdentifier[] l_itemIdentifier = new ItemIdentifier[m_jobs.size()];
		ByteBuffer[] l_data = new ByteBuffer[m_jobs.size()];
		for (int i = 0; i < m_jobs.size(); i++) {
			IDAWriteVariableJob l_variableJob = m_jobs.get(i); 
			// The casts require the device to return a VariableWrapper whose delegate is a
			// VariableImpl; anything else fails with a ClassCastException.
			VariableWrapper l_variable = (VariableWrapper)device.getVariable(l_variableJob.getVariable().getName());
			VariableImpl l_delegate = (VariableImpl)l_variable.getDelegate();
			l_itemIdentifier[i] = l_delegate.getVariableIdentifier();
			ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
			IDANode l_srcNode = l_variableJob.getValue();
			ITypeElement l_typeElement = l_delegate.getTypeElement();
			try {
				// A serialization failure aborts the whole download before anything is sent to the
				// device, so no job gets a result.
				device.getContext().getSerializer().serialize(l_srcNode, l_buffer, l_typeElement);
			} catch (SerializerException e) {
				LOG.log(Level.SEVERE, "Could not serialize data for variable " + l_itemIdentifier[i]);
				throw e;
			}
			l_data[i] = l_buffer;
		}
		// The listener is attached only while this write runs, and the finally block detaches it
		// even if the call throws.
		transactionSequence.addTransactionListener(this);
		List<? extends TransactionResult> l_transactionResults;
		try {
			l_transactionResults = transactionSequence.executeWriteVariablesTransaction(l_itemIdentifier, l_data, m_timeout);
		} finally {
			transactionSequence.removeTransactionListener(this);
		}
		Map<IDAWriteVariableJob, Exception> l_variablesToExceptions = new HashMap<IDAWriteVariableJob, Exception>();
		// Results are matched to jobs by position, so result i belongs to m_jobs.get(i) and each
		// job must be a DAWriteVariableJob. The loop runs from the last index to the first.
		for (int i = l_transactionResults.size() - 1; i >= 0; i--) {
			TransactionResult l_result = l_transactionResults.get(i);
			DAWriteVariableJob l_writeVariableJob = (DAWriteVariableJob)m_jobs.get(i);
			int l_resultType = l_result.getType();
			switch (l_resultType) {
				case TransactionResult.TYPE_REGULAR : // regular result
					// A DAJobResult with a null cause marks the job as successful.
					l_writeVariableJob.setResult(new DAJobResult(null));
					l_variablesToExceptions.put(l_writeVariableJob, null);
					break;
				case TransactionResult.TYPE_ERROR : // error result
					ErrorResult l_errorResult = (ErrorResult)l_result;
					System.err.println("Error while downloading variables: " + l_errorResult);
					l_writeVariableJob.setResult(new DAJobResult(l_errorResult.getCause()));
					l_variablesToExceptions.put(l_writeVariableJob, l_errorResult.getCause());		
					break;
				// An unknown result type throws at once, so jobs at lower indices, which the
				// backward loop has not reached yet, keep no result.
				default :
					LOG.log(Level.SEVERE, "{0} is an unknown TransactionResult type!", new Object[] { Integer.valueOf(l_resultType) });
					throw new IllegalStateException();
			}
		}
	}

	@Override
	public void progress(int steps) {
		m_progressListener.progress(steps, m_jobs.size());
	}

	public AbstractDeviceImpl getDevice() {
		return m_device;
	}
}
