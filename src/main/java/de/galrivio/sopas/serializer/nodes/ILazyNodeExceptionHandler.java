package de.galrivio.sopas.serializer.nodes;

/**
 * Is told when a lazily created node cannot build its value from its bytes. The node then takes
 * its default value instead of failing.
 */
public interface ILazyNodeExceptionHandler {

	/**
	 * @param exception the failure, a LazyNodeException wrapping a DAException or
	 *            SerializerException
	 */
	void handleException(LazyNodeException exception);
}
