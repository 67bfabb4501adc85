/*
 * Maintains a boolean condition by running a ConditionEvaluator over the current values of a set
 * of named device variables. There are two ways in. getState pulls a fresh result, and the inner
 * listener pushes one when a watched variable changes. Both pass through evaluate, which reads
 * from the device any related variable not supplied by the caller, and then through setState,
 * which fires a state-changed notification only when the TRUE/FALSE result differs from the stored
 * one. The lock manager's lock is held around each evaluation and each notification, and the
 * listener skips work while isLocked reports true.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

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

final class InMemoryConditionImpl extends DACondition implements ISCLCondition
{
  private static final Logger LOG = Logger.getLogger(InMemoryConditionImpl.class.getName());
  
  private final VariableListener m_variableListener = new VariableListener();
  private final String m_name;
  private final IDADevice m_device;
  /**
   * Names that evaluate reads from the device whenever the caller's map does not already hold
   * them.
   */
  private final Collection<String> m_relatedVariables;
  private final ConditionEvaluator m_evaluator;
  private final IConditionLockManager m_lockManager;
  
  /**
   * Starts as UNDEFINED, which setState never produces, so the first evaluation fires a state
   * change whether it yields true or false.
   */
  private State m_state;

  InMemoryConditionImpl(String name, IDADevice device, Collection<String> relatedVariables, ConditionEvaluator evaluator, IConditionLockManager lockManager)
  {
    m_name = name;
    m_device = device;
    m_relatedVariables = relatedVariables;
    m_evaluator = evaluator;
    m_lockManager = lockManager;
    m_state = State.UNDEFINED;
  }
  
  @Override
  public boolean getState()
  {
    // The empty map makes evaluate read every related variable from the device, and storing the
    // result through setState lets a change found by polling reach listeners too.
    setState(evaluate(Collections.<String, IDANode>emptyMap()));
    return (m_state == State.TRUE);
  }

  @Override
  public String getName()
  {
    return m_name;
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  public void hasListenerChanged(boolean hasListener)
  {
  }

  @Override
  public String toString()
  {
    return getName() + ": " + m_state;
  }

  /**
   * Once added to a variable, this listener re-evaluates the condition with that variable's new
   * value.
   */
  public DAVariableListener getVariableListener()
  {
    return m_variableListener;
  }

  @Override
  public boolean evaluate(final Map<String, IDANode> values)
  {
    Object l_lock = m_lockManager.obtainLock();
    try
    {
      // Works on a copy so the caller's map is untouched, and values the caller supplied win over
      // device reads; for example, the listener passes the changed variable and only the others
      // are read.
      final HashMap<String, IDANode> l_allValues = new HashMap<String, IDANode>(values);
      for (final String l_varName : m_relatedVariables)
      {
        if (!l_allValues.containsKey(l_varName))
        {
          IDANode l_value = m_device.getVariable(l_varName).read();
          l_allValues.put(l_varName, l_value);
        }
      }
      return m_evaluator.evaluate(l_allValues);
    }
    catch (DAException e)
    {
      // A failed read is logged and treated as false, and that false is then stored by setState
      // like any real result.
      LOG.log(Level.WARNING, "Error during evaluation: " + e);
      return false;
    }
    finally
    {
      // Released in finally so that the exception path also frees the lock.
      m_lockManager.releaseLock(l_lock);
    }
  }

  private void setState(final boolean newState)
  {
    final State l_newState;
    if (newState)
    {
      l_newState = State.TRUE;
    }
    else
    {
      l_newState = State.FALSE;
    }
    // Only a transition notifies listeners, so repeated equal results are silent.
    if (l_newState != m_state)
    {
      m_state = l_newState;
      Object l_lock = m_lockManager.obtainLock();
      try
      {
        fireStateChanged(newState);
      }
      finally
      {
        m_lockManager.releaseLock(l_lock);
      }
    }
  }

  private static enum State {
    FALSE, TRUE, UNDEFINED;
  }

  private final class VariableListener extends DAVariableListener
  {
    @Override
    public void valueChanged(final IDAVariable variable, IDANode value)
    {
      // Changes arriving while a lock is reported are dropped, not queued, so the stored state may
      // lag until the next getState or change.
      if (!m_lockManager.isLocked())
      {
        setState(evaluate(Collections.singletonMap(variable.getName(), value)));
      }
    }
  }
}
