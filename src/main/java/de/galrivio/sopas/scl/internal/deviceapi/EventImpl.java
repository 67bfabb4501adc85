/*
 * Adapts an event-out type definition to the device-API event model. The refresh machinery feeds
 * each received value into consumeRefreshValue, which forwards it to the listeners registered
 * through addEventListener. The type definition supplies the name and the parameter struct used to
 * build value nodes. It also supplies the communication name and the index from which
 * ItemIdentifier values are derived. The constructor registers the given refresh instruction
 * listener with the inherited refresh calculator.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.device.api.DAEventListener;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.apiimpl.DAEvent;
import de.galrivio.sopas.device.apiimpl.interfaces.IDARefreshInstructionListener;
import de.galrivio.sopas.scl.internal.refresh.IRefreshConsumer;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

final class EventImpl extends DAEvent implements IRefreshConsumer
{
	private final INodeFactory m_nodeFactory;

	private final IEventOutType m_eventOutType;

	private final IDADevice m_device;

	public EventImpl(IEventOutType eventChannel, IDADevice device, IDARefreshInstructionListener refreshInstructionListener)
	{
		m_nodeFactory = new NodeFactory();

		m_eventOutType = eventChannel;
		m_device = device;

		getRefreshCalculator().addRefreshInstructionListener(refreshInstructionListener);
	}

	public void addEventListener(DAEventListener aListener)
	{
		super.addEventListener(aListener);
	}

	/**
	 * @see de.galrivio.sopas.device.api.IDAEvent#getName()
	 */
	public String getName()
	{
		return m_eventOutType.getName();
	}

	/**
	 * @see de.galrivio.sopas.device.api.IDAEvent#isAvailable()
	 */
	public boolean isAvailable()
	{
		return true;
	}

	/**
	 * @see de.galrivio.sopas.device.apiimpl.DAEvent#createValue()
	 */
	public IDANode createValue()
	{
		try
		{
			// An event without a parameter has no value type, so creation is refused with an
			// IllegalStateException instead of returning a null node.
			if (m_eventOutType.getParameter() == null)
			{
				throw new IllegalStateException("Event '" + getName() + "' has no parameters.");
			}
			final ITypeElement type = getTypeElement();
			// Uses the parameter's default value string when one is declared, and otherwise the
			// factory's plain node for the struct type; a DAException from the factory is rethrown
			// unchecked below.
			return m_eventOutType.getParameter().hasDefaultValue() ? m_nodeFactory.createNode(type, m_eventOutType.getParameter().getDefaultValue()) : m_nodeFactory.createNode(type);
		}
		catch (final DAException ex)
		{
			throw new IllegalStateException("Can't create default value for variable " + getName(), ex);
		}
	}

	/**
	 * @see de.galrivio.sopas.scl.internal.refresh.IRefreshConsumer#consumeRefreshValue(de.galrivio.sopas.device.api.IDANode)
	 */
	public void consumeRefreshValue(IDANode aValue)
	{
		fireEventReceived(aValue);
	}

	/**
	 * @see de.galrivio.sopas.device.api.IDAEvent#getDevice()
	 */
	public IDADevice getDevice()
	{
		return m_device;
	}

	public ItemIdentifier getEventIdentifier()
	{
		// The event index from the type definition selects the identifier form in getIdentifier;
		// an index of -1 yields a key-only identifier.
		return getIdentifier(m_eventOutType.getEventIndex());
	}

	final ItemIdentifier getIdentifier(int index)
	{
		// The communication name takes priority, and the display name is the fallback.
		String key = m_eventOutType.getCommunicationName();
		if (key == null)
			key = m_eventOutType.getName();

		final ItemIdentifier result;
		// There are three forms. A key with index -1 gives a key-only identifier. A key with any
		// other index, for example 3, gives an index-plus-key identifier. No key at all gives an
		// index-only identifier, even when the index is -1.
		if (key != null)
		    result = index == -1 ? ItemIdentifier.createInstance(key) : ItemIdentifier.createInstance(index, key);
		else
		    result = ItemIdentifier.createInstance(index);

		return result;
	}

	/**
	 * @see de.galrivio.sopas.typesystem.definition.ITypedObject#getTypeElement()
	 */
	public ITypeElement getTypeElement()
	{
		// Null when the event has no parameter, a case createValue rejects before it builds a
		// node.
		return m_eventOutType.hasParameter() ? m_eventOutType.getParameter().getStruct() : null;
	}

	/**
	 * @see de.galrivio.sopas.typesystem.definition.ITypedObject#getDefaultValue()
	 */
	public String getDefaultValue()
	{
		return m_eventOutType.hasParameter() ? m_eventOutType.getParameter().getDefaultValue() : null;
	}

	/**
	 * To String method.
	 *
	 * @return String
	 */
	public String toString()
	{
		return getName();
	}
}
