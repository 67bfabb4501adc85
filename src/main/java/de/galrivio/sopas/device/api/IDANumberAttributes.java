package de.galrivio.sopas.device.api;

public interface IDANumberAttributes {

	Number getMinValue();

	Number getMaxValue();

	Number getDefaultValue();

	String getPhysicalUnit();

	DAFixedPointBase getFixedPointBase();

	/**
	 * @return the number of fraction digits of a fixed point value, 0 for a plain number
	 */
	int getFixedPointPosition();
}
