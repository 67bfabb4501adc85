/*
 * Evaluates a condition by reflectively invoking a method on a condition object. The method
 * receives the raw node map and an empty map as its two arguments, and the Boolean it returns is
 * the answer. Any exception, including a null result failing to unbox, yields false.
 */
package de.galrivio.sopas.scl.internal.conditions;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ConditionEvaluator;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class DANodeConditionEvaluator extends ConditionEvaluator
{
    private final Object m_conditionInstance;
    private final Method m_method;

    public DANodeConditionEvaluator( final Object conditionInstance,
                                     final Method method )
    {
        m_conditionInstance = conditionInstance;
        m_method = method;
    }

    @Override
    public boolean evaluate( final Map<String, IDANode> variableValues )
    {
        boolean result = false;
        try
        {
            Boolean l_res = (Boolean) m_method.invoke(
                    m_conditionInstance,
                    variableValues,
                    Collections.emptyMap()
            );
            result = l_res;
        }
        catch( Exception e ) {}
        return result;
    }

}
