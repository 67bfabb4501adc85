package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionListener;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAReadVariableJob;
import de.galrivio.sopas.device.apiimpl.DAReadVariableJob;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Reads a list of variables in one transaction and stores the results in the
 * read jobs.
 * </p>
 *
 */
final class VariableUploadOperation extends TransactionListener {

    /**
     * Logger instance.
     */
    private static final Logger LOG = Logger
            .getLogger(VariableUploadOperation.class.getName());

    /**
     * RecycleBin for re-using ByteBuffer's.
     */
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    /**
     * The device this operation belongs to.
     */
    private AbstractDeviceImpl m_device;

    /**
     * Node factory instance to produce the SERIALIZER nodes.
     */
    private final NodeFactory m_nodeFactory = new NodeFactory();

    /**
     * The jobs that define what has to be read.
     */
    private final List<IDAReadVariableJob> m_jobs;

    /**
     * The progress listener to notify about read updates
     */
    private final DAProgressListener m_progressListener;

    /**
     * The timeout to use for all jobs combined
     */
    private int m_timeout;

    /**
     * <p>
     * Constructor.
     * </p>
     *
     * @param pJobs
     *          List of jobs that specify the variables that have to be read.
     * @param pTimeout
     *          total timeout to use. Only positive values are accepted.
     * @param pProgressListener
     *          The listener to inform about the progress of this transmission
     */
    VariableUploadOperation(final List<IDAReadVariableJob> pJobs,
                            final int pTimeout,
                            final DAProgressListener pProgressListener) {
        // store the jobs that define what has to be read
        m_jobs = pJobs;
        m_progressListener = pProgressListener;
        // The timeout covers the whole transaction for all jobs together, not each job.
        Assert.evalAssertion(pTimeout > 0);
        m_timeout = pTimeout;
    }

