package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.serializer.nodes.IDefaultValueProvider;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

/**
 * Default value provider of the {@link de.galrivio.sopas.serializer.nodes.NodeFactory}: builds
 * the default value text of a type with a {@link DefaultValueBuilder}.
 */
public final class StandardDefaultValueProvider implements IDefaultValueProvider
{
	/**
	 * @throws IllegalArgumentException if a default value of the type cannot be parsed
	 */
	@Override
	public String createProcessedDefaultValue(ITypeElement type)
	{
		try
		{
			// a builder per call: it keeps state while building
			return new DefaultValueBuilder(true).buildDefVal(type);
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
