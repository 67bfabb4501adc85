package de.galrivio.sopas.device.api;

/**
 * One choice of an enum: its label and number.
 */
public interface IDAChoice {

	String getLabel();

	int getValue();
}
