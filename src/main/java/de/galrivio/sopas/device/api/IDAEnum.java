package de.galrivio.sopas.device.api;

public interface IDAEnum {

	/**
	 * @return the choice with the given number, or null if there is none
	 */
	IDAChoice getChoice(int value);

	/**
	 * @return the choice with the given label, or null if there is none
	 */
	IDAChoice getChoice(String label);
}
