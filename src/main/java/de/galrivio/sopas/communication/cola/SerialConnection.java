/*
 * Opens an RS232 port through a SerialPortProxy and exposes it as an input stream and an output
 * stream. connect builds the port settings with ColaSerialBusConnection.createConfig, opens the
 * port, then wraps it in the two streams. disconnect closes the streams, clears them and then
 * closes the port. Every method except toString is synchronized on the instance, so the stream
 * getters return null before connect and after disconnect.
 */
package de.galrivio.sopas.communication.cola;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.Safely;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * RS232 stream connection. Uses the keys PORTNAME, BAUDRATE, DATABITS, PARITY and STOPBITS.
 */
final class SerialConnection implements IStreamConnection
{
	private static final Logger LOG = Logger.getLogger( SerialConnection.class.getName() );

	/**
	 * Time in ms a read waits for the next byte before it looks again.
	 */
	private static final int NAP_TIME = 1;

	private final ConnectInfo m_connectInfo;

	private final SerialPortProxy m_port;

	private SerInputStream m_inputStream;

	private SerOutputStream m_outputStream;

	SerialConnection( final ConnectInfo connectInfo )
	{
		// Requires all five serial keys to be present before any port is touched. Their values are
		// not checked here.
		Assert.evalAssertion( connectInfo != null );
		Assert.evalAssertion( connectInfo.containsKey( "PORTNAME" ) );
		Assert.evalAssertion( connectInfo.containsKey( "BAUDRATE" ) );
		Assert.evalAssertion( connectInfo.containsKey( "DATABITS" ) );
		Assert.evalAssertion( connectInfo.containsKey( "PARITY" ) );
		Assert.evalAssertion( connectInfo.containsKey( "STOPBITS" ) );
		m_connectInfo = connectInfo;
		m_port = new SerialPortProxy();
	}

	@Override
	public synchronized void connect()
		throws IOException
	{
		// A second connect while connected returns early, so the port is not opened twice.
		if( isConnected() )
		{
			return;
		}
		final SerialConfig l_cfg = ColaSerialBusConnection.createConfig( m_connectInfo );
		m_port.setConfig( l_cfg );
		m_port.open();
		m_inputStream = new SerInputStream( m_port );
		m_inputStream.setNapTime( NAP_TIME );
		m_inputStream.setNativeBlock( true );
		m_outputStream = new SerOutputStream( m_port );
		LOG.log( Level.FINE, "Connected: " + m_connectInfo );
	}

	@Override
	public synchronized void disconnect()
		throws IOException
	{
		// The streams are nulled before the port is closed. If m_port.close() throws, isConnected
		// already returns false.
		Safely.close( m_outputStream );
		m_outputStream = null;
		Safely.close( m_inputStream );
		m_inputStream = null;
		m_port.close();
		LOG.log( Level.FINE, "Disconnected: " + m_connectInfo );
	}

	@Override
	public synchronized boolean isConnected()
	{
		// Requires the input stream as well as an open port. A connect that opened the port but
		// failed while creating the streams therefore counts as not connected.
		return m_port.isOpen() && m_inputStream != null;
	}

	@Override
	public synchronized InputStream getInputStream()
	{
		return m_inputStream;
	}

	@Override
	public synchronized OutputStream getOutputStream()
	{
		return m_outputStream;
	}

	@Override
	public String toString()
	{
		// Shows only the port name. The cast assumes PORTNAME holds a String.
		return ( String ) m_connectInfo.get( "PORTNAME" );
	}
}
