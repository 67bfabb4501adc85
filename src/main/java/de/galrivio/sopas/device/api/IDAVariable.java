package de.galrivio.sopas.device.api;

public interface IDAVariable extends IDACidItem {

	boolean isAvailable();

	boolean isEventProvided();

	boolean isConsistent();

	boolean isSynchron();

	boolean isModified();

	boolean isReplayActive();

	boolean isWritable();

	/**
	 * @return the user level needed to write the variable
	 */
	DAUserLevel getUserLevel();

	/**
	 * @return the user level needed to see the variable
	 */
	DAUserLevel getVisibilityUserLevel();

	void addVariableListener(DAVariableListener listener);

	void removeVariableListener(DAVariableListener listener);

	/**
	 * Asks for the value to be refreshed as the instruction says; the strictest of all instructions
	 * given applies.
	 */
	void addRefreshInstruction(DARefreshInstruction instruction) throws DAInvalidTypeException;

	void removeRefreshInstruction(DARefreshInstruction instruction) throws DAInvalidTypeException;

	IDANode read() throws DAException;

	byte[] readAsBytes() throws DAException;

	void write(IDANode value) throws DAException;

	/**
	 * @return a new node holding the default value of the variable
	 */
	IDANode createValue();
}
