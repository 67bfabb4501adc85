/*
 * Exposes one TEventOut element as an IEventOutType, reading name, communication name and event
 * index straight from the JAXB object on each call. The parameter adapter is built lazily on first
 * request and then cached; it uses the shared adapter factory to resolve its types.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IParameterType;
import de.galrivio.sopas.udd.jaxb.cid.TEventOut;

@SuppressWarnings("hiding")
final class EventOutAdapter extends TypeSystemBase implements IEventOutType
{
	private final TEventOut m_jaxbType;
	private final String m_fullName;
	private IParameterType m_parameter = null;

	EventOutAdapter(final TEventOut jaxbType, final String fullName,
			final AdapterFactory adapterFactory)
	{
		super(adapterFactory);
		m_jaxbType = jaxbType;
		m_fullName = fullName;
	}

	@Override
	public String getName()
	{
		return m_jaxbType.getName();
	}

	@Override
	public String getCommunicationName()
	{
		return m_jaxbType.getCommunicationName();
	}

	@Override
	public int getEventIndex()
	{
		// Returns -1 when the element has no SE index; otherwise the text is parsed as a decimal
		// int, and a non-numeric value throws NumberFormatException.
		return m_jaxbType.getSEIdx() == null ? -1 : Integer.parseInt(m_jaxbType.getSEIdx());
	}

	@Override
	public boolean hasParameter()
	{
		return m_jaxbType.getParameter() != null;
	}

	@Override
	public IParameterType getParameter()
	{
		// Built on the first call and reused afterwards; stays null when the event has no
		// parameter.
		if (m_parameter == null && hasParameter())
		{
			m_parameter = new ParameterType(m_jaxbType.getParameter(), getAdapterFactory());
		}
		return m_parameter;
	}
}
