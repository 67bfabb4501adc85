/*
 * Keeps the latest argument node and result node for each method in two maps, each guarded by its
 * own monitor. Getters create a default node through the method's createArgs or createResult on
 * first access and store it. Setters store the value and notify listeners while still holding the
 * map's monitor.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.apiimpl.util.AbstracMethodRegister;

import java.util.HashMap;
import java.util.Map;

final class InMemoryMethodRegister extends AbstracMethodRegister
{
  private final Map<IDAMethod, IDANode> m_argumentRegister = new HashMap<IDAMethod, IDANode>();
  private final Map<IDAMethod, IDANode> m_resultRegister   = new HashMap<IDAMethod, IDANode>();

  @Override
  public void setArgumentRegister(final IDAMethod method, final IDANode value)
  {
    synchronized (m_argumentRegister)
    {
      m_argumentRegister.put(method, value);
      // Listeners run while the monitor is held, so other threads using the argument map wait
      // until the listeners return.
      fireArgumentRegisterChanged(method, value);
    }
  }

  @Override
  public IDANode getArgumentRegister(final IDAMethod method)
  {
    synchronized (m_argumentRegister)
    {
      IDANode l_value = m_argumentRegister.get(method);
      // If createArgs returns null, the stored null looks like a miss, so createArgs runs again on
      // every get.
      if (l_value == null)
      {
        l_value = method.createArgs();
        // A lazily created default is stored without notifying anyone; only setArgumentRegister
        // fires a change.
        m_argumentRegister.put(method, l_value);
      }
      return l_value;
    }
  }

  @Override
  public void setResultRegister(final IDAMethod method, final IDANode value)
  {
    synchronized (m_resultRegister)
    {
      m_resultRegister.put(method, value);
      // As with arguments, result listeners run inside the monitor.
      fireResultRegisterChanged(method, value);
    }
  }

  @Override
  public IDANode getResultRegister(final IDAMethod method)
  {
    synchronized (m_resultRegister)
    {
      IDANode l_value = m_resultRegister.get(method);
      if (l_value == null)
      {
        l_value = method.createResult();
        // Lazily created results are not announced to listeners either.
        m_resultRegister.put(method, l_value);
      }
      return l_value;
    }
  }
}
