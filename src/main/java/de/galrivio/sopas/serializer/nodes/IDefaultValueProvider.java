package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.typesystem.definition.ITypeElement;

/**
 * Gives the default value of a type, in the text form the {@link NodeFactory} parses.
 */
public interface IDefaultValueProvider {

	/**
	 * @param type the type
	 * @return the default value text of <code>type</code>
	 */
	String createProcessedDefaultValue(ITypeElement type);
}
