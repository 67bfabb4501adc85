/*
 * Immutable holder of number attributes, each stored by the constructor without checks and
 * returned unchanged. Minimum, maximum and default are Number objects, so their concrete types
 * come from the caller and can differ from one another. The range is not checked against the
 * default, so a default outside min and max is kept.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.DAFixedPointBase;
import de.galrivio.sopas.device.api.IDANumberAttributes;

/**
 * The attributes of a number node: range, default value, physical unit and fixed point format.
 */
public final class DANumberAttributes implements IDANumberAttributes {

	private final Number m_minValue;
	private final Number m_maxValue;
	private final Number m_defaultValue;
	private final String m_physicalUnit;
	private final DAFixedPointBase m_fixedPointBase;
	/**
	 * Count of fraction digits, read together with m_fixedPointBase; the interface defines 0 as a
	 * plain number rather than a fixed point value.
	 */
	private final int m_fixedPointPosition;

	public DANumberAttributes(final Number minValue, final Number maxValue, final Number defaultValue,
			final String physicalUnit, final DAFixedPointBase fixedPointBase, final int fixedPointPosition) {
		m_minValue = minValue;
		m_maxValue = maxValue;
		m_defaultValue = defaultValue;
		m_physicalUnit = physicalUnit;
		m_fixedPointBase = fixedPointBase;
		m_fixedPointPosition = fixedPointPosition;
	}

	@Override
	public Number getMinValue() {
		return m_minValue;
	}

	@Override
	public Number getMaxValue() {
		return m_maxValue;
	}

	@Override
	public Number getDefaultValue() {
		return m_defaultValue;
	}

	@Override
	public String getPhysicalUnit() {
		return m_physicalUnit;
	}

	@Override
	public DAFixedPointBase getFixedPointBase() {
		return m_fixedPointBase;
	}

	@Override
	public int getFixedPointPosition() {
		return m_fixedPointPosition;
	}
}
