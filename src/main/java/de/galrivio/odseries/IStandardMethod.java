package de.galrivio.odseries;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * A standard SOPAS method that is answered locally instead of by the device.
 */
public interface IStandardMethod {
	/**
	 * @param arguments the serialized arguments of the call.
	 * @return the serialized return value.
	 */
	public ByteBuffer invoke(ByteBuffer arguments);
}
