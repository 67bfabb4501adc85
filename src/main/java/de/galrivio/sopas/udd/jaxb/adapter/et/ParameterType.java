/*
 * Describes a method's parameter block as an IParameterType. Its struct is resolved on first
 * request through the adapter factory and then cached, while the default value is read directly
 * from the model.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.typesystem.definition.IParameterType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.udd.jaxb.cid.TComplexData;

final class ParameterType extends TypeSystemBase implements IParameterType
{
    private IStructType m_struct;
    private final TComplexData m_jaxbType;

    ParameterType(TComplexData jaxbType, AdapterFactory adapterFactory)
    {
        super(adapterFactory);
        m_jaxbType = jaxbType;
    }

    @Override
    public final IStructType getStruct()
    {
        // An inline struct wins over a user type name. If the user type is not a struct, or if
        // neither is present, IllegalStateException is thrown and nothing is cached.
        if (m_struct == null)
        {
            if (m_jaxbType.getStruct() != null)
            {
                m_struct = (IStructType)getAdapterFactory().createTypeElement(m_jaxbType.getStruct());
            }
            else if (m_jaxbType.getUserType() != null)
            {
                final ITypeElement l_userType = getAdapterFactory().getUserType(m_jaxbType.getUserType());
                if (!(l_userType instanceof IStructType))
                {
                    throw new IllegalStateException("UserType is not a struct");
                }
                m_struct = (IStructType)getAdapterFactory().getUserType(m_jaxbType.getUserType());
            }
            else
            {
                throw new IllegalStateException();
            }
        }
        return m_struct;
    }

    @Override
    public boolean hasDefaultValue()
    {
        // Any non-null default counts, including an empty string.
        return getDefaultValue() != null;
    }

    @Override
    public String getDefaultValue()
    {
        return m_jaxbType.getDefaultValue();
    }
}
