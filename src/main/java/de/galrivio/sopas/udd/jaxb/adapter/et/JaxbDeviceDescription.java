/*
 * Presents a parsed device model as an IDeviceDescription. Lookups and listings of variables,
 * methods, events and files are passed to an AdapterFactory built from the device's CID, and each
 * of them carries the one variant filter fixed at construction. Conditions are built once in the
 * constructor from the optional condition model. Each condition gets a normalised name, a type,
 * and an evaluator whose implementing class and method are loaded by reflection through the given
 * class loader. All fields are final, and the condition map is only read after construction.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.scl.ConditionDescription;
import de.galrivio.sopas.scl.ConditionEvaluator;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.IUserLevelDefinition;
import de.galrivio.sopas.scl.IVariantFilter;
import de.galrivio.sopas.scl.internal.UserLevelDefinition;
import de.galrivio.sopas.scl.internal.conditions.ClassicConditionEvaluator;
import de.galrivio.sopas.scl.internal.conditions.DANodeConditionEvaluator;
import de.galrivio.sopas.typesystem.definition.IEventOutType;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.udd.jaxb.cid.Device;
import de.galrivio.sopas.udd.conditions.jaxb.Conditions;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for {@link Device} objects. Variables, methods, events and files are provided through an adapter factory and
 * filtered by the variant filter. Note: Always use this adapter as lightweight as possible since it holds references to all
 * necessary sources.
 */
final class JaxbDeviceDescription implements IDeviceDescription, IJaxbDeviceDescription
{
    // -----------------------------------------------------------------
    // ----- Constant(s)
    private static final String CONDITION_CALLING_CONVENTION_DEVICEAPI = "DeviceAPI";

    /**
     * Put before a condition's raw model name to form the name of the public evaluation method
     * that is looked up by reflection.
     */
    private static final String CONDITION_METHODNAME_PREFIX = "eval_";
    private static final String CONDITION_TYPE_FRONTEND = "Frontend";
    private static final String CONDITION_TYPE_LOCAL = "Local";
    private static final String CONDITION_TYPE_VALIDITY = "Validity";
    private static final String CONDITION_TYPE_WRITE = "Write";
    /**
     * Prefix that replaces {@link #SPEC_LOCAL_PREFIX} in the name of a local condition.
     */
    public static final String LOCAL_CONDITION_NAME_PREFIX = "__LOCAL_CONDITION__";
    /**
     * When appearing in the name of a validity condition, this prefix is removed from the name.
     */
    public static final String SPEC_GLOBAL_PREFIX = "bGlobalCondition_";
    /**
     * When appearing in the name of a local condition, this prefix is replaced by {@link #LOCAL_CONDITION_NAME_PREFIX}.
     */
    public static final String SPEC_LOCAL_PREFIX = "bLocalCondition_";
    /**
     * When appearing in the name of a write condition, this prefix is replaced by {@link #WRITE_CONDITION_NAME_PREFIX}.
     */
    public static final String SPEC_WRITE_PREFIX = "bWriteCondition_";
    /**
     * Prefix that replaces {@link #SPEC_WRITE_PREFIX} in the name of a write condition.
     */
    public static final String WRITE_CONDITION_NAME_PREFIX = "__WRITE_CONDITION__";
    // -----------------------------------------------------------------
    // ----- Interface IVariantFilter
    static class VariantFilter implements IVariantFilter
    {
        /**
         * The character in a variants map that marks a variant as included; any other character at
         * that position rejects the item.
         */
        private static final char VARIANT_TRUE = '1';

        /**
         * Zero-based index into a variants map string; -1 turns filtering off, so every item is
         * accepted.
         */
        private final int m_variant;

        VariantFilter(int variant)
        {
            m_variant = variant;
        }

