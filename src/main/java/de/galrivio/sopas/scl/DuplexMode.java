package de.galrivio.sopas.scl;

/**
 * Duplex mode of a CoLa connection; the connection maps it to
 * {@link de.galrivio.sopas.communication.cola.DuplexMode}.
 */
public enum DuplexMode
{
	FULL_DUPLEX,
	HALF_DUPLEX
}
