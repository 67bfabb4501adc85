/*
 * Opens a client TCP socket to the host and port held in the connection properties and exposes its
 * input and output streams. createSocket picks a plain socket or an SSL socket from SSL_ENABLED,
 * and connect sets the linger option, connects with a configurable timeout and retries once after
 * a timeout. The socket and both streams are set together by connect and cleared together by
 * disconnect, so the stream getters return null before connect and after disconnect. Key and
 * algorithm failures from the SSL setup reach callers only as IOException.
 */
package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.Assert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocketFactory;

/**
 * Stream connection over a plain or SSL secured TCP socket.
 */
public final class TCPConnection implements IStreamConnection {


    /**
     * Default connect timeout.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 1500;

    /**
     * Timeout to close connection after write.
     */
    private static final int LINGER = 2;
    
    /**
     * Logger,
     */
    private static final Logger LOG = Logger.getLogger(TCPConnection.class.getName());

    /**
     * Outputstream for writing data.
     */
    private OutputStream m_outputStream;

    /**
     * Inputstream for reading data.
     */
    private InputStream m_inputStream;

    /**
     * Socket.
     */
    private Socket m_socket;

    /**
     * Commonication info.
     */
    private final Map<String, Object> m_commInfo;

    /**
     * Constructor.
     * 
     * @param commInfo
     *            communication information <code>non null</code>.
     */
    TCPConnection(final ConnectInfo commInfo) {

        // IP_ADDRESS and TCP_PORT are required because connect reads both without a fallback.
        Assert.evalAssertion(commInfo != null);
        Assert.evalAssertion(commInfo.containsKey("IP_ADDRESS"));
        Assert.evalAssertion(commInfo.containsKey("TCP_PORT"));

        // The unmodifiable map is a read-only view over the given ConnectInfo, so changes the
        // caller makes to that object later still show up here.
        m_commInfo = Collections.unmodifiableMap(commInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InputStream getInputStream() {

        // Stays null until connect has succeeded and is reset to null by disconnect.
        return m_inputStream;
    }
    
    
    /**
     * Return the Socket instance. Use with caution. This can be used
     * to close the socket from outside which is most likely to result in
     * corrupted data streams or lost data and the like.
     * 
     * @return the socket instance.
     */
    public Socket getSocket() {
        
        return m_socket;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OutputStream getOutputStream() {

        return m_outputStream;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void connect() throws IOException {

        // Logged because a configured system proxy can affect how the connection is made.
        LOG.log(Level.FINEST, "Use system proxies: " + System.getProperty("java.net.useSystemProxies"));
        
        // Reconnecting first closes the old socket and streams so they are not left open when the
        // fields are overwritten.
        if (isConnected()) {

            disconnect();
        }

        // Used only in log messages; it builds even when the values are not valid.
        final String l_connIdent = m_commInfo.get("IP_ADDRESS") + " " + m_commInfo.get("TCP_PORT");
        
        LOG.log(Level.FINER, "Trying to connect to " + l_connIdent);
        
        try {

            // -- resolve ip
            final InetAddress l_inetAddress = InetAddress.getByName((String) m_commInfo.get("IP_ADDRESS"));

            // -- resolve port.
            final int l_serverPort = Integer.parseInt((String) m_commInfo.get("TCP_PORT"));

            // Example: CONNECT_TIMEOUT "3000" gives a 3000 ms timeout; if the key is absent the
            // timeout is 1500 ms. A value that is not a number throws NumberFormatException, which
            // none of the catches below handle.
            final int l_timeout;
            
            if (m_commInfo.containsKey("CONNECT_TIMEOUT")) {
                
                l_timeout = Integer.parseInt((String) m_commInfo.get("CONNECT_TIMEOUT"));
            } else {
                
                l_timeout = DEFAULT_CONNECT_TIMEOUT;
            }
            
            LOG.log(Level.FINER, "Connecting to " + l_inetAddress + " with timeout " + l_timeout);
            // now try connect
            
            m_socket = createSocket();
            
            // With linger on, close blocks for up to 2 seconds while unsent data is still being
            // written.
            m_socket.setSoLinger(true, LINGER);

            try {
            
                m_socket.connect(new InetSocketAddress(l_inetAddress, l_serverPort), l_timeout);
                
            } catch (SocketTimeoutException e) {

                // The retry below uses this value as its timeout.
                int l_retryTimeout = l_timeout;
                
                LOG.finer("Socket exception during connect: " + e.getMessage() + ", will retry with higher timeout");
                
                LOG.log(Level.FINER, "Retry connecting to " + l_inetAddress + ":" + l_serverPort + " with timeout "
                        + l_retryTimeout);
                
                // A socket whose connect attempt has failed is not reused, so a fresh one is
                // created and configured the same way.
                m_socket = createSocket();
                
                m_socket.setSoLinger(true, LINGER);
                
                // A second timeout is not caught here; since SocketTimeoutException is an
                // IOException, the outer catch logs it and rethrows it.
                m_socket.connect(new InetSocketAddress(l_inetAddress, l_serverPort), l_retryTimeout);                
            }

            // -- if connected now get streames..
            m_outputStream = m_socket.getOutputStream();
            // The streams are fetched only after a successful connect, so they are never taken
            // from an unconnected socket.
            m_inputStream = m_socket.getInputStream();
            
        } catch (IOException e) {

            // The check avoids building the message string when FINER logging is off.
            if (LOG.isLoggable(Level.FINER)) {
                
                LOG.log(Level.FINER, "Can't to connect to " + l_connIdent + " [" + e.toString() + "]");
            }
            
            throw e;
        } catch (KeyManagementException e) {

            if (LOG.isLoggable(Level.FINER)) {
                
                LOG.log(Level.FINER, "SSL KeyManagementException for connection " + l_connIdent + " [" + e.toString() + "]");
            }
            
            // The checked SSL setup exceptions are wrapped so that connect only declares
            // IOException.
            throw new IOException(e);
        } catch (UnrecoverableKeyException e) {

            if (LOG.isLoggable(Level.FINER)) {
                
                LOG.log(Level.FINER, "SSL UnrecoverableKeyException for connection " + l_connIdent + " [" + e.toString() + "]");
            }
            
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {

            if (LOG.isLoggable(Level.FINER)) {
                
                LOG.log(Level.FINER, "SSL NoSuchAlgorithmException for connection " + l_connIdent + " [" + e.toString() + "]");
            }
            
            throw new IOException(e);
        } catch (KeyStoreException e) {

            if (LOG.isLoggable(Level.FINER)) {
                
                LOG.log(Level.FINER, "SSL KeyStoreException for connection " + l_connIdent + " [" + e.toString() + "]");
            }
            
            throw new IOException(e);
        } 

        // -- log the established connection.    
        LOG.log(Level.FINE, "Connected to " + this.m_socket);
    }

    /**
     * Creates secured or plain socket depending on the SSL_ENABLED
     * property of {@link #m_commInfo}.
     * 
     * @return configured socket.
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws KeyStoreException
     * @throws UnrecoverableKeyException
     * @throws IOException
     */
    private Socket createSocket() throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException, IOException {

        final Socket result;
        
        // Boolean.parseBoolean is true only for "true", ignoring case; any other string gives a
        // plain socket. A value that is not a String fails the cast.
        if (m_commInfo.get("SSL_ENABLED") != null 
                && Boolean.parseBoolean((String) m_commInfo.get("SSL_ENABLED"))) {
            
            LOG.info("Using SSL secured TCP connection");
            
            final SSLSocketFactory l_sslSocketFactory = new TrustAllSocketFactory();
            // The socket is created unconnected so that connect can apply the timeout itself.
            result = l_sslSocketFactory.createSocket();
        }  else {
            
            LOG.info("Using non secured TCP connection");
        
            result = new Socket();
        }

        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disconnect() throws IOException {

        LOG.log(Level.FINE, "Disconnecting " + this.m_socket);

        // The streams are closed before the socket. The null checks let disconnect be called when
        // nothing is connected.
        if (m_inputStream != null) {

            m_inputStream.close();
        }

        if (m_outputStream != null) {

            m_outputStream.close();
        }

        // Clearing the fields makes the getters return null and isConnected return false
        // afterwards.
        m_inputStream = null;
        m_outputStream = null;

        if (m_socket != null) {

            m_socket.close();
        }

        m_socket = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isConnected() {

        // Socket.isConnected stays true once the socket has connected, so this reports only the
        // local state and does not notice a peer that has closed the connection.
        return m_socket != null && m_socket.isConnected();
    }
}
