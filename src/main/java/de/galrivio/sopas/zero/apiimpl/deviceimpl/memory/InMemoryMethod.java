/*
 * Acts as a method that does no work: invoke ignores its arguments and returns a freshly built
 * default result. Argument and result nodes are created from the method type's parameter and
 * return-value structs with their default values, or are null where the type has none. Listener
 * registration is ignored, and getMethodState and interrupt throw RuntimeException.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAMethodListener;
import de.galrivio.sopas.device.api.DAMethodState;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.typesystem.definition.IMethodInType;

public class InMemoryMethod implements IDAMethod
{
  private final IMethodInType m_methodType;
  private final INodeFactory  m_nodeFactory;

  public InMemoryMethod(final IMethodInType methodType, INodeFactory nodeFactory)
  {
    m_methodType = methodType;
    m_nodeFactory = nodeFactory;
  }

  @Override
  public String getName()
  {
    return m_methodType.getName();
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  public DAUserLevel getUserLevel()
  {
    return DAUserLevel.RUN;
  }

  @Override
  public IDANode createArgs()
  {
    try
    {
      // Null when the method type has no parameter, so callers must handle a method with no
      // argument node.
      return m_methodType.hasParameter() ? m_nodeFactory.createNode(m_methodType.getParameter().getStruct(),
              m_methodType.getParameter().getDefaultValue()) : null;
    }
    catch (final DAException ex)
    {
      // Wrapped in an unchecked exception because createArgs declares no checked exceptions.
      throw new IllegalStateException("Can't create args for method " + getName(), ex);
    }
  }

  @Override
  public IDANode createResult()
  {
    try
    {
      // Built the same way as the arguments, and null when the type declares no return value.
      return m_methodType.hasReturnValue() ? m_nodeFactory.createNode(m_methodType.getReturnValue().getStruct(),
              m_methodType.getReturnValue().getDefaultValue()) : null;
    }
    catch (final DAException ex)
    {
      throw new IllegalStateException("Can't create result for method " + getName(), ex);
    }
  }

  @Override
  public DAMethodState getMethodState()
  {
    throw new RuntimeException("Not implemented yet");
  }

  @Override
  public IDANode invoke(final IDANode args) throws DAException
  {
    // Each call builds a new node, so a result handed out earlier is not changed by later
    // invocations.
    return createResult();
  }

  @Override
  public void interrupt() throws DAException
  {
    throw new RuntimeException("Not implemented yet");
  }

  @Override
  public void addMethodListener(final DAMethodListener listener)
  {
  }

  @Override
  public void removeMethodListener(final DAMethodListener listener)
  {
  }
}