        /**
         * Accepts when filtering is off or the item has no variants map; otherwise the character
         * at m_variant must be '1'. Example with variant 2: "0010" is accepted, "0000" is
         * rejected, and "01" is rejected because its length 2 is not greater than 2.
         */
        @Override
        public boolean accept(String variantsMap)
        {
            boolean accepted = true;
            if (m_variant != -1 && variantsMap != null)
            {
                if (variantsMap.length() <= m_variant)
                {
                    accepted = false;
                }
                else if (variantsMap.charAt(m_variant) != VARIANT_TRUE)
                {
                    accepted = false;
                }
            }
            return accepted;    
        }
    }
    // -----------------------------------------------------------------
    private final Device m_device;
    private final IAdapterFactory m_adapterFactory;
    private final IDeviceIdent m_deviceIdent;
    private final IVariantFilter m_variantFilter;
    /**
     * Keyed by the normalised condition name; empty when no condition model or no class loader was
     * given.
     */
    private final Map<String, ConditionDescription> m_conditions;
    /**
     * Null when the device declares no user levels.
     */
    private final IUserLevelDefinition m_userlevelDefinition;

    JaxbDeviceDescription(Device device, IDeviceIdent deviceIdent, Conditions conditionModel, ClassLoader conditionClassLoader)
    {
        // Index -1 builds a filter that accepts everything, so this constructor applies no variant
        // filtering.
        this(device, deviceIdent, conditionModel, conditionClassLoader, new VariantFilter(-1));
    }

    JaxbDeviceDescription(Device device, IDeviceIdent deviceIdent, Conditions conditionModel, ClassLoader conditionClassLoader, IVariantFilter variantfilter)
    {
        m_device = device;
        m_adapterFactory = new AdapterFactory(device.getIFD().getCID());
        m_deviceIdent = deviceIdent;
        m_variantFilter = variantfilter;
        // The factory and the filter must already be assigned here, because classic conditions
        // resolve their used variables through getVariable, which uses both of them.
        if (conditionModel != null && conditionClassLoader != null)
        {
            // Throws IllegalStateException from resolveType if any condition has a type other than
            // Frontend, Local, Validity or Write, so construction fails as a whole.
            m_conditions = createConditions(conditionModel, conditionClassLoader);
        }
        else
        {
            m_conditions = Collections.emptyMap();
        }

        if (m_device.getUserLevel() != null)
        {
            m_userlevelDefinition = new UserLevelDefinition(m_device.getUserLevel());
        }
        else
        {
            m_userlevelDefinition = null;
        }
    }
    
    // -----------------------------------------------------------------
    // ----- Interface IDeviceDescription
    @Override
    public IDeviceIdent getDeviceIdent()
    {
        return m_deviceIdent;
    }

    /**
     * Each lookup and listing below passes the name and the construction-time variant filter to
     * the adapter factory, so what is found depends on that filter.
     */
    @Override
    public IVariableType getVariable(String name)
    {
        return m_adapterFactory.createVariableAdapter(name, m_variantFilter);
    }

    @Override
    public Collection<String> listVariables()
    {
        return m_adapterFactory.listVariables(m_variantFilter);
    }

    @Override
    public IMethodInType getMethod(String name)
    {
        return m_adapterFactory.createMethodAdapter(name, m_variantFilter);
    }

    @Override
    public Collection<String> listMethods()
    {
        return m_adapterFactory.listMethods(m_variantFilter);
    }

    @Override
    public IEventOutType getEvent(String name)
    {
        return m_adapterFactory.createEventAdapter(name, m_variantFilter);
    }

    @Override
    public Collection<String> listEvents()
    {
        return m_adapterFactory.listEvents(m_variantFilter);
    }

    @Override
    public IFileType getFile(String name)
    {
        return m_adapterFactory.createFileAdapter(name, m_variantFilter);
    }

    @Override
    public Collection<String> listFiles()
    {
        return m_adapterFactory.listFiles(m_variantFilter);
    }

