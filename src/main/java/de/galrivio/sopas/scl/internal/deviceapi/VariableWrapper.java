/*
 * Wraps an IDAVariable so that reads and writes go through the device context's online check and
 * are reported to its ConnectionObserver. Reads are handed to VariableReader with the SINGLE
 * strategy, while write runs the same loop inline: attempt, report, then act on the observer's
 * instruction. The wrapper itself, not the delegate, is what the observer sees as the variable.
 * All other interface methods forward directly to the delegate. getDelegate exposes the wrapped
 * variable, which VariableUploadOperation casts to VariableImpl to obtain its item identifier.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.DAVariableListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;

/**
 * <p>
 * This class is a simple wrapper for IDAVariables. Reads and writes are
 * checked against the online state and reported to the connection observer.
 * </p>
 *
 */
final class VariableWrapper implements IDAVariable {

    /**
     * The variable that actually talks to the device; every call, checked or not, ends up here.
     */
    private final IDAVariable m_delegate;
    /**
     * Consulted anew on every loop pass for online state, device info, observer and hub address,
     * so a change between retries affects the next attempt.
     */
    private final IDeviceContext m_context;

    /**
     * <p>
     * Constructor.
     * </p>
     *
     * @param pDelegate
     *          Variable all calls are passed to.
     * @param pContext
     *          Device context where the online state and observer are known
     */
    VariableWrapper(final IDAVariable pDelegate, final IDeviceContext pContext) {
        m_delegate = pDelegate;
        m_context = pContext;
    }

    @Override
    public IDANode read() throws DAException{
        // VariableReader has no fields, so a fresh instance per call carries no state between
        // reads; passing this makes the observer receive the wrapper as the facade.
        return new VariableReader().readVariable(m_context, this, m_delegate,
                VariableReader.Strategy.SINGLE);
    }

    @Override
    public byte[] readAsBytes() throws DAException{
        return new VariableReader().readVariableAsBytes(m_context, this,
                m_delegate, VariableReader.Strategy.SINGLE);
    }

    @Override
    public void write(final IDANode pValue) throws DAException{
        // Repeats until there is no observer or it answers PASS or THROW; every other instruction
        // rewrites the same pValue, and this loop sets no bound on repetitions.
        while(true) {
            DAException l_ex = null;
            try {
                // When offline, no write is attempted; the DAException thrown below is caught by
                // the same catch, so it is reported exactly like a failure from the delegate.
                if(m_context.getOnlineState()) {
                m_delegate.write(pValue);
                } else {
                    // we're not online! -> exception
                    throw new DAException("The device " + 
                        m_context.getDeviceInfo() + " has the online state " +
                        m_context.getOnlineState());
                }
            } catch(DAException e) {
                l_ex = e;
            }
            // With no observer, the outcome is final: a caught exception is rethrown, otherwise
            // the method returns without reporting anything.
            ConnectionObserver l_observer = m_context.getConnectionObserver();
            if(l_observer == null) {
                // reporting was not requested
                if(l_ex != null) {
                    throw l_ex;
                } else {
                    return;
                } // if
            } // if
            // The hub address is converted to a list by Util.fromHubAddress, and the observer gets
            // the written value together with the exception, which is null on success.
            ConnectionObserver.Instruction l_instruction =
                    l_observer.reportWriteVariable(Util
                            .fromHubAddress(m_context.getHubAddress()), this,
                            pValue, l_ex);
            // evaluate instruction
            switch(l_instruction) {
            // PASS returns normally even when l_ex is set, so an observer can turn a failed or
            // offline write into a silent success.
            case PASS:
                return;
            case THROW:
                // THROW after a successful write returns normally, as there is nothing to throw.
                if(l_ex != null) {
                    throw l_ex;
                } // if
                return;
            // Falling out of the switch starts the next pass of the loop, which checks the online
            // state again and writes again.
            default:
                // any other instruction: write again
            }
        }
    }

    // delegating implementation

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#createValue()
     */
    @Override
    public IDANode createValue() {
        // This and the following methods forward directly to the delegate, with no online check
        // and no observer reporting.
        return m_delegate.createValue();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#addRefreshInstruction(
     *          de.galrivio.sopas.device.api.DARefreshInstruction)
     */
    @Override
    public void addRefreshInstruction(final DARefreshInstruction pInstruction)
            throws DAInvalidTypeException {
        m_delegate.addRefreshInstruction(pInstruction);
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#addVariableListener(
     *          de.galrivio.sopas.device.api.DAVariableListener)
     */
    @Override
    public void addVariableListener(final DAVariableListener pListener) {
        m_delegate.addVariableListener(pListener);
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#getName()
     */
    @Override
    public String getName() {
        return m_delegate.getName();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#getUserLevel()
     */
    @Override
    public DAUserLevel getUserLevel() {
        return m_delegate.getUserLevel();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#getVisibilityUserLevel()
     */
    @Override
    public DAUserLevel getVisibilityUserLevel() {
        return m_delegate.getVisibilityUserLevel();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        return m_delegate.isAvailable();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isConsistent()
     */
    @Override
    public boolean isConsistent() {
        return m_delegate.isConsistent();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isModified()
     */
    @Override
    public boolean isModified() {
        return m_delegate.isModified();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isReplayActive()
     */
    @Override
    public boolean isReplayActive() {
        return m_delegate.isReplayActive();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isSynchron()
     */
    @Override
    public boolean isSynchron() {
        return m_delegate.isSynchron();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isWritable()
     */
    @Override
    public boolean isWritable() {
        return m_delegate.isWritable();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#isEventProvided()
     */
    @Override
    public boolean isEventProvided() {
        return m_delegate.isEventProvided();
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#removeRefreshInstruction(
     *          de.galrivio.sopas.device.api.DARefreshInstruction)
     */
    @Override
    public void removeRefreshInstruction(final DARefreshInstruction pInstruction)
            throws DAInvalidTypeException {
        m_delegate.removeRefreshInstruction(pInstruction);
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAVariable#removeVariableListener(
     *          de.galrivio.sopas.device.api.DAVariableListener)
     */
    @Override
    public void removeVariableListener(final DAVariableListener pListener) {
        m_delegate.removeVariableListener(pListener);
    }

    @SuppressWarnings("javadoc")
    IDAVariable getDelegate() {
        return m_delegate;
    }

}
