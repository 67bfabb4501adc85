package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDACidItem;

import java.io.IOException;
import java.util.List;

/**
 * Observes and controls sessions errors in client application.
 */
public abstract class SessionObserver {

	/**
	 * How to handle
	 */
	public static enum Instruction {

		/** Pass the instruction to the calling method. */
		PASS,

		/** Indicates retry needed*/
		RETRY,
		
		/** Throw the reported exception. */
		THROW
	}

	/**
	 * Chooses the default observer in getDefaultInstance.
	 */
	public static enum Strategy {

		/** If an error occurs, throw exception for the given element. */
		FAIL_IMMEDIATELY,

		/** Ignore all error and exceptions. */
		FAIL_NEVER,
		
		SOPAS_ET,
	}


	/**
	 * Method is called when a communication error occurs during aquiring a session.
	 *
	 * @param e
	 *        DAException occurred while sending a new session to the device
	 *
	 */
	public Instruction reportAquireSession(List<Long> hubAddress, String clientToken, DAException e) {
		// Default rule shared by most report methods: an exception means THROW, no exception means
		// PASS.
		return null != e ? Instruction.THROW : Instruction.PASS;
	}

	/**
	 * Method is called when a new session is send to the device.
	 *
	 * @param remoteSessionID
	 *        the new session-ID the client has to use
	 * @param exception if there occurs an Exception during sending the request
	 *
	 */
	public Instruction reportSessionAquired(List<Long> hubAddress, String clientToken, long remoteSessionID,
			DAException exception) {
	    
		return null != exception ? Instruction.THROW : Instruction.PASS;
	}

	/**
	 * Method is called when a communication error occurs during closing a session.
	 *
	 * @param xf
	 *        exception occurred while closing a session
	 *
	 */
	public Instruction reportCloseSession(List<Long> hubAddress, String clientToken, long sessionID, DAException xf) {
		return null != xf ? Instruction.THROW : Instruction.PASS;
	}

	/**
	 * Method is called when a session has been closed.
	 *
	 * @param xf
	 *        exception occurred while closing a session
	 *
	 */
	public Instruction reportSessionClosed(List<Long> hubAddress, String clientToken, long sessionID, IOException xf) {
		return null != xf ? Instruction.THROW : Instruction.PASS;
	}

	/**
	 * Method is called when a session error occurs.
	 *
	 * @param e
	 *        occurred exception
	 */
	public Instruction reportSessionException(List<Long> hubAddress, String clientToken, long sessionID,
			DAException e) {
		// Unlike the other hooks, this default always returns PASS, even when an exception is
		// given.
		return Instruction.PASS;
	}
	
	/**
	 * Method is called when a job element was executed
	 *
	 * @param item
	 *        executed job element
	 * @param e
	 *        occurred exception
	 */
	public Instruction reportJobExecuted(List<Integer> fromHubAddress, IDACidItem item, DAException e) {
		return null != e ? Instruction.THROW : Instruction.PASS;
	}

	/**
	 * Returns the default instance of this class configured for a given strategy.
	 *
	 * @param s
	 *        strategy to instantiate default SessionObserver
	 *
	 * @return default instance of session observer
	 */
	public static SessionObserver getDefaultInstance(Strategy s) {
		SessionObserver sessionObserver = null;

		// Only FAIL_IMMEDIATELY yields an observer. Every other strategy reaches the default
		// branch and throws IllegalArgumentException, and a null strategy makes the switch throw
		// NullPointerException.
		switch (s) {
			case FAIL_IMMEDIATELY:
				sessionObserver = new FailImmediatelySessionObserver();
				break;
			default:
				throw new IllegalArgumentException();
		}

		return sessionObserver;
	}
}