    @Override
    public ConditionDescription getCondition(String name)
    {
        // Returns null when no condition has this normalised name. For example, a Local condition
        // must be asked for as __LOCAL_CONDITION__X, not as bLocalCondition_X.
        return m_conditions.get(name);
    }

    @Override
    public Collection<String> listConditions()
    {
        // A read-only view of the key set; it follows the map, which is not changed after
        // construction.
        return Collections.unmodifiableCollection(m_conditions.keySet());
    }
    
    @Override
    public IUserLevelDefinition getUserLevelDefinition()
    {
        return m_userlevelDefinition;
    }
    
    @Override
    public IVariantFilter getVariantFilter()
    {
    	return m_variantFilter;
    }

    @Override
    public Device getJaxbDevice()
    {
        return m_device;
    }

    // -----------------------------------------------------------------
    // ----- Interface Object
    @Override
    public String toString()
    {
        return m_deviceIdent.toString();
    }

    // -----------------------------------------------------------------
    private Map<String, ConditionDescription> createConditions(Conditions conditionModel, ClassLoader conditionClassLoader)
    {
        // Builds one ConditionDescription per model entry; if two entries end up with the same
        // normalised name, the later one replaces the earlier one.
        HashMap<String, ConditionDescription> l_ret = new HashMap<String, ConditionDescription>();
        for (Conditions.Condition l_condition : conditionModel.getCondition())
        {
            String l_name = l_condition.getName();
            // Examples: Validity "bGlobalCondition_Ready" becomes "Ready"; Local
            // "bLocalCondition_Ready" becomes "__LOCAL_CONDITION__Ready"; Write
            // "bWriteCondition_Ready" becomes "__WRITE_CONDITION__Ready". Names without the
            // matching prefix, and every Frontend name, are kept unchanged.
            if (CONDITION_TYPE_VALIDITY.equals(l_condition.getType()) && l_name.startsWith(SPEC_GLOBAL_PREFIX))
            {
                l_name = l_name.replace(SPEC_GLOBAL_PREFIX, "");
            }
            else if (CONDITION_TYPE_LOCAL.equals(l_condition.getType()) && l_name.startsWith(SPEC_LOCAL_PREFIX))
            {
                l_name = l_name.replace(SPEC_LOCAL_PREFIX, LOCAL_CONDITION_NAME_PREFIX);
            }
            else if (CONDITION_TYPE_WRITE.equals(l_condition.getType()) && l_name.startsWith(SPEC_WRITE_PREFIX))
            {
                l_name = l_name.replace(SPEC_WRITE_PREFIX, WRITE_CONDITION_NAME_PREFIX);
            }
            else if (CONDITION_TYPE_FRONTEND.equals(l_condition.getType()))
            {
                // name of frontend conditions must not necessarily match a specific naming scheme
            }

            // The evaluator is created here, so each condition's implementing class is loaded and
            // instantiated once, during construction.
            ConditionDescription.Builder l_builder =
                new ConditionDescription.Builder(l_name, resolveType(l_condition.getType()), createEvaluator(l_condition, conditionClassLoader));
            // used conditions are ignored
            for (Object l_o : l_condition.getUsedVariableOrUsedConditionOrEvaluationTarget())
            {
                // Used variables and evaluation targets are recorded by name; any other kind of
                // entry is skipped.
                if (l_o instanceof Conditions.Condition.UsedVariable)
                {
                    l_builder.usedVariable(((Conditions.Condition.UsedVariable)l_o).getName());
                }
                else if (l_o instanceof Conditions.Condition.EvaluationTarget)
                {
                    l_builder.evaluationTarget(((Conditions.Condition.EvaluationTarget)l_o).getName());
                }
            }
            l_ret.put(l_name, l_builder.build());
        }
        return l_ret;
    }

