package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Creates the {@link IDANode}s of a type.
 */
public interface INodeFactory {

	/**
	 * @return a node of <code>type</code> holding the type's default value
	 */
	IDANode createNode(ITypeElement type) throws DAException;

	/**
	 * @return a node of <code>type</code> holding <code>defaultValue</code>, or the type's default if
	 *         it is <code>null</code> or empty
	 */
	IDANode createNode(ITypeElement type, String defaultValue) throws DAException;

	/**
	 * @return a node of <code>type</code> holding the values read from <code>bytes</code>
	 */
	IDANode createNode(ITypeElement type, ByteBuffer bytes, ISerializer serializer) throws DAException, SerializerException;

	IDANode createNode(ITypeElement type, ByteBuffer bytes, ISerializer serializer, String defaultValue) throws DAException,
	        SerializerException;

	IDANode createNode(ITypeElement type, ByteBuffer bytes, ISerializer serializer, ILazyNodeExceptionHandler exceptionHandler)
	        throws DAException, SerializerException;

	IDANode createNode(ITypeElement type, ByteBuffer bytes, ISerializer serializer, String defaultValue,
	        ILazyNodeExceptionHandler exceptionHandler) throws DAException, SerializerException;

	/**
	 * @return a node holding a copy of the values of <code>node</code>
	 */
	IDANode createNode(IDANode node);

	/**
	 * @return a node without a value
	 */
	IDANode createVoidNode();

	/**
	 * @return a deep copy of <code>node</code>
	 */
	IDANode cloneNode(IDANode node);

	/**
	 * @return a read-only view of <code>node</code>
	 */
	IDANode unmodifiableNode(IDANode node);

	/**
	 * @return the node behind a view made by {@link #unmodifiableNode(IDANode)}, or <code>node</code>
	 */
	IDANode makeModifiable(IDANode node);
}
