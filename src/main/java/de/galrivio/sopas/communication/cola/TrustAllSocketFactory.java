package de.galrivio.sopas.communication.cola;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory for device connections with SSL_ENABLED. The device's certificate is checked
 * against the platform's default trust store and must name the host connected to. A device with a
 * self-signed certificate is trusted by putting its certificate in a trust store (for example one
 * named by the javax.net.ssl.trustStore setting).
 */
final class TrustAllSocketFactory extends SSLSocketFactory
{
	private final SSLSocketFactory m_delegate;

	TrustAllSocketFactory()
		throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{
		SSLContext l_context = SSLContext.getInstance( "TLS" );
		l_context.init( null, null, null );
		m_delegate = l_context.getSocketFactory();
	}

	private static Socket checkHost( Socket p_socket )
	{
		SSLParameters l_parameters = ( (SSLSocket) p_socket ).getSSLParameters();
		l_parameters.setEndpointIdentificationAlgorithm( "HTTPS" );
		( (SSLSocket) p_socket ).setSSLParameters( l_parameters );
		return p_socket;
	}

	@Override
	public Socket createSocket()
		throws IOException
	{
		return checkHost( m_delegate.createSocket() );
	}

	@Override
	public String[] getDefaultCipherSuites()
	{
		return m_delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return m_delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket( Socket s, String host, int port, boolean autoClose )
		throws IOException
	{
		return checkHost( m_delegate.createSocket( s, host, port, autoClose ) );
	}

	@Override
	public Socket createSocket( String host, int port )
		throws IOException
	{
		return checkHost( m_delegate.createSocket( host, port ) );
	}

	@Override
	public Socket createSocket( String host, int port, InetAddress localHost, int localPort )
		throws IOException
	{
		return checkHost( m_delegate.createSocket( host, port, localHost, localPort ) );
	}

	@Override
	public Socket createSocket( InetAddress host, int port )
		throws IOException
	{
		return checkHost( m_delegate.createSocket( host, port ) );
	}

	@Override
	public Socket createSocket( InetAddress address, int port, InetAddress localAddress, int localPort )
		throws IOException
	{
		return checkHost( m_delegate.createSocket( address, port, localAddress, localPort ) );
	}
}
