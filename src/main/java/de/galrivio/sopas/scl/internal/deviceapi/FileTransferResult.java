/*
 * Describes the result of one file transfer: the file plus a type code. createRegular gives
 * TYPE_REGULAR with a null cause, and createError gives TYPE_ERROR carrying the exception. Because
 * the constructor is private, these two factory methods are the only way to build one.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.IDAFile;

final class FileTransferResult {

	public static final int TYPE_REGULAR = 1;
	
	public static final int TYPE_ERROR = 2;
	
	static FileTransferResult createRegular(final IDAFile file) {
		
		return new FileTransferResult(file, null, TYPE_REGULAR);
	}
	
	static FileTransferResult createError(final IDAFile file, final Exception cause) {
		
		return new FileTransferResult(file, cause, TYPE_ERROR);
	}
	
	private final IDAFile m_file;
	
	private final Exception m_cause;
	
	private final int m_type;
	
	private FileTransferResult(final IDAFile file, final Exception cause, final int type) {
		
		m_file = file;
		m_cause = cause;
		m_type = type;
	}


	public IDAFile getFile() {
		return m_file;
	}

	public Exception getCause() {
		return m_cause;
	}
	
	public int getType() {
		return m_type;
	}
}
