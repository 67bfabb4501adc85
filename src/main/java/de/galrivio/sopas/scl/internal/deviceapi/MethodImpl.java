package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.communication.sync.transaction.ITransaction;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.RegularResult;
import de.galrivio.sopas.communication.sync.transaction.TransactionResult;
import de.galrivio.sopas.device.api.DAAccessException;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAMethodState;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.apiimpl.DAMethod;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.List;

class MethodImpl extends DAMethod
{
    // Constants
    private static final int DEFAULT_EXECUTION_TIMEOUT = 5000;
    /**
     * The response timeout default applies only to asynchronous methods. Synchronous ones reuse
     * the execution timeout.
     */
    private static final int DEFAULT_RESPONSE_TIMEOUT = 2000;
    /**
     * This is a struct with no members, used for arguments and results of methods that declare
     * none.
     */
    private static final IStructType EMPTY_TYPE = new StructType.Builder().build();

    private final IMethodInType m_methodType;
    private final IDADevice m_device;
    private final IDeviceContext m_context;
    /**
     * The field is volatile so getMethodState on other threads sees the latest value set during
     * invoke.
     */
    private volatile DAMethodState m_methodState;

    /**
     * Constructor of the Method class, used to create the objects.
     * 
     * @param methodType
     *            Method type from the type system
     * @param device
     *            Parent device object
     * @param context
     *            Context object reference
     */
    MethodImpl(final IMethodInType methodType, final IDADevice device, final IDeviceContext context)
    {
        m_methodType = methodType;
        m_device = device;
        m_context = context;
        m_methodState = DAMethodState.NOT_RUNNING;
    }

    /**
     * {@inheritDoc}
     * 
     * Checks the connection and the user level, serializes the arguments, determines the timeouts and executes the
     * invoke method transaction of the transaction pool. The returned data is deserialized into the result node.
     * If the transaction does not deliver a valid result, an exception is thrown, except for device reset methods,
     * for which a default result is returned.
     **/
    @Override
    public IDANode invoke(final IDANode args) throws DAException
    {
        // The state has to get back to the previous one
        setMethodState(DAMethodState.RUNNING);

        // The finally block resets the state to NOT_RUNNING on every exit path, including
        // exceptions and the device-reset early return.
        try
        {
            final ITransactionPool l_transactionPool = m_context.getTransactionPool();

            if (l_transactionPool == null)
            {
                throw new DAConnectionException("Disconnected."); //$NON-NLS-1$
            }

            // Check if the DeviceUserLevel is >= from the method invocation access level
            if (!hasInvocationPermissions())
            {
                throw new DAAccessException();
            }

            // convert the arguments node into byte format
            final ByteBuffer l_argBytes = new ByteBuffer();
            // Without a declared parameter an empty buffer is sent and args is not serialized.
            if (m_methodType.hasParameter())
            {
                try
                {
                    m_context.getSerializer().serialize(args, l_argBytes, m_methodType.getParameter().getStruct());
                }
                catch (final SerializerException e)
                {
                    throw new DAInvalidTypeException(e);
                }
            }

            // determine the execution timeout
            int l_executionTimeout = DEFAULT_EXECUTION_TIMEOUT;
            if (m_methodType.hasExecutionTimeout())
            {
                // Description and provider can only raise the timeout. A described value of 3000
                // gives 5000; a value of 8000 gives 8000.
                l_executionTimeout = Math.max(l_executionTimeout, m_methodType.getExecutionTimeout());
            }
            if (m_context.getTimeoutProvider() != null)
            {
                // The provider receives a read-only view of the arguments and the timeout computed
                // so far.
                final int l_providedExecutionTimeout = m_context.getTimeoutProvider().
                        getMethodExecutionTimeout(m_device, getName(), m_context.getNodeFactory().unmodifiableNode(args),
                                l_executionTimeout);
                l_executionTimeout = Math.max(l_executionTimeout, l_providedExecutionTimeout);
            }

            // determine response timeout
            int l_responseTimeout;
            if (m_methodType.isAsynchronous())
            {
                if (m_context.getTimeoutProvider() != null)
                {
                    l_responseTimeout = m_context.getTimeoutProvider().
                            getMethodResponseTimeout(m_device, getName(), m_context.getNodeFactory().unmodifiableNode(args),
                                    DEFAULT_RESPONSE_TIMEOUT);
                }
                else
                {
                    l_responseTimeout = DEFAULT_RESPONSE_TIMEOUT;
                }
            }
            else
            {
                // For synchronous methods the response is awaited as long as the execution
                // timeout.
                l_responseTimeout = l_executionTimeout;
            }

            // And get the transaction from the pool
            final ITransaction l_transaction = l_transactionPool.getInvokeMethodTransaction(getMethodIdentifier(),
                    l_argBytes, l_responseTimeout, l_executionTimeout,
                    Util.needsLogin(m_device, getUserLevel(), this), false);
            final List<? extends TransactionResult> l_results = l_transaction.execute();

            // We are only interested in a single result coming
            if (!Util.isValid(l_results, 1))
            {
                // for devices that support DEVICE_RESET method we continue despite of the connection lost while resetting
                if (m_methodType.getMethodType() == IMethodInType.MethodType.DEVICE_RESET)
                {
                    // A reset may drop the connection before a reply arrives, so the method's
                    // default result is returned instead of an error.
                    return createResult();
                }

                throw Util.buildException(l_results);
            }

            // convert the returned bytes into the return value node
            final ByteBuffer l_resultBytes = new ByteBuffer();
            try
            {
                // The cast assumes a result accepted as valid above is a RegularResult.
                if (m_methodType.hasReturnValue())
                {
                    ((RegularResult) l_results.get(0)).getDataInto(l_resultBytes);
                    return m_context.getNodeFactory().createNode(m_methodType.getReturnValue().getStruct(),
                            l_resultBytes, m_context.getSerializer());
                }
                else
                {
                    // Methods without a return value still yield a node, built from the empty
                    // struct type.
                    return m_context.getNodeFactory().createNode(EMPTY_TYPE, l_resultBytes, m_context.getSerializer());
                }
            }
            catch (final SerializerException e)
            {
                throw new DAInvalidTypeException(e);
            }
        }
        finally
        {
            setMethodState(DAMethodState.NOT_RUNNING);
        }
    }

