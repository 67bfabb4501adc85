package de.galrivio.sopas.device.api;

/**
 * Copies the values of an array node of numbers into a primitive array.
 */
public interface IDAArrayHelper {

	void getArrayValue(IDANode src, byte[] dest, int off, int len) throws DAInvalidTypeException;

	void getArrayValue(IDANode src, short[] dest, int off, int len) throws DAInvalidTypeException;

	void getArrayValue(IDANode src, int[] dest, int off, int len) throws DAInvalidTypeException;

	void getArrayValue(IDANode src, long[] dest, int off, int len) throws DAInvalidTypeException;
}
