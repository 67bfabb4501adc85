package de.galrivio.sopas.device.api;

/**
 * A condition of the device description over the values of some variables.
 */
public interface IDACondition {

	String getName();

	boolean isAvailable();

	boolean getState();
}