    @Override
    public String getName()
    {
        return m_methodType.getName();
    }

    int getIndex()
    {
        return m_methodType.getMethodIndex();
    }

    @Override
    public DAUserLevel getUserLevel()
    {
        // This is the same access reference that hasInvocationPermissions checks against.
        return DAUserLevel.fromInteger(m_methodType.getInvocationAccessRef()); //In Method type in IMethodIn method getInvocationAccessRef()
    }

    /**
     * Creates the item identifier from the communication name, or the name if there is none, and the index.
     * 
     * @param index
     *            Item index
     * @return Item identifier dependent on the item's index
     */
    final ItemIdentifier getIdentifier(final int index)
    {
        String name = m_methodType.getCommunicationName();
        if (name == null)
        {
            name = m_methodType.getName();
        }
        // The identifier uses name plus index, name only when the index is -1, or index only when
        // there is no name.
        return name != null ? index == -1 ? ItemIdentifier.createInstance(name) : ItemIdentifier
                .createInstance(index, name) : ItemIdentifier.createInstance(index);
    }

    @Override
    public IDANode createArgs()
    {
        try
        {
            return m_methodType.hasParameter()
                    ? m_context.getNodeFactory().createNode(m_methodType.getParameter().getStruct(), m_methodType.getParameter().getDefaultValue())
                    : m_context.getNodeFactory().createNode(EMPTY_TYPE);
        }
        catch (final DAException e)
        {
            // Creation failures are rethrown unchecked, because createArgs declares no checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IDANode createResult()
    {
        try
        {
            return m_methodType.hasReturnValue()
                    ? m_context.getNodeFactory().createNode(m_methodType.getReturnValue().getStruct(),
                            m_methodType.getReturnValue().getDefaultValue()
                    ) : m_context.getNodeFactory().createNode(EMPTY_TYPE);
        }
        catch (final DAException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DAMethodState getMethodState()
    {
        return m_methodState;
    }

    private void setMethodState(final DAMethodState methodState)
    {
        // Setting the same state again is a no-op, so listeners see only real transitions.
        if (m_methodState.equals(methodState))
            return;

        // Then the event fires only when there is a changed event.
        m_methodState = methodState;
        fireStateChanged(m_methodState);
    }

    @Override
    public void interrupt() throws DAException
    {
        throw new RuntimeException("Not implemented yet"); //$NON-NLS-1$
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    /**
     * Returns the method identifier for {@link MethodImpl#m_methodType method type}.
     * 
     * @return method identifier.
     */
    private ItemIdentifier getMethodIdentifier()
    {
        return getIdentifier(m_methodType.getMethodIndex());
    }

    /**
     * Provides the current device user level as well as the invocation access reference of the method type.
     * 
     * @return true, if the current user level of the device is sufficient to invoke the method.
     */
    private boolean hasInvocationPermissions()
    {
        // Get the User Level of device
        final DAUserLevel l_currentDeviceUserLevel = m_device.getUserLevel();

        // Get the method's invocation access level reference
        final DAUserLevel l_invocationAccessRef = DAUserLevel.fromInteger(m_methodType.getInvocationAccessRef());

        // Performs the check
        return l_currentDeviceUserLevel.compareTo(l_invocationAccessRef) >= 0;
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
