package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.DAInvalidValueException;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

/**
 * Node factory that also builds the real (not lazy) nodes the lazy nodes delegate to.
 */
interface IInternalNodeFactory extends INodeFactory {

	/**
	 * @param typeElement the type of the node
	 * @param parent the parent, <code>null</code> for a root node
	 * @param elementName the name of the node, <code>null</code> for a root node
	 * @param defaultValue the default value text, the type's default if <code>null</code> or empty
	 * @return the new node
	 */
	IInternalNode createNodeInternal(ITypeElement typeElement, IInternalNode parent, String elementName, String defaultValue)
	        throws DAInvalidTypeException, DAInvalidValueException;
}
