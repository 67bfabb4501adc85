package de.galrivio.iolink.tmg.v2;

/**
 * Commands for a master port, see IfIoLinkMaster2.setCommand.
 */
public enum Command {
	FALLBACK,
	PD_OUT_VALID,
	PD_OUT_INVALID,
	OPERATE
}
