package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Converts node trees to bytes and back, according to a type element.
 */
public interface ISerializer {

	/**
	 * Appends the bytes of <code>src</code> to <code>dst</code>.
	 */
	void serialize(IDANode src, ByteBuffer dst, ITypeElement typeElement) throws SerializerException;

	/**
	 * Sets the values of <code>dst</code> from the bytes of <code>src</code>, starting at 0.
	 */
	void deserialize(ByteBuffer src, IDANode dst, ITypeElement typeElement) throws SerializerException;
}
