/*
 * Acts as the public face of a FileImpl. Metadata calls are forwarded unchanged, while stream
 * creation adds an online-state check and consults the device context's ConnectionObserver. The
 * parameterless create methods derive a login requirement from the file's user level and take a
 * transaction sequence from the pool. They pass that sequence to the sequence-taking variants,
 * which call the FileImpl variants that leave the sequence to the caller. Those variants loop:
 * each attempt's IOException is captured and reported to the observer, whose answer decides
 * whether the stream is returned, the error is thrown, or creation is tried again.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FileWrapper implements IDAFile 
{
	   private static final int DEFAULT_AUTHENTIFICATION_TIMEOUT = 2000;

	    private final FileImpl                        m_delegate;
	    private final IDeviceContext                  m_deviceContext;

	    FileWrapper(FileImpl delegate, IDeviceContext deviceContext)
	    {
	        m_delegate = delegate;
	        m_deviceContext = deviceContext;
	    }

	    @Override
	    public boolean isAvailable()
	    {
	        return m_delegate.isAvailable();
	    }

	    @Override
	    public String getName()
	    {
	        return m_delegate.getName();
	    }

	    @Override
	    public boolean isWritable()
	    {
	        return m_delegate.isWritable();
	    }

	    @Override
	    public DAUserLevel getUserLevel()
	    {
	        return m_delegate.getUserLevel();
	    }

	    @Override
	    public String getFileName()
	    {
	        return m_delegate.getFileName();
	    }

	    @Override
	    public InputStream createInputStream()
	        throws IOException
	    {
	        // A login is needed only when the file's user level is above RUN; unlike
	        // FileImpl.createInputStream, reading through this path may therefore request a login.
	        boolean loginRequired = getUserLevel().compareTo(DAUserLevel.RUN) > 0;
	        ITransactionSequence transactionSequence = m_deviceContext.getTransactionPool().getTransactionSequence(DEFAULT_AUTHENTIFICATION_TIMEOUT, loginRequired);
	        return createInputStream(transactionSequence);
	    }

	    InputStream createInputStream(ITransactionSequence transactionSequence)
	        throws IOException
	    {
	        for (;;)
	        {
	            // Reset on each pass, so a retry reports only its own failure.
	            IOException ex = null;
	            InputStream is = null;
	            try {
	                // An offline device is turned into an IOException, so it goes through the same
	                // observer handling as a failed open.
	                if (m_deviceContext.getOnlineState()) {
	                    is = m_delegate.createInputStream(transactionSequence);
	                }
	                else {
	                    throw new IOException("The device " + m_deviceContext.getDeviceInfo() + " has the online state " + m_deviceContext.getOnlineState()
	                            + ". Reading a file is not permitted.");
	                }
	            }
	            catch (IOException e) {
	                ex = e;
	            }
	            ConnectionObserver connectionObserver = m_deviceContext.getConnectionObserver();
	            // Without an observer there is no retry: the error is thrown or the stream is
	            // returned.
	            if (connectionObserver == null) {
	                if (ex != null) {
	                    throw ex;
	                }
	                return is;
	            }
	            switch (connectionObserver.reportReadFile(Util.fromHubAddress(m_deviceContext.getHubAddress()), this, ex)) {
	            // PASS returns the stream even after a failure, in which case it is null; callers
	            // such as FileUploadOperation test for that.
	            case PASS:
	                return is;
	            case THROW:
	                if (ex != null) {
	                    throw ex;
	                }
	                return is;
	            // Any other answer repeats the attempt, reading the online state and the observer
	            // again each time.
	            default:
	            }
	        }
	    }

	    @Override
	    public OutputStream createOutputStream()
	        throws IOException
	    {
	        boolean loginRequired = getUserLevel().compareTo(DAUserLevel.RUN) > 0;
	        ITransactionSequence transactionSequence = m_deviceContext.getTransactionPool().getTransactionSequence(DEFAULT_AUTHENTIFICATION_TIMEOUT, loginRequired);
	        return createOutputStream(transactionSequence);
	    }

	    OutputStream createOutputStream(ITransactionSequence transactionSequence)
	        throws IOException
	    {
	        for (;;)
	        {
	            IOException ex = null;
	            OutputStream os = null;
	            try {
	                // Uses the same loop as reading, but the outcome is reported through
	                // reportWriteFile.
	                if (m_deviceContext.getOnlineState()) {
	                    os = m_delegate.createOutputStream(transactionSequence);
	                }
	                else {
	                    throw new IOException("The device " + m_deviceContext.getDeviceInfo() + " has the online state " + m_deviceContext.getOnlineState()
	                            + ". Writing a file is not permitted.");
	                }
	            }
	            catch (IOException e) {
	                ex = e;
	            }
	            ConnectionObserver connectionObserver = m_deviceContext.getConnectionObserver();
	            if (connectionObserver == null) {
	                if (ex != null) {
	                    throw ex;
	                }
	                return os;
	            }
	            switch (connectionObserver.reportWriteFile(Util.fromHubAddress(m_deviceContext.getHubAddress()), this, ex)) {
	            case PASS:
	                return os;
	            case THROW:
	                if (ex != null) {
	                    throw ex;
	                }
	                return os;
	            default:
	            }
	        }
	    }

	    FileImpl getDelegate()
	    {
	        return m_delegate;
	    }

	    /**
	     * Forwarded to FileImpl.getSize, which reads the whole file with its own sequence and
	     * skips the online check and the observer handling above.
	     */
	    @Override
	    public int getSize()
	        throws IOException
	    {
	        return m_delegate.getSize();
	    }
}
