/*
 * Immutable pair of an enum and a default choice that the constructor stores as given. Nothing
 * checks that the default choice belongs to the enum, and either one may be null.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDAChoiceAttributes;
import de.galrivio.sopas.device.api.IDAEnum;

/**
 * The attributes of an enum node: its choices and the default choice.
 */
public final class DAChoiceAttributes implements IDAChoiceAttributes {

	private final IDAEnum m_enum;
	private final IDAChoice m_defaultValue;

	public DAChoiceAttributes(final IDAEnum daEnum, final IDAChoice defaultValue) {
		m_enum = daEnum;
		m_defaultValue = defaultValue;
	}

	@Override
	public IDAEnum getEnum() {
		return m_enum;
	}

	@Override
	public IDAChoice getDefaultValue() {
		return m_defaultValue;
	}
}
