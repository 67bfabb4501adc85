package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.udd.jaxb.cid.TVariable;

/**
 * Presents one element of a vector variable (a TVariable with a Vector attribute) through the
 * IVariableType interface. Element i is named "<name>_" plus i as four hex digits, and takes
 * variable and event index i past those of the vector; everything else is the vector's own.
 */
final class VectorVariableAdapter extends VariableAdapter {

	private final TVariable m_jaxbType;
	private final int m_index;

	VectorVariableAdapter(final TVariable jaxbType, final String fullName, final int index,
			final AdapterFactory factory) {

		super(jaxbType, fullName, factory);

		m_jaxbType = jaxbType;
		m_index = index;

	}

	@Override
	public String getName() {
		return Util.appendVectorIndex(m_jaxbType.getName(), m_index);
	}

	/**
	 * Null when the vector has no communication name, otherwise indexed like the name.
	 */
	@Override
	public String getCommunicationName() {
		return m_jaxbType.getCommunicationName() == null
		? null
		: Util.appendVectorIndex(m_jaxbType.getCommunicationName(), m_index);
	}

	@Override
	public int getVariableIndex() {
		return m_jaxbType.getSVIdx() == null ? -1 : Util.parseSopasInteger(m_jaxbType.getSVIdx()) + m_index;
	}

	@Override
	public int getEventIndex() {
		return m_jaxbType.getSEIdx() == null ? -1 : Util.parseSopasInteger(m_jaxbType.getSEIdx()) + m_index;
	}

}
