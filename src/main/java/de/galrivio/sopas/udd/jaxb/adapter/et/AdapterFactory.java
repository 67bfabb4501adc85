/*
 * Turns named elements of a parsed TCID description into type-system adapters for variables,
 * files, methods and events. Each create method looks the name up through Util.getCIDElement under
 * the given variant filter, checks the JAXB class of the hit and wraps it. The factory passes
 * itself to every adapter, so adapters can later resolve nested types through createTypeElement
 * and getUserType. Those two calls share one TypeElementFactory, built once in the constructor
 * from the CID's user type definitions. The list methods hand the same CID and filter to Util.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.scl.IVariantFilter;
import de.galrivio.sopas.serializer.defvalue.ParseException;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.udd.jaxb.cid.TCID;
import de.galrivio.sopas.udd.jaxb.cid.TEventOut;
import de.galrivio.sopas.udd.jaxb.cid.TFile;
import de.galrivio.sopas.udd.jaxb.cid.TMethodIn;
import de.galrivio.sopas.udd.jaxb.cid.TTypeDefinition;
import de.galrivio.sopas.udd.jaxb.cid.TUserTypeReference;
import de.galrivio.sopas.udd.jaxb.cid.TUserTypes;
import de.galrivio.sopas.udd.jaxb.cid.TVariable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Implementation of original jaxb adapter factory. */
@SuppressWarnings("hiding")
final class AdapterFactory implements IAdapterFactory
{
	/**
	 * Parsed description that every lookup and listing runs against.
	 */
	private final TCID m_cid;
	/**
	 * Built once from the user type definitions and shared by all adapters through
	 * createTypeElement and getUserType.
	 */
	private final TypeElementFactory m_typeElementFactory;

	public AdapterFactory(final TCID cid)
	{
		m_cid = cid;
		// Falls back to an empty list when the CID declares no UserTypes, so the type element
		// factory never gets null.
		List<TTypeDefinition> l_userTypeList = Collections.emptyList();
		final TUserTypes l_userTypes = m_cid.getUserTypes();
		if (l_userTypes != null)
		{
			l_userTypeList = l_userTypes.getTypeDefinition();
		}
		m_typeElementFactory = new TypeElementFactory(l_userTypeList);
	}

	@Override
	public final IVariableType createVariableAdapter(final String name, final IVariantFilter variantFilter)
	{
		final Util.CIDElement l_cidElement = Util.getCIDElement(m_cid, name, variantFilter);
		Object l_tVariable = l_cidElement.m_cidElement;
		final String l_fullName = l_cidElement.m_fullName;
		// Only non-vector variables match here; a vector variable is reached only through an
		// element name with an index suffix, handled below.
		if (l_tVariable != null && l_tVariable instanceof TVariable
				&& ((TVariable) l_tVariable).getVector() == null) //CS_AUTO Indentation
		{
			return new VariableAdapter((TVariable) l_tVariable, l_fullName, this);
		}
		// names of vector elements end with "_" and a four digit hex index
		if (l_tVariable == null && name.lastIndexOf("_") != -1
				&& name.lastIndexOf("_") == name.length() - 5) //CS_AUTO Indentation
		{
			// Example: "speed_000A" has length 10 and its last "_" at 5 = 10 - 5, so the base name
			// is "speed" and the index is hex 000A = 10. The full name passed on stays the one
			// from the first lookup of the whole name.
			final String l_varName = name.substring(0, name.length() - 5);
			final int l_vectorIndex;
			try
			{
				l_vectorIndex = Integer.parseInt(name.substring(name.length() - 4, name
						.length()), 16);
			}
			catch (final NumberFormatException e)
			{
				// A four-character suffix that is not hex is treated like an unknown name.
				return null;
			}
			// Second lookup by base name; it yields a vector adapter only if that variable
			// declares a vector.
			l_tVariable = Util.getCIDElement(m_cid, l_varName, variantFilter).m_cidElement;
			if (l_tVariable != null && l_tVariable instanceof TVariable
					&& ((TVariable) l_tVariable).getVector() != null) //CS_AUTO Indentation
			{
				return new VectorVariableAdapter((TVariable) l_tVariable, l_fullName, l_vectorIndex,
						this);
			}
		}
		// Null for unknown names, for a non-variable hit and for an index on a non-vector
		// variable.
		return null;
	}

	@Override
	public List<String> listVariables(final IVariantFilter variantFilter)
	{
		return Util.listVariables(m_cid, variantFilter);
	}

	@Override
	public IFileType createFileAdapter(final String name, final IVariantFilter variantFilter)
	{
		final Util.CIDElement l_cidElement = Util.getCIDElement(m_cid, name, variantFilter);
		final Object l_tFile = l_cidElement.m_cidElement;
		final String l_fullName = l_cidElement.m_fullName;
		// Null also when the name exists but names a different kind of element.
		if (l_tFile == null || !(l_tFile instanceof TFile))
		{
			return null;
		}
		return new FileAdapter((TFile) l_tFile, l_fullName, this);
	}

	@Override
	public Collection<String> listFiles(final IVariantFilter variantFilter)
	{
		return Util.listFiles(m_cid, variantFilter);
	}

	@Override
	public final IMethodInType createMethodAdapter(final String name,
			final IVariantFilter variantFilter)
	{
		final Util.CIDElement l_cidElement = Util.getCIDElement(m_cid, name, variantFilter);
		final Object l_tMethod = l_cidElement.m_cidElement;
		final String l_fullName = l_cidElement.m_fullName;
		if (l_tMethod == null || !(l_tMethod instanceof TMethodIn))
		{
			return null;
		}
		return new MethodAdapter((TMethodIn) l_tMethod, l_fullName, this);
	}

	@Override
	public Collection<String> listMethods(final IVariantFilter variantFilter)
	{
		return Util.listMethods(m_cid, variantFilter);
	}

	@Override
	public IEventOutType createEventAdapter(final String name, final IVariantFilter variantFilter)
	{
		final Util.CIDElement l_cidElement = Util.getCIDElement(m_cid, name, variantFilter);
		final Object l_tEvent = l_cidElement.m_cidElement;
		final String l_fullName = l_cidElement.m_fullName;
		if (l_tEvent == null || !(l_tEvent instanceof TEventOut))
		{
			return null;
		}
		return new EventOutAdapter((TEventOut) l_tEvent, l_fullName, this);
	}

	@Override
	public Collection<String> listEvents(final IVariantFilter variantFilter)
	{
		return Util.listEvents(m_cid, variantFilter);
	}

	/**
	 * Used by adapters; the checked ParseException is rethrown as an unchecked
	 * IllegalArgumentException, so adapter getters need not declare it.
	 */
	ITypeElement createTypeElement(final Object element)
	{
		try
		{
			return m_typeElementFactory.createTypeElement(element);
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("Error creating TypeElement.", e);
		}
	}

	/**
	 * Same wrapping for resolving a reference to a user type definition.
	 */
	ITypeElement getUserType(final TUserTypeReference typeRef)
	{
		try
		{
			return m_typeElementFactory.createUserType(typeRef);
		}
		catch (final ParseException e)
		{
			throw new IllegalArgumentException("Error creating UserType.", e);
		}
	}
}
