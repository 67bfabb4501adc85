package de.galrivio.sopas.serializer.nodes;

/**
 * Listener for value changes of nodes.
 */
interface INodeListener {

	/**
	 * @param node the node whose value changed
	 */
	void valueChanged(IInternalNode node);
}
