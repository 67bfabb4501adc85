package de.galrivio.sopas.serializer.nodes;

/**
 * Lazy node that becomes a copy of a template node on first access. Until then the serializer
 * writes the template.
 */
final class LazyNodeB extends LazyNode {

	private IInternalNode m_template;

	/**
	 * @param template the node to copy
	 */
	LazyNodeB(final IInternalNode template) {
		m_template = template;
	}

	/**
	 * @return <code>true</code> while the copy has not been made
	 */
	synchronized boolean hasTemplate() {
		return m_template != null;
	}

	synchronized IInternalNode getTemplate() {
		return m_template;
	}

	@Override
	synchronized IInternalNode createDelegate() {
		final IInternalNode l_ret = (IInternalNode) m_template.clone();
		m_template = null;
		return l_ret;
	}
}
