/*
 * Acts as an event that reports itself always available and ignores listener registration, so no
 * listener is ever called. It can also build a default parameter value from the event type
 * description.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.DAEventListener;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.typesystem.definition.IEventOutType;

public class InMemoryEvent implements IDAEvent
{
  private final IEventOutType m_eventType;
  private final INodeFactory  m_nodeFactory;

  public InMemoryEvent(IEventOutType eventType, INodeFactory nodeFactory)
  {
    m_eventType = eventType;
    m_nodeFactory = nodeFactory;
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  public String getName()
  {
    return m_eventType.getName();
  }

  @Override
  public void addEventListener(final DAEventListener listener)
  {
  }

  @Override
  public void removeEventListener(final DAEventListener listener)
  {
  }

  @Override
  public IDANode createValue()
  {
    try
    {
      // Without a parameter the value is null; otherwise it is a node of the parameter's struct
      // filled with the parameter's default value.
      return m_eventType.hasParameter() ? m_nodeFactory.createNode(m_eventType.getParameter().getStruct(),
              m_eventType.getParameter().getDefaultValue()) : null;
    }
    catch (final DAException ex)
    {
      // The checked DAException is wrapped in an unchecked one because createValue declares no
      // checked exceptions.
      throw new IllegalStateException("Can't create default value for event " + getName(), ex);
    }
  }
}
