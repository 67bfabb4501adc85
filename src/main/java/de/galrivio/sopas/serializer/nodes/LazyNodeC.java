package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

/**
 * Lazy node that is built with a default value on first access.
 */
final class LazyNodeC extends LazyNode {

	private final ITypeElement m_type;
	private final IInternalNodeFactory m_factory;
	private final String m_defaultValue;
	private final ILazyNodeExceptionHandler m_exceptionHandler;

	/**
	 * @param type the type of the node
	 * @param factory builds the delegate
	 * @param defaultValue the default value text, the type's default if <code>null</code> or empty
	 * @param exceptionHandler told when the default value is rejected, may be <code>null</code>
	 */
	LazyNodeC(final ITypeElement type, final IInternalNodeFactory factory, final String defaultValue,
	        final ILazyNodeExceptionHandler exceptionHandler) {
		m_type = type;
		m_factory = factory;
		m_defaultValue = defaultValue;
		m_exceptionHandler = exceptionHandler;
	}

	@Override
	IInternalNode createDelegate() throws DAException {
		IInternalNode l_ret;
		try {
			l_ret = m_factory.createNodeInternal(m_type, null, null, m_defaultValue);
		} catch (final DAException e) {
			if (m_exceptionHandler == null) {
				throw e;
			}
			// the handler is told, and the node takes the type's own default value
			m_exceptionHandler.handleException(new LazyNodeException(e));
			l_ret = m_factory.createNodeInternal(m_type, null, null, null);
		}
		return l_ret;
	}
}
