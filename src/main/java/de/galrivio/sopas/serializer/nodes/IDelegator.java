package de.galrivio.sopas.serializer.nodes;

/**
 * A node that passes its calls on to another node.
 */
interface IDelegator {

	/**
	 * @return the node the calls are passed to
	 */
	IInternalNode getDelegate();
}
