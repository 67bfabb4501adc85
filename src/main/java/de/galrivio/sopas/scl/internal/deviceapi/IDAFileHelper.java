package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Transfers a device file segment by segment within a transaction sequence.
 */
public interface IDAFileHelper
{
	/**
	 * The direction a file is opened for.
	 */
	public static enum Mode
	{
		READ,
		WRITE
	}

	/**
	 * @return the handle of the opened file.
	 */
	public long openFile(Mode mode, ITransactionSequence transactionSequence) throws DAException;

	/**
	 * Reads segment <code>seqNo</code> into <code>buffer</code>.
	 */
	public void readFromFile(long fileHandle, ByteBuffer buffer, long seqNo, ITransactionSequence transactionSequence) throws DAException;

	/**
	 * Writes <code>buffer</code> as segment <code>seqNo</code>.
	 */
	public void writeToFile(long fileHandle, ByteBuffer buffer, long seqNo, ITransactionSequence transactionSequence) throws DAException;

	public void closeFile(long fileHandle, ITransactionSequence transactionSequence) throws DAException;

	/**
	 * @return whether the current user level may write the file.
	 */
	public boolean hasWritePermissions();

	/**
	 * @return the size of one segment in bytes.
	 */
	public int getSegmentSize() throws DAException;
}
