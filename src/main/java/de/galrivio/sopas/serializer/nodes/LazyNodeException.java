package de.galrivio.sopas.serializer.nodes;

/**
 * Thrown by a lazily created node whose value cannot be built when it is first used. The cause is
 * a DAException or a SerializerException.
 */
public final class LazyNodeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	LazyNodeException(final Throwable cause) {
		super(cause);
	}
}
