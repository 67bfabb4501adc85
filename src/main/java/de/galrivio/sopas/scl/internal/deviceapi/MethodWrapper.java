package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAMethodListener;
import de.galrivio.sopas.device.api.DAMethodState;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.IDeviceContext;

import java.util.List;

final class MethodWrapper implements IDAMethod
{
    private final IDAMethod m_delegate;
    private final List<Integer> m_hubAddress;
    private final IDeviceContext m_context;

    public MethodWrapper(final IDAMethod delegate, final List<Integer> hubAddress, final IDeviceContext context)
    {
        m_delegate = delegate;
        m_hubAddress = hubAddress;
        m_context = context;
    }

    /**
     * Invokes the delegate method and reports the outcome to the {@link ConnectionObserver}, if one is provided. The
     * observer decides whether the result is returned, the exception is thrown or the invocation is repeated.
     * 
     * @param parameter
     *            The method arguments, passed unchanged to the delegate.
     * @throws DAException
     *             If the device is offline or the invocation failed and either no observer is provided or the observer
     *             requests the exception to be thrown.
     * @return The return value of the delegate method.
     */
    @Override
    public IDANode invoke(final IDANode parameter) throws DAException
    {
        // The loop repeats only when the observer answers with an instruction other than PASS or
        // THROW.
        while (true) // normally only one iteration necessary
        {
            DAException l_ex = null;
            IDANode l_result = null;
            try
            {
                // The online state is checked again on every repetition. An offline failure is
                // reported to the observer like any other DAException.
                if (!m_context.getOnlineState())
                {
                    throw new DAException("The device " + m_context.getDeviceInfo() + " has the online state " + m_context.getOnlineState()
                            + ". Invoking a method is not permitted.");
                }

                l_result = m_delegate.invoke(parameter);
            }
            catch (final DAException e)
            {
                l_ex = e;
            }

            // The observer is read on every pass, so the one present at that moment decides.
            final ConnectionObserver l_observer = m_context.getConnectionObserver();
            if (l_observer == null)
            {
                if (l_ex != null)
                {
                    throw l_ex;
                }
                else
                {
                    return l_result;
                }
            }

            final ConnectionObserver.Instruction l_instruction = l_observer
                    .reportInvokeMethod(m_hubAddress, this, parameter, l_result, l_ex);
            switch (l_instruction)
            {
            case PASS:
                return l_result;
            case THROW:
                if (l_ex != null)
                {
                    throw l_ex;
                }
                return l_result;
            default:
                break;
            }
        }
    }

    @Override
    public IDANode createArgs()
    {
        return m_delegate.createArgs();
    }

    @Override
    public IDANode createResult()
    {
        return m_delegate.createResult();
    }

    @Override
    public void addMethodListener(final DAMethodListener listener)
    {
        m_delegate.addMethodListener(listener);
    }

    @Override
    public void removeMethodListener(final DAMethodListener listener)
    {
        m_delegate.removeMethodListener(listener);
    }

    @Override
    public DAMethodState getMethodState()
    {
        return m_delegate.getMethodState();
    }

    @Override
    public String getName()
    {
        return m_delegate.getName();
    }

    int getIndex()
    {
        // This cast holds because ItemFactory always builds the wrapper around a MethodImpl.
        return ((MethodImpl) m_delegate).getIndex();
    }

    @Override
    public DAUserLevel getUserLevel()
    {
        return m_delegate.getUserLevel();
    }

    @Override
    public void interrupt() throws DAException
    {
        m_delegate.interrupt();
    }

    @Override
    public boolean isAvailable()
    {
        return m_delegate.isAvailable();
    }
}
