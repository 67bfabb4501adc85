/*
 * Exposes one method entry of the device model as an IMethodInType and turns optional model fields
 * into defaults. A missing access reference gives the run user level, a missing index or timeout
 * gives -1, and a missing asynchronous flag gives false. Parameter and return value descriptions
 * are created on first request and then cached. Both resolve their struct through the shared
 * adapter factory, either from an inline struct or from a named user type that must be a struct.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.IParameterType;
import de.galrivio.sopas.typesystem.definition.IReturnValueType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.udd.jaxb.cid.TComplexData;
import de.galrivio.sopas.udd.jaxb.cid.TMethodIn;
import de.galrivio.sopas.udd.jaxb.cid.TVariableLink;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

import java.util.HashSet;
import java.util.Set;

final class MethodAdapter extends TypeSystemBase implements IMethodInType
{
    /**
     * Only this method type value yields DEVICE_RESET; any other value, or none, yields NORMAL.
     */
    private static final String METHODTYPE_DEVICERESET = "DeviceReset";
    
    private final TMethodIn m_jaxbType;
    private final String m_fullName;
    /**
     * Created lazily by getParameter and then kept; stays null when the method has no parameter.
     */
    private IParameterType m_parameterType;
    private IReturnValueType m_returnValueType;

    MethodAdapter(TMethodIn jaxbType, String fullName, AdapterFactory factory)
    {
        super(factory);
        m_jaxbType = jaxbType;
        m_fullName = fullName;
        m_parameterType = null;
        m_returnValueType = null;
    }

    @Override
    public int getInvocationAccessRef()
    {
        return m_jaxbType.getInvocationAccessRef() != null
            ? Util.valueOf(m_jaxbType.getInvocationAccessRef())
            : DAUserLevel.RUN.intValue(); // Value not specified, defaults to run
    }

    @Override
    public int getMethodIndex()
    {
        return m_jaxbType.getSMIdx() == null ? -1 : Util.parseSopasInteger(m_jaxbType.getSMIdx());
    }

    @Override
    public String getName()
    {
        return m_jaxbType.getName();
    }

    @Override
    public String getCommunicationName()
    {
        return m_jaxbType.getCommunicationName();
    }

    @Override
    public boolean hasParameter()
    {
        return m_jaxbType.getParameter() != null;
    }

    @Override
    public IParameterType getParameter()
    {
        // Returns null when hasParameter is false; otherwise every call returns the same
        // ParameterType instance.
        if (m_parameterType == null && hasParameter())
        {
            m_parameterType = new ParameterType(m_jaxbType.getParameter(), getAdapterFactory());
        }
        return m_parameterType;
    }

    @Override
    public boolean hasReturnValue()
    {
        return m_jaxbType.getReturnValue() != null;
    }

    @Override
    public IReturnValueType getReturnValue()
    {
        if (m_returnValueType == null && hasReturnValue())
        {
            m_returnValueType = new ReturnValueType(m_jaxbType.getReturnValue());
        }
        return m_returnValueType;
    }

    @Override
    public boolean hasExecutionTimeout()
    {
        return m_jaxbType.getExecutionTimeout() != null;
    }

    @Override
    public int getExecutionTimeout()
    {
        return hasExecutionTimeout() ? Util.parseSopasInteger(m_jaxbType.getExecutionTimeout()) : -1;
    }

    @Override
    public boolean isAsynchronous()
    {
        // True only when the flag is present and equals TRUE; a null flag compares unequal, so the
        // result is false.
        return StSopasBoolean.TRUE.equals(m_jaxbType.getAsynchronous());
    }

    @Override
    public MethodType getMethodType()
    {
        return (m_jaxbType.getMethodType() != null &&
                METHODTYPE_DEVICERESET.equals(m_jaxbType.getMethodType().value())
              )
            ? IMethodInType.MethodType.DEVICE_RESET
            : IMethodInType.MethodType.NORMAL;
    }

    @Override
    public Set<String> getRefreshList()
    {
        // A new set is built on each call, so changing it does not touch the adapter; duplicate
        // variable links collapse to one name.
        Set<String> l_refreshList = new HashSet<String>();
        if (m_jaxbType.getRefreshList() != null)
        {
            for (TVariableLink vl : m_jaxbType.getRefreshList().getVariableLink())
            {
                l_refreshList.add(vl.getVariableName());
            }
        }
        return l_refreshList;
    }

    // --------------------------------------------------------------------------------
    private final class ReturnValueType implements IReturnValueType
    {
        /**
         * The cached struct, resolved on the first getStruct call.
         */
        private IStructType m_struct;
        private final TComplexData m_jaxbTypeReturnType;

        ReturnValueType(TComplexData jaxbType)
        {
            m_jaxbTypeReturnType = jaxbType;
        }

        @Override
        public final IStructType getStruct()
        {
            // An inline struct takes precedence over a user type reference; if neither is present,
            // IllegalStateException is thrown.
            if (m_struct == null)
            {
                if (m_jaxbTypeReturnType.getStruct() != null)
                {
                    m_struct =
                        (IStructType)getAdapterFactory().createTypeElement(m_jaxbTypeReturnType.getStruct());
                }
                else if (m_jaxbTypeReturnType.getUserType() != null)
                {
                    final ITypeElement l_userType = getAdapterFactory().getUserType(m_jaxbTypeReturnType.getUserType());
                    // Rejects a user type that resolves to anything other than a struct, including
                    // null.
                    if (!(l_userType instanceof IStructType))
                    {
                        throw new IllegalStateException("UserType is not a struct");
                    }
                    m_struct = (IStructType)getAdapterFactory().getUserType(m_jaxbTypeReturnType.getUserType());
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
            // True for any non-null default, including an empty string.
            return getDefaultValue() != null;
        }

        @Override
        public String getDefaultValue()
        {
            return m_jaxbTypeReturnType.getDefaultValue();
        }
    }
}
