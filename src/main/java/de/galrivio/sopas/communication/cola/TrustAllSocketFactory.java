package de.galrivio.sopas.communication.cola;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory for device connections with SSL_ENABLED. Devices use self-signed
 * certificates, so every certificate is accepted: the line is encrypted, but the device is not
 * authenticated.
 */
final class TrustAllSocketFactory extends SSLSocketFactory
{
	private final SSLSocketFactory m_delegate;

	TrustAllSocketFactory()
		throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{
		SSLContext l_context = SSLContext.getInstance( "TLS" );
		l_context.init( null, new TrustManager[] { new X509TrustManager()
		{
			@Override
			public void checkClientTrusted( X509Certificate[] chain, String authType )
			{
			}

			@Override
			public void checkServerTrusted( X509Certificate[] chain, String authType )
			{
			}

			@Override
			public X509Certificate[] getAcceptedIssuers()
			{
				return new X509Certificate[ 0 ];
			}
		} }, null );
		m_delegate = l_context.getSocketFactory();
	}

	@Override
	public Socket createSocket()
		throws IOException
	{
		return m_delegate.createSocket();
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
		return m_delegate.createSocket( s, host, port, autoClose );
	}

	@Override
	public Socket createSocket( String host, int port )
		throws IOException
	{
		return m_delegate.createSocket( host, port );
	}

	@Override
	public Socket createSocket( String host, int port, InetAddress localHost, int localPort )
		throws IOException
	{
		return m_delegate.createSocket( host, port, localHost, localPort );
	}

	@Override
	public Socket createSocket( InetAddress host, int port )
		throws IOException
	{
		return m_delegate.createSocket( host, port );
	}

	@Override
	public Socket createSocket( InetAddress address, int port, InetAddress localAddress, int localPort )
		throws IOException
	{
		return m_delegate.createSocket( address, port, localAddress, localPort );
	}
}