    /**
     * <p>
     * Uploads the variables and executes the jobs accordingly (sets result,
     * value or exception).
     * </p>
     *
     * @param pTransactionSequence
     *          Used to actually transmit the read request
     * @param pDevice
     *          The device wrapper that this operation belongs to
     * @throws SerializerException
     *           if one of the variables could not be deserialized from the
     *           stream.
     * @throws DAException
     *           If a timeout or any other error occurred.
     */
    void doUpload(final ITransactionSequence pTransactionSequence,
                  final AbstractDeviceImpl pDevice) throws
                                                    SerializerException,
                                                    DAException {

        // do not do anything if there is no job
        if(m_jobs.size() == 0) {
            // With no jobs nothing is transmitted, no listener is registered and m_device stays
            // unset.
            return;
        }
        // Kept for getDevice, which returns null until an upload with at least one job has run.
        m_device = pDevice;
        // generate upload data
        ItemIdentifier[] l_itemIdentifiers =
                new ItemIdentifier[m_jobs.size()];
        // Identifiers are built in job order. The results are matched back to the jobs by this
        // same index.
        for(int i = 0; i < m_jobs.size(); i++) {
            // get the description from the wrapper and get the delegate's
            // implementation
            IDAReadVariableJob l_variableJob = m_jobs.get(i);
            // Each job's variable is looked up again by name on the device. It must be a
            // VariableWrapper whose delegate is a VariableImpl, otherwise the casts throw
            // ClassCastException.
            VariableWrapper l_variable =
                    (VariableWrapper) pDevice.getVariable(l_variableJob
                            .getVariable().getName());
            VariableImpl l_delegate = (VariableImpl) l_variable.getDelegate();
            l_itemIdentifiers[i] = l_delegate.getVariableIdentifier();
        } // for (i)

        // receive progress notifications during the transaction
        pTransactionSequence.addTransactionListener(this);

        // transmit
        List<? extends TransactionResult> l_transactionResults;
        try {
            l_transactionResults =
                    pTransactionSequence.executeReadVariablesTransaction(
                            l_itemIdentifiers, m_timeout);
        } finally {
            // The listener is registered only for the duration of the transaction, so progress
            // callbacks come from this read only.
            pTransactionSequence.removeTransactionListener(this);
        }

        // setup jobs
        Map<IDAReadVariableJob, Exception> l_variablesToExceptions =
                new HashMap<IDAReadVariableJob, Exception>();
        // Result i belongs to job i. The loop runs backwards, so when it is aborted the jobs with
        // lower indices are left without a result or value.
        for(int i = l_transactionResults.size() - 1; i >= 0; i--) {
            TransactionResult l_transactionResult = l_transactionResults.get(i);
            VariableWrapper l_variable =
                    (VariableWrapper) pDevice.getVariable(m_jobs.get(i)
                            .getVariable().getName());
            VariableImpl l_delegate = (VariableImpl) l_variable.getDelegate();
            DAReadVariableJob l_readVariableJob =
                    (DAReadVariableJob) m_jobs.get(i);
            // distinguish between different types
            int l_resultType = l_transactionResult.getType();
            // The casts below tie TYPE_REGULAR to RegularResult and TYPE_ERROR to ErrorResult.
            switch(l_resultType) {
            // success case
            case TransactionResult.TYPE_REGULAR:
                RegularResult l_regResult =
                        (RegularResult) l_transactionResult;
                // The raw data of this result is copied into a buffer taken from the shared
                // recycle bin before deserialization.
                ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
                l_regResult.getDataInto(l_buffer);
                // pass the data to the serializer
                try {
                    IDANode l_value;
                    // use the default value if the variable type has one
                    if(l_delegate.getVariableType().hasDefaultValue()) {
                        l_value =
                                m_nodeFactory.createNode(l_delegate
                                        .getTypeElement(), l_buffer, pDevice
                                        .getContext().getSerializer(),
                                        l_delegate.getVariableType()
                                                .getDefaultValue());
                    } else {
                        l_value =
                                m_nodeFactory.createNode(l_delegate
                                        .getTypeElement(), l_buffer, pDevice
                                        .getContext().getSerializer());
                    }

                    // A job result without an exception marks the job as successful. The value is
                    // set right after it.
                    l_readVariableJob.setResult(new DAJobResult(null));
                    l_readVariableJob.setValue(l_value);
                    // internal book keeping for notification
                    l_variablesToExceptions.put(l_readVariableJob, null);
                } catch(SerializerException e) {
                    LOG.log(Level.SEVERE, "Could not serialize data for "
                                          + "variable "
                                          + l_itemIdentifiers[i]);
                    // A deserialization failure aborts the whole upload, and the remaining jobs
                    // stay untouched.
                    throw e;
                }
                break;
            // error case
            case TransactionResult.TYPE_ERROR:
                ErrorResult l_errorResult = (ErrorResult) l_transactionResult;
                LOG.log(Level.FINE, "Error while uploading variables: "
                                    + l_errorResult);
                // Each failed job gets its own exception, built from just its own error result.
                DAException l_ex =
                        Util.buildException(Collections
                                .singletonList(l_errorResult));
                l_readVariableJob.setResult(new DAJobResult(l_ex));
                // internal book keeping for notification
                l_variablesToExceptions.put(l_readVariableJob, l_ex);

                break;
            default:
                LOG.log(Level.SEVERE, "{0} is an unknown TransactionResult "
                                      + "type!", new Object[] {l_resultType});
                // An unknown result type aborts the upload in the same way as a deserialization
                // failure.
                throw new IllegalStateException();
            }
        } // for (i)
    }

    @Override
    public void progress(final int pStepsFinished) {
        // Forwards transaction progress using the number of jobs as the total.
        m_progressListener.progress(pStepsFinished, m_jobs.size());
    }

    @SuppressWarnings("javadoc")
    public AbstractDeviceImpl getDevice() {
        return m_device;
    }

}
