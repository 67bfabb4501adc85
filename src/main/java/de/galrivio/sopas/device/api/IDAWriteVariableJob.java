/*
 * Job for IDADevice.executeJobs that pairs a variable with the value node to write to it.
 */
package de.galrivio.sopas.device.api;

public interface IDAWriteVariableJob extends IDAJob {

	IDAVariable getVariable();

	IDANode getValue();
}
