/*
 * Creates in-memory device items by name from a device description. Variables, files, events and
 * methods are looked up in the description and wrapped in the matching in-memory class, and a name
 * the description does not know yields null. A single node factory and a single serializer are
 * created per factory instance and shared by every item it creates. createCondition returns null
 * for every name, and createBlock and createBank throw UnsupportedOperationException.
 */
package de.galrivio.sopas.zero.apiimpl.deviceimpl.memory;

import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.IDABank;
import de.galrivio.sopas.device.apiimpl.IDABlock;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.io.IOException;

public class InMemoryItemFactory implements IDAItemFactory
{
  /**
   * This one node factory is handed to every variable, event and method this factory creates.
   */
  private final INodeFactory        m_nodeFactory = new NodeFactory();
  private final IDeviceDescription  m_deviceDescription;
  /**
   * Built once in the constructor; each variable uses it to turn its node value into its raw byte
   * image.
   */
  private final ISerializer         m_colaSerializer;

  public InMemoryItemFactory(final IDeviceDescription deviceDescription, ByteOrder byteOrder)
          throws IOException
  {
    m_deviceDescription = deviceDescription;
    TransformerFactory l_tranformerFactory = new TransformerFactory();
    IByteArrayTransformer l_byteArrayTransformer;
    // Only LITTLE_ENDIAN selects the little-endian transformer, and any other value, including
    // null, selects the createColaBTransformer variant.
    if (byteOrder == ByteOrder.LITTLE_ENDIAN)
    {
      l_byteArrayTransformer = l_tranformerFactory.createLittleEndianColaBTransformer();
    }
    else
    {
      l_byteArrayTransformer = l_tranformerFactory.createColaBTransformer();
    }
    m_colaSerializer = new Serializer(l_byteArrayTransformer);
  }

  @Override
  public IDAVariable createVariable(final String name)
  {
    final IVariableType l_variableType = m_deviceDescription.getVariable(name);
    // Nothing is cached, so two calls with the same name give independent variables, each with its
    // own value.
    return (l_variableType == null) ? null : new InMemoryVariable(l_variableType, m_nodeFactory,
            m_colaSerializer);
  }

  @Override
  public IDAFile createFile(final String name)
  {
    IFileType l_fileType = m_deviceDescription.getFile(name);
    // Each file gets its own buffer, so files created for the same name do not share content.
    return (l_fileType == null) ? null : new InMemoryFile(l_fileType);
  }

  @Override
  public IDAEvent createEvent(final String name)
  {
    IEventOutType l_eventType = m_deviceDescription.getEvent(name);
    return (l_eventType == null) ? null : new InMemoryEvent(l_eventType, m_nodeFactory);
  }

  @Override
  public IDAMethod createMethod(final String name)
  {
    IMethodInType l_methodType = m_deviceDescription.getMethod(name);
    return (l_methodType == null) ? null : new InMemoryMethod(l_methodType, m_nodeFactory);
  }

  @Override
  public IDACondition createCondition(final String name)
  {
    // No conditions are built here, whatever the name.
    return null;
  }

  @Override
  public IDABlock createBlock(final String name)
  {
    throw new UnsupportedOperationException("BankSwitching feature not yet implemented for SCL");
  }

  @Override
  public IDABank createBank(final String bankID)
  {
    throw new UnsupportedOperationException("BankSwitching feature not yet implemented for SCL");
  }
}
