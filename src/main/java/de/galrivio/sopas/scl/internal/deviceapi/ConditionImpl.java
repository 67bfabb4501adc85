package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAVariableListener;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.DACondition;
import de.galrivio.sopas.scl.ConditionEvaluator;
import de.galrivio.sopas.scl.internal.conditions.IConditionLockManager;
import de.galrivio.sopas.scl.internal.conditions.ISCLCondition;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Condition implementation
 */
final class ConditionImpl extends DACondition implements ISCLCondition {

    /** Debug logger. */
    private static final Logger LOG = Logger.getLogger(ConditionImpl.class.getName());

    /** The variables listener. */
    private final VariableListener m_variableListener = new VariableListener();

    /** Condition name. */
    private final String m_name;

    /** The device. */
    private final IDADevice m_device;

    /** The related variables on which the condition is based. */
    private final Collection<String> m_relatedVariables;

    /** The evaluator used to evaluate if the condition is met. */
    private final ConditionEvaluator m_evaluator;

    /** Global condition lock manager. */
    private final IConditionLockManager m_lockManager;

    /** The condition state */
    private volatile State m_state;

    /**
     * Creates a condition in the undefined state.
     */
    ConditionImpl(final String name, final IDADevice device, final Collection<String> relatedVariables,
        final ConditionEvaluator evaluator, final IConditionLockManager lockManager) {
        m_name = name;
        m_device = device;
        m_relatedVariables = relatedVariables;
        m_evaluator = evaluator;
        m_lockManager = lockManager;
        // The state stays UNDEFINED until the first evaluation, and toString shows UNDEFINED until
        // then.
        m_state = State.UNDEFINED;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getState() {
        // Each call re-reads every related variable not supplied and may fire a state-change
        // event.
        setState(evaluate(Collections.<String,IDANode>emptyMap()));
        return m_state == State.TRUE;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() {
        return m_name;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void hasListenerChanged(final boolean hasListener) {
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return getName() + ": " + m_state;
    }

    /**
     * Returns the listener that re-evaluates the condition on variable changes.
     */
    public DAVariableListener getVariableListener() {
        return m_variableListener;
    }

    /**
     * Evaluates if the condition is met based on the given variable values.
     * @param values Variable values
     * @return Condition met or not.
     */
    public boolean evaluate(final Map<String, IDANode> values) {
        // The lock is held for all reads and the evaluation, and it is released in finally even on
        // failure.
        Object l_lock = m_lockManager.obtainLock();
        try {
            // The values passed in take precedence over device reads. Only related variables
            // missing from the map are read, and the caller's map is copied, not modified.
            HashMap<String, IDANode> l_allValues = new HashMap<String, IDANode>(values);
            for (String l_varName : m_relatedVariables) {
                if (!l_allValues.containsKey(l_varName)) {
                    IDAVariable l_variable = m_device.getVariable(l_varName);
                    IDANode l_value = l_variable.read();
                    l_allValues.put(l_varName, l_value);
                }
            }
            return m_evaluator.evaluate(l_allValues);
        }
        catch (DAException e) {
            LOG.log(Level.WARNING, "Error during evaluation: " + e);
            // A read or evaluation error counts as false, so the state can move to FALSE and fire
            // an event.
            return false;
        }
        finally {
            m_lockManager.releaseLock(l_lock);
        }
    }

    /**
     * Sets the new condition state.
     * @param newState New condition state
     */
    private synchronized void setState(final boolean newState) {
        State l_newState;
        if (newState) {
            l_newState = State.TRUE;
        }
        else {
            l_newState = State.FALSE;
        }
        // The state is set before the event fires, and the event fires only on a real change. The
        // first evaluation always fires, because UNDEFINED differs from both TRUE and FALSE.
        if (l_newState != m_state) {
            m_state = l_newState;
            Object l_lock = m_lockManager.obtainLock();
            try {
                fireStateChanged(newState);
            }
            finally {
                m_lockManager.releaseLock(l_lock);
            }
        }
    }

    /** Condition state */
    private static enum State {
        /** FALSE */
        FALSE,
        /** TRUE */
        TRUE,
        /** Initially no safe state could be computed */
        UNDEFINED
    }

    /**
     * The variable listener listening to variable changes.
     */
    private final class VariableListener extends DAVariableListener {

        /**
         * {@inheritDoc}
         */
        public void valueChanged(final IDAVariable variable, final IDANode value) {
            // While the lock manager reports locked, changes are skipped rather than queued. The
            // state can then lag until the next change or getState() call.
            if (!m_lockManager.isLocked()) {
                setState(evaluate(Collections.<String, IDANode>singletonMap(variable.getName(), value)));
            }
        }
    }

}
