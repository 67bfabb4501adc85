/*
 * Holds the outcome of a file job: a null exception means SUCCESS, and any non-null exception
 * means FAILURE and is kept for the caller to inspect.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.IDAJobResult;

public class DAJobResult implements IDAJobResult 
{
	private Exception m_exception;
	private JobState m_jobstate;

	public DAJobResult (Exception exception)
	{
		m_exception  = exception;
		m_jobstate = m_exception == null ? JobState.SUCCESS : JobState.FAILURE; 
	}
	
	/**
	 * @see de.galrivio.sopas.device.api.IDAJobResult#getException()
	 */
	public Exception getException() 
	{
		return m_exception;
	}

	/**
	 * @see de.galrivio.sopas.device.api.IDAJobResult#getJobState()
	 */
	public JobState getJobState() 
	{
		return m_jobstate == null ? JobState.UNEXECUTED : m_jobstate;
	}
}
