/*
 * Keeps a variable in memory as a node plus its serialized byte image, and serializes the node
 * through the shared serializer on first read and on every write. The node is created from the
 * type's default value on first read; write replaces it, serializes it and then calls each
 * registered listener in registration order. Refresh instructions are ignored, and the status
 * methods return fixed values, so the variable always reports itself available, consistent,
 * synchronous, unmodified and writable.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DARefreshInstruction;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.DAVariableListener;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.ArrayList;
import java.util.List;

public class InMemoryVariable implements IDAVariable
{
  /**
   * Null until the first read or write; readAsBytes uses null to decide whether it must initialize
   * first.
   */
  private IDANode m_variableNode;
  final private INodeFactory m_nodeFactory;
  final private IVariableType m_variableType;
  final private ISerializer m_colaSerializer;
  final private ByteBuffer m_rawValue;
  final private List<DAVariableListener> m_variableListener;

  public InMemoryVariable(final IVariableType variableType, INodeFactory nodeFactory,
          ISerializer colaSerializer)
  {
    m_nodeFactory = nodeFactory;
    m_variableType = variableType;
    m_colaSerializer = colaSerializer;
    m_rawValue = new ByteBuffer();
    m_variableListener = new ArrayList<DAVariableListener>();
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  public String getName()
  {
    return m_variableType.getName();
  }

  @Override
  public void addRefreshInstruction(DARefreshInstruction refreshInstruction)
          throws DAInvalidTypeException
  {
  }

  @Override
  public void removeRefreshInstruction(DARefreshInstruction refreshInstruction)
          throws DAInvalidTypeException
  {
  }

  @Override
  public boolean isEventProvided()
  {
    // Only UNRELIABLE_EVENT counts as providing events; every other event type reports false.
    return m_variableType.getProvideEvent() == IVariableType.EventType.UNRELIABLE_EVENT;
  }

  @Override
  public boolean isConsistent()
  {
    return true;
  }

  @Override
  public boolean isSynchron()
  {
    return true;
  }

  @Override
  public boolean isModified()
  {
    return false;
  }

  @Override
  public boolean isReplayActive()
  {
    return false;
  }

  @Override
  public boolean isWritable()
  {
    return true;
  }

  @Override
  public DAUserLevel getUserLevel()
  {
    return DAUserLevel.RUN;
  }

  @Override
  public DAUserLevel getVisibilityUserLevel()
  {
    return DAUserLevel.RUN;
  }

  @Override
  public void addVariableListener(DAVariableListener listener)
  {
    m_variableListener.add(listener);
  }

  @Override
  public void removeVariableListener(DAVariableListener listener)
  {
    m_variableListener.remove(listener);
  }

  @Override
  public IDANode read() throws DAException
  {
    if (m_variableNode == null)
    {
      m_variableNode = createValue();
      try
      {
        // Serializing with the variable's type on first read gives readAsBytes an image of the
        // default value.
        m_colaSerializer.serialize(m_variableNode, m_rawValue, m_variableType.getType());
      }
      catch (SerializerException e)
      {
        throw new DAException(e);
      }
    }
    return m_variableNode;
  }

  @Override
  public byte[] readAsBytes() throws DAException
  {
    // Triggers the lazy creation so that the raw image exists before it is copied.
    if (m_variableNode == null)
    {
      read();
    }
    // Callers get a copy, so changing the returned array does not alter the stored image.
    byte[] l_result = new byte[m_rawValue.getSize()];
    m_rawValue.copyInto(l_result, 0, 0, l_result.length);
    return l_result;
  }

  @Override
  public void write(IDANode value) throws DAException
  {
    try
    {
      m_variableNode = value;
      m_colaSerializer.serialize(m_variableNode, m_rawValue, m_variableType.getType());
      // Listeners are reached only after serialization succeeds, and each receives this variable
      // and the new node.
      for (DAVariableListener l_variableListener : m_variableListener)
      {
        l_variableListener.valueChanged(this, m_variableNode);
      }
    }
    catch (SerializerException e)
    {
      throw new DAException(e);
    }
  }

  @Override
  public IDANode createValue()
  {
    try
    {
      // Uses the type's default value when there is one and otherwise builds a node from the type
      // alone.
      return m_variableType.hasDefaultValue() ? m_nodeFactory.createNode(m_variableType.getType(),
              m_variableType.getDefaultValue()) : m_nodeFactory.createNode(m_variableType.getType());
    }
    catch (final DAException ex)
    {
      // Wrapped in an unchecked exception because createValue declares no checked exceptions.
      throw new IllegalStateException("Can't create default value for variable " + getName(), ex);
    }
  }
}
