package de.galrivio.sopas.device.api;

public interface IDAReadVariableJob extends IDAJob {

	IDAVariable getVariable();

	/**
	 * @return the value read, or null while the job is not executed
	 */
	IDANode getValue();
}