    private static ConditionDescription.Type resolveType(String type)
    {
        // Maps the model's type string to the enum by an exact, case-sensitive match; an unknown
        // or null type throws IllegalStateException.
        ConditionDescription.Type resultType;
        if (CONDITION_TYPE_FRONTEND.equals(type))
        {
            resultType = ConditionDescription.Type.FRONTEND;
        }
        else if (CONDITION_TYPE_LOCAL.equals(type))
        {
            resultType = ConditionDescription.Type.LOCAL;
        }
        else if (CONDITION_TYPE_VALIDITY.equals(type))
        {
            resultType = ConditionDescription.Type.VALIDITY;
        }
        else if (CONDITION_TYPE_WRITE.equals(type))
        {
            resultType = ConditionDescription.Type.WRITE;
        }
        else
        {
            throw new IllegalStateException();
        }
        return resultType;
    }

    private ConditionEvaluator createEvaluator(Conditions.Condition condition, ClassLoader classLoader)
    {
        // May be null if loading failed; the evaluator is still built with it.
        final Object l_conditionInstance = getConditionInstance(condition, classLoader);
        // The DeviceAPI calling convention selects DANodeConditionEvaluator with a two-Map method.
        // Any other value, including null, selects ClassicConditionEvaluator with a one-Map method
        // plus the types of the used variables.
        return CONDITION_CALLING_CONVENTION_DEVICEAPI.equals(condition.getCallingConvention())
            ? new DANodeConditionEvaluator(l_conditionInstance, getConditionMethod(condition, l_conditionInstance))
            : new ClassicConditionEvaluator(l_conditionInstance, getConditionMethod(condition, l_conditionInstance),
                                            getRelatedVariables(condition));
    }

    private static Object getConditionInstance(Conditions.Condition conditionModel, ClassLoader classLoader)
    {
        Object l_conditionInstance = null;
        try
        {
            // Needs an accessible no-argument constructor; any exception while loading or
            // instantiating leaves the result null.
            l_conditionInstance = classLoader.loadClass(conditionModel.getImplementingClass()).newInstance();
        }
        catch(Exception e){/*nothing to be done*/}
        return l_conditionInstance;
    }

    private static Method getConditionMethod(Conditions.Condition conditionModel, Object conditionInstance)
    {
        Method method = null;
        try
        {
            // Uses the raw model name, not the normalised one. Local condition bLocalCondition_X
            // is evaluated by eval_bLocalCondition_X but stored as __LOCAL_CONDITION__X.
            final String l_methodName = CONDITION_METHODNAME_PREFIX + conditionModel.getName();
            // getMethod finds only public methods. If the method is absent, or the instance is
            // null so that getClass throws, the exception is caught and null is returned.
            method = CONDITION_CALLING_CONVENTION_DEVICEAPI.equals(conditionModel.getCallingConvention())
                ? conditionInstance.getClass().getMethod(l_methodName, new Class[]{Map.class, Map.class})
                : conditionInstance.getClass().getMethod(l_methodName, new Class[]{Map.class});
        }
        catch (Exception e) {/*nothing to be done*/}
        return method;
    }

    private Map<String,ITypeElement> getRelatedVariables(Conditions.Condition condition)
    {
        // Keys are the variable names as written in the model. Their types are looked up under the
        // name simplified by Util.simplifyCIDItemName, through the variant-filtered getVariable.
        HashMap<String,ITypeElement> l_ret = new HashMap<String, ITypeElement>();
        // evaluation targets and used conditions are ignored
        for (Object l_obj : condition.getUsedVariableOrUsedConditionOrEvaluationTarget())
        {
            if (l_obj instanceof Conditions.Condition.UsedVariable)
            {
                final String l_name = ((Conditions.Condition.UsedVariable)l_obj).getName();
                final ITypeElement l_type = getVariable(de.galrivio.sopas.scl.internal.Util.simplifyCIDItemName(l_name)).getType();
                l_ret.put(l_name, l_type);
            }
        }
        return l_ret;
    }
}
