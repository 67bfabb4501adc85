package de.galrivio.sopas.device.api;

public interface IDAMethod extends IDACidItem {

	boolean isAvailable();

	/**
	 * @return the user level needed to invoke the method
	 */
	DAUserLevel getUserLevel();

	IDANode createArgs();

	IDANode createResult();

	DAMethodState getMethodState();

	IDANode invoke(IDANode args) throws DAException;

	void interrupt() throws DAException;

	void addMethodListener(DAMethodListener listener);

	void removeMethodListener(DAMethodListener listener);
}
