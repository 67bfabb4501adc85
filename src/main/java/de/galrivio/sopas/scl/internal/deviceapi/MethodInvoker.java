package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ConnectException;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ErrorResult;
import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.recycling.RecycleBin;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides invocation of the corresponding methods via the given transaction sequence.
 */
final class MethodInvoker
{
    private static final Logger LOG = Logger.getLogger(MethodInvoker.class.getName());

    /**
     * The buffer pool is shared by all instances. The result buffer is returned to it in the
     * finally block below.
     */
    private static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    private final ISerializer m_serializer;
    private final ITransactionSequence m_transactionSequence;
    private final INodeFactory m_nodeFactory;

    /**
     * Constructor
     * 
     * @param serializer
     *            Serializer used to serialize input argument of the method and deserialize the return value.
     * @param transactionSequence
     *            Transaction sequence used to invoke the method.
     */
    MethodInvoker(
            final ISerializer serializer,
            final ITransactionSequence transactionSequence)
    {
        this(serializer, transactionSequence, new NodeFactory());
    }

    /**
     * Constructor
     * 
     * @param serializer
     *            Serializer used to serialize input argument of the method and deserialize the return value.
     * @param transactionSequence
     *            Transaction sequence used to invoke the method.
     * @param nodeFactory
     *            Factory for new node object created during method invocation.
     */
    MethodInvoker(
            final ISerializer serializer,
            final ITransactionSequence transactionSequence,
            final INodeFactory nodeFactory)
    {
        m_serializer = serializer;
        m_transactionSequence = transactionSequence;
        m_nodeFactory = nodeFactory;
    }

    /**
     * Invokes the method within transaction sequence using the provided parameters.
     * 
     * @param methodIdentifier
     *            Method identifier.
     * @param type
     *            Method descriptor.
     * @param args
     *            Method input parameters.
     * @param responseTimeout
     *            Method response timeout.
     * @param executionTimeout
     *            Method execution timeout.
     * @param enableErrorReport
     *            Passed on to the transaction sequence to enable error reporting.
     * @return Return node or {@code null} if the method invocation delivered an error result or an unexpected
     *         number of results.
     * @throws SerializerException
     *             When serialization process of method parameters failed.
     * @throws ConnectException
     *             When the transaction delivered no result.
     */
    IDANode invoke(final ItemIdentifier methodIdentifier, final IMethodInType type, final IDANode args,
            final int responseTimeout, final int executionTimeout, final boolean enableErrorReport)
            throws SerializerException,
            ConnectException
    {
        final ByteBuffer l_argBuffer = (ByteBuffer) RECYCLE_BIN.getObject();
        // Serialize the argument node into a byte buffer
        if (type.hasParameter())
        {
            final ITypeElement l_type = type.getParameter().getStruct();
            m_serializer.serialize(args, l_argBuffer, l_type);
        }

        // Send the invoke method command
        final List<? extends TransactionResult> l_results =
                m_transactionSequence.executeInvokeMethodTransaction(methodIdentifier, l_argBuffer, responseTimeout,
                        executionTimeout, enableErrorReport);

        // And get the result and interpret it
        final int l_resCount = l_results.size();
        switch (l_resCount)
        {
        case 0:
            // An empty result list is treated as an interrupted connection, not as a null return.
            throw new ConnectException("The transaction has been interrupted."); //$NON-NLS-1$

        case 1:
            final TransactionResult l_result = l_results.get(0);

            // Check if the index of the transaction records matches
            Assert.evalAssertion(methodIdentifier.matches(l_result.getItemIdentifier()),
                    "Method index of result is not equal to the index of the called method."); //$NON-NLS-1$
            // Interpret the received transactions
            final int l_resultType = l_result.getType();
            switch (l_resultType)
            {
            case TransactionResult.TYPE_REGULAR: // regular result
                final ByteBuffer l_buffer = (ByteBuffer) RECYCLE_BIN.getObject();
                try
                {
                    ((RegularResult) l_result).getDataInto(l_buffer);
                    // Without a declared return value a void node is returned, not null.
                    return type.hasReturnValue()
                            ? m_nodeFactory.createNode(type.getReturnValue().getStruct(), l_buffer, m_serializer,
                                    type.getReturnValue().getDefaultValue()) : m_nodeFactory.createVoidNode();
                }
                catch (final Exception e)
                {
                    // A deserialization failure is logged but not thrown, and control continues
                    // to the null return below.
                    LOG.log(Level.WARNING, "Error deserializing the method return value for " + methodIdentifier, e); //$NON-NLS-1$
                }
                finally
                {
                    RECYCLE_BIN.putObject(l_buffer);
                }
                break;

            case TransactionResult.TYPE_ERROR: // error result
                final ErrorResult l_errorResult = (ErrorResult) l_result;
                l_errorResult.getCause();
                // Error results end in the null return below.
                break;

            default:
                LOG.log(Level.SEVERE, "{0} is an unknown TransactionResult type!", new Object[] { Integer.valueOf(l_resultType) });
                // Result types other than 1 and 2 are logged as severe and abort with an unchecked
                // exception.
                throw new RuntimeException();
            }
            break;

        default:
            // More than one result is reported through Assert. If that returns, null is returned.
            Assert.evalAssertion(false, "Unexpected number of transaction results: " + l_resCount); //$NON-NLS-1$
            break;
        }

        // Null means an error result, a failed return-value deserialization, or an unexpected
        // result count.
        return null;
    }
}
