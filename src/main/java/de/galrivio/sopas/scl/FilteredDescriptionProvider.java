/*
 * Supplies a stub device description that only reports the variable and file names given to the
 * constructor. getDescription ignores both arguments and returns a new anonymous description on
 * each call. All those descriptions share the provider's two name sets, and every other accessor
 * returns null.
 */
package de.galrivio.sopas.scl;

import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Description provider implementation used for extracting filtered description
 * of a device
 * 
 */
public class FilteredDescriptionProvider extends DescriptionProvider
{
    /**
     * When null, listVariables returns an empty list instead of filling the set.
     */
    String[] m_filterVariableNames = null;

    String[] m_filterFileNames = null;

    /**
     * Shared by every description this provider returns and never cleared, so names added by
     * earlier calls stay in it.
     */
    final HashSet<String> m_variableNames = new HashSet<String>();

    final HashSet<String> m_fileNames = new HashSet<String>();

    public FilteredDescriptionProvider(String[] variableNamesFilter,
                    String[] fileNamesFilter)
    {
        m_filterVariableNames = variableNamesFilter;
        m_filterFileNames = fileNamesFilter;
    }

    @Override
    public IDeviceDescription getDescription(IDeviceInfo deviceInfo,
                    ISDDReader sddHandler) throws IOException
    {
        IDeviceDescription l_devDescr = new IDeviceDescription()
        {

            public Collection<String> listVariables()
            {
                Collection<String> retVal;
                // The filter array is copied into the set on every call; for example,
                // {"a","b","a"} yields the two names a and b, and later calls add nothing new.
                if (m_filterVariableNames == null)
                {
                    retVal = Collections.emptyList();
                }
                else
                {
                    for (String variableName : m_filterVariableNames)
                    {
                        m_variableNames.add(variableName);
                    }
                    // Returns the live set, not a copy, so a change made by any caller is seen by
                    // all descriptions from this provider.
                    retVal = m_variableNames;
                }
                return retVal;
            }

            public Collection<String> listMethods()
            {
                // Returns null rather than an empty collection, so callers must check for null;
                // the event and condition lists do the same.
                return null;
            }

            public Collection<String> listFiles()
            {
                Collection<String> retVal;
                if (m_filterFileNames == null)
                {
                    retVal = Collections.emptyList();
                }
                else
                {
                    for (String fileName : m_filterFileNames)
                    {
                        m_fileNames.add(fileName);
                    }
                    retVal = m_fileNames;
                }
                return retVal;
            }

            public Collection<String> listEvents()
            {
                return null;
            }

            public Collection<String> listConditions()
            {
                return null;
            }

            public IVariantFilter getVariantFilter()
            {
                return null;
            }

            // Gives null even for names that listVariables reports, because this description
            // carries names only and no type definitions.
            public IVariableType getVariable(String name)
            {
                return null;
            }

            public IUserLevelDefinition getUserLevelDefinition()
            {
                return null;
            }

            public IMethodInType getMethod(String name)
            {
                return null;
            }

            public IFileType getFile(String name)
            {
                return null;
            }

            public IEventOutType getEvent(String name)
            {
                return null;
            }

            // There is no device identity either, so anything keyed on the ident gets null.
            public IDeviceIdent getDeviceIdent()
            {
                return null;
            }

            public ConditionDescription getCondition(String name)
            {
                return null;
            }
        };
        return l_devDescr;
    }
}
