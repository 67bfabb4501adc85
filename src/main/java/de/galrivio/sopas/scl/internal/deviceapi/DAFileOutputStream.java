/*
 * Writes a byte stream to a device file in fixed-size segments. The constructor checks write
 * permission and opens the file in write mode through the file helper, inside the given
 * transaction sequence. Each write call fills an internal buffer up to the helper's segment size.
 * Every full buffer is sent with a sequence number that counts up from 0, and close sends any
 * partial last segment before closing the file handle. A DAException from the helper reaches the
 * caller wrapped in an IOException.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAAccessException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * package private class to write in files.
 *
 */
class DAFileOutputStream extends OutputStream
{
    private final ByteBuffer                      m_buffer             = new ByteBuffer();
    /**
     * -1 marks an unopened stream; write refuses to run until the constructor has set this to 0
     * after a successful open.
     */
    private long                                  m_seqNo              = -1;
    private ITransactionSequence                  m_transactionSequence;
    private IDAFileHelper                         m_fileHelper;
    private long                     m_fileHandle;

    DAFileOutputStream(IDAFileHelper fileHelper,
            ITransactionSequence transactionSequence
    ) throws IOException {
        try {
            m_transactionSequence = transactionSequence;
            m_fileHelper = fileHelper;
            if (!m_fileHelper.hasWritePermissions()) {
                throw new DAAccessException();
            }
            m_fileHandle = m_fileHelper.openFile(IDAFileHelper.Mode.WRITE, m_transactionSequence);
            m_seqNo = 0;
        }
        catch (DAException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public void write(byte[] aByteArr, int startPos, int aCount)
        throws IOException
    {
        if (m_seqNo < 0) {
            throw new IOException("Sequence number is not initalized");
        }
        int pos = startPos;
        // The do-while body runs once even when aCount is 0, and then appends nothing.
        do {
            try {
                // Takes as many of the remaining bytes as fit in the buffer. Example with segment
                // size 100 and an empty buffer: writing 250 bytes sends segment 0 and segment 1
                // with 100 bytes each, and leaves 50 bytes buffered for a later write or for
                // close.
                int count = Math.min(aCount + startPos - pos, getFreeSpace());
                m_buffer.append(aByteArr, pos, count);
                if (getFreeSpace() == 0) {
                    writeBuffer();
                    // The number goes up only after a send succeeds, so a failed segment keeps its
                    // number.
                    ++m_seqNo;
                }
                pos += count;
            }
            catch (DAException ex) {
                // On a helper failure the partly filled segment is discarded, which also drops
                // bytes buffered by earlier write calls.
                m_buffer.reset();
                throw new IOException(ex);
            }
        } while (pos < startPos + aCount);
    }

    private void writeBuffer()
        throws DAException
    {
        m_fileHelper.writeToFile(m_fileHandle, m_buffer, m_seqNo, m_transactionSequence);
        m_buffer.reset();
    }

    private int getFreeSpace()
        throws DAException
    {
        // The segment size is asked of the helper on every call; it is not cached here.
        return m_fileHelper.getSegmentSize() - m_buffer.getSize();
    }

    @Override
    public void write(int aByte)
        throws IOException
    {
        // A single byte goes through the array path, so it is buffered and segmented the same way.
        byte[] byteArr = { (byte)aByte };
        write(byteArr, 0, 1);
    }

    /**
     * @throws IOException
     */
    @Override
    public void close()
        throws IOException
    {
        try {
            try {
                // Only a non-empty remainder is sent, so a stream whose length is an exact
                // multiple of the segment size sends no empty final segment.
                if (m_buffer.getSize() > 0) {
                    writeBuffer();
                }
            }
            finally {
                // Runs in finally, so the file handle is closed even when sending the last segment
                // fails; that DAException still propagates.
                m_fileHelper.closeFile(m_fileHandle, m_transactionSequence);
                flush();
                super.close();
            }
        }
        catch (DAException ex) {
            throw new IOException(ex);
        }
    }

}
