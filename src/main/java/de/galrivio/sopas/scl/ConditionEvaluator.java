package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDANode;

import java.util.Map;

/**
 * Evaluates a device condition from the current values of the variables it uses.
 */
public abstract class ConditionEvaluator
{
	/**
	 * @param variableValues the values of the used variables, keyed by variable name.
	 * @return the state of the condition.
	 */
	public abstract boolean evaluate(Map<String, IDANode> variableValues);
}
