package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Lazy node whose value is read from bytes on first access. Until its value changes, the bytes are
 * kept, so the serializer that read them can write them back unchanged.
 */
final class LazyNodeA extends LazyNode {

	private final ITypeElement m_type;
	private final ISerializer m_serializer;
	private final IInternalNodeFactory m_factory;
	private final String m_defaultValue;
	private final ILazyNodeExceptionHandler m_exceptionHandler;
	private ByteBuffer m_bytes;

	/**
	 * @param type the type of the node
	 * @param bytes the bytes to read the value from; they are copied
	 * @param serializer the serializer that reads the bytes
	 * @param factory builds the delegate
	 * @param defaultValue the default value text of the delegate
	 * @param exceptionHandler told when the bytes cannot be read, may be <code>null</code>
	 */
	LazyNodeA(final ITypeElement type, final ByteBuffer bytes, final ISerializer serializer, final IInternalNodeFactory factory,
	        final String defaultValue, final ILazyNodeExceptionHandler exceptionHandler) {
		m_type = type;
		m_bytes = new ByteBuffer().append(bytes);
		m_serializer = serializer;
		m_factory = factory;
		m_defaultValue = defaultValue;
		m_exceptionHandler = exceptionHandler;
	}

	ISerializer getSerializer() {
		return m_serializer;
	}

	/**
	 * @return <code>true</code> while the bytes still hold the value of this node
	 */
	synchronized boolean hasBytes() {
		return m_bytes != null;
	}

	synchronized ByteBuffer getBytes() {
		return m_bytes;
	}

	@Override
	IInternalNode createDelegate() throws DAException, SerializerException {
		final ByteBuffer l_bytes = getBytes();
		IInternalNode l_ret = m_factory.createNodeInternal(m_type, null, null, m_defaultValue);
		try {
			m_serializer.deserialize(l_bytes, l_ret, m_type);
		} catch (final SerializerException e) {
			if (m_exceptionHandler == null) {
				throw e;
			}
			// the handler is told, and the node keeps its default value
			m_exceptionHandler.handleException(new LazyNodeException(e));
			l_ret = m_factory.createNodeInternal(m_type, null, null, m_defaultValue);
			dropBytes();
		}
		// Once the value changes, the bytes no longer hold it.
		l_ret.getListenerSupport().addListener(new INodeListener() {

			@Override
			public void valueChanged(final IInternalNode node) {
				dropBytes();
			}
		});
		return l_ret;
	}

	private synchronized void dropBytes() {
		m_bytes = null;
	}
}
