/*
 * Holds the variable to read, fixed at construction, and two slots that start as null: the value
 * node and the job result, which setValue and setResult fill in.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAJobResult;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAReadVariableJob;
import de.galrivio.sopas.device.api.IDAVariable;

/**
 * Reads the value of a variable. IDADevice.executeJobs sets its result.
 */
public final class DAReadVariableJob implements IDAReadVariableJob {

	private final IDAVariable m_variable;
	/**
	 * Stays null until setValue is called, which keeps the interface rule that getValue is null
	 * before the job runs.
	 */
	private IDANode m_value;
	private IDAJobResult m_result;

	public DAReadVariableJob(final IDAVariable variable) {
		m_variable = variable;
	}

	@Override
	public IDAVariable getVariable() {
		return m_variable;
	}

	@Override
	public IDANode getValue() {
		return m_value;
	}

	public void setValue(final IDANode value) {
		m_value = value;
	}

	@Override
	public IDAJobResult getResult() {
		return m_result;
	}

	public void setResult(final IDAJobResult result) {
		m_result = result;
	}
}
