/*
 * Presents a TVariable from the device description through IVariableType by converting its raw
 * attributes. Index strings pass through Util.parseSopasInteger, with -1 when absent, and access
 * rights pass through Util.valueOf. JAXB enums become interface enums, or null when no mapping
 * exists. The variable's type element is built once through the adapter factory on first request
 * and reused afterwards.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.udd.jaxb.cid.StProvideEvent;
import de.galrivio.sopas.udd.jaxb.cid.StRWDirection;
import de.galrivio.sopas.udd.jaxb.cid.TRefreshLinkList;
import de.galrivio.sopas.udd.jaxb.cid.TVariable;
import de.galrivio.sopas.udd.jaxb.cid.TVariableLink;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class VariableAdapter extends TypeSystemBase implements IVariableType {

	private final TVariable m_jaxbType;
	private final String m_fullName;
	/**
	 * Stays null until the first getType call creates and stores it.
	 */
	private ITypeElement m_typeElement;

	VariableAdapter(final TVariable jaxbType, final String fullName, final AdapterFactory factory) {
		
		super(factory);
		
		m_jaxbType = jaxbType;
		m_fullName = fullName;
		m_typeElement = null; // lazy init
		
	}
		
	@Override
	public String	getCommunicationName() {
		return m_jaxbType.getCommunicationName();
	}

	@Override
	public String	getFullName() {
		return m_fullName;
	}

	@Override
	public boolean hasDefaultValue() {
		return getDefaultValue() != null;
	}

	@Override
	public String getDefaultValue() {
		return m_jaxbType.getDefaultValue();
	}

	@Override
	public int getEventIndex() {
		// The index string may use the SOPAS prefixes, so "0x0A" gives 10.
		return m_jaxbType.getSEIdx() == null ? -1 : Util.parseSopasInteger(m_jaxbType.getSEIdx());
	}

	@Override
	public String	getName() {
		return m_jaxbType.getName();
	}

	@Override
	public EventType	getProvideEvent() {
		
		// Only UNRELIABLE_EVENT and NO_EVENT are mapped; any other value or a missing attribute
		// returns null.
		return StProvideEvent.UNRELIABLE_EVENT.equals(m_jaxbType.getProvideEvent())
		? IVariableType.EventType.UNRELIABLE_EVENT
		: StProvideEvent.NO_EVENT.equals(m_jaxbType.getProvideEvent())
		  ? IVariableType.EventType.NO_EVENT
		  : null;
		
	}

	@Override
	public RWDirection	getRWDirection() {
		
		// Only OUTPUT and BIDIRECTIONAL are mapped; any other value or a missing attribute returns
		// null.
		return StRWDirection.OUTPUT.equals(m_jaxbType.getRWDirection())
		? IVariableType.RWDirection.OUTPUT
		: StRWDirection.BIDIRECTIONAL.equals(m_jaxbType.getRWDirection()) 
		  ? IVariableType.RWDirection.BIDIRECTIONAL
		  : null;

	}

	@Override
	public ITypeElement	getType() {
		
		if (m_typeElement == null) {
			
			final Object l_jaxbType;

			// Checks run in the order array, struct, basic type, user type, and the first one
			// present is used; a variable with none of them throws IllegalStateException.
			if (m_jaxbType.getArray() != null) {
				l_jaxbType = m_jaxbType.getArray();
			} else if (m_jaxbType.getStruct() != null) {
				l_jaxbType = m_jaxbType.getStruct();
			} else if (m_jaxbType.getBasicType() != null) {
				l_jaxbType = m_jaxbType.getBasicType();
			} else if (m_jaxbType.getUserType() != null) {
				l_jaxbType = m_jaxbType.getUserType();
			} else {
				throw new IllegalStateException();
			}
			
			m_typeElement = getAdapterFactory().createTypeElement(l_jaxbType);				
			
		}

		return m_typeElement;
		
	}

	@Override
	public int	getVariableIndex() {
		
		return m_jaxbType.getSVIdx() == null ? -1 : Util.parseSopasInteger(m_jaxbType.getSVIdx());
		
	}

	@Override
	public int	getViewAccessRef() {
		
		return Util.valueOf(m_jaxbType.getViewAccessRef());
		
	}

	@Override
	public int	getWriteAccessRef() {
		
		return Util.valueOf(m_jaxbType.getWriteAccessRef());
		
	}

	@Override
	public Set<String>	getRefreshList() {

		// A new set is built on each call, so duplicate links collapse into one entry and a
		// missing refresh list gives an empty set.
		final Set<String> l_refreshList = new HashSet<String>();
		final TRefreshLinkList l_refreshLinks = m_jaxbType.getRefreshList();
	
		if (l_refreshLinks != null) {
			
			final List<TVariableLink> l_variableLinks = l_refreshLinks.getVariableLink();
			
			for (TVariableLink l_variableLink : l_variableLinks) {
				l_refreshList.add(l_variableLink.getVariableName());
			}
						
		}
				
		return l_refreshList;
	}

	@Override
	public boolean hasHashSync() {
		// True only for StSopasBoolean.TRUE, so a missing attribute counts as false.
		return StSopasBoolean.TRUE.equals(m_jaxbType.getHashedSync());
	}

	@Override
	public boolean isSyncRelevant() {
		return StSopasBoolean.TRUE.equals(m_jaxbType.getSyncRelevance());
	}

}
