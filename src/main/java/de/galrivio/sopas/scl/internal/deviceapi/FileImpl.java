/*
 * Represents a device file backed by a file type definition and by a file helper that performs the
 * open, read, write and close calls. At most one stream per instance may be open at a time. Each
 * create method checks the two current-stream fields and then records the new stream, whose
 * overridden close clears the field again. The public create methods take their own transaction
 * sequence from the device context's pool, begin it, and end it when the stream is closed. The
 * package-private variants run in a sequence supplied by the caller and leave it open. getSize
 * reads the whole file through such a stream.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.napi4.Napi4Exception;
import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.apiimpl.DAFile;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileImpl extends DAFile
{
    /**
     * Passed to the transaction pool with every sequence request made in this class.
     */
    private static final int DEFAULT_AUTHENTIFICATION_TIMEOUT = 2000;

    private final IFileType                       m_fileType; // File Information
    private IDAFileHelper                         m_fileHelper; // read, write, open, close, segmentSize...
    private DAFileInputStream                     m_currentInputStream;                                    // IN
    private DAFileOutputStream                    m_currentOutputStream;                                   // OUT
    private final IDeviceContext                  m_deviceContext;

    public FileImpl(AbstractDeviceImpl device, IFileType fileType, IDAFileHelper fileHelper)
    {
        super(device);
        m_fileType = fileType;
        m_fileHelper = fileHelper;
        m_currentInputStream = null;
        m_currentOutputStream = null;
        m_deviceContext = device.getContext();
    }

    @Override
    public String getFileName()
    {
        return m_fileType.getFileName();
    }

    @Override
    public DAUserLevel getUserLevel()
    {
        // The file's write-access reference is read as a user level; createOutputStream compares
        // it with RUN to decide whether a login is needed.
        return DAUserLevel.fromInteger(m_fileType.getWriteAccessRef());
    }

    @Override
    public String getName()
    {
        return m_fileType.getName();
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    /**
     * 
     * @see de.galrivio.sopas.device.api.IDAFile#createInputStream()
     */
    @Override
    public InputStream createInputStream()
        throws IOException
    {
        checkForOpenStream();
        // Reading never asks for a login, whatever the file's user level.
        boolean LoginRequired = false;
        final ITransactionSequence transactionSequence = m_deviceContext.getTransactionPool().getTransactionSequence(DEFAULT_AUTHENTIFICATION_TIMEOUT,
                LoginRequired);
        try {
            // Begun here and ended only in the stream's close or in the IOException handler below.
            transactionSequence.beginSequence();
            m_currentInputStream = new DAFileInputStream(m_fileHelper, transactionSequence) {
                @Override
                public void close()
                    throws IOException
                {
                    // The slot is cleared first, so a new stream can be created even if ending the
                    // sequence or closing fails.
                    m_currentInputStream = null;
                    transactionSequence.endSequence();
                    super.close();
                }
            };
        }
        catch (Napi4Exception e) {
            throw new IOException(e.getMessage());
        }
        catch (IOException e) {
            // If the stream cannot be built, the begun sequence is ended before the error is
            // rethrown; the slot was never set in that case.
            transactionSequence.endSequence();
            throw e;
        }
        return m_currentInputStream;
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAFile#createInputStream()
     */
    InputStream createInputStream(ITransactionSequence transactionSequence)
        throws IOException
    {
        checkForOpenStream();
        // The caller owns the sequence, so close only frees the slot and does not end the
        // sequence.
        m_currentInputStream = new DAFileInputStream(m_fileHelper, transactionSequence) {
            @Override
            public void close()
                throws IOException
            {
                m_currentInputStream = null;
                super.close();
            }
        };
        return m_currentInputStream;
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAFile#createOutputStream()
     */
    @Override
    public OutputStream createOutputStream()
        throws IOException
    {
        boolean LoginRequired = false;
        checkForOpenStream();
        // Checked before the sequence request, which would otherwise call a method on null.
        if (m_deviceContext.getTransactionPool() == null) {
            throw new IOException("Transaction pool is null");
        }
        // only have to login, if filetype with writeaccess
        if (getUserLevel().compareTo(DAUserLevel.RUN) > 0) {
            LoginRequired = true;
        }
        final ITransactionSequence transactionSequence = m_deviceContext.getTransactionPool().getTransactionSequence(DEFAULT_AUTHENTIFICATION_TIMEOUT,
                LoginRequired);
        try {
            transactionSequence.beginSequence();
            m_currentOutputStream = new DAFileOutputStream(m_fileHelper, transactionSequence) {
                @Override
                public void close()
                    throws IOException
                {
                    // The order matches the input stream: the slot is freed, then the sequence is
                    // ended, then DAFileOutputStream.close sends the remaining buffer and closes
                    // the file.
                    m_currentOutputStream = null;
                    transactionSequence.endSequence();
                    super.close();
                }
            };
        }
        catch (Napi4Exception e) {
            throw new IOException(e.getMessage());
        }
        catch (IOException e) {
            transactionSequence.endSequence();
            throw e;
        }
        return m_currentOutputStream;
    }

    /**
     * @see de.galrivio.sopas.device.api.IDAFile#createOutputStream()
     */
    OutputStream createOutputStream(ITransactionSequence transactionSequence)
        throws IOException
    {
        checkForOpenStream();
        // The cast in FileDownloadOperation depends on this anonymous subclass still being a
        // DAFileOutputStream.
        m_currentOutputStream = new DAFileOutputStream(m_fileHelper, transactionSequence) {
            @Override
            public void close()
                throws IOException
            {
                m_currentOutputStream = null;
                super.close();
            }
        };
        return m_currentOutputStream;
    }

    /**
     * Private method for checking, if only one stream for one instance of IDAFile will be open.
     */
    private void checkForOpenStream()
        throws IOException
    {
        // An open input stream is reported before an open output stream, and either one blocks
        // both kinds of stream.
        if (m_currentInputStream != null) {
            throw new IOException("The current InputStream is not null!");
        }
        else if (m_currentOutputStream != null) {
            throw new IOException("The current OutputStream is not null!");
        }
    }

    /**
     * @return the file helper
     */
    public IDAFileHelper getFileHelper()
    {
        return m_fileHelper;
    }

    /**
     * @return size of file
     */
    @Override
    public int getSize()
        throws IOException
    {
        // Opens its own sequence through the public createInputStream, so this throws if another
        // stream on this file is open.
        InputStream input = createInputStream();
        // The size is found by reading every byte in chunks of up to 1024 bytes; for example,
        // reads of 1024, 1024 and 452 bytes give 2500.
        byte[] buf = new byte[1024];
        int len;
        ByteBuffer buffer = new ByteBuffer();
        try {
            while ((len = input.read(buf)) != -1) {
                buffer.append(buf, 0, len);
            }
        }
        finally {
            // Closed in finally, so the slot is freed and the sequence ended even when a read
            // fails.
            input.close();
        }
        return buffer.getSize();
    }
}
