package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.IDANode;

/**
 * The node operations the serializer package uses among its own node implementations.
 */
interface IInternalNode extends IDANode, Cloneable {

	/**
	 * Attaches this node to <code>parent</code>; it then reports its changes to the listener
	 * support of the parent's tree.
	 * 
	 * @param parent the new parent, not <code>null</code>
	 */
	void setParent(IInternalNode parent);

	/**
	 * @return the listener support of the tree this node belongs to
	 */
	NodeListenerSupport getListenerSupport();

	/**
	 * @return a copy of this node and its children
	 */
	Object clone();
}
