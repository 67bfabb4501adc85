package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.device.api.IDANode;

/**
 * Creates the elements an array node gets when its length grows.
 */
interface IArrayElementCreator {

	/**
	 * @param parent the array node
	 * @param index the index of the new element
	 * @return the new element
	 */
	IDANode createNewElement(IDANode parent, int index) throws DAInvalidTypeException, DAInvalidValueException;
}
