/*
 * Evaluates a condition by reflectively calling a method on a condition object with a map of plain
 * Java values. For each name in the type map, it finds the matching node, converts it with
 * NodeConverter using that name's type element, and passes the whole map as the single argument.
 * The returned Boolean becomes the answer, and any exception during conversion or invocation
 * leaves the answer false.
 */
package de.galrivio.sopas.scl.internal.conditions;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ConditionEvaluator;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.serializer.legacy.NodeConverter;
import de.galrivio.sopas.typesystem.definition.ITypeElement;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ClassicConditionEvaluator extends ConditionEvaluator
{
    private final NodeConverter m_nodeConverter = new NodeConverter();
    private final Object m_conditionInstance;
    private final Method m_method;
    private final Map<String, ITypeElement> m_types;

    public ClassicConditionEvaluator( final Object conditionInstance,
                                      final Method method,
                                      final Map<String, ITypeElement> types )
    {
        m_conditionInstance = conditionInstance;
        m_method = method;
        m_types = types;
    }

    @Override
    public boolean evaluate( final Map<String, IDANode> variableValues )
    {
        boolean result = false;
        try
        {
            final Map<String, Object> l_args = new HashMap<String, Object>();
            for( String l_key : m_types.keySet() )
            {
                IDANode l_node = variableValues.get( l_key );
                if( l_node == null )
                {
                    // A name that is missing under its full form is retried under
                    // Util.simplifyCIDItemName. If both lookups miss, node2object receives null.
                    l_node = variableValues.get( Util.simplifyCIDItemName( l_key ) );
                }
                l_args.put( l_key, m_nodeConverter.node2object( l_node, m_types.get(l_key) ) );
            }

            Boolean l_res = (Boolean)m_method.invoke( m_conditionInstance, l_args );
            // A null Boolean fails to unbox here; that exception is caught, so the method returns
            // false.
            result = l_res;
        }
        catch( Exception e ) {}

        return result;
    }
}
