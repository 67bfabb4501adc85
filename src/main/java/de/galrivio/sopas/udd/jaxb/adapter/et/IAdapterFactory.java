package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.scl.IVariantFilter;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.util.Collection;
import java.util.List;

/**
 * Creates type system adapters for the variables, files, methods and events of a CID and lists
 * their names. Only elements whose variants map the filter accepts are found and listed.
 */
interface IAdapterFactory
{
	/** Returns null when no variable of that name passes the filter. */
	IVariableType createVariableAdapter(String name, IVariantFilter variantFilter);

	List<String> listVariables(IVariantFilter variantFilter);

	IFileType createFileAdapter(String name, IVariantFilter variantFilter);

	Collection<String> listFiles(IVariantFilter variantFilter);

	IMethodInType createMethodAdapter(String name, IVariantFilter variantFilter);

	Collection<String> listMethods(IVariantFilter variantFilter);

	IEventOutType createEventAdapter(String name, IVariantFilter variantFilter);

	Collection<String> listEvents(IVariantFilter variantFilter);
}
