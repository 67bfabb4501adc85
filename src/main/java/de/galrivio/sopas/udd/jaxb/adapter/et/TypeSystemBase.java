package de.galrivio.sopas.udd.jaxb.adapter.et;

/**
 * Base of the adapters: holds the factory through which they resolve their types.
 */
abstract class TypeSystemBase
{
	private final AdapterFactory m_adapterFactory;

	TypeSystemBase(final AdapterFactory adapterFactory)
	{
		m_adapterFactory = adapterFactory;
	}

	final AdapterFactory getAdapterFactory()
	{
		return m_adapterFactory;
	}
}
