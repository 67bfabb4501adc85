package de.galrivio.sopas.scl.internal.conditions;

import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDANode;

import java.util.Map;

/**
 * A device condition as the variables of the library evaluate it.
 */
public interface ISCLCondition extends IDACondition
{
	public String getName();

	public boolean isAvailable();

	/**
	 * @return the state of the condition as last evaluated.
	 */
	public boolean getState();

	/**
	 * Evaluates the condition; variables missing from <code>values</code> are read from the device.
	 *
	 * @param values values of used variables, keyed by name
	 * @return the result
	 */
	public boolean evaluate(Map<String, IDANode> values);

	/**
	 * Told whether the condition has listeners, so it only follows variable changes while needed.
	 */
	public void hasListenerChanged(boolean hasListener);
}
