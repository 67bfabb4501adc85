package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;

/**
 * Provides the timeouts (in milliseconds) of the device accesses. Every method is handed the default
 * the library would use and returns it unchanged; subclasses override the ones they want to change.
 */
public abstract class TimeoutProvider
{
	public int getReadVariableTimeout(IDADevice device, String variableName, int defaultTimeout)
	{
		return defaultTimeout;
	}

	public int getWriteVariableTimeout(IDADevice device, String variableName, IDANode newValue, int defaultTimeout)
	{
		return defaultTimeout;
	}

	public int getMethodResponseTimeout(IDADevice device, String methodName, IDANode methodArgs, int defaultTimeout)
	{
		return defaultTimeout;
	}

	public int getMethodExecutionTimeout(IDADevice device, String methodName, IDANode methodArgs, int defaultTimeout)
	{
		return defaultTimeout;
	}

	/**
	 * @param declaredTimeout the execution timeout the device description declares for the method
	 */
	public int getMethodExecutionTimeout(IDADevice device, String methodName, IDANode methodArgs, int defaultTimeout, int declaredTimeout)
	{
		return getMethodExecutionTimeout(device, methodName, methodArgs, defaultTimeout);
	}

	public int getSetEventStateTimeout(IDADevice device, String elementName, int defaultTimeout)
	{
		return defaultTimeout;
	}

	public int getTerminateMethodTimeout(IDADevice device, String methodName, int defaultTimeout)
	{
		return defaultTimeout;
	}

	public int getAsyncPollingTimeout(IDADevice device, int defaultTimeout)
	{
		return defaultTimeout;
	}

	/**
	 * Returns the longest time a single transfer may take on the line, used as busy timeout.
	 */
	public int getMaximumTransferDuration(int defaultDuration)
	{
		return defaultDuration;
	}
}
