/*
 * Builds the Device API items of one device from the description held by the device context.
 * Variable, method and event names are simplified with Util before lookup, while file and
 * condition names are used as given; if the description has no entry for a name, the create call
 * returns null. Creating a variable looks up conditions through device.getCondition, both to
 * attach condition listeners and to set its local and write conditions. Block and bank creation
 * always throw UnsupportedOperationException.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.apiimpl.IDABank;
import de.galrivio.sopas.device.apiimpl.IDABlock;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.CacheFactory;
import de.galrivio.sopas.scl.ConditionDescription;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.conditions.ISCLCondition;
import de.galrivio.sopas.scl.internal.refresh.IRefreshController;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates new Device API items. Simplifies the given names.
 */
public final class ItemFactory implements IDAItemFactory
{
    public static final String LOCAL_CONDITION_NAME_PREFIX = "__LOCAL_CONDITION__"; //$NON-NLS-1$
    public static final String WRITE_CONDITION_NAME_PREFIX = "__WRITE_CONDITION__"; //$NON-NLS-1$

    private final IDADevice m_device;

    private final IDeviceContext m_context;

    private final IRefreshController m_refreshController;

    /**
     * Device, context and refresh controller are kept for the factory's lifetime and shared by
     * every item it creates.
     */
    ItemFactory(final IDADevice device, final IDeviceContext context, final IRefreshController refreshController)
    {
        m_device = device;
        m_context = context;
        m_refreshController = refreshController;
    }

    @Override
    public IDAVariable createVariable(final String name)
    {
        // The simplified name is the key into the description; the same simplification is applied
        // to condition variable names in getRelatedConditions, so both sides match.
        final String l_name = Util.simplifyCIDItemName(name);
        final IVariableType l_variableType = m_context.getDescription().getVariable(l_name);

        IDAVariable l_ret = null;
        if (l_variableType != null)
        {
            final VariableImpl l_var = new VariableImpl(l_variableType, m_device, m_context,
                    m_refreshController.getRefreshInstructionListener());

            // bind the variable listener to the parent conditions
            if (m_context.getEvaluateConditions())
            {
                // A condition appears here once per matching entry in its used variables, and each
                // appearance registers its listener again, so the condition is notified whenever
                // this variable changes.
                for (final ConditionImpl l_condition : getRelatedConditions(l_var))
                {
                    l_var.addVariableListener(l_condition.getVariableListener());
                }
            }

            // Each call takes the first condition of that type, in listing order, whose evaluation
            // targets contain the variable name; if none matches, null is set.
            l_var.setLocalCondition(getConditionForTarget(l_var, ConditionDescription.Type.LOCAL));
            l_var.setWriteCondition(getConditionForTarget(l_var, ConditionDescription.Type.WRITE));

            // The layers are nested in a fixed order: the wrapper surrounds the implementation,
            // and the cache, when a cache factory exists, surrounds the wrapper.
            l_ret = new VariableWrapper(l_var, m_context);

            final CacheFactory l_cacheFactory = m_context.getCacheFactory();
            if (l_cacheFactory != null)
            {
                l_ret = l_cacheFactory.createCachedVariable(m_device, l_ret);
            }
        }
        return l_ret;
    }

    @Override
    public IDAFile createFile(final String name)
    {
        final IFileType l_fileType = m_context.getDescription().getFile(name);

        FileWrapper wrapper = null;
        if (l_fileType != null)
        {
            // The device must be an AbstractDeviceImpl; the file helper and the wrapper both take
            // that device's own context rather than m_context.
            final AbstractDeviceImpl l_devImpl = (AbstractDeviceImpl) m_device;
            wrapper = new FileWrapper(new FileImpl(l_devImpl, l_fileType, new DAFileHelper(l_devImpl, l_devImpl.getContext(), name)), l_devImpl.getContext());
        }
        return wrapper;
    }

    @Override
    public IDAMethod createMethod(final String name)
    {
        final IMethodInType l_methodType = m_context.getDescription().getMethod(Util.simplifyCIDItemName(name));

        MethodWrapper wrapper;
        if (l_methodType == null)
            wrapper = null;
        else
        {
            final MethodImpl l_mth = new MethodImpl(l_methodType, m_device, m_context);
            // The converted hub address goes to the wrapper, which passes it to the connection
            // observer with every invocation report.
            final List<Integer> l_hubAddress = Util.fromHubAddress(m_context.getHubAddress());
            wrapper = new MethodWrapper(l_mth, l_hubAddress, m_context);
        }

        return wrapper;
    }

