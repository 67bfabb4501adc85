package de.galrivio.sopasair.sxprotocol;

/**
 * Generic result of processing a SX packet.
 */
public enum SXResult {
	SUCCESS,  // processing completed, no further action required
	SUCCESS_ACK, // processing completed, ACK required
	FAILURE,   // processing completed, unspecified error
	FAILURE_NACK, // processing completed, NACK required
	FAILURE_RESEND; // processing completed, resend required
}
