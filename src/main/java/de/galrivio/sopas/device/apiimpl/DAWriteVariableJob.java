/*
 * Pairs a target variable with the value to write to it, both fixed at construction. The result is
 * the only mutable field and is filled in later through setResult.
 */
package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAJobResult;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.api.IDAWriteVariableJob;

/**
 * Writes a value to a variable. IDADevice.executeJobs sets its result.
 */
public final class DAWriteVariableJob implements IDAWriteVariableJob {

	private final IDAVariable m_variable;
	private final IDANode m_value;
	/**
	 * Stays null until setResult is called, so getResult returns null before the job has run.
	 */
	private IDAJobResult m_result;

	public DAWriteVariableJob(final IDAVariable variable, final IDANode value) {
		m_variable = variable;
		// The value node is stored as passed; this class does not check it against the variable's
		// type.
		m_value = value;
	}

	@Override
	public IDAVariable getVariable() {
		return m_variable;
	}

	@Override
	public IDANode getValue() {
		return m_value;
	}

	@Override
	public IDAJobResult getResult() {
		return m_result;
	}

	public void setResult(final IDAJobResult result) {
		m_result = result;
	}
}