    @Override
    public IDAEvent createEvent(final String name)
    {
        final IEventOutType l_eventType = m_context.getDescription().getEvent(
                Util.simplifyCIDItemName(name));
        return l_eventType == null ? null : new EventImpl(l_eventType, m_device, m_refreshController.getRefreshInstructionListener());
    }

    @Override
    public IDACondition createCondition(final String name)
    {
        ConditionImpl l_ret = null;
        // This is a linear scan over all condition names with exact comparison, so an unknown name
        // returns null.
        for (final String l_conditionName : m_context.getDescription().listConditions())
        {
            final ConditionDescription l_condition = m_context.getDescription().getCondition(l_conditionName);

            if (name.equals(l_conditionName))
            {
                // The keys are the used-variable names as the description lists them, not
                // simplified; the condition receives only this key set.
                final Map<String, ITypeElement> l_relatedVariables = getRelatedVariables(l_condition);
                l_ret = new ConditionImpl(l_conditionName, m_device, l_relatedVariables.keySet(),
                        l_condition.getEvaluator(), m_context.getConditionLockManager());
                break;
            }
        }

        return l_ret;
    }

    @Override
    public IDABlock createBlock(final String name)
    {
        throw new UnsupportedOperationException("BankSwitching feature not yet implemented for SCL"); //$NON-NLS-1$
    }

    @Override
    public IDABank createBank(final String bankID)
    {
        throw new UnsupportedOperationException("BankSwitching feature not yet implemented for SCL"); //$NON-NLS-1$
    }

    private ISCLCondition getConditionForTarget(final IDAVariable variable, final ConditionDescription.Type type)
    {
        ISCLCondition l_ret = null;
        // The label lets a match in the inner target loop end both loops at once, so the first
        // matching condition wins.
        conditionLoop: for (final String l_conditionName : m_context.getDescription().listConditions())
        {
            final ConditionDescription l_condition = m_context.getDescription().getCondition(l_conditionName);

            if (type != l_condition.getType())
            {
                continue conditionLoop;
            }

            for (final String l_target : l_condition.getEvaluationTargets())
            {
                if (variable.getName().equals(l_target))
                {
                    // The condition comes from the device by name rather than being built here,
                    // and it is cast to ISCLCondition.
                    l_ret = (ISCLCondition) m_device.getCondition(l_conditionName);
                    break conditionLoop;
                }
            }
        }

        return l_ret;
    }

    /**
     * @param condition
     *            The condition for which the table of related variables should be built.
     * @return For a given condition, a Map of all Variables the condition bases on and its types is returned.
     */
    private Map<String, ITypeElement> getRelatedVariables(final ConditionDescription condition)
    {
        // Because this is a HashMap, a variable listed twice in a condition keeps one entry,
        // holding the type from its last lookup.
        final Map<String, ITypeElement> l_ret = new HashMap<String, ITypeElement>();
        for (final String l_varName : condition.getUsedVariables())
        {
            // The lookup uses the simplified name, but the map key at the next line keeps the
            // original spelling.
            final ITypeElement l_type = m_context.getDescription().getVariable(Util.simplifyCIDItemName(l_varName)).getType();
            l_ret.put(l_varName, l_type);
        }
        return l_ret;
    }

    private List<ConditionImpl> getRelatedConditions(final IDAVariable variable)
    {
        final List<ConditionImpl> l_ret = new ArrayList<ConditionImpl>();

        for (final String l_conditionName : m_context.getDescription().listConditions())
        {
            final ConditionDescription c = m_context.getDescription().getCondition(l_conditionName);
            for (final String l_varName : c.getUsedVariables())
            {
                final String l_simplifiedVarName = Util.simplifyCIDItemName(l_varName);
                if (l_simplifiedVarName.equals(variable.getName()))
                {
                    // Each condition is taken from the device and must be a ConditionImpl, since
                    // createVariable reads its variable listener.
                    l_ret.add((ConditionImpl) m_device.getCondition(l_conditionName));
                }
            }
        }
        return l_ret;
    }
}
